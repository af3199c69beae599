/*
 * Full-screen image pager hosted in a MyTabActivityGroup. The start index and the parallel lists
 * of image URLs, titles and optional site links come in as Intent extras. After the layout is set
 * up, loadData pairs titles with URLs and hands both lists to the base pager's adapter. The share
 * button loads the current image through the shared image loader, saves it as a PNG on external
 * storage and opens a share chooser. Tapping an image opens its site link when one exists, and
 * Back returns through the group.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import it.galnetia.android.bazinga.activities.MyTabActivityGroup;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.utils.BaseImagePagerActivity;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImagePagerActivity extends BaseImagePagerActivity {

	/**
	 * Title/thumb maps, one per image, appended by fillDataList.
	 */
	private List<HashMap<String, String>> data;
	public static final String GALLERY_ID = ImagePagerActivity.class.getName()
			+ ".GALLERY_ID";

	private int imgPos;
	private String author_name;
	private TextView authorName;
	private TextView fotoNum;
	private ArrayList<String> urlList;
	private ArrayList<String> titleList;
	private ImageView fotoShare;
	private boolean can_show_all_link;
	private MyTabActivityGroup group;
	private ArrayList<String> siteList;

	/**
	 * The lists start empty so they are non-null before initializeComponents; reading the Intent
	 * may still set them to null when an extra is absent.
	 */
	public ImagePagerActivity() {
		data = new ArrayList<HashMap<String, String>>();
		imgPos = 0;
		urlList = new ArrayList<String>();
		titleList = new ArrayList<String>();
		siteList = new ArrayList<String>();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		group = (MyTabActivityGroup) getParent();

		// Recupero le strutture dati per la creazione della galleria
		Intent intent = getIntent();
		// The "url" extra is the index of the image to show first, defaulting to 0.
		imgPos = intent.getIntExtra("url", 0);
		author_name = intent.getStringExtra("image_author_name");
		urlList = intent.getStringArrayListExtra("images_list_url");
		titleList = intent.getStringArrayListExtra("images_list_title");
		// Site links are optional; when this extra is absent, siteList is null and onImageClicked
		// does nothing.
		siteList = intent.getStringArrayListExtra("images_list_site");
		can_show_all_link = intent.getBooleanExtra("can_show_all_button", true);

		// Componenti UI specifici per questa activity
		fotoShare = (ImageView) findViewById(R.id.gallery_img_share);
		authorName = (TextView) findViewById(R.id.gallery_foto_title);
		fotoNum = (TextView) findViewById(R.id.gallery_title_foto_num);

		if (author_name != null) {
			authorName.setVisibility(View.VISIBLE);
			authorName.setText(author_name);
		} else {
			authorName.setVisibility(View.GONE);
		}

		// Mostra il pulsante all
		showAllButton(can_show_all_link);
		setCurrentItem(imgPos);
		// urlList must be non-null here, so the caller has to send "images_list_url".
		setFotoPositionLabel(getCurrentItem(), urlList.size());

		showCurrentItem();
	}

	@Override
	protected void setCustomFont() {
		authorName.setTypeface(TypefaceManager.getTypeface(this, TypefaceManager.FontType.GEOSANS_LIGHT));
		fotoNum.setTypeface(TypefaceManager.getTypeface(this, TypefaceManager.FontType.GEOSANS_LIGHT));
	}
	
	@Override
	protected void bindEvents() {
		super.bindEvents();

		// Share loads the currently shown image's URL with the image loader. Only a completed load
		// leads to saving and sharing; failure and cancellation do nothing.
		fotoShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Condivido l'immagine attualmente mostrata
				imageLoader.loadImage(urlList.get(getCurrentItem()),
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {

								File savedFile = savebitmap(loadedImage);
								// saving may fail (e.g. storage not available)
								if (savedFile == null) {
									return;
								}
								Uri u = Uri.fromFile(savedFile);
								Intent sharingIntent = new Intent(
										android.content.Intent.ACTION_SEND);
								// The MIME type matches the PNG format savebitmap writes.
								sharingIntent.setType("image/png");
								sharingIntent.putExtra(
										android.content.Intent.EXTRA_STREAM, u);
								startActivity(Intent
										.createChooser(sharingIntent,
												getString(R.string.gallery_share_title)));

							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}
						});

			}
		});
	}

	/**
	 * Writes the bitmap to a fixed file name in the external storage root. Each share overwrites
	 * the previous file, so only the latest shared image is kept there. It returns null if writing
	 * fails. PNG is lossless, so the quality value 100 has no effect.
	 */
	private File savebitmap(Bitmap bmp) {
		String filename = "altaroma_img";

		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString();
		File file = new File(extStorageDirectory, filename + ".png");
		if (file.exists()) {
			file.delete();
			file = new File(extStorageDirectory, filename + ".png");
		}

		OutputStream outStream = null;
		try {
			outStream = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		} finally {
			// A failure while closing the stream is ignored, and the file is still returned.
			try {
				if (outStream != null)
					outStream.close();
			} catch (IOException e) {
			}
		}

		return file;

	}

	private void fillDataList() {

		// Pairs titleList[i] with urlList[i], so titleList must be at least as long as urlList. It
		// appends to data without clearing it first.
		for (int i = 0; i < urlList.size(); i++) {
			data.add(addItem(titleList.get(i), urlList.get(i)));
		}

	}

	private static HashMap<String, String> addItem(String title, String image) {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("title", title);
		m.put("thumb", image);
		return m;
	}

	
	@Override
	protected void loadData() {
		// The adapter must be set before showCurrentItem can move the pager to the requested
		// position.
		fillDataList();
		setAdaper(urlList, titleList);
		showCurrentItem();
	}

	
	@Override
	protected void refreshEvent() {
		//Do nothing
	}

	@Override
	protected void onStop() {
		// Fermo i caricamenti in corso dell'imageLoader
		imageLoader.stop();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Back asks the hosting group to return to its previous screen instead of finishing this
		// activity.
		group.back();

	};

	@Override
	public void onButtonAllClick(View v) {

	}

	@Override
	public void onImageClicked() {
		// The site is opened only when siteList exists and its entry for the current index is
		// non-null and non-empty. siteList must have an entry at the current index.
		if(siteList != null && siteList.get(getCurrentItem()) != null && !siteList.get(getCurrentItem()).isEmpty()){
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(siteList.get(getCurrentItem())));
			startActivity(i);
		}
		
	}

}
