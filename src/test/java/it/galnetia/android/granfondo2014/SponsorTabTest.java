/*
 * Checks tab 4: its screen is a SponsorImagePagerActivity with the counter row hidden, and each
 * loaded picture opens its sponsor's site. picture() finds a page's view by the top-left pixel of
 * its bitmap, because the pager's child order need not follow page order.
 */
package it.galnetia.android.granfondo2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;
import it.galnetia.android.granfondo2014.activities.SponsorImagePagerActivity;
import it.galnetia.android.start.StartApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SponsorTabTest extends AppTest {

	// top-left pixel of sponsor_1.png and sponsor_2.png
	static final int SPONSOR_1 = 0xFFF26DC5, SPONSOR_2 = 0xFFB22353;

	@Test
	public void pagerShowsSponsorPicturesAndTapOpensShownSponsorsSite() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 4);
		Activity sponsors = screen(main);
		assertTrue(sponsors instanceof SponsorImagePagerActivity);
		assertEquals(View.INVISIBLE, sponsors.findViewById(R.id.gallery_title_foto_all).getVisibility());
		ViewPager pager = (ViewPager) sponsors.findViewById(R.id.pager);
		// Both pictures must have loaded before the tap, since picture() returns null for a page
		// with no bitmap yet.
		StartApp.idleUntil(() -> picture(pager, SPONSOR_1) != null && picture(pager, SPONSOR_2) != null);

		// The second page is made current before its picture is tapped, so the site opened belongs
		// to the sponsor on display.
		pager.setCurrentItem(1);
		picture(pager, SPONSOR_2).performClick();
		Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.sponsor-two.example/", site.getDataString());
	}

	/** The page's zoomable view that shows the picture with this top-left pixel. */
	private static ImageView picture(ViewPager pager, int pixel) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView image = (ImageView) pager.getChildAt(i).findViewWithTag("gal_img");
			if (image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == pixel)
				return image;
		}
		// The result is null when no page shows that picture yet, which makes the wait loop again.
		return null;
	}
}
