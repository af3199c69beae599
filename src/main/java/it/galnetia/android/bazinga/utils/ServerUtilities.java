/*
 * Wraps the register and unregister calls to the app server. Both send regId and tag through post,
 * which counts success as Net.makeHTTPPostRequest returning without a CustomNetworkException.
 * GCMRegistrar's registered-on-server flag is updated only after success, so a failed call leaves
 * the local flag as it was.
 */
package it.galnetia.android.bazinga.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import it.galnetia.android.granfondo2014.exceptions.CustomNetworkException;
import it.galnetia.android.granfondo2014.utils.Net;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the app server about GCM registration ids. Each call makes one blocking POST with the
 * fields regId and tag, so it must not run on the main thread. No retries.
 */
public final class ServerUtilities {

	private ServerUtilities() {
	}

	// true when the server accepted the id; the device is then marked as registered on server
	public static boolean register(Context context, String regId, String tag) {
		if (!post(Constants.SERVER_URL_REGISTER, regId, tag))
			return false;
		GCMRegistrar.setRegisteredOnServer(context, true);
		return true;
	}

	// true when the server accepted; only then the registered-on-server mark is cleared
	public static boolean unregister(Context context, String regId, String tag) {
		if (!post(Constants.SERVER_URL_UNREGISTER, regId, tag))
			return false;
		GCMRegistrar.setRegisteredOnServer(context, false);
		return true;
	}

	/**
	 * Only CustomNetworkException is caught here. Any other exception reaches the caller of
	 * register or unregister.
	 */
	private static boolean post(String url, String regId, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		params.put("tag", tag);
		try {
			Net.makeHTTPPostRequest(url, params);
			Log.i(Constants.LOG_NAME, "Server accepted regId at " + url);
			return true;
		} catch (CustomNetworkException e) {
			Log.e(Constants.LOG_NAME, "Server request failed: " + e.getMessage());
			return false;
		}
	}
}
