/*
 * Stand-in for the Google Cloud Messaging client library, which no registry serves.
 * It turns the registration and message intents that GCM delivers into the callbacks below and
 * keeps the registration id through GCMRegistrar. It does not retry, does not hold wake locks
 * and does not check which sender a message came from.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class GCMBaseIntentService extends IntentService {

	private static final String TAG = "GCMBaseIntentService";

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

	// The sender ids are accepted for compatibility; nothing here checks them.
	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	// Default answer: retry. This stand-in schedules no retry itself.
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		if (intent == null)
			return;
		Context context = getApplicationContext();
		String action = intent.getAction();
		if (ACTION_REGISTRATION.equals(action)) {
			String regId = intent.getStringExtra("registration_id");
			String unregistered = intent.getStringExtra("unregistered");
			String error = intent.getStringExtra("error");
			if (regId != null) {
				GCMRegistrar.setRegistrationId(context, regId);
				onRegistered(context, regId);
			} else if (unregistered != null) {
				String oldId = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.setRegistrationId(context, "");
				onUnregistered(context, oldId);
			} else if (error != null) {
				if (ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
					if (onRecoverableError(context, error))
						Log.w(TAG, "Retry requested, but this stand-in does not retry");
				} else {
					onError(context, error);
				}
			}
		} else if (ACTION_RECEIVE.equals(action)) {
			// Every RECEIVE intent reaches onMessage here, whereas the real library passes
			// deleted-messages notices to onDeletedMessages instead.
			onMessage(context, intent);
		} else {
			Log.w(TAG, "Unexpected intent: " + action);
		}
	}
}
