/*
 * Robolectric shadows registered in place of the stock ones. The four empty classes define no
 * methods, so calls on tab hosts, tab specs, tab activities and activity groups run the real
 * Android code. RealParent answers getParent from Activity's own field, and NoSdkSandbox answers
 * one static check with a fixed false.
 */
package it.galnetia.android.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;

/**
 * The host's part: Robolectric's stock shadows fake TabHost, TabActivity, ActivityGroup and
 * Activity.getParent(). These take their place so that the real framework code runs the tabs and
 * the groups (listed in robolectric.properties).
 */
public class HostShadows {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(Activity.class)
	public static class RealParent extends ShadowActivity {

		@RealObject
		private Activity realActivity;

		/** The real mParent, which LocalActivityManager sets for the children of a group. */
		@Implementation
		protected Activity getParent() {
			try {
				// The field is declared on Activity, so it must be looked up there and not on the
				// runtime subclass. It is read again on every call.
				Field parent = Activity.class.getDeclaredField("mParent");
				parent.setAccessible(true);
				return (Activity) parent.get(realActivity);
			} catch (ReflectiveOperationException e) {
				// Reached if the Android level under test has no readable mParent field. The test
				// then fails instead of seeing a null parent.
				throw new IllegalStateException(e);
			}
		}
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {

		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Every intent, whatever it holds, counts as an ordinary activity intent.
			return false;
		}
	}
}
