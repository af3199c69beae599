/*
 * Binds a list of Servizio objects to list rows, each showing a title in a custom typeface, the
 * numeric id and a thumbnail. getView reuses a recycled row when it is given one and otherwise
 * inflates list_item_info. It then picks the thumbnail source: a remote link downloaded through
 * ImageDownloader, else one of a fixed set of bundled drawables matched by resource id, else no
 * thumbnail. The constructor also sets up the shared ImageLoader singleton and builds options for
 * memory and disk caching.
 */
package it.galnetia.android.granfondo2014.adapters;

import android.content.Context;
import android.util.Log;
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
import it.galnetia.android.granfondo2014.model.Servizio;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;

import java.util.ArrayList;

public class ServiziAdapter extends BaseAdapter {

	private Context ctx;
	private ArrayList<Servizio> data;
	ProgressBar indicator;
	ImageView thumbnail;
	private static LayoutInflater inflater = null;
	private ImageDownloader imageDownloader = new ImageDownloader();
	ImageLoader imageLoader;
	DisplayImageOptions options;

	/**
	 * The list is kept by reference and not copied, so getCount and getView see later changes to
	 * it; call notifyDataSetChanged after changing it.
	 */
	public ServiziAdapter(Context _ctx, ArrayList<Servizio> _data) {
		ctx = _ctx;
		data = _data;
		imageDownloader.setMode(ImageDownloader.Mode.CORRECT);
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		notifyDataSetChanged();

		// static ImageLoader library
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				_ctx).build();
		if (imageLoader != null)
			imageLoader.destroy();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.build();

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself; getView reads the Servizio for a row from data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A null convertView means no row is available for reuse, so a new one is inflated;
		// otherwise the recycled row's views are looked up again and rebound.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.list_item_info, null);
		}
		thumbnail = (ImageView) vi.findViewById(R.id.thumb);
		TextView titolo = (TextView) vi.findViewById(R.id.txt_titolo_servizio);
		TextView id = (TextView) vi.findViewById(R.id.txt_id_servizio);
		indicator = (ProgressBar) vi.findViewById(R.id.indicator);

		Servizio s = data.get(position);
		titolo.setText(s.getTitolo());
		titolo.setTypeface(TypefaceManager.getTypeface(ctx.getApplicationContext(),
				TypefaceManager.FontType.GEOSANS_LIGHT));
		
		id.setText(String.valueOf(s.getId()));

		indicator.setVisibility(View.INVISIBLE);
		thumbnail.setVisibility(View.VISIBLE);

		// A non-empty link takes precedence over a drawable id: a Servizio with a link and
		// getImgRsc() equal to R.drawable.info_2 gets the downloaded image, and the id is ignored.
		if (s.getLinkImmagineLista() != null
				&& s.getLinkImmagineLista().length() > 0) {
			Log.w("IMG SRC:", s.getLinkImmagineLista());
			imageDownloader.download(s.getLinkImmagineLista(), thumbnail);
		} else if (s.getImgRsc() > 0) {
			// Only the eight listed drawables are set; any other positive id falls to default, so
			// the ImageView keeps whatever image it already holds.
			switch (s.getImgRsc()) {
			case R.drawable.info_1:
				thumbnail.setImageDrawable(ctx.getResources().getDrawable(
						R.drawable.info_1));
				break;
			case R.drawable.info_2:
				thumbnail.setImageDrawable(ctx.getResources().getDrawable(
						R.drawable.info_2));
				break;
			case R.drawable.info_3:
				thumbnail.setImageDrawable(ctx.getResources().getDrawable(
						R.drawable.info_3));
				break;
			case R.drawable.info_4:
				thumbnail.setImageDrawable(ctx.getResources().getDrawable(
						R.drawable.info_4));
				break;
			case R.drawable.info_5:
				thumbnail.setImageDrawable(ctx.getResources().getDrawable(
						R.drawable.info_5));
				break;
			case R.drawable.info_6:
				thumbnail.setImageDrawable(ctx.getResources().getDrawable(
						R.drawable.info_6));
				break;
			case R.drawable.info_7:
				thumbnail.setImageDrawable(ctx.getResources().getDrawable(
						R.drawable.info_7));
				break;
			case R.drawable.info_calendar:
				thumbnail.setImageDrawable(ctx.getResources().getDrawable(
						R.drawable.info_calendar));
				break;

			default:
				break;
			}

		} else {
			// With neither a link nor a drawable id, the thumbnail and spinner are hidden so the
			// text fills the row. The reset above shows them again when the row is reused.
			thumbnail.setVisibility(View.GONE);
			indicator.setVisibility(View.GONE);
		}

		return vi;
	}
}
