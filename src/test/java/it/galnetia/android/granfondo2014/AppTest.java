/*
 * Gives each app test a fresh start. Before a test it clears the singletons and starts a backend
 * serving data(), and after the test it stops that backend. In between it offers helpers that
 * launch the app, switch tabs, find the current screen and tap list rows, each running the main
 * looper so that posted work is done before the test checks anything.
 */
package it.galnetia.android.granfondo2014;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.galnetia.android.bazinga.activities.MainActivity;
import it.galnetia.android.granfondo2014.activities.GalleryActivityGroup;
import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.helpers.DataBaseHelper;
import it.galnetia.android.start.StartApp;
import it.galnetia.android.stubs.StubBackend;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app: the stub backend behind the JVM's proxy, and the app's
 * process-wide singletons cleared, since Robolectric keeps static fields from test to test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Set in startBackend and stopped in stopBackend, so each test has its own.
	 */
	protected StubBackend backend;

	@Before
	public void startBackend() throws Exception {
		// Clearing comes before the launch, so the app builds these singletons again.
		clearStatic(MyDataSource.class, "mInstance");
		clearStatic(DataBaseHelper.class, "mInstance");
		MainActivity.activityInstance = null;
		GalleryActivityGroup.group = null;
		// Destroyed only when already initialised, so the app's later init call applies its own
		// configuration.
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
		backend = StartApp.startBackend(data());
	}

	/** The stub's data folder; a test may serve a changed copy. */
	protected File data() throws Exception {
		return StubBackend.defaultData();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Starts the app from its launcher activity and waits for the download chain. */
	protected MainApplicationActivity launchApp() throws Exception {
		MainApplicationActivity main = StartApp.launch();
		StartApp.awaitDownloads(backend);
		return main;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Shows tab i and returns the view of the screen in it. */
	protected static View openTab(MainApplicationActivity main, int i) {
		main.getTabHost().setCurrentTab(i);
		idle();
		return main.getTabHost().getCurrentView();
	}

	/** The screen shown in the current tab. */
	protected static Activity screen(MainApplicationActivity main) {
		return ((ActivityGroup) main.getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
	}

	/** The view that a tab's group shows now. */
	protected static View shown(ActivityGroup group) {
		return ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Taps row i of a list as the user would, through the row's own view. */
	protected static void clickRow(ListView list, int i) {
		// A ListView creates row views only once it is measured and laid out, and 480 by 2000
		// pixels leaves room for the rows the tests tap.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		// Child views are numbered from the first visible row, so position i maps to child i minus
		// that position.
		View row = list.getChildAt(i - list.getFirstVisiblePosition());
		list.performItemClick(row, i, list.getItemIdAtPosition(i));
		idle();
	}

	/**
	 * Sets a static field to null through reflection. The name must match the declared field
	 * exactly, or getDeclaredField throws.
	 */
	private static void clearStatic(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}
}
