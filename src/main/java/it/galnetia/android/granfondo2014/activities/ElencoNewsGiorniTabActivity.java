/*
 * Shows the days that have communiqués in the news tab, in the reverse of the order MyDataSource
 * returns them. It also defines the Intent extra keys that ElencoNewsComunicatiTabActivity reads.
 * The list is reloaded when the layout is built, on every resume and on refresh events, each time
 * in the current device language. Tapping a day skips the per-day list and opens that day's first
 * communiqué link in an external viewer. The options menu switches the language between Italian
 * and English and then fires the language-switch event.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.adapters.DaysLazyAdapter;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.helpers.ListListener;
import it.galnetia.android.granfondo2014.helpers.RssItem;
import it.galnetia.android.granfondo2014.helpers.RssReader;
import it.galnetia.android.granfondo2014.model.Giorno;
import it.galnetia.android.granfondo2014.utils.MyConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ElencoNewsGiorniTabActivity extends MyTabActivity {

	public static final String SELECTED_MONTH = ElencoNewsGiorniTabActivity.class.getName() + ".SELECTED_MONTH";
	/**
	 * Each key is prefixed with this class's full name so it cannot clash with extras from other
	 * screens.
	 */
	public static final String SELECTED_ID = ElencoNewsGiorniTabActivity.class.getName() + ".SELECTED_ID";
	public static final String SELECTED_DAY = ElencoNewsGiorniTabActivity.class.getName() + ".SELECTED_DAY";
	public static final String SELECTED_NUM = ElencoNewsGiorniTabActivity.class.getName() + ".SELECTED_NUM";

	private List<Giorno> elencoGiorni;

	private MyDataSource datasource; 

	private ListView list;

	private ProgressBar progressBar;

	/**
	 * Reference to this activity that inner classes can pass as a Context.
	 */
	private ElencoNewsGiorniTabActivity local; 

	//Activity Group del NewsEvent
	private NewsActivityGroup group;

	private DaysLazyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		changeTitle(getString(R.string.tab_4_title));

		register(this.getClass().getName(), new MyHandler());

		datasource = MyDataSource.getInstance(getApplicationContext());

		local = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		changeTitle(getString(R.string.tab_4_title));
		//Aggiorniamo la lista
		updateDaysList();
	}

	@Override
	protected void initializeComponents() {

		//Componenti UI
		setContentView(R.layout.elenco_giorni);

		list = (ListView)findViewById(R.id.list_elenco_giorni);
		// The cast requires the parent to be a NewsActivityGroup.
		group = (NewsActivityGroup) this.getParent();

		//IMPOSTO LA PROGRESS BAR COME VISIBILE
		progressBar = ((ProgressBar) findViewById(R.id.progressBar1));
		// The bar is shown while the list loads. updateDaysList runs synchronously and hides it
		// before returning, so it is visible only during that call.
		progressBar.setVisibility(View.VISIBLE);


		//Aggiorniamo la lista
		updateDaysList();
	}

	@Override
	protected void setCustomFont() {}

	@Override
	protected void bindEvents() {
		//Not needed
	}

	@Override
	protected void loadData() {

		// The ListView is looked up again here, so this method works as long as setContentView has
		// already run.
		list = (ListView)findViewById(R.id.list_elenco_giorni);

		//Click su un elemento -- apro il link del comunicato
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The URL is taken from the first communiqué of the tapped day in the current
				// language. That day must have at least one communiqué, because get(0) on an empty
				// list throws IndexOutOfBoundsException.
				TextView id_evento = (TextView)(((LinearLayout) view).findViewById(R.id.element_id));

				//Recupero il link del primo comunicato
				String url = datasource.getComunicati(getResources().getConfiguration().locale.getLanguage(), Integer.valueOf(id_evento.getText().toString())).get(0).getLink();
				// ACTION_VIEW with the parsed URL lets the system pick an app, typically a
				// browser, to open the link.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});

	}

	/**
	 * Carica la lista dei giorni dei comunicati
	 */
	private void updateDaysList() {

		if (datasource != null){
			elencoGiorni = datasource.getGiorniComunicato(getResources().getConfiguration().locale.getLanguage());
			// Reverses the list in place, e.g. days returned as [d1, d2, d3] are shown as d3, d2,
			// d1. The cast below requires getGiorniComunicato to return an ArrayList.
			Collections.reverse(elencoGiorni);
			adapter = new DaysLazyAdapter(this, (ArrayList<Giorno>) elencoGiorni);
			list.setAdapter(adapter);
		}else{
			// Without a datasource, the list keeps whatever adapter it had before, and the
			// progress bar is still hidden below.
			Log.w(MyConstants.LOG_NAME, "datasource e' null, porca miseria");
		}
		//NON SERVE LA FINESTRA CON LA PROGRESS BAR, LA NASCONDO
		progressBar.setVisibility(View.GONE);
	}


	@Override
	protected void refreshEvent() {
		//Aggiorniamo la lista
		updateDaysList();

	}

	@Override
	protected void onDestroy() {
		// Removes the handler registered in onCreate under the same class-name key, before the
		// superclass is destroyed.
		unregister(this.getClass().getName());
		super.onDestroy();
	}

	private class GetRSSDataTask extends AsyncTask<String, Void, List<RssItem>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<RssItem> doInBackground(String... urls) {

			Log.d("ITCRssReader", Thread.currentThread().getName());

			List<RssItem> rssItems;

			try {
				RssReader rssReader = new RssReader(urls[0]);
				rssItems = rssReader.getItems();
			} catch (Exception e) {
				Log.e("ITCRssReader", e.getMessage());
				rssItems = null;
			}
			return rssItems;
		}

		@Override
		protected void onPostExecute(List<RssItem> result) {
			ListView itcItems = (ListView) findViewById(R.id.list_elenco_giorni);

			ArrayAdapter<RssItem> adapter = new ArrayAdapter<RssItem>(local,
					android.R.layout.simple_list_item_1, result);
			itcItems.setAdapter(adapter);
			itcItems.setOnItemClickListener(new ListListener(result, local));

			progressBar.setVisibility(View.GONE);
		}

	}

	
	
	// Menu
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Returns true for the two language items; every other item goes to the superclass.
			Log.d(MyConstants.LOG_NAME, "Click");
			boolean b;
			// Handle item selection
			switch (item.getItemId()) {

			case R.id.menu_language_it:
				switchLanguage(Locale.ITALIAN);
				b = true;
				break;
			case R.id.menu_language_en:
				switchLanguage(Locale.ENGLISH);
				b = true;
				break;

			default:
				b = super.onOptionsItemSelected(item);
				break;
			}
			return b;
		}

		private void switchLanguage(Locale loc) {

			// A fresh Configuration is built with only the locale set, and all other fields keep
			// their defaults. It is passed straight to onConfigurationChanged before the switch
			// event is fired.
			Configuration config = new Configuration();
			config.locale = loc;
			onConfigurationChanged(config);
			
			//Lancio la procedura di aggiornamento dei testi dopo il cambio lingua
			fireEventSwitchLanguage();

		}
	
	
}
