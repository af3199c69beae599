/*
 * Checks the first launch through StartApp.launch. With a network, a ProgressDialog stays up while
 * the five tabs and the title bar are built, and it closes once the backend's downloads end.
 * Without a network, an alert with the no-network message appears instead, and the backend
 * receives no request.
 */
package it.galnetia.android.granfondo2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TabWidget;
import android.widget.TextView;

import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;
import it.galnetia.android.start.StartApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

	@Test
	public void splashLeadsToFiveTabsWithTitleBarWhileDataDownloads() throws Exception {
		MainApplicationActivity main = StartApp.launch();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertTrue(progress.isShowing());

		TabWidget tabs = main.getTabWidget();
		assertEquals(5, tabs.getTabCount());
		// Labels are read from each tab's own title view in tab order, and the title bar starts
		// with tab 0's title string.
		String[] labels = { "GranFondo", "Info", "Multimedia", "Comunicati", "Sponsor" };
		for (int i = 0; i < 5; i++)
			assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).getText().toString());
		assertEquals(main.getString(R.string.tab_1_title), ((TextView) main.findViewById(R.id.myTitle)).getText().toString());

		StartApp.awaitDownloads(backend);
		assertFalse(progress.isShowing());
	}

	@Test
	public void withoutNetworkTheAlertShowsAndNothingIsDownloaded() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is switched off before launch, so start-up already sees no connection.
		shadowOf(cm).setDefaultNetworkActive(false);
		StartApp.launch();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert instanceof AlertDialog);
		assertTrue(alert.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_network_error_message),
				shadowOf((AlertDialog) alert).getMessage().toString());
		// Waiting and idling first gives any download time to reach the backend, so the empty
		// check is meaningful.
		Thread.sleep(300);
		idle();
		assertTrue(backend.requests().isEmpty());
	}
}
