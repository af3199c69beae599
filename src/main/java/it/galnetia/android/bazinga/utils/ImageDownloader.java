/*
 * Loads images for ImageViews off the UI thread. download records the URL each view last asked
 * for, shows it straight from the cache when present, or else blanks the view and starts a
 * DownloadTask. The task fetches through Net.downloadBitmap and caches any bitmap it gets. In
 * CORRECT mode it applies the result only if the view still wants that URL.
 */
package it.galnetia.android.bazinga.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Downloads images in the background and shows them in ImageViews, also the recycled ones of a
 * list. Downloaded bitmaps are kept in a small memory cache.
 */
public class ImageDownloader {

	/**
	 * CORRECT: a view shows only the image it was asked for last.
	 */
	public enum Mode { CORRECT }

	private Mode mode = Mode.CORRECT;
	private final Cache<String, Bitmap> cache = new Cache<String, Bitmap>();
	// ultimo url richiesto per ogni view; le view dismesse escono da sole dalla mappa
	private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/**
	 * Shows the image at url in view. A null or empty url clears the view. Must be called on the
	 * UI thread.
	 */
	public void download(String url, ImageView view) {
		if (url == null || url.length() == 0) {
			requests.remove(view);
			view.setImageDrawable(null);
			return;
		}
		requests.put(view, url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		// niente immagine vecchia mentre si scarica quella nuova
		view.setImageDrawable(null);
		// THREAD_POOL_EXECUTOR runs downloads in parallel, so one thumbnail does not wait for the
		// one before it as it would on a serial executor.
		new DownloadTask(url, view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class DownloadTask extends AsyncTask<Void, Void, Bitmap> {
		private final String url;
		private final WeakReference<ImageView> viewRef;

		DownloadTask(String url, ImageView view) {
			this.url = url;
			this.viewRef = new WeakReference<ImageView>(view);
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			return Net.downloadBitmap(url);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null)
				cache.put(url, bitmap);
			// Example: a recycled list cell asks for A, then for B. When A arrives it is cached
			// but not shown, because requests holds B for that view. A null result from a failed
			// download still blanks a view that wants that URL.
			ImageView view = viewRef.get();
			// in modalita' CORRECT si scarta il risultato se la view ha chiesto un altro url
			if (view == null || (mode == Mode.CORRECT && !url.equals(requests.get(view))))
				return;
			view.setImageBitmap(bitmap);
		}
	}
}
