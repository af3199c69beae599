/*
 * Fetches an image over HTTP into a Bitmap and folds every failure into a null return. The finally
 * block releases the stream and the connection on every path.
 */
package it.galnetia.android.bazinga.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network helpers of the library.
 */
public class Net {

	/**
	 * In milliseconds, used for both the connect and the read timeout, so each phase gives up
	 * after 15 seconds.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * Downloads and decodes the image at url. Returns null on any failure: bad url, I/O error,
	 * response other than 200 or data that is not an image.
	 */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			in = conn.getInputStream();
			// decodeStream restituisce null se i dati non sono un'immagine
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			// url malformato, errore di rete o protocollo diverso da http
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed before the disconnect. A failing close is ignored so that it
			// cannot replace the value being returned.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			if (conn != null)
				conn.disconnect();
		}
	}
}
