/*
 * Checks tab 0's page from end to end. The page is the current child of the tab's ActivityGroup,
 * and its link buttons must start VIEW intents with the expected addresses. Tapping its picture
 * must switch the group to AltaRomaImageActivity, which shows the same bitmap in a zoomable view.
 * click() taps a button and takes the next started intent from the application shadow.
 */
package it.galnetia.android.granfondo2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.galnetia.android.bazinga.views.TouchImageView;
import it.galnetia.android.granfondo2014.activities.AltaRomaImageActivity;
import it.galnetia.android.granfondo2014.activities.AltaRomaPageTabActivity;
import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GranFondoTabTest extends AppTest {

	@Test
	public void pageShowsTextAndPictureThatOpensZoomableInTabAndButtonsOpenLinks() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 0);
		// Each tab hosts an ActivityGroup, and the screen on display is that group's local current
		// activity, not the group itself.
		ActivityGroup group = (ActivityGroup) main.getCurrentActivity();
		Activity child = group.getLocalActivityManager().getCurrentActivity();
		assertTrue(child instanceof AltaRomaPageTabActivity);
		View page = child.getWindow().getDecorView();
		assertTrue(((TextView) page.findViewById(R.id.altaroma_txt)).getText().toString().contains("Terme di Caracalla"));

		assertEquals("https://www.facebook.com/pages/Example-Event/100000000000000", click(page, R.id.share_fb).getDataString());
		// Before this package exists, the button opens the web address. Registering the package
		// with the shadow package manager makes the same button return the profile scheme, so the
		// choice is made on each click.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(main.getPackageManager()).installPackage(facebook);
		assertEquals("fb://profile/100000000000000", click(page, R.id.share_fb).getDataString());
		assertEquals("https://twitter.com/exampleevent", click(page, R.id.share_twitter).getDataString());
		assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", click(page, R.id.share_youtube).getDataString());
		assertEquals("http://www.event-site.example/", click(page, R.id.share_web).getDataString());

		ImageView picture = (ImageView) page.findViewById(R.id.altaroma_image);
		assertTrue(picture.getDrawable() != null);
		// The group's child is read again only after idle(), so any work the click posted has run.
		picture.performClick();
		idle();
		child = group.getLocalActivityManager().getCurrentActivity();
		assertTrue(child instanceof AltaRomaImageActivity);
		// Comparing decor views proves that the group really swapped the view it displays, not
		// just that it started the activity.
		assertSame(child.getWindow().getDecorView(), shown(group));
		ViewGroup frame = (ViewGroup) child.findViewById(R.id.image_frame);
		TouchImageView zoomable = (TouchImageView) frame.getChildAt(0);
		// sameAs compares pixels, so the zoomable view must hold the adv drawable's content even
		// if it is a different Bitmap object.
		BitmapDrawable adv = (BitmapDrawable) main.getDrawable(R.drawable.adv);
		assertTrue(adv.getBitmap().sameAs(((BitmapDrawable) zoomable.getDrawable()).getBitmap()));
	}

	private static Intent click(View page, int id) {
		page.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so each click sees only its own
		// intent; if nothing was started, the next line fails on null.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started;
	}
}
