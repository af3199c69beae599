/*
 * Shows the detail card of one service, whose id arrives in the parent_id extra. loadData reads
 * the Servizio from MyDataSource, puts its HTML-decoded title in the header and wraps its
 * description in a small HTML page for the WebView. It then loads the cover image from the
 * service's link with Picasso, or collapses the cover area when there is no usable link.
 * initializeComponents also sets up the Universal Image Loader singleton and its display options,
 * and back is passed to the parent ProgrammaActivityGroup.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.squareup.picasso.Picasso;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.adapters.ServiziAdapter;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Servizio;
import it.galnetia.android.granfondo2014.utils.TextUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * Activity con la scheda di dettaglio di un servizio
 */
public class InfoScheda extends MyTabActivity  implements View.OnClickListener{

	public static final String SELECTED_ID = "it.galnetia.android.EsteticaTiziano.ElencoGalleriesTabActivity.SELECTED_ID";
	
	private WebView webviewContent;
	private TextView title;
	private ImageView cover;
	private LinearLayout cover_box;
	private ListView list;
	private MyDataSource datasource;
	private Servizio s;
	private ServiziAdapter adapter;
	private ProgrammaActivityGroup group;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Service id from the parent_id extra; 0 if the extra is missing.
	 */
	private int idServzio=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered under the class name, the same key onDestroy unregisters.
		register(this.getClass().getName(), new MyHandler());
		
		datasource = MyDataSource.getInstance(getApplicationContext());
	}
	
	@Override
	protected void onResume() {
		// Opened on every resume, before the base class's onResume runs.
		datasource.open();
		super.onResume();
		changeTitle(getString(R.string.tab_2_title));
	}

	@Override
	protected void initializeComponents() {

		setContentView(R.layout.infoscheda);
		
		Intent intent = getIntent();
		if (intent != null) {
			idServzio = intent.getIntExtra("parent_id", 0);
		}
		
		title = (TextView) findViewById(R.id.header);
		webviewContent = (WebView) findViewById(R.id.webview_content);
		cover =  (ImageView) findViewById(R.id.scheda_img);
		cover_box =  (LinearLayout) findViewById(R.id.cover_layout);
		
		// If this activity already holds the loader, it is destroyed first so that the init below
		// takes effect again; the library ignores init on an instance that is already initialized.
		if (imageLoader!=null) {
			imageLoader.destroy();
		}
		
		imageLoader = ImageLoader.getInstance();

		// Three loader threads, a memory cache of 1,500,000 bytes that keeps one size per image,
		// and disk cache files named by the MD5 of the URL.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(3)
				.memoryCacheSize(1500000)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.build();
			
			imageLoader.init(config);
			
		   // construct options for loading image
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_for_empty_url)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new SimpleBitmapDisplayer()).build();
		
		group = (ProgrammaActivityGroup) getParent();
	}
	
	@Override
	protected void setCustomFont() {
				
	}
	
	@Override
	protected void bindEvents() {
	}

	@Override
	protected void loadData() {
		datasource = MyDataSource.getInstance(getApplicationContext());
		datasource.open();
		if (datasource != null) {
			// The result is used without a null check, so the id must match a stored service.
			s = datasource.getServizio(idServzio);
			
			
			title.setText(TextUtils.decodeFromHTML(s.getTitolo()));
			// The description is inserted as raw HTML into a body whose text is grey (#5d5d5d).
			String summary = "<html><body style=\"color:#5d5d5d\">"+s.getDescrizione()+"</body></html>";
			webviewContent.loadData(summary, "text/html", "utf-8");
			
			String cover_i = s.getLinkImmagine();
			// A link of three characters or fewer, including an empty one, counts as no image, and
			// the cover box gets zero height so it takes no space. Example: a 3-character link is
			// collapsed, a 4-character one is loaded.
			if (cover_i != null && cover_i.length() > 3) {
				
				// Picasso loads the image and sets it asynchronously.
				Picasso.with(this).load(cover_i).into(cover);
			} else {
				cover_box.getLayoutParams().height = 0;
	            cover_box.requestLayout();
			}
			
		}
		
		
	}	
	
	/**
	 * Fetches the URL's content as a stream and decodes it into a Drawable; any failure is printed
	 * and yields null.
	 */
	public static Drawable LoadImageFromWeb(String url)
	{
	    try
	    {
	        InputStream is = (InputStream) new URL(url).getContent();
	        Drawable d = Drawable.createFromStream(is, "src name");
	        is.close();
	        return d;
	    }catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    }


	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}	
	}
	
	@Override
	protected void refreshEvent() {
		
	}
	
	 @Override
		 protected void onDestroy() {
		 	unregister(this.getClass().getName());
		 	super.onDestroy();
		 }
	 
	 @Override
	    public void onBackPressed() {
	       backEvent();
	    }
	    
	    private void backEvent() {
	    	// Unlike InfoMenuTabActivity, which calls group.back(), back here is handed to the
	    	// group's own onBackPressed.
	    	group.onBackPressed();
	    }
}
