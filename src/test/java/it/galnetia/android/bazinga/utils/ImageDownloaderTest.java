/*
 * Checks that an ImageDownloader in CORRECT mode leaves an ImageView showing the picture requested
 * last, even when an earlier request's answer arrives after it. A local HTTP server sends a
 * 10-pixel PNG slowly and a 20-pixel PNG at once. The test requests the slow one, then the fast
 * one, into the same view, and finally checks the shown width.
 */
package it.galnetia.android.bazinga.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import it.galnetia.android.start.StartApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {

	@Test
	public void correctModeKeepsTheLastAskedPictureWhenAnEarlierOneArrivesLater() throws Exception {
		byte[] small = png(10), big = png(20);
		AtomicBoolean slowSent = new AtomicBoolean();
		// Port 0 lets the system pick a free port, which getAddress reports back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/slow", ex -> {
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
			}
			send(ex, small);
			slowSent.set(true);
		});
		server.createContext("/fast", ex -> send(ex, big));
		// A thread pool lets the fast answer go out while the slow handler is still sleeping.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			ImageView view = new ImageView(RuntimeEnvironment.getApplication());
			ImageDownloader downloader = new ImageDownloader();
			downloader.setMode(ImageDownloader.Mode.CORRECT);
			downloader.download(base + "/slow", view);
			downloader.download(base + "/fast", view);
			StartApp.idleUntil(slowSent::get);
			// Gives the slow download time to finish before the main looper runs the work posted
			// to it.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(20, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Encodes a blank square PNG of the given size, so the width alone tells which answer the view
	 * shows.
	 */
	private static byte[] png(int size) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
