/*
 * Thin wrappers that write a message to the Android log at a fixed priority, always tagged with
 * MyConstants.LOG_NAME.
 */
package it.galnetia.android.granfondo2014.utils;

import android.util.Log;

public class LogManager {

public static void debug(String msg) {
		writeLog(Log.DEBUG, msg);
	}

	public static void info(String msg) {
		writeLog(Log.INFO, msg);
	}

	public static void warn(String msg) {
		writeLog(Log.WARN, msg);
	}

	public static void error(String msg) {
		writeLog(Log.ERROR, msg);
	}
	
	 /**
	  * Log.println takes the priority and tag directly, so all four levels share this single path.
	  */
	 private static void writeLog(int logLevel, String message) {
		Log.println(logLevel, MyConstants.LOG_NAME, message);
	}
	
}
