/*
 * Adapter for a grid of thumbnails. Each cell is a square ImageView sized from the screen width
 * and reused when the grid passes a convertView. All cells are filled through one shared
 * ImageDownloader, so late downloads for recycled cells are dropped.
 */
package it.galnetia.android.granfondo2014.adapters;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import it.galnetia.android.bazinga.utils.ImageDownloader;
import it.galnetia.android.granfondo2014.model.Picture;

import java.util.List;

/**
 * Griglia di miniature quadrate, quattro per riga. Ogni cella porta come tag la sua posizione.
 */
public class ImageAdapter extends BaseAdapter {

	private Context ctx;
	private List<Picture> data;
	private int size;
	private final ImageDownloader imageDownloader = new ImageDownloader();

	/**
	 * size is a quarter of the display width minus 8. Example: a display 480 wide gives 480 / 4 -
	 * 8 = 112 pixels per side, and integer division drops any remainder.
	 */
	public ImageAdapter(Context ctx, List<Picture> data, Display display) {
		this.ctx = ctx;
		this.data = data;
		// a quarter of the screen width, minus a margin
		size = (display.getWidth() / 4) - 8;
		imageDownloader.setMode(ImageDownloader.Mode.CORRECT);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Picture, so callers get the index back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(ctx);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		imageView.setTag(position);
		imageDownloader.download(data.get(position).getThumbUrl(), imageView);
		return imageView;
	}
}
