/*
 * Exercises the host's options menu: language switching, refresh and close. view(), list() and
 * row() always read the screen that the current tab's group shows now, so they are called again
 * after each navigation instead of keeping old views. posts() keeps only the POST requests
 * recorded by the backend, which is how the tests count download rounds.
 */
package it.galnetia.android.granfondo2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;
import it.galnetia.android.start.StartApp;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowProcess;

public class MenuTest extends AppTest {

	private static void menu(MainApplicationActivity main, int id) {
		((ShadowActivity) Shadow.extract(main)).clickMenuItem(id);
	}

	private static String title(MainApplicationActivity main) {
		return ((TextView) main.findViewById(R.id.myTitle)).getText().toString();
	}

	/** The view with this id on the screen that the current tab shows. */
	private static View view(MainApplicationActivity main, int id) {
		return shown((ActivityGroup) main.getCurrentActivity()).findViewById(id);
	}

	private static ListView list(MainApplicationActivity main) {
		return (ListView) view(main, R.id.list_elenco_giorni);
	}

	private static String row(ListView list, int i) {
		// The row is built fresh from the adapter, so it can be read even if it is not laid out;
		// newlines between its text views become spaces, so a day row reads as one line.
		return StartApp.screenText(list.getAdapter().getView(i, null, list)).trim().replace('\n', ' ');
	}

	private List<String> posts() {
		return backend.requests().stream().filter(r -> r.startsWith("POST ")).collect(Collectors.toList());
	}

	@Test
	public void switchingToItalianoAndBackChangesTheInfoTitleAndTheListsShownAgainAfterABack() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 1);
		menu(main, R.id.menu_language_it);
		idle();
		// Switching language rebuilds the tabs: there are still five, but the host is back on tab
		// 0, hence the second openTab(main, 1).
		assertEquals(5, main.getTabWidget().getTabCount());
		assertEquals(0, main.getTabHost().getCurrentTab());
		openTab(main, 1);
		assertEquals("Informazioni", title(main));
		assertEquals("Programma", row(list(main), 0));
		// Drilling into a day, then an event, then pressing cal_arrow leaves the group on the
		// events list. After switching back to English, that list must come back in English, and
		// cal_arrow still leads up to the day list.
		clickRow(list(main), 0);
		assertEquals("10 OTTOBRE VENERDÌ", row(list(main), 0));
		clickRow(list(main), 0);
		clickRow((ListView) view(main, R.id.list_elenco_eventi), 0);
		view(main, R.id.cal_arrow).performClick();

		menu(main, R.id.menu_language_en);
		idle();
		openTab(main, 1);
		assertEquals("Information", title(main));
		assertEquals("  | 10:00 19:00 Village opening Stands, exhibitors and race packs\n  | 18:00 19:30 Route presentation Meet the organisers\n",
				StartApp.screenText(view(main, R.id.list_elenco_eventi)));
		view(main, R.id.cal_arrow).performClick();
		assertEquals("10 OCTOBER FRIDAY", row(list(main), 0));
	}

	@Test
	public void aLanguageChosenAfterTheAppWasInTheBackgroundReachesTheOpenList() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 3);
		// Android stops the host while another app or InfoActivity covers it, then brings it back
		Instrumentation android = ShadowInstrumentation.getInstrumentation();
		android.callActivityOnPause(main);
		android.callActivityOnStop(main);
		android.callActivityOnRestart(main);
		android.callActivityOnStart(main);
		android.callActivityOnResume(main);
		menu(main, R.id.menu_language_it);
		idle();
		openTab(main, 3);
		assertEquals("11 OTTOBRE SABATO", row(list(main), 0));
	}

	@Test
	public void refreshDownloadsAgainWithNetworkAndOtherwiseShowsTheAlert() throws Exception {
		MainApplicationActivity main = launchApp();
		// The first dialog comes from the start-up download, and refresh must show a new
		// ProgressDialog instead of reusing it.
		Dialog first = ShadowDialog.getLatestDialog();
		List<String> chain = posts();
		// Start-up makes five POSTs, and a refresh must repeat the same five in the same order,
		// giving ten in all.
		assertEquals(5, chain.size());
		menu(main, R.id.menu_refresh);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertNotSame(first, progress);
		assertTrue(progress.isShowing());
		StartApp.idleUntil(() -> posts().size() == 10);
		assertEquals(chain, posts().subList(5, 10));
		StartApp.idleUntil(() -> !progress.isShowing());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, refresh shows the alert instead of downloading. After Close, the
		// sleep and idle give any background work time to run, so a count still at ten shows that
		// none was started.
		shadowOf(cm).setDefaultNetworkActive(false);
		menu(main, R.id.menu_refresh);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals("No network connection is available.", shadowOf(alert).getMessage().toString());
		assertEquals("Close", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Thread.sleep(300);
		idle();
		assertFalse(alert.isShowing());
		assertEquals(10, posts().size());
	}

	@Test
	public void closeKillsTheProcess() throws Exception {
		MainApplicationActivity main = launchApp();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		menu(main, R.id.menu_close);
		// The shadow records the kill call instead of carrying it out, so the test process
		// survives.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
