/*
 * Stand-in for the Facebook Android SDK 3 FacebookError: an unchecked error with a message.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The SDK class also has a constructor taking an error type and code; this stub keeps only the
	 * message.
	 */
	public FacebookError(String message) {
		super(message);
	}
}
