package it.galnetia.android.granfondo2014;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import it.galnetia.android.bazinga.utils.ServerUtilities;
import it.galnetia.android.granfondo2014.activities.SplashScreenActivity;
import it.galnetia.android.granfondo2014.utils.MyConstants;

/**
 * Registration ids are forwarded to the app server under the tag "codere", and each pushed message
 * becomes one status-bar notification.
 */
public class GCMIntentService extends GCMBaseIntentService {

	// Sender id of the project on the Google console
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
		Log.i(MyConstants.LOG_NAME, "My device is = YOUR_GCM_SENDER_ID");
	}

	// when we have received the send id, we post that latest information to the
	// server
	@Override
	protected void onRegistered(Context context, String gcmRegistrationId) {
		Log.i(MyConstants.LOG_NAME, "Device registered: regId = " + gcmRegistrationId);

		// Keep this tag identical to the one in onUnregistered so both calls refer to the same
		// server entry.
		ServerUtilities.register(context, gcmRegistrationId, "codere");
	}

	// called when the device has been unregistered from GCM
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(MyConstants.LOG_NAME, "Device unregistered");
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			ServerUtilities.unregister(context, registrationId, "codere");
		} else {
			// This callback results from the call to unregister made on
			// ServerUtilities when the registration to the server failed.
			Log.i(MyConstants.LOG_NAME, "Ignoring unregister callback");
		}
	}

	// called when a message is pushed, therefore generate a notification
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(MyConstants.LOG_NAME, "Received message");
		generateNotification(context, intent);
	}

	// called when we have received an error
	@Override
	public void onError(Context context, String errorId) {
		Log.i(MyConstants.LOG_NAME, "Received error: " + errorId);
	}

	// called when we have received a recoverable error
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(MyConstants.LOG_NAME, "Received recoverable error: " + errorId);
		// Delegating keeps the library's default decision on whether to retry.
		return super.onRecoverableError(context, errorId);
	}

	// generate a notification in the statusbar
	private static void generateNotification(Context context, Intent intent) {
		// get the message received

		String notiMsg = intent.getStringExtra("msg");
		// getStringExtra returns null for any key the push did not include.
		String notiTitle = intent.getStringExtra("title");
		String notiText = intent.getStringExtra("text");

		int icon = R.drawable.ic_launcher; // icon from resources
		// A missing title leaves the ticker text null.
		CharSequence tickerText = notiTitle; // ticker-text
		long when = System.currentTimeMillis(); // notification time

		// build title from the message; a push without one gets an empty title
		CharSequence contentTitle = notiMsg == null ? "" : notiMsg;

		// notification manager
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create notification
		Notification notification = new Notification(icon, tickerText, when);

		// CLEAR_TOP with SINGLE_TOP brings back an existing splash instance instead of stacking a
		// new one on top.
		Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 and no flags, so every notification shares one PendingIntent for the same
		// splash intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, notiText, contentIntent);

		// Tapping dismisses the notification. Because every message is posted under id 1, a new
		// push replaces the one still shown.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.number += 1;
		notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
		notification.vibrate = new long[] { 100, 100, 200, 500 };

		// send notification
		notificationManager.notify(1, notification);
	}
}
