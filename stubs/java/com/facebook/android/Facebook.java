/*
 * Stand-in for the Facebook Android SDK 3 client. Facebook sign-in is a service that is not
 * rebuilt here: authorize() and dialog() always answer the listener's onError, and nothing is
 * ever posted or reported as posted.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	// like WebViewClient.ERROR_UNKNOWN
	private static final int ERROR_UNKNOWN = -1;

	// The app id is accepted and not used.
	public Facebook(String appId) {
	}

	public void authorize(Activity activity, DialogListener listener) {
		// This calls onError at once, on the caller's thread and before authorize returns, where
		// the SDK would first show a sign-in activity or dialog.
		listener.onError(new DialogError("Facebook sign-in is not available here", ERROR_UNKNOWN, null));
	}

	// no sign-in activity is ever started, so there is no result to handle
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		listener.onError(new DialogError("Facebook dialogs are not available here (" + action + ")", ERROR_UNKNOWN, null));
	}

	public static interface DialogListener {

		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
