/*
 * List adapter for Gallery items. Each row shows the gallery name parsed as HTML, the gallery id
 * and photographer name as text, and a thumbnail passed to an ImageDownloader set to CORRECT mode.
 * The constructor also sets up the shared Universal Image Loader singleton with in-memory and
 * on-disc caching options. Rows come from list_row_gallery and are inflated only when no view is
 * offered for reuse.
 */
package it.galnetia.android.granfondo2014.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import it.galnetia.android.bazinga.utils.ImageDownloader;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.model.Gallery;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;
import it.galnetia.android.granfondo2014.utils.TypefaceManager.FontType;

import java.util.ArrayList;

public class GalleryLazyAdapter extends BaseAdapter {

	/**
	 * Static inflater shared by all instances; each constructor overwrites it.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * One downloader per adapter, used for the thumbnails of every row.
	 */
	private final ImageDownloader imageDownloader = new ImageDownloader();
	private Activity activity;
	private ArrayList<Gallery> data;
	/**
	 * These two fields hold the views of whichever row getView handled last; each call overwrites
	 * them.
	 */
	private ImageView thumbnail;
	private ProgressBar indicator;

	ImageLoader imageLoader;
	DisplayImageOptions options;

	public GalleryLazyAdapter(Activity activity, ArrayList<Gallery> data) {
		this.activity = activity;
		this.data = data;

		// scarichiamo l'immagine allo stato corretto
		imageDownloader.setMode(ImageDownloader.Mode.CORRECT);

		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.notifyDataSetChanged();

		// The configuration is built from the activity, and init is called on the process-wide
		// ImageLoader singleton each time an adapter is constructed.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				activity).build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		// Display options that ask the loader to cache images both in memory and on disc.
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().build();

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		// A reused row keeps its old text and thumbnail until the code below replaces them, so
		// every view is set on every call.
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row_gallery, null);

		thumbnail = (ImageView) vi.findViewById(R.id.thumb);

		TextView nome_gallery = (TextView) vi
				.findViewById(R.id.txt_nome_gallery);
		TextView id_gallery = (TextView) vi.findViewById(R.id.txt_id_gallery);
		TextView nome_fotografo = (TextView) vi.
				findViewById(R.id.txt_nome_fotografo);

		indicator = (ProgressBar) vi.findViewById(R.id.indicator);

		// Setting all values in listview
		Gallery gallery = data.get(position);

		nome_gallery.setText(formatText(gallery.getName()));
		id_gallery.setText(String.valueOf(gallery.getId()));
		nome_fotografo.setText(String.valueOf(gallery.getNomeFotografo()));

		nome_gallery.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));

		// preparo la visualizzazione della thumb
		indicator.setVisibility(View.INVISIBLE);
		thumbnail.setVisibility(View.VISIBLE);

		// Passes the thumbnail URL and this row's ImageView to the downloader.
		imageDownloader.download(gallery.getUrlThumb(), thumbnail);

		return vi;
	}

	/**
	 * Parses the name as HTML, so markup such as "<i>Arrivo</i>" shows as styled text. There is no
	 * null fallback here.
	 */
	private Spanned formatText(String strIn) {
		Spanned res = Html.fromHtml(strIn);
		return res;
	}

}
