/*
 * Stand-in for the Google Cloud Messaging client library, which no registry serves.
 * It checks the device and the manifest and keeps the registration id and the "registered on
 * server" mark in a private preferences file. It cannot reach Google's service, so register()
 * only logs a warning and never makes up an id; an id arrives only through a REGISTRATION
 * intent handled by GCMBaseIntentService.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public final class GCMRegistrar {

	private static final String TAG = "GCMRegistrar";
	private static final String PREFS_NAME = "com.google.android.gcm";
	private static final String KEY_REG_ID = "regId";
	private static final String KEY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	// GCM needs API 8 (Froyo) or later
	public static void checkDevice(Context context) {
		// Only the API level is checked here; the real library also throws when the Google
		// Services Framework package is not installed.
		if (Build.VERSION.SDK_INT < 8)
			throw new UnsupportedOperationException("Device must be at least API level 8 (found " + Build.VERSION.SDK_INT + ")");
	}

	// The manifest must declare <package>.permission.C2D_MESSAGE
	public static void checkManifest(Context context) {
		// Only the permission is checked here; the real library also checks for a receiver
		// protected by com.google.android.c2dm.permission.SEND.
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	// "" until a registration id has been received
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		Log.w(TAG, "Google's GCM service cannot be reached from here; no registration id requested");
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean(KEY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
	}

	// used by GCMBaseIntentService
	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(KEY_REG_ID, regId).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
