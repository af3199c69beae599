/*
 * Shows the drawable adv in a zoomable TouchImageView inside a tab. initializeComponents inflates
 * altaroma_image, configures the image loader singleton and its display options, then adds the
 * view to image_frame. The tab title is set on create and set again on every resume.
 */
package it.galnetia.android.granfondo2014.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.bazinga.views.TouchImageView;
import it.galnetia.android.granfondo2014.R;

public class AltaRomaImageActivity extends MyTabActivity {

	TouchImageView img;
	FrameLayout frame;
	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changeTitle(getString(R.string.tab_1_title));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Setting the title again here restores it when the tab comes back to the front.
		changeTitle(getString(R.string.tab_1_title));
	}

	@Override
	protected void initializeComponents() {
		setContentView(R.layout.altaroma_image);
		// Create imageload options
		imageLoader = ImageLoader.getInstance();

		// Three loader threads at priority NORM_PRIORITY - 2 (that is, 3), a memory cache of about
		// 1.5 MB, one size per image in memory, and disk files named from an MD5 of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCacheSize(1500000)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.build();
		imageLoader.init(config);

		// Display options
		options = new DisplayImageOptions.Builder()
				.cacheOnDisc(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		
		// Built in code rather than in the layout; users can zoom up to 4x the image's base size.
		img = new TouchImageView(this);
		img.setMaxZoom(4f);
		frame = (FrameLayout) findViewById(R.id.image_frame);
		frame.addView(img);
		img.setImageResource(R.drawable.adv);

	}

	@Override
	protected void setCustomFont() {
	}

	@Override
	protected void bindEvents() {

	}

	@Override
	protected void loadData() {

	}
	
	@Override
	protected void refreshEvent() {
		
	}
	
}
