/*
 * Shows a list of image URLs as swipeable, zoomable pages, with an "n di total" counter, previous
 * and next arrows, and a save button that copies the current photo into the device gallery.
 * initializeComponents must run first, because it sets the layout, sets up the shared ImageLoader
 * again and finds the views that bindEvents and setCustomFont then use. A subclass hands in
 * parallel URL and title lists through setAdaper, which builds an ImagePagerAdapter over the URLs.
 * The index imgPos is the shared state: swipes, the arrows, setCurrentItem and save all read or
 * write it, and showCurrentItem pushes it back to the pager.
 */
package it.galnetia.android.granfondo2014.utils;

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

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.bazinga.utils.Utils;
import it.galnetia.android.bazinga.views.TouchImageView;
import it.galnetia.android.granfondo2014.R;

import java.util.ArrayList;

/**
 * Base screen for a swipeable photo gallery. Subclasses supply parallel URL and title lists
 * through setAdaper and handle Back, the "All" button and image taps.
 */
public abstract class BaseImagePagerActivity extends MyTabActivity {

	/**
	 * Shared by save and by every page the adapter builds, and replaced by the process-wide
	 * instance each time initializeComponents runs.
	 */
	protected ImageLoader imageLoader;

	/**
	 * Display settings used by every page. They are built in initializeComponents, so they must
	 * exist before setAdaper creates pages.
	 */
	private DisplayImageOptions options;

	/**
	 * Starts empty, so next and save do nothing before setAdaper is called. After that call it is
	 * the caller's list itself, not a copy.
	 */
	private ArrayList<String> urlList = new ArrayList<String>();

	/**
	 * Read only by save, at imgPos, so it must be at least as long as urlList.
	 */
	private ArrayList<String> titleList = new ArrayList<String>();

	private TextView img_all, fotoNum,fotoTitle;

	private ImageView img_next, img_previous, img_save, img_back;

	/**
	 * Index of the photo shown. onPageSelected, next, previous and setCurrentItem write it, and
	 * initializeComponents resets it to 0.
	 */
	private int imgPos;

	private View mCurrentView;

	private ViewPager pager;

	/**
	 * Finds every view that bindEvents and setCustomFont later dereference, so it must run before
	 * them.
	 */
	@Override
	protected void initializeComponents() {

		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.image_pager);
		
		// Restarts at the first photo each time the components are set up.
		imgPos = 0;

		// ImageLoader is a process-wide singleton. Destroying it clears the old configuration, so
		// that the init call below applies this one.
		if (imageLoader != null) {
			imageLoader.destroy();
		}
		// The same instance that the adapter's pages and save use later.
		imageLoader = ImageLoader.getInstance();

		// Three loader threads and a memory cache of 1500000 bytes (about 1.5 MB). Disc cache
		// files are named by the MD5 of the image URL.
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

		// Empty URIs show the placeholder drawable. Large photos are decoded downsampled by an
		// integer factor to limit memory use.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_for_empty_url)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new SimpleBitmapDisplayer()).build();

		// No adapter is attached yet at this point. showCurrentItem applies imgPos again once one
		// is set.
		pager.setCurrentItem(imgPos);
	}

	/**
	 * show or hide the "All" button
	 * 
	 * @param show
	 */
	protected void showAllButton(boolean show) {

		// INVISIBLE keeps the button's space in the layout, so neighbouring views do not shift.
		if (show)
			this.img_all.setVisibility(View.VISIBLE);
		else
			this.img_all.setVisibility(View.INVISIBLE);
	}
	
	

	/**
	 * Receives the tapped "All" view. Whether the button can be seen is set separately through
	 * showAllButton.
	 */
	public abstract void onButtonAllClick(View v);

	/**
	 * Writes the counter text. onPageSelected calls it on every page change, passing urlList's
	 * size as the length.
	 */
	protected void setFotoPositionLabel(int pos, int length) {

		
		this.fotoNum.setText(preareFotoNumString(pos, length));
	}

	/**
	 * The label is 1-based: position 0 of 12 photos shows "1 di 12".
	 */
	private String preareFotoNumString(int pos, int length) {

		StringBuffer sb = new StringBuffer();

		sb.append(pos + 1);
		sb.append(" di ");
		sb.append(length);

		return sb.toString();
	}

	/**
	 * The listeners read imgPos and the lists when they fire, not when they are attached, so
	 * setAdaper may be called after this.
	 */
	@Override
	protected void bindEvents() {

		// Only page selection matters here, so the scrolling callbacks are left empty.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {

				// Keeps imgPos in step with swipes, so that next, previous and save act on the
				// photo being shown.
				imgPos = position;

				// The counter uses urlList's size, so urlList must match the adapter's array
				// length.
				setFotoPositionLabel(position, urlList.size());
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

		// The arrow goes to the subclass's onBackPressed, the same method the hardware Back key
		// reaches.
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

		img_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onButtonAllClick(v);
			}
		});

	}
	/**
	 * Uses fotoNum and fotoTitle, so initializeComponents must already have found them.
	 */
	@Override
	protected void setCustomFont() {
		
		//set dei caratteri tipografici utilizzati
		fotoNum.setTypeface(Utils.getTypeFace(getApplicationContext(), Utils.Font.HELVETICA));
		fotoTitle.setTypeface(Utils.getTypeFace(getApplicationContext(), Utils.Font.HELVETICA));
		
		
	}

	/**
	 * Example: with 3 photos and imgPos 1, imgPos becomes 2 and the pager shows the last page. A
	 * second tap leaves both at 2, because 2 is not below 3 - 1.
	 */
	private void next() {

		// Does nothing on the last photo, or when there is none. imgPos changes before the pager
		// moves, so both stay equal.
		if (imgPos < urlList.size() - 1) {
			imgPos++;
			pager.setCurrentItem(imgPos);
		}
	}

	/**
	 * Example: imgPos 1 becomes 0, and at 0 a tap changes nothing.
	 */
	private void previous() {

		// Does nothing on the first photo.
		if (imgPos != 0) {
			imgPos--;
			pager.setCurrentItem(imgPos);
		}

	}

	/**
	 * imgPos must be a valid index into both urlList and titleList; with no photo it does nothing.
	 */
	private void save() {

		// Without this check, get(imgPos) would throw on an empty list.
		if (urlList.isEmpty())
			return;
		// The title of the photo shown now, even if the pager moves before the load completes.
		final String title = titleList.get(imgPos);
		// Loads the full image through the shared loader and, on completion, inserts it into the
		// device gallery with the matching title. A failed load shows nothing to the user.
		imageLoader.loadImage(urlList.get(imgPos), new ImageLoadingListener() {

			// Start and cancel, like failure, do nothing here.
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

				// Stores the bitmap in the device's image store with the captured title and an
				// empty description. This runs when the loader reports completion, which may be
				// after the user has swiped on.
				MediaStore.Images.Media.insertImage(getContentResolver(),
						loadedImage, title, "");

				// Confirms the save to the user with a fixed Italian text.
				Toast.makeText(getApplicationContext(),
						"Immagine salvata nella galleria",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});

	}

	/**
	 * Redeclared abstract, so each subclass must decide what Back does. The back arrow wired in
	 * bindEvents also ends here.
	 */
	@Override
	public abstract void onBackPressed();

	/**
	 * urls and titles must be parallel lists of equal length. The lists are kept by reference, but
	 * the adapter gets an array copy of urls, so later changes to urls do not reach the pager.
	 */
	protected void setAdaper(ArrayList<String> urls, ArrayList<String> titles) {

		this.urlList = urls;
		this.titleList = titles;

		// Each call replaces the pager's adapter with a new one over the array. imgPos is not
		// changed here, so call showCurrentItem to move the pager to it.
		pager.setAdapter(new ImagePagerAdapter(urls.toArray(new String[urls
				.size()])));
	}

	/**
	 * Applies the stored index to the pager, for example after setCurrentItem or once setAdaper
	 * has attached pages.
	 */
	protected void showCurrentItem() {
		pager.setCurrentItem(imgPos);
	}

	/**
	 * Returns the stored index, which follows swipes through onPageSelected.
	 */
	protected int getCurrentItem() {
		return imgPos;
	}

	/**
	 * Only stores the index. Call showCurrentItem to move the pager.
	 */
	protected void setCurrentItem(int val) {
		imgPos = val;
	}
	
/**
 * Called from the tap listener of every page's image view.
 */
public abstract void onImageClicked();

	/**
	 * An inner class, so it reaches the activity's imageLoader, options and layout inflater, and
	 * can call onImageClicked.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;

		/**
		 * Page count is fixed to the length of the given array.
		 */
		ImagePagerAdapter(String[] images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		/**
		 * The object is the inflated layout that instantiateItem returned, so removing it takes
		 * the page's image and spinner with it.
		 */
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
			// Every page inflates its own layout, and the zoomable view is added into that
			// layout's frame.
			View imageLayout = inflater.inflate(R.layout.image_pager_item,
					null);

			// Built in code with the application context rather than inflated, then placed into
			// the page's frame.
			final TouchImageView img = new TouchImageView(
					getApplicationContext());

			// Pinch zoom is limited to 4x.
			img.setMaxZoom(4f);

			img.setTag("gal_img");

			img.buildDrawingCache();

			// A tap on any page goes to the subclass's onImageClicked.
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onImageClicked();
				}
			});

			FrameLayout frame = (FrameLayout) imageLayout
					.findViewById(R.id.image_frame);

			frame.addView(img);

			// The spinner lives in the same inflated layout, so each page has its own.
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);

			// The spinner shows while the image loads and hides on both success and failure.
			imageLoader.displayImage(images[position], img, options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							// The switch assigns a message on every path, because its default also
							// sets one.
							String message = null;
							// Each failure type maps to a short toast. Types not listed fall back
							// to "Unknown error".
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
								break;
							}

							Toast.makeText(getApplicationContext(), message,
									Toast.LENGTH_SHORT).show();

							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);

							// The fade-in animation is started on the image view just before the
							// loaded bitmap is set on it.
							Animation anim = AnimationUtils
									.loadAnimation(getApplicationContext(),
											R.anim.fade_in);

							img.startAnimation(anim);

							img.setImageBitmap(loadedImage);

						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
							// empty
						}
					});

			((ViewPager) view).addView(imageLayout, 0);
			// The inflated layout is both the page view and the key object, which is why
			// isViewFromObject compares the two directly.
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity check, since the page object is the view itself.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved, and restoreState ignores whatever it receives.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			// Keeps a reference to the page the pager currently treats as primary.
			mCurrentView = (View) object;
		}
	}
}
