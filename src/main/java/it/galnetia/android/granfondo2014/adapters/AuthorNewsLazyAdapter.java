/*
 * List adapter that shows one row per News item: the author's name parsed as HTML, a black arrow,
 * and the news id written as text into the row. Rows are inflated from list_row_day_news only when
 * the list offers no view to reuse. After that, every call looks the child views up again.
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
import android.widget.TextView;

import it.galnetia.android.bazinga.utils.Utils;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.model.News;

import java.util.ArrayList;

public class AuthorNewsLazyAdapter extends BaseAdapter {

	/**
	 * Static, so all instances share one inflater, and each constructor replaces it with one from
	 * its own activity.
	 */
	private static LayoutInflater inflater = null;

	private Activity activity;

	private ArrayList<News> data;

	public AuthorNewsLazyAdapter(Activity activity, ArrayList<News> data) {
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
		// Returns the position, not the News object. Callers that need the item must index into
		// their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		// A recycled convertView is reused as is, so every field below must be set on every call
		// to overwrite the previous row's values.
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row_day_news, null);

		TextView nome = (TextView) vi.findViewById(R.id.nome);
		ImageView arrow = (ImageView) vi.findViewById(R.id.arrow);
		TextView id = (TextView) vi.findViewById(R.id.element_id);

		News day = data.get(position);

		nome.setText(formatText(day.getAuthor()));
		nome.setTypeface(Utils.getTypeFace(activity.getApplicationContext(),
				Utils.Font.HELVETICA));

		arrow.setImageResource(R.drawable.arrow_black);

		// The id is stored as text in the element_id view, so whoever handles the row can read it
		// back from there.
		id.setText(String.valueOf(day.getId()));

		return vi;
	}

	private Spanned formatText(String strIn) {
		Spanned res = null;
		// A null author shows the literal text "-NULL-". Any other string is parsed as HTML, so
		// "<b>Rossi</b>" shows as bold Rossi.
		if (strIn == null) {
			res = Html.fromHtml("-NULL-");
		} else {
			res = Html.fromHtml(strIn);
		}
		return res;
	}

}
