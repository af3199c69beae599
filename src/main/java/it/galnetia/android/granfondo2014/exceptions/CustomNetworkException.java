/*
 * Checked exception that carries network failure text, which getMessage returns as given.
 */
package it.galnetia.android.granfondo2014.exceptions;

public class CustomNetworkException extends Exception {
	private static final long serialVersionUID = 1L;
	private String message;

	public CustomNetworkException(String m) {
		message = m;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
