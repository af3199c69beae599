package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.adapters.DaysLazyAdapter;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Giorno;
import it.galnetia.android.granfondo2014.utils.MyConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The first level of the programme tab, a list of days. Tapping a day opens
 * ElencoEventiTabActivity inside ProgrammaActivityGroup.
 */
public class ElencoGiorniTabActivity extends MyTabActivity {

	// gestione extra 
	public static final String SELECTED_ID = "it.galnetia.android.granfondo2014.ElencoGiorniTabActivity.SELECTED_ID";
	/**
	 * ElencoEventiTabActivity reads its extras with these keys. SELECTED_MOD is never put here, so
	 * it arrives there as -1.
	 */
	public static final String SELECTED_MOD = "it.galnetia.android.granfondo2014.ElencoGiorniTabActivity.SELECTED_MOD";
	public static final String SELECTED_NAME = "it.galnetia.android.granfondo2014.ElencoGiorniTabActivity.SELECTED_NAME";
	public static final String SELECTED_NUM = "it.galnetia.android.granfondo2014.ElencoGiorniTabActivity.SELECTED_NUM";
	public static final String SELECTED_MONTH = "it.galnetia.android.granfondo2014.ElencoGiorniTabActivity.SELECTED_MONTH";

	// datasource
	private MyDataSource datasource;
	private List<Giorno> listaGiorni;

	// adapter
	private DaysLazyAdapter adapter;

	// lista
	private ListView list;

	// activity group parent
	private ProgrammaActivityGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cambia titolo nella titlebar e nella tab
		changeTitle(getString(R.string.tab_2_title));

		// Registered under the class name. unregister() in onDestroy must use the same key.
		register(getClass().getName(), new MyHandler());

		datasource = MyDataSource.getInstance(getApplicationContext());	

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// cambia titolo nella titlebar e nella tab
		changeTitle(getString(R.string.tab_2_title));

		// aggiornamento lista giorni
		updateDaysList();
	}

	@Override
	protected void initializeComponents() {
		setContentView(R.layout.elenco_giorni);

		list = (ListView) findViewById(R.id.list_elenco_giorni);
		// The parent must be a ProgrammaActivityGroup, or this cast throws.
		group = (ProgrammaActivityGroup) this.getParent();
		
		// list must already be assigned here, because updateDaysList() calls setAdapter on it.
		updateDaysList();
	}

	@Override
	protected void setCustomFont() {

	}

	@Override
	protected void bindEvents() {
		
	}

	@Override
	protected void loadData() {
		// collegamento listeners
		list = (ListView) findViewById(R.id.list_elenco_giorni);

		/**
		 * ITEM CLICK - Gestione evento click su un item della lista
		 */
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// view passato e' un LinearLayout
				LinearLayout llItem = (LinearLayout) view;

				// recupero il TextView dal LinearLayout - campo ID elemento
				TextView id_evento = (TextView) llItem.findViewById(R.id.element_id);
				TextView giorno = (TextView) llItem.findViewById(R.id.txt_numday_list);
				TextView day_name = (TextView) llItem.findViewById(R.id.nome);
				TextView month_name = (TextView) llItem.findViewById(R.id.txt_monthday_list);
				
				// creo un nuovo intent
				Intent intent = new Intent(getApplicationContext(), ElencoEventiTabActivity.class);
				// The hidden id text must be a decimal integer held as a String. Otherwise the
				// cast or parseInt throws.
				intent.putExtra(ElencoGiorniTabActivity.SELECTED_ID, Integer.parseInt((String)id_evento.getText())); // id
				intent.putExtra(ElencoGiorniTabActivity.SELECTED_NAME, day_name.getText().toString()); // day name
				// These values go in as the TextViews' CharSequence, and the receiver reads them
				// with getStringExtra.
				intent.putExtra(ElencoGiorniTabActivity.SELECTED_NUM, giorno.getText()); // numero del giorno
				intent.putExtra(ElencoGiorniTabActivity.SELECTED_MONTH, month_name.getText()); // data estesa del giorno
				intent.setAction(Intent.ACTION_VIEW);

				
				/* avviamo l'Intent cosi' : 
				 * 1) recuperiamo il LocalACtivityManager dal Gruppo ProgrammaActivityGroup
				 * 2) tramite il LocalACtivityManager, lancio l'activity passando l'intent.
				 *    Come argomenti passo un TAG (da keepare se necessario) e appunto l'intent.
				 *    La 'startActivity' ritorna la Window di 'ElencoEventiTabActivity'
				 * 3) recupero la DecorView di 'ElencoEventiTabActivity' chiamando di seguito la 'getDecorView()'
				 * 4) chiamo il metodo 'replaceView()' del Gruppo 'ProgrammaActivityGroup' passandogli la view 
				 * 	  recuperata nel punto 3.
				 */
				
				View childView = group.getLocalActivityManager()
					    .startActivity("giorno_" + giorno.getId(), intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					    .getDecorView();

				// - replace dei gruppi
				group.replaceView(childView);
				
				Log.d(MyConstants.LOG_NAME, "ElencoGiorniTabActivity - Ho selezionato : " + id_evento.getText() + " :  - giorno " + day_name.getText());
			}
		});
	}


	/**
	 * Aggiornamento lista giorni dal datasource
	 */
	private void updateDaysList()
	{
		//caricamento dati da DB
		
		if(datasource != null)
		{
			//recupero la lista di tutti i giorni interessati all'evento
			Log.d(MyConstants.LOG_NAME, "Locale : " + getResources().getConfiguration().locale.getLanguage());
			// The language code of the current configuration selects which day names are loaded.
			listaGiorni = datasource.getGiorni(getResources().getConfiguration().locale.getLanguage());
			
			// This cast holds only while getGiorni returns an ArrayList.
			adapter = new DaysLazyAdapter(this, (ArrayList<Giorno>) listaGiorni);
			list.setAdapter(adapter);
		}
		else
			Log.w(MyConstants.LOG_NAME, "datasource e' null, porca miseria");	
	}

	@Override
	protected void refreshEvent() {
		// aggiornamento lista giorni
		updateDaysList();
	}

	@Override
	protected void onDestroy() {
		// The key must match the one passed to register() in onCreate.
		unregister(getClass().getName());
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue=true;
		Log.d(MyConstants.LOG_NAME, "Click");
		switch(item.getItemId()) {
		case R.id.menu_language_it:
			switchLanguage(Locale.ITALIAN);
			break;
		case R.id.menu_language_en:
			switchLanguage(Locale.ENGLISH);
			break;
		default:
			retValue=super.onOptionsItemSelected(item);
			break;
		}
		
		return retValue;
	}

	private void switchLanguage(Locale loc) {
		// Only the locale is set. It is applied here before the other activities are told through
		// fireEventSwitchLanguage().
		Configuration config = new Configuration();
		config.locale = loc;
		onConfigurationChanged(config);
		fireEventSwitchLanguage();
	}
	
	@Override
	public void onBackPressed() {
		// Back is handed to the group instead of finishing this activity.
		backEvent();
	}
	
	private void backEvent()
	{
		group.back();
	}
}
