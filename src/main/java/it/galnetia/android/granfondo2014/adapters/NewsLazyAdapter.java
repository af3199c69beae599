/*
 * List adapter for Comunicato items, reusing the list_row_day_news layout. It hides the date
 * square and shows the hour view instead. Each row shows the title parsed as HTML and the hour in
 * GEOSANS_LIGHT, a black arrow, and the item id as text. Rows are inflated only when no recycled
 * view is offered, and every child view is looked up again on each call.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.model.Comunicato;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;
import it.galnetia.android.granfondo2014.utils.TypefaceManager.FontType;

import java.util.ArrayList;

public class NewsLazyAdapter extends BaseAdapter {

	/**
	 * Static inflater shared by all instances and reassigned by each constructor.
	 */
	private static LayoutInflater inflater = null;

	private Activity activity;

	private ArrayList<Comunicato> data;

	public NewsLazyAdapter(Activity activity, ArrayList<Comunicato> data) {
		this.activity = activity;
		this.data = data;

		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Both item and id are the position; the Comunicato objects are read from data in getView
		// only.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		// Because reused rows keep earlier values, the visibility, text and font of every view are
		// set on each call below.
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row_day_news, null);

		TextView nome = (TextView) vi.findViewById(R.id.nome);
		ImageView arrow = (ImageView) vi.findViewById(R.id.arrow);
		TextView id = (TextView) vi.findViewById(R.id.element_id);
		TextView ora = (TextView) vi.findViewById(R.id.ora);

		Comunicato news = data.get(position);

		LinearLayout day_square = (LinearLayout) vi
				.findViewById(R.id.thumbnail); // thumb nail
		// GONE removes the date square from the layout entirely, so the title takes its space.
		day_square.setVisibility(View.GONE);

		// The hour view is made visible on every call, so rows do not depend on the layout's
		// default visibility for it.
		ora.setVisibility(View.VISIBLE);

		nome.setText(formatText(news.getTitolo()));
		ora.setText(news.getOra());

		nome.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
		ora.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));

		arrow.setImageResource(R.drawable.arrow_black);

		id.setText(String.valueOf(news.getId()));

		return vi;
	}

	private Spanned formatText(String strIn) {
		Spanned res = null;
		// A null title shows "-NULL-". Any other title is parsed as HTML, so entities such as
		// "&amp;" show as "&".
		if (strIn == null) {
			res = Html.fromHtml("-NULL-");
		} else {
			res = Html.fromHtml(strIn);
		}
		return res;
	}

}
