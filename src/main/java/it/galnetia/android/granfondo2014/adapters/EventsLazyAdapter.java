/*
 * List adapter for Evento items. Each row from list_row_event shows the start and end times, the
 * title and the subtitle in GEOSANS_LIGHT, the event id as text, and a black arrow. A row is
 * inflated only when no recycled view is offered, and every view is looked up and set again on
 * each call.
 */
package it.galnetia.android.granfondo2014.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.model.Evento;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;
import it.galnetia.android.granfondo2014.utils.TypefaceManager.FontType;

import java.util.ArrayList;

public class EventsLazyAdapter extends BaseAdapter {

	/**
	 * Static inflater shared by every instance, replaced by each constructor with one from its own
	 * activity.
	 */
	private static LayoutInflater inflater = null;

	private Activity activity;

	private ArrayList<Evento> data;

	public EventsLazyAdapter(Activity activity, ArrayList<Evento> data) {
		this.activity = activity;
		this.data = data;

		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Item and id are both the position, so callers use the position to index into their own
		// event list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		// A recycled row keeps earlier values until they are overwritten below, so every text and
		// font is set on every call.
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row_event, null);

		Evento event = data.get(position);

		TextView ora_inizio_evento = (TextView) vi.findViewById(R.id.txt_ora_inzio_evento);
		TextView ora_fine_evento = (TextView) vi.findViewById(R.id.txt_ora_fine_evento);
		TextView nome_evento = (TextView) vi.findViewById(R.id.txt_nome_evento);
		TextView sottotitolo_evento = (TextView) vi.findViewById(R.id.txt_sottotitolo_evento);
		TextView id_evento = (TextView) vi.findViewById(R.id.txt_id_evento);
		ImageView arrow = (ImageView) vi.findViewById(R.id.arrow);

		// Setting all values in listview
		ora_inizio_evento.setText(event.getOraInizio());
		ora_fine_evento.setText(event.getOraFine());
		nome_evento.setText(event.getTitolo());
		sottotitolo_evento.setText(event.getSottotitolo());
		// Writing the id into txt_id_evento as text lets row handlers read back which event the
		// row shows.
		id_evento.setText(String.valueOf(event.getId()));

		// The four text views each get the GEOSANS_LIGHT typeface from TypefaceManager.
		ora_inizio_evento.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
		ora_fine_evento.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
		nome_evento.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
		sottotitolo_evento.setTypeface(TypefaceManager.getTypeface(
				activity.getApplicationContext(), FontType.GEOSANS_LIGHT));
		arrow.setImageResource(R.drawable.arrow_black);

		return vi;
	}

}
