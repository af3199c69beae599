/*
 * List adapter for RSS items, built on list_row_day_news. Each row shows the item title, and a day
 * number and month abbreviation cut from fixed places in the item's date string, on a square_02
 * tile. A ViewHolder tagged onto each newly inflated row caches its child views, so reused rows
 * skip most lookups. A null data list gives an empty list instead of failing in getCount.
 */
package it.galnetia.android.granfondo2014.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.helpers.RssItem;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;
import it.galnetia.android.granfondo2014.utils.TypefaceManager.FontType;

import java.util.ArrayList;

public class DaysNewsLazyAdapter extends BaseAdapter {

	private static LayoutInflater inflater = null;

	private Activity activity;

	private ArrayList<RssItem> data;

	public DaysNewsLazyAdapter(Activity activity, ArrayList<RssItem> data) {
		this.activity = activity;
		this.data = data;

		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		// Null data counts as zero rows, so the list can be built before the feed has loaded.
		if (data != null) {
			return data.size();
		}

		else {
			return 0;
		}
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
		ViewHolder holder;
		View vi = convertView;
		// The holder is made only for a newly inflated row and stored as the view's tag. A
		// recycled row gets its holder back with getTag, which works only if every row here was
		// inflated by this branch.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_row_day_news, null);

			holder = new ViewHolder();

			holder.nome = (TextView) vi.findViewById(R.id.nome);
			holder.arrow = (ImageView) vi.findViewById(R.id.arrow);
			holder.id = (TextView) vi.findViewById(R.id.element_id);
			holder.numero = (TextView) vi.findViewById(R.id.txt_numday_list);
			holder.mese = (TextView) vi.findViewById(R.id.txt_monthday_list);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// Setting all values in listview
		RssItem day = data.get(position);

		// The thumbnail square is not in the holder, so it is looked up on every call.
		LinearLayout day_square = (LinearLayout) vi
				.findViewById(R.id.thumbnail); // thumb nail
		day_square.setBackgroundResource(R.drawable.square_02);

		holder.nome.setText(day.getTitle());

		// Only logs the state of the date; it does not change what the row shows.
		if (day.getDate() == null) {
			Log.w("date", "date is null");
		} else if (day.getDate().length() == 0) {
			Log.w("date", "date length is 0");
		} else {
			Log.w("date", "do on!" + day.getDate().length());
		}

		// A date missing or shorter than 11 characters leaves both fields empty.
		// substring(8, 11) takes characters 8–10 and substring(5, 7) takes characters 5–6.
		String day_number = "";
		String month_name = "";
		// For a date such as "Tue, 06 May 2014 10:00:00", characters 5–6 give "06" and characters
		// 8–10 give "May".
		if (day.getDate() != null && day.getDate().length() >= 11) {
			month_name = day.getDate().substring(8, 11);
			day_number = day.getDate().substring(5, 7);
		}

		holder.numero.setText(day_number);
		holder.mese.setText(month_name);

		// All three text views use the GEOSANS_LIGHT typeface from TypefaceManager, set again on
		// each call.
		holder.nome.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
		holder.numero.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
		holder.mese.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));

		holder.arrow.setImageResource(R.drawable.arrow_black);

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

	/**
	 * Caches the child views of one row so recycled rows can skip most findViewById calls.
	 */
	static class ViewHolder {
		TextView nome;
		ImageView arrow;
		TextView id;
		TextView mese;
		TextView numero;
	}

}
