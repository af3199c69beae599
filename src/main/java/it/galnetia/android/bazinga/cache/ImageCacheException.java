/*
 * Checked exception that carries only a message string, passed as given to Exception.
 */
package it.galnetia.android.bazinga.cache;

public class ImageCacheException extends Exception {

	private static final long serialVersionUID = 997874306474290980L;

	public ImageCacheException(String string) {
		super(string);
	}

}
