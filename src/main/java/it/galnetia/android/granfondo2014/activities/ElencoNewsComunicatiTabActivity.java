/*
 * Lists the communiqués of one day, picked on the previous screen, inside the news tab's activity
 * group. The day's id and its day name, number and month labels come in as Intent extras under the
 * keys defined by ElencoNewsGiorniTabActivity. initializeComponents must run before onResume,
 * because updateNewsList needs the ListView and selected_id it sets. Each time the screen resumes
 * or gets a refresh event, the list is reloaded from the shared MyDataSource in the device
 * language. Tapping a row starts ComunicatoTabActivity inside the same group, and Back is passed
 * to the group instead of finishing this activity.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.adapters.NewsLazyAdapter;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Comunicato;
import it.galnetia.android.granfondo2014.utils.MyConstants;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

public class ElencoNewsComunicatiTabActivity extends MyTabActivity {

	private MyDataSource datasource; 

	private ListView list;
	private TextView giorno;
	private TextView nome;
	private TextView mese;

	/**
	 * Id of the selected day, read from the Intent; it is -1 when the extra is missing.
	 */
	private int selected_id;
	private String selected_day;
	private String selected_num;
	private String selected_month;

	/**
	 * These keys are built from ElencoNewsGiorniTabActivity's class name, not this class's, so a
	 * receiver must read them through these constants rather than rebuilding the string.
	 */
	public static final String SELECTED_NEWS = ElencoNewsGiorniTabActivity.class.getName() + ".SELECTED_NEWS";
	public static final String SELECTED_URL = ElencoNewsGiorniTabActivity.class.getName() + ".SELECTED_URL";

	private NewsActivityGroup group;

	private List<Comunicato> listaComunicati;

	private NewsLazyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		changeTitle(getString(R.string.tab_4_title));
		register(this.getClass().getName(), new MyHandler());


		datasource = MyDataSource.getInstance(getApplicationContext());
		datasource.isOpen();

	}

	@Override
	protected void onResume() {
		super.onResume();
		changeTitle(getString(R.string.tab_4_title));
		updateNewsList();
	}

	@Override
	protected void initializeComponents() {

		//Componenti UI
		setContentView(R.layout.elenco_news_autori);

		//Recupero l'id del giorno selezionato
		Intent intent = getIntent();

		// The -1 default is passed unchanged to getComunicati when the caller sent no day id.
		selected_id = intent.getIntExtra(ElencoNewsGiorniTabActivity.SELECTED_ID, -1);


		selected_day = intent.getStringExtra(ElencoNewsGiorniTabActivity.SELECTED_DAY);
		selected_num = intent.getStringExtra(ElencoNewsGiorniTabActivity.SELECTED_NUM);
		selected_month = intent.getStringExtra(ElencoNewsGiorniTabActivity.SELECTED_MONTH);

		//UI
		giorno = (TextView) findViewById(R.id.news_txt_numday);
		mese = (TextView) findViewById(R.id.news_txt_monthday);
		nome = (TextView) findViewById(R.id.news_txt_dayname);
		nome.setText(selected_day);
		mese.setText(selected_month);
		giorno.setText(selected_num);

		list = (ListView)findViewById(R.id.list_elenco_news_autori);

		//Recupero l'activity Group
		group = (NewsActivityGroup) this.getParent();

	}

	/* (non-Javadoc)
	 * @see it.galnetia.android.bazinga.activities.MyTabActivity#setCustomFont()
	 */
	@Override
	protected void setCustomFont() {
		nome.setTypeface(TypefaceManager.getTypeface(getApplicationContext(), TypefaceManager.FontType.GEOSANS_LIGHT));
		mese.setTypeface(TypefaceManager.getTypeface(getApplicationContext(), TypefaceManager.FontType.GEOSANS_LIGHT));
		giorno.setTypeface(TypefaceManager.getTypeface(getApplicationContext(), TypefaceManager.FontType.GEOSANS_LIGHT));
	}


	@Override
	protected void bindEvents() {

		//Click su un elemento -- faccio partire la ComunicatoTabActivity
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row layout is expected to hold the communiqué id as text in the element_id
				// view and the author in the nome view.
				TextView id_evento = (TextView)(((LinearLayout) view).findViewById(R.id.element_id));
				TextView author_name = (TextView)(((LinearLayout) view).findViewById(R.id.nome));

				Log.d(MyConstants.LOG_NAME, "ElencoNewsComunicatiTabActivity - Ho selezionato : " + id_evento.getText() + " :  - comunicato " + author_name.getText());
				Intent intent = new Intent(getApplicationContext(), ComunicatoTabActivity.class);

				// parseInt needs the element_id text to be a plain decimal integer, such as "12";
				// other text throws NumberFormatException.
				intent.putExtra(SELECTED_NEWS, Integer.parseInt((String) id_evento.getText()));

				// The embedded activity id is per communiqué, e.g. "newsComunicatoDettaglio12".
				// With FLAG_ACTIVITY_CLEAR_TOP, an activity already running under that id is
				// finished and started again, so the detail view is rebuilt with the new Intent.
				View detailView = group.getLocalActivityManager().startActivity("newsComunicatoDettaglio" + id_evento.getText(),
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				group.replaceView(detailView);
			}
		});

	}

	@Override
	protected void loadData() {
		//Non fare niente
	}


	/**
	 * Aggiorniamo la lista dei comunicati
	 */
	private void updateNewsList() {

		// Filters by the device language code, such as "it" or "en", and by the selected day. The
		// cast below requires getComunicati to return an ArrayList.
		listaComunicati = datasource.getComunicati(getResources().getConfiguration().locale.getLanguage(), selected_id);
		adapter = new NewsLazyAdapter(this, (ArrayList<Comunicato>) listaComunicati);
		list.setAdapter(adapter);

	}


	@Override
	public void onBackPressed() {
		backEvent();
	};


	/**
	 * Torna all'evento precedente, togliendo la schermata corrente
	 */
	private void backEvent() {
		// Back only asks the group to drop this screen; the activity itself is not finished here.
		group.back();
	}

	@Override
	protected void refreshEvent() {
		updateNewsList();

	}


}
