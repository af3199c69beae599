/*
 * Runs the app end to end under Robolectric. startBackend sends HTTP to a StubBackend, and launch
 * plays the splash and then the main activity it hands over to. awaitDownloads polls the stub's
 * request log until the last download appears, and start then visits each tab and prints its text.
 * The backend must be running before launch, since the app downloads from startup, and every wait
 * goes through idleUntil.
 */
package it.galnetia.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;
import it.galnetia.android.granfondo2014.activities.SplashScreenActivity;
import it.galnetia.android.stubs.StubBackend;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android would, against the stub backend, and prints what
 * the screen shows: the title bar, the five tabs and the content of each tab.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Points the JVM's HTTP proxy at the stub, so the app's production URLs reach it. */
	public static StubBackend startBackend(java.io.File data) {
		StubBackend backend = StubBackend.start(data);
		// These properties hold for the whole JVM, so every later plain-HTTP connection, not only
		// the app's, goes to the stub.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
		return backend;
	}

	/** Launches the splash with the launcher intent, waits it out and starts what it hands over to. */
	public static MainApplicationActivity launch() throws InterruptedException {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
		// Robolectric records started activities instead of running them. This waits until the
		// splash has recorded one, peeking so it stays queued for getNextStartedActivity, then
		// builds that activity from its intent.
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		return (MainApplicationActivity) Robolectric.buildActivity(MainApplicationActivity.class, next).setup().get();
	}

	/** Runs the main looper, where AsyncTask results and posted work arrive, until cond holds. */
	public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
		// The 20-second deadline counts from the call. Each pass idles the looper before testing
		// cond, so a condition already met returns with no sleep. A condition met on the fourth
		// pass costs about 60 ms of sleeping.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for the app");
			Thread.sleep(20);
		}
	}

	/** Waits until the download chain has reached its last service (the sponsors) and settled. */
	public static void awaitDownloads(StubBackend backend) throws InterruptedException {
		// The stub logs a request on arrival, before the app has its answer. So after the
		// getSponsors POST appears, the code still waits 300 ms and idles once more so the result
		// reaches the UI.
		idleUntil(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST /services/getSponsors.php")));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The visible texts of a screen, one line per row of a list. */
	public static String screenText(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof ListView) {
			ListAdapter adapter = ((ListView) view).getAdapter();
			// Rows come from the adapter, not from child views, so every row is listed whether on
			// screen or not, each built afresh with no convertView. A ListView with no adapter
			// adds nothing.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				StringBuilder row = new StringBuilder();
				collect(adapter.getView(i, null, (ViewGroup) view), row);
				// A row's texts become one line: texts "A" and "B" give "  | A B".
				sb.append("  | ").append(row.toString().trim().replace('\n', ' ')).append('\n');
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), sb);
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
	}

	@Test
	public void start() throws InterruptedException {
		StubBackend backend = startBackend(StubBackend.defaultData());
		try {
			MainApplicationActivity main = launch();
			awaitDownloads(backend);
			TabHost tabs = main.getTabHost();
			for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
				// Idling after the switch lets the tab build its content before it is read.
				tabs.setCurrentTab(i);
				shadowOf(Looper.getMainLooper()).idle();
				TextView label = (TextView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(R.id.title);
				TextView title = (TextView) main.findViewById(R.id.myTitle);
				System.out.println("=== tab " + (i + 1) + ": " + label.getText() + " | title bar: " + title.getText());
				System.out.println(screenText(tabs.getCurrentView()));
			}
		} finally {
			// The stub is stopped in finally so its port is freed even when a wait times out.
			backend.stop();
		}
	}
}
