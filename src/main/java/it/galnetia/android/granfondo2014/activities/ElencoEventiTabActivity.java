package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.adapters.EventsLazyAdapter;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Evento;
import it.galnetia.android.granfondo2014.utils.MyConstants;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the events of one day picked in ElencoGiorniTabActivity. It runs inside
 * ProgrammaActivityGroup, and tapping an event opens EventTabActivity in the same group.
 */
public class ElencoEventiTabActivity extends MyTabActivity {

	// gestione extra passati all'activity 'EventTabActivity'
	public static final String SELECTED_ID = "it.galnetia.android.granfondo2014.ElencoEventiTabActivity.SELECTED_ID";
	/**
	 * EventTabActivity looks these keys up by name, so renaming one means changing the reader too.
	 */
	public static final String SELECTED_MOD = "it.galnetia.android.granfondo2014.ElencoEventiTabActivity.SELECTED_MOD";
	public static final String SELECTED_NAME = "it.galnetia.android.granfondo2014.ElencoEventiTabActivity.SELECTED_NAME";
	public static final String SELECTED_NUM = "it.galnetia.android.granfondo2014.ElencoEventiTabActivity.SELECTED_NUM";
	public static final String SELECTED_MONTH = "it.galnetia.android.granfondo2014.ElencoEventiTabActivity.SELECTED_MONTH";
	
	
	private LinearLayout lyt;
	private ListView list;
	private TextView giorno, mese, nome;
	private ImageView arrow;
	
	// adapter
	private EventsLazyAdapter adapter;
	
	// gestione attivita'
	private int extra_id;
	private int extra_mod;
	private String extra_month;
	private String extra_name;
	private String extra_num;
	
	// datasource
	private MyDataSource datasource;
	private List<Evento> listaEventi;
	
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
		datasource.isOpen();
		
		
	}
	
	/**
	 * The title is set again on resume because the group shows several activities under one tab.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// cambia titolo nella titlebar e nella tab
		changeTitle(getString(R.string.tab_2_title));
		
		updateEventsList();
	}

	@Override
	protected void initializeComponents() {
		setContentView(R.layout.elenco_eventi);
		
		//riprendo i dati passati con l'intent
		Intent intent = getIntent();
		// These extras are read with ElencoGiorniTabActivity's keys because that activity builds
		// the intent. A missing int becomes -1 and a missing string becomes null.
		extra_id = intent.getIntExtra(ElencoGiorniTabActivity.SELECTED_ID, -1);
		extra_mod = intent.getIntExtra(ElencoGiorniTabActivity.SELECTED_MOD, -1);
		extra_name = intent.getStringExtra(ElencoGiorniTabActivity.SELECTED_NAME);
		extra_num = intent.getStringExtra(ElencoGiorniTabActivity.SELECTED_NUM);
		extra_month = intent.getStringExtra(ElencoGiorniTabActivity.SELECTED_MONTH);
		
		// inizializzo componenti
		lyt = (LinearLayout) findViewById(R.id.ev_thumbnail);
		giorno = (TextView) findViewById(R.id.event_txt_numday);
		mese = (TextView) findViewById(R.id.event_txt_monthday);
		nome = (TextView) findViewById(R.id.event_txt_dayname);
		arrow = (ImageView) findViewById(R.id.cal_arrow);
		
		giorno.setText(extra_num);
		arrow.setImageResource(R.drawable.arrow_purple_left);

		nome.setText(extra_name);
		mese.setText(extra_month);
		
		lyt.setBackgroundResource(R.drawable.square_purple);
		
		list = (ListView) findViewById(R.id.list_elenco_eventi);
		// After a configuration change the list is filled again in the new language. The first
		// time, from onCreate, datasource is not taken yet and onResume fills it.
		if (datasource != null)
			updateEventsList();
		
		// The parent must be a ProgrammaActivityGroup, or this cast throws. Both back navigation
		// and item clicks go through it.
		group = (ProgrammaActivityGroup) this.getParent();
	}

	@Override
	protected void setCustomFont() {
		// settiamo il font di testo 
		nome.setTypeface(TypefaceManager.getTypeface(getApplicationContext(), TypefaceManager.FontType.GEOSANS_LIGHT));
		giorno.setTypeface(TypefaceManager.getTypeface(getApplicationContext(), TypefaceManager.FontType.GEOSANS_LIGHT));
		mese.setTypeface(TypefaceManager.getTypeface(getApplicationContext(), TypefaceManager.FontType.GEOSANS_LIGHT));
		
	}

	@Override
	protected void bindEvents() {
		// binding agli eventi click 
		arrow.setOnClickListener(getCloseClickListener());
		lyt.setOnClickListener(getCloseClickListener());
	}


	/**
	 * Click per chiudere e tornare indietro
	 * @return listener che richiama 'backEvent()'
	 */
	private View.OnClickListener getCloseClickListener()
	{
		View.OnClickListener retval = new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{		
				backEvent();
			}
		};


		return retval;
	}
	

	@Override
	protected void loadData() {
		/**
		 * ITEM CLICK - Gestione evento click su un item della lista
		 */
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// view passato e' un LinearLayout
				LinearLayout llItem = (LinearLayout) view;

				// recupero il TextView dal LinearLayout - campo ID elemento
				TextView id_evento = (TextView) llItem.findViewById(R.id.txt_id_evento);

			
				// passo all'activity 'EventTabActivity'
				// context passato all'intent e' quello legato all'activity principale
				Intent intent = new Intent(getApplicationContext(), EventTabActivity.class);
				// The hidden id text must be a plain decimal integer held as a String. Otherwise
				// the cast or parseInt throws inside the click.
				intent.putExtra(ElencoEventiTabActivity.SELECTED_ID, Integer.parseInt((String)id_evento.getText())); // id
				intent.putExtra(ElencoEventiTabActivity.SELECTED_MOD, extra_mod); // mod
				intent.putExtra(ElencoEventiTabActivity.SELECTED_NAME, extra_name); // day name
				intent.putExtra(ElencoEventiTabActivity.SELECTED_NUM, extra_num); // numero del giorno
				intent.putExtra(ElencoEventiTabActivity.SELECTED_MONTH, extra_month); // data estesa del giorno
				// The id text also forms the tag "evento_<id>". Tapping the same event again
				// therefore reuses that tag in the group's LocalActivityManager.
				intent.setAction(Intent.ACTION_VIEW);
				
				/* avviamo l'Intent cosi' : 
				 * 1) recuperiamo il LocalACtivityManager dal Gruppo ProgrammaActivityGroup
				 * 2) tramite il LocalACtivityManager, lancio l'activity passando l'intent.
				 *    Come argomenti passo un TAG (da keepare se necessario) e appunto l'intent.
				 *    La 'startActivity' ritorna la Window di 'EventTabActivity'
				 * 3) recupero la DecorView di 'EventTabActivity' chiamando di seguito la 'getDecorView()'
				 * 4) chiamo il metodo 'replaceView()' del Gruppo 'ProgrammaActivityGroup' passandogli la view 
				 * 	  recuperata nel punto 3.  E VOILà.
				 */
				
				View childView = group.getLocalActivityManager()
				    .startActivity("evento_" + id_evento.getText(), intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				    .getDecorView();
				
				// - replace dei gruppi
				group.replaceView(childView);
			}
		});
	}


	/**
	 * Aggiornamento lista eventi
	 */
	private void updateEventsList()
	{
		// The language code comes from the current configuration, so the list follows
		// switchLanguage(). extra_id selects the day.
		listaEventi = datasource.getEventi(getResources().getConfiguration().locale.getLanguage(), extra_id);
		// This cast holds only while getEventi returns an ArrayList.
		adapter = new EventsLazyAdapter(this, (ArrayList<Evento>) listaEventi);
		list.setAdapter(adapter);
	}
	
	/**
	 * Gestione evento 'BACK' / 'CLOSE'
	 */
	private void backEvent()
	{
		// Closing is handled by the group, which swaps the shown view, rather than by finishing
		// this activity.
		group.back();
	}

	@Override
	protected void refreshEvent() {
		// Reloads with the current locale after a refresh event from the base class.
		updateEventsList();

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
		// The fresh Configuration carries only the locale. It is applied to this activity before
		// the switch event is fired to the others.
		Configuration config = new Configuration();
		config.locale = loc;
		onConfigurationChanged(config);
		fireEventSwitchLanguage();
	}
	
	@Override
	public void onBackPressed() {
		// The back key goes through the group in the same way as the arrow and the thumbnail.
		backEvent();
	}
}
