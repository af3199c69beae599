/*
 * Shows a list of picture thumbnails as a grid of square cells loaded asynchronously by the shared
 * ImageLoader. initializeComponents sets the grid layout, initializes the loader and builds the
 * display options. bindEvents forwards cell clicks to the subclass through onGridItemClick.
 * setAdapter supplies the data together with the current display, which fixes the cell size.
 */
package it.galnetia.android.bazinga.activities;

import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import it.galnetia.android.bazinga.R;
import it.galnetia.android.bazinga.model.PictureItem;

import java.util.List;

public abstract class MyImageGridActivity extends MyTabActivity {

	private GridView gridview;
	private DisplayImageOptions options;

	// Lazy list
	protected ImageLoader imageLoader;

	@Override
	protected void initializeComponents() {
		setContentView(R.layout.image_grid);
		gridview = (GridView) findViewById(R.id.gridview);

		// Image gallery
		imageLoader = ImageLoader.getInstance();

		// Configures the singleton loader with three worker threads, a memory cache of 1,500,000
		// bytes, one cached size per image and MD5-hashed names for files in the disk cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(3).threadPriority(3).memoryCacheSize(1500000).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		imageLoader.init(config);

		// The same placeholder drawable is shown while a thumbnail loads and when its URL is
		// empty.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_for_empty_url).showImageForEmptyUri(R.drawable.image_for_empty_url).cacheInMemory(true).cacheOnDisc(true).build();
	}

	@Override
	protected void bindEvents() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the click straight to the subclass; position indexes the list given to
				// setAdapter.
				onGridItemClick(parent, view, position, id);
			}
		});
	}

	protected void setAdapter(List<PictureItem> data) {
		Display display = getWindowManager().getDefaultDisplay();
		gridview.setAdapter(new ImageAdapter(data, display));
	}

	protected abstract void onGridItemClick(AdapterView<?> parent, View view, int position, long id);

	public class ImageAdapter extends BaseAdapter {

		private List<PictureItem> data;
		private Display display;
		/**
		 * Side length in pixels of every square cell, fixed when the adapter is built.
		 */
		private int MAX_WIDTH;

		public ImageAdapter(List<PictureItem> d, Display disp) {
			data = d;
			display = disp;
			MAX_WIDTH = getMaxWidth(display.getWidth());
		}
		
		// a quarter of the screen width, minus a margin
		private int getMaxWidth(int displayWidth) {
			// For example, a 480-pixel-wide display gives 480 / 4 - 8 = 112.
			return (display.getWidth() / 4) - 8;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every position, so clicks must look items up by position in the
			// subclass's own data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;

			// Inflates a new cell only when the grid has no recycled view to reuse.
			if (convertView == null) {
				imageView = (ImageView) getLayoutInflater().inflate(R.layout.image_grid_item, parent, false);
			} else {
				imageView = (ImageView) convertView;
			}

			PictureItem p = data.get(position);
			String thumbUrl = p.getThumbUrl();
			imageView.setTag(position);
			// Applied on every call, so reused cells also end up MAX_WIDTH by MAX_WIDTH.
			imageView.setLayoutParams(new AbsListView.LayoutParams(MAX_WIDTH, MAX_WIDTH));
			
			// A final copy lets the anonymous listener run the fade-in on this cell.
			final ImageView capturedView = imageView;
			imageLoader.displayImage(thumbUrl, imageView, options, new SimpleImageLoadingListener() {

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
					capturedView.setAnimation(anim1);
					anim1.start();
				}
			});
			return imageView;
		}

	}
}
