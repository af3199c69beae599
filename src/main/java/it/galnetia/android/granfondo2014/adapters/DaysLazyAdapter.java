/*
 * List adapter for Giorno items. Each row shows a day number, an uppercased month name and an
 * uppercased day name on a square_01 tile, all in the GEOSANS_LIGHT font, plus a black arrow and
 * the day's id as text. Rows come from list_row_day and are inflated only when no view is offered
 * for reuse.
 */
package it.galnetia.android.granfondo2014.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.model.Giorno;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;
import it.galnetia.android.granfondo2014.utils.TypefaceManager.FontType;

import java.util.ArrayList;
import java.util.Locale;

public class DaysLazyAdapter extends BaseAdapter {

	/**
	 * Static inflater shared by all instances; each constructor overwrites it with one from its
	 * own activity.
	 */
	private static LayoutInflater inflater = null;

	private Activity activity;

	private ArrayList<Giorno> data;

	public DaysLazyAdapter(Activity activity, ArrayList<Giorno> data) {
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
		// Position stands in for both item and id; the Giorno objects are reached only through
		// data inside getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		// Reused rows keep their old text and fonts until the calls below overwrite them, so every
		// view is set on every call.
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row_day, null);

		LinearLayout day_square = (LinearLayout) vi
				.findViewById(R.id.thumbnail); // thumb nail
		TextView giorno = (TextView) vi.findViewById(R.id.txt_numday_list);
		TextView nome = (TextView) vi.findViewById(R.id.nome);
		TextView mese = (TextView) vi.findViewById(R.id.txt_monthday_list);
		ImageView arrow = (ImageView) vi.findViewById(R.id.arrow);
		TextView id = (TextView) vi.findViewById(R.id.element_id);
		// Setting all values in listview
		Giorno day = data.get(position);

		giorno.setText(day.getDay_number());
		giorno.setGravity(Gravity.CENTER);
		// Uppercasing uses the device's default locale, so "maggio" becomes "MAGGIO". A null month
		// name throws here.
		mese.setText(day.getMonth_name().toUpperCase(Locale.getDefault()));
		mese.setGravity(Gravity.CENTER);

		day_square.setBackgroundResource(R.drawable.square_01);

		// Uppercasing runs before formatText, so the day name must be non-null. The "-NULL-"
		// fallback only covers callers that pass null straight in.
		nome.setText(formatText(day.getDay_name().toUpperCase(Locale.getDefault())));

		// Each of the three text views gets the typeface from TypefaceManager for the application
		// context.
		giorno.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
		nome.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
		mese.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
	
		arrow.setImageResource(R.drawable.arrow_black);

		// The day's id goes into the element_id view as text, where row handlers can read it.
		id.setText(String.valueOf(day.getId()));

		return vi;
	}

	private Spanned formatText(String strIn) {
		Spanned res = null;
		if (strIn == null) {
			res = Html.fromHtml("-NULL-");
		} else {
			res = Html.fromHtml(strIn);
		}
		return res;
	}

}
