/*
 * Stand-in for the Facebook Android SDK 3 DialogError. Only the message is kept; the error code
 * and failing URL are accepted for compatibility.
 */
package com.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
	}
}
