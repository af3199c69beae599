/*
 * Shows one event inside the schedule tab group. initializeComponents reads the event id and the
 * day labels from the intent, finds the views, and picks up the parent ProgrammaActivityGroup and
 * the shared data source. bindEvents makes the arrow and the day square go back through the group.
 * loadData reads the event in the current language and fills the text views, and refreshEvent
 * simply reloads it. A handler is registered under the class name in onCreate and unregistered in
 * onDestroy.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Evento;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;

/**
 * Dettaglio di un evento scelto in ElencoEventiTabActivity, dentro ProgrammaActivityGroup. Sopra
 * c'e' il giorno dell'evento: la freccia e il quadrato del giorno tornano all'elenco.
 */
public class EventTabActivity extends MyTabActivity {

	private LinearLayout lyt;
	private TextView giorno, mese, nome;
	private TextView titolo, sottotitolo, oraInizio, oraFine, location, indirizzo, descrizione, note;
	private ImageView arrow;

	// extra ricevuti da ElencoEventiTabActivity
	private int extra_id;
	private String extra_name;
	private String extra_num;
	private String extra_month;

	private MyDataSource datasource;
	private ProgrammaActivityGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set again in onResume, so the tab title is restored every time this screen comes back to
		// the front.
		changeTitle(getString(R.string.tab_2_title));
		register(getClass().getName(), new MyHandler());
	}

	@Override
	protected void onResume() {
		super.onResume();
		changeTitle(getString(R.string.tab_2_title));
	}

	@Override
	protected void initializeComponents() {
		setContentView(R.layout.evento);

		Intent intent = getIntent();
		// extra_id is -1 when the intent carries no SELECTED_ID, and the three strings are null
		// when their extras are missing.
		extra_id = intent.getIntExtra(ElencoEventiTabActivity.SELECTED_ID, -1);
		extra_name = intent.getStringExtra(ElencoEventiTabActivity.SELECTED_NAME);
		extra_num = intent.getStringExtra(ElencoEventiTabActivity.SELECTED_NUM);
		extra_month = intent.getStringExtra(ElencoEventiTabActivity.SELECTED_MONTH);

		lyt = (LinearLayout) findViewById(R.id.ev_thumbnail);
		giorno = (TextView) findViewById(R.id.event_txt_numday);
		mese = (TextView) findViewById(R.id.event_txt_monthday);
		nome = (TextView) findViewById(R.id.event_txt_dayname);
		arrow = (ImageView) findViewById(R.id.cal_arrow);
		titolo = (TextView) findViewById(R.id.txt_nome_evento);
		sottotitolo = (TextView) findViewById(R.id.txt_sottotitolo_evento);
		oraInizio = (TextView) findViewById(R.id.txt_ora_inzio_evento);
		oraFine = (TextView) findViewById(R.id.txt_ora_fine_evento);
		location = (TextView) findViewById(R.id.txt_location_evento);
		indirizzo = (TextView) findViewById(R.id.txt_indirizzo_evento);
		descrizione = (TextView) findViewById(R.id.txt_descrizione_evento);
		note = (TextView) findViewById(R.id.txt_note_evento);

		giorno.setText(extra_num);
		mese.setText(extra_month);
		nome.setText(extra_name);
		arrow.setImageResource(R.drawable.arrow_purple_left);
		lyt.setBackgroundResource(R.drawable.square_purple);

		// The cast requires this activity to be hosted by a ProgrammaActivityGroup. group is used
		// by the back handlers, so bindEvents and onBackPressed rely on this method having run
		// first.
		group = (ProgrammaActivityGroup) getParent();
		datasource = MyDataSource.getInstance(getApplicationContext());
	}

	@Override
	protected void setCustomFont() {
		nome.setTypeface(TypefaceManager.getTypeface(getApplicationContext(), TypefaceManager.FontType.GEOSANS_LIGHT));
		giorno.setTypeface(TypefaceManager.getTypeface(getApplicationContext(), TypefaceManager.FontType.GEOSANS_LIGHT));
		mese.setTypeface(TypefaceManager.getTypeface(getApplicationContext(), TypefaceManager.FontType.GEOSANS_LIGHT));
	}

	@Override
	protected void bindEvents() {
		// One listener serves both the arrow and the day square, so both act exactly like the back
		// key in onBackPressed.
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				group.back();
			}
		};
		arrow.setOnClickListener(close);
		lyt.setOnClickListener(close);
	}

	@Override
	protected void loadData() {
		// The event is read in the language of the current configuration.
		Evento e = datasource.getEvento(getResources().getConfiguration().locale.getLanguage(), extra_id);
		titolo.setText(e.getTitolo());
		sottotitolo.setText(e.getSottotitolo());
		oraInizio.setText(e.getOraInizio());
		oraFine.setText(e.getOraFine());
		location.setText(e.getLocation());
		indirizzo.setText(e.getIndirizzo());
		// Only the description goes through Html.fromHtml, so it may hold markup while the other
		// fields are shown as plain text.
		descrizione.setText(Html.fromHtml(e.getDescrizione()));
		note.setText(e.getNote());
	}

	@Override
	protected void refreshEvent() {
		loadData();
	}

	@Override
	protected void onDestroy() {
		unregister(getClass().getName());
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the group instead of using the default Activity behaviour of finishing
		// this activity.
		group.back();
	}
}
