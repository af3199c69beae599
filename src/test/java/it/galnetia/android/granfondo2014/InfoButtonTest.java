/*
 * Follows the title bar's info button to InfoActivity and from there to the studio site. Clicking
 * only records the start, so the captured intent is replayed into an InfoActivity built by
 * Robolectric, and that activity's own shadow then captures the site intent.
 */
package it.galnetia.android.granfondo2014;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import it.galnetia.android.bazinga.activities.InfoActivity;
import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InfoButtonTest extends AppTest {

	@Test
	public void titleBarInfoButtonOpensTheStudioPageWhoseButtonOpensItsSite() throws Exception {
		MainApplicationActivity main = launchApp();
		main.findViewById(R.id.info_button).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());

		// setup() runs create, start and resume, so the title and buttons are ready.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		assertEquals("About us", info.getTitle().toString());
		info.findViewById(R.id.btn_info_galnetia).performClick();
		Intent site = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.studio-site.example/", site.getDataString());
	}
}
