/*
 * Shows gallery entries as list rows, each with an HTML-formatted name, the gallery id and a
 * rounded thumbnail loaded by the shared ImageLoader. initializeComponents sets the list layout,
 * initializes the loader and builds the display options. bindEvents forwards row clicks to the
 * subclass through onListItemClick. setAdapter wraps the gallery list in ItemAdapter, which reuses
 * row views through a ViewHolder kept in each row's tag.
 */
package it.galnetia.android.bazinga.activities;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import it.galnetia.android.bazinga.R;
import it.galnetia.android.bazinga.model.GalleryItem;

import java.util.ArrayList;

public abstract class MyImageListActivity extends MyTabActivity {

	private ListView list;
	private DisplayImageOptions options;
	private ItemAdapter adapter;
	// Lazy list
	protected ImageLoader imageLoader;
	
	@Override
	protected void initializeComponents() {
		setContentView(R.layout.image_list);
		list = (ListView) findViewById(R.id.list_elenco_galleries);
		
		// Image gallery
		imageLoader = ImageLoader.getInstance();

		// Same loader setup as the grid screen: three threads, a 1,500,000-byte memory cache, one
		// cached size per image and MD5-named disk cache files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(3).threadPriority(3).memoryCacheSize(1500000).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		imageLoader.init(config);

		// Rounds thumbnail corners with a radius of 2 pixels and shows a stub image while loading.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.stub_image).cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(2)).build();
	}

	@Override
	protected void bindEvents() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onListItemClick(parent, view, position, id);
			}
		});
	}

	protected void setAdapter(ArrayList<GalleryItem> data) {
		this.adapter = new ItemAdapter(data);
		list.setAdapter(adapter);
	}
	
	protected abstract void onListItemClick(AdapterView<?> parent, View view, int position, long id);
	
	private class ItemAdapter extends BaseAdapter {

		private ArrayList<GalleryItem> data;

		public ItemAdapter(ArrayList<GalleryItem> d) {
			data = d;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int location) {
			// Returns the position itself, boxed, rather than the gallery entry.
			return location;
		}

		@Override
		public long getItemId(int longId) {
			return longId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;

			// First inflation of a row: its child views are looked up once and stored in the tag,
			// so recycled rows skip findViewById.
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.image_list_row, null);
				holder = new ViewHolder();
				holder.text = (TextView) view.findViewById(R.id.txt_nome_gallery);
				holder.image = (ImageView) view.findViewById(R.id.thumb);
				holder.id_gallery = (TextView) view.findViewById(R.id.txt_id_gallery);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			GalleryItem gallery = data.get(position);
			// The name is read as HTML, so an entity such as &amp; shows as &.
			holder.text.setText(formatText(gallery.getName()));
			// Converted to text because setText with an int would be taken as a string resource
			// id.
			holder.id_gallery.setText(String.valueOf(gallery.getId()));
			imageLoader.displayImage(gallery.getUrlThumb(), holder.image, options);

			return view;
		}

		
		private Spanned formatText(String strIn) {
			Spanned res = Html.fromHtml(strIn);
			return res;
		}
		
		private class ViewHolder {
			public TextView text;
			public TextView id_gallery;
			public ImageView image;
		}

	}
}
