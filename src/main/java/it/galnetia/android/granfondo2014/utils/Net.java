/*
 * Sends HTTP POST requests and returns the answer body as a string. One entry point form-encodes a
 * parameter map and the other serialises a JSON object. Both go through post, which writes the
 * body in UTF-8, requires status 200 and reads the whole reply.
 */
package it.galnetia.android.granfondo2014.utils;

import android.content.Context;

import it.galnetia.android.granfondo2014.exceptions.CustomNetworkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP POST requests to the remote services. Every failure, a non-200 answer included, becomes a
 * CustomNetworkException.
 */
public class Net {

	/**
	 * Posts the parameters as form fields and returns the body of the answer.
	 */
	public static String makeHTTPPostRequest(String url, Map<String, String> params) throws CustomNetworkException {
		StringBuilder body = new StringBuilder();
		try {
			// Example: {a="b c"} gives "a=b+c". Entries are joined with "&" in the map's iteration
			// order, and an empty map posts an empty body.
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			// encode declares UnsupportedEncodingException, which is an IOException, for the
			// charset name.
			throw new CustomNetworkException(e.getMessage());
		}
		return post(url, "application/x-www-form-urlencoded", body.toString());
	}

	/**
	 * Posts the JSON object as the body of the request.
	 */
	public static String makeHTTPPostRequest(Context ctx, String url, JSONObject json) throws CustomNetworkException {
		return post(url, "application/json", json.toString());
	}

	private static String post(String url, String contentType, String body) throws CustomNetworkException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any other code, even another 2xx, ends in an exception before the body is read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new CustomNetworkException("HTTP " + conn.getResponseCode() + " da " + url);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			// read returns -1 at the end of the stream, which stops the loop. The chunks are
			// collected in memory and decoded as UTF-8 only once the reply is complete.
			while ((length = in.read(buffer)) > 0) {
				res.write(buffer, 0, length);
			}
			in.close();
			return res.toString("UTF-8");
		} catch (IOException e) {
			throw new CustomNetworkException("Errore di rete verso " + url + ": " + e.getMessage());
		} finally {
			// Runs on every path, success or exception, and releases the connection.
			if (conn != null)
				conn.disconnect();
		}
	}
}
