/*
 * Shows a list of image URLs as a swipeable, zoomable gallery, one image per ViewPager page, with
 * next, previous, save, back and "all" controls; concrete subclasses supply the URLs and titles
 * through setAdaper and decide what image clicks, the "all" button and back do. MyTabActivity
 * calls initializeComponents before setCustomFont and bindEvents, and those two rely on the views
 * it looks up. The field imgPos is the shared cursor: swipes, the arrow buttons and setCurrentItem
 * move it, the "n di total" label reports it, and save uses it to pick the URL and title. Pages
 * are built lazily by ImagePagerAdapter, which loads each image in the background with the shared
 * ImageLoader.
 */
package it.galnetia.android.bazinga.activities;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import it.galnetia.android.bazinga.R;
import it.galnetia.android.bazinga.utils.Utils;
import it.galnetia.android.bazinga.views.TouchImageView;

import java.util.ArrayList;

public abstract class MyImagePagerActivity extends MyTabActivity {

	/**
	 * Taken from ImageLoader.getInstance(), so it is the same loader object each time; it is
	 * configured in initializeComponents and used both by the pages and by save.
	 */
	protected ImageLoader imageLoader;

	private ImageView img_next, img_previous, img_back, img_save;
	private TextView img_all, fotoNum, fotoTitle;

	/**
	 * Index of the page on screen; save reads it to index both urlList and titleList.
	 */
	private int imgPos;
	private DisplayImageOptions options;
	/**
	 * Replaced by the caller's list in setAdaper; its size bounds next and is the total shown in
	 * the position label.
	 */
	private ArrayList<String> urlList = new ArrayList<String>();
	private ArrayList<String> titleList = new ArrayList<String>();

	private ViewPager pager;

	@Override
	protected void initializeComponents() {
		setContentView(R.layout.image_pager);
		imgPos = 0;
		this.imageLoader = ImageLoader.getInstance();
		// Three loader threads, a bounded memory cache that keeps one size per image, and disc
		// cache files named by the MD5 of the URL.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).threadPoolSize(3).threadPriority(3)
				.memoryCacheSize(1500000).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		imageLoader.init(config);
		img_next = (ImageView) findViewById(R.id.gallery_img_next);
		img_previous = (ImageView) findViewById(R.id.gallery_img_previous);
		img_back = (ImageView) findViewById(R.id.img_arrow);
		img_all = (TextView) findViewById(R.id.gallery_title_foto_all);
		fotoNum = (TextView) findViewById(R.id.gallery_title_foto_num);
		fotoTitle = (TextView) findViewById(R.id.gallery_foto_title);
		img_save = (ImageView) findViewById(R.id.gallery_img_save);
		pager = (ViewPager) findViewById(R.id.pager);

		// Empty URIs show a placeholder drawable, loaded images are also cached on disc, and large
		// images are decoded downsampled by a whole-number factor.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_for_empty_url)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new SimpleBitmapDisplayer()).build();

		// imgPos was just reset to 0, so this asks for the first page.
		pager.setCurrentItem(imgPos);
	}

	protected void showAllButton(boolean show) {
		if (show)
			img_all.setVisibility(View.VISIBLE);
		else
			img_all.setVisibility(View.INVISIBLE);
	}

	protected void setFotoPositionLabel(int pos, int length) {
		fotoNum.setText(preareFotoNumString(pos, length));
	}

	/**
	 * Turns the zero-based position into a one-based label, e.g. pos 0 and length 5 give "1 di 5".
	 */
	private String preareFotoNumString(int pos, int length) {
		StringBuffer sb = new StringBuffer();
		sb.append((pos + 1)).append(" di ")
				.append(length);
		return sb.toString();
	}

	@Override
	protected void bindEvents() {
		// Swipes and programmatic setCurrentItem calls both end here, keeping imgPos and the label
		// in step with the page actually shown.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				imgPos = position;
				setFotoPositionLabel(position, urlList.size());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		img_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				next();
			}
		});
		img_previous.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				previous();
			}
		});
		img_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// What "all" does is left to the subclass; showAllButton only hides or shows it, keeping
		// its space in the layout.
		img_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onButtonAllClick(v);
			}
		});

	}

	public abstract void onButtonAllClick(View v);

	@Override
	protected void setCustomFont() {
		fotoNum.setTypeface(Utils.getTypeFace(getApplicationContext(),
				Utils.Font.HELVETICA));
		fotoTitle.setTypeface(Utils.getTypeFace(getApplicationContext(),
				Utils.Font.HELVETICA));
	}

	private void next() {
		// Does nothing on the last page, or when there is none.
		if (imgPos >= urlList.size() - 1)
			return;

		// With 5 URLs, imgPos 3 becomes 4, the last page; a further tap then returns early since 4
		// >= 5 - 1.
		imgPos++;
		pager.setCurrentItem(imgPos);
	}

	/**
	 * Stops at the first page, so imgPos never goes below 0.
	 */
	private void previous() {
		if (imgPos == 0)
			return;
		imgPos--;
		pager.setCurrentItem(imgPos);

	}

	private void save() {
		if (urlList.isEmpty())
			return;
		// The title of the page shown now, even if the pager moves before the load completes.
		final String title = titleList.get(imgPos);
		// Loads the full image again through the shared loader, which can serve it from its
		// caches, instead of reading it from the page view.
		imageLoader.loadImage(urlList.get(imgPos), new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// Adds the bitmap to the device's media gallery with the page title and an empty
				// description; the toast follows the insert, while a failed or cancelled load
				// shows nothing.
				MediaStore.Images.Media.insertImage(getContentResolver(),
						loadedImage, title, "");

				Toast.makeText(getApplicationContext(),
						"Immagine salvata nella galleria", Toast.LENGTH_SHORT)
						.show();

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});

	}

	/**
	 * Keeps the caller's lists as they are, so titles must have at least as many entries as urls
	 * for save; the adapter instead gets an array copy, so later changes to urls change urlList's
	 * size but not the pager's page count.
	 */
	protected void setAdaper(ArrayList<String> urls, ArrayList<String> titles) {
		urlList = urls;
		titleList = titles;
		pager.setAdapter(new ImagePagerAdapter(urls.toArray(new String[urls
				.size()])));
	}

	protected void showCurrentItem() {
		pager.setCurrentItem(imgPos);
	}

	protected int getCurrentItem() {
		return imgPos;
	}

	protected void setCurrentItem(int val) {
		imgPos = val;
	}

	public abstract void onImageClicked(); 

	private View mCurrentView;

	/**
	 * Supplies one page per URL; each page's View is also its key object, which isViewFromObject
	 * compares and destroyItem removes.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object instantiateItem(View view, int position) {
			
			// Each page is inflated fresh and given its own TouchImageView, allowing up to 4x
			// zoom, inside the layout's frame.
			View imageLayout = inflater.inflate(R.layout.image_pager_item, null);
			final TouchImageView img = new TouchImageView(getApplicationContext());
			img.setMaxZoom(4f);
			img.setTag("gal_img");
			img.buildDrawingCache();
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onImageClicked();

				}
			});
			FrameLayout frame = (FrameLayout) imageLayout
					.findViewById(R.id.image_frame);
			frame.addView(img);

			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);
			// The image loads in the background; the spinner is visible while loading and hidden
			// on success or failure, and a cancelled load leaves it as it is.
			imageLoader.displayImage(images[position], img, options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							String message = null;
							// Maps the loader's failure type to a short toast message, with
							// "Unknown error" for any other type.
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Decoding error";
								break;
							case NETWORK_DENIED:
								message = "Network error";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							default:
								message = "Unknown error";
							}
							Toast.makeText(getApplicationContext(), message,
									Toast.LENGTH_SHORT).show();
							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
							Animation anim1 = AnimationUtils.loadAnimation(
									getApplicationContext(), R.anim.fade_in);
							img.startAnimation(anim1);
							// The fade-in starts just before the bitmap is set, so the image
							// appears with the animation.
							img.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
						}
					});

			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page View itself, so the page matches only when both are
			// the same object.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void setPrimaryItem(View container, final int position,
				Object object) {
			// Records the View of the page the pager is currently showing.
			mCurrentView = (View) object;

		}
	}
	public abstract void onBackPressed(); 
}
