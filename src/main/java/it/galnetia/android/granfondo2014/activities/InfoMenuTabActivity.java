/*
 * Lists information services from MyDataSource for one menu level, chosen by the parent_id extra,
 * with 0 meaning the top level. At the top level updateServicesList puts a calendar row with id -1
 * before the services and gives the first seven of them their icons. loadData sets the row click
 * handler: the calendar row opens ElencoGiorniTabActivity, a service with children opens another
 * InfoMenuTabActivity for those children, and any other service opens its InfoScheda detail card,
 * each shown through the parent ProgrammaActivityGroup. The list is rebuilt on every resume and on
 * refreshEvent, and the options menu switches between Italian and English.
 */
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
import it.galnetia.android.granfondo2014.adapters.ServiziAdapter;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Servizio;
import it.galnetia.android.granfondo2014.utils.MyConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity con il menu delle informazioni (elenco dei servizi)
 */
public class InfoMenuTabActivity extends MyTabActivity {

	public static final String SELECTED_NAME = "it.galnetia.android.granfondo2014.InfoMenuTabActivity.SELECTED_NAME";
	public static final String SELECTED_ID = "it.galnetia.android.granfondo2014.InfoMenuTabActivity.SELECTED_ID";
	public static final String SELECTED_MOD = "it.galnetia.android.granfondo2014.InfoMenuTabActivity.SELECTED_MOD";
	public static final String SELECTED_MONTH = "it.galnetia.android.granfondo2014.InfoMenuTabActivity.SELECTED_MONTH";
	public static final String SELECTED_NUM = "it.galnetia.android.granfondo2014.InfoMenuTabActivity.SELECTED_NUM";
	private ListView list;
	/**
	 * Obtained in onCreate; while it is null, updateServicesList only logs and leaves the list
	 * unchanged.
	 */
	private MyDataSource datasource;
	/**
	 * Cast from getParent, so the activity must run inside a ProgrammaActivityGroup or the cast
	 * throws.
	 */
	private ProgrammaActivityGroup group;
	/**
	 * Rows in adapter order, so a click position indexes this list directly.
	 */
	private List<Servizio> listaServizi;
	private ServiziAdapter adapter;
	/**
	 * Id of the service whose children are listed; 0 is the top level.
	 */
	private int parent_id=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		changeTitle(getString(R.string.tab_2_title));
		
		// Registered under the class name. onDestroy unregisters with the same key.
		register(this.getClass().getName(), new MyHandler());
		
		datasource = MyDataSource.getInstance(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		changeTitle(getString(R.string.tab_2_title));
		// Rebuilding on each resume picks up data that changed while the activity was in the
		// background.
		this.updateServicesList();
		
	}
	
	@Override
	protected void initializeComponents() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra falls back to 0, the top level.
			parent_id = intent.getIntExtra("parent_id", 0);
		}
		
		setContentView(R.layout.elenco_giorni);
		list = (ListView) findViewById(R.id.list_elenco_giorni);
		group = (ProgrammaActivityGroup) getParent();
		// Fills the list again after a configuration change; before onCreate takes the datasource
		// it only logs.
		updateServicesList();
	}

	@Override
	protected void setCustomFont() {

	}

	@Override
	protected void bindEvents() {

		
	}

	@Override
	protected void loadData() {
		list = (ListView) findViewById(R.id.list_elenco_giorni);
			
		// Row clicks are bound here rather than in bindEvents.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    @Override
			    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    // The calendar row is recognised by its id -1 and is opened under the same
			    // "programma" id that a submenu uses.
			    if (listaServizi.get(position).getId() == -1) {
			    	Intent intent = new Intent(
						getApplicationContext(),
						ElencoGiorniTabActivity.class);
				intent.setAction(Intent.ACTION_VIEW);
				View _view = group.getLocalActivityManager().startActivity("programma", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();	
				group.replaceView(_view);
			    } else {
			    	TextView id_servizio = (TextView) ((LinearLayout)view).findViewById(R.id.txt_id_servizio);
					
					// The service id is read back from the row's txt_id_servizio text; parseInt
					// throws if that text is not a whole number.
					int idServizio = Integer.parseInt(id_servizio.getText().toString());
					
					// A service with children opens a nested menu for its id; any other service
					// opens its detail card under the separate "scheda" id.
					if (datasource.getServiceNumChildrens(idServizio) > 0) {
						Intent intent = new Intent(
								getApplicationContext(),
								InfoMenuTabActivity.class);
						intent.setAction(Intent.ACTION_VIEW);
						intent.putExtra("parent_id", idServizio);
						View _view = group.getLocalActivityManager().startActivity("programma", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();	
						group.replaceView(_view);
					} else {
						Intent intent = new Intent(
								getApplicationContext(),
								InfoScheda.class);
						intent.setAction(Intent.ACTION_VIEW);
						intent.putExtra("parent_id", idServizio);
						
						View _view = group.getLocalActivityManager().startActivity("scheda", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();	
						group.replaceView(_view);
					}
			    	
			    }
			    	
			    	
			}
		});
			
	}	
		
	/**
	 * Builds a new row list and a new adapter on each call, replacing the old ones.
	 */
	private void updateServicesList() {
		if (datasource != null) {
			listaServizi = new ArrayList<Servizio>();
				
			
				if (parent_id == 0) {
					// primo livello, bisogna aggiungere anche la riga del calendario
					Servizio calendarioRow = new Servizio();
					// -1 marks the calendar row for the click handler, since that row has no
					// record in the datasource.
					calendarioRow.setId(-1);
					calendarioRow.setImgRsc(R.drawable.info_calendar);
					calendarioRow.setTitolo(getResources().getString(R.string.list_title_calendat));
					listaServizi.add(calendarioRow);	
					
					
					List<Servizio> tempSList = datasource.getServizi(parent_id);
					 
					// Icons go by position: the first seven services get info_1 to info_7 in
					// order, and any further ones keep the image resource they came with. With
					// nine services, rows 8 and 9 are left as they were.
					for (int i = 0; i < tempSList.size(); i++) {
						
						switch (i) {
						case 0:
							tempSList.get(i).setImgRsc(R.drawable.info_1);
							break;
						case 1:
							tempSList.get(i).setImgRsc(R.drawable.info_2);
							break;
						case 2:
							tempSList.get(i).setImgRsc(R.drawable.info_3);
							break;
						case 3:
							tempSList.get(i).setImgRsc(R.drawable.info_4);
							break;
						case 4:
							tempSList.get(i).setImgRsc(R.drawable.info_5);
							break;
						case 5:
							tempSList.get(i).setImgRsc(R.drawable.info_6);
							break;	
						case 6:
							tempSList.get(i).setImgRsc(R.drawable.info_7);
							break;	
						}
						
						listaServizi.add(tempSList.get(i));
					}
				
				
				} else {
					// Below the top level there is no calendar row and icons are not reassigned;
					// each service's list image link is logged.
					for (Servizio s : datasource.getServizi(parent_id)) {
						listaServizi.add(s);
						Log.w("LIST:", s.getLinkImmagineLista());
					}
				}
			
			// The cast holds because listaServizi is created as an ArrayList at the start of this
			// branch.
			adapter = new ServiziAdapter(this, (ArrayList<Servizio>) listaServizi);
				
			list.setAdapter(adapter);
		} else {
			Log.w(MyConstants.LOG_NAME, "datasource e' null, porca miseria");
		}
	}	
	
	@Override
	protected void refreshEvent() {
		updateServicesList();
	}
	
	 @Override
		 protected void onDestroy() {
		 	unregister(this.getClass().getName());
		 	super.onDestroy();
		 }

	@Override
	public void onBackPressed() {
		// Back goes up through the group, from a submenu to the menu above it.
		group.back();
	}
	 
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// The two language items are handled here and report true; every other item goes to
			// the base class.
			boolean res = true;
	        Log.d(MyConstants.LOG_NAME, "Click");
	        switch (item.getItemId()) {
	            case R.id.menu_language_it:
	                switchLanguage(Locale.ITALIAN);
	                break;
	            case R.id.menu_language_en:
	                switchLanguage(Locale.ENGLISH);
	                break;
	            default:
	            	res = super.onOptionsItemSelected(item);
	        }
	    
			return res;
	    }
	    
	    /**
	     * Builds a configuration that carries only the chosen locale, applies it through
	     * onConfigurationChanged, then calls fireEventSwitchLanguage.
	     */
	    private void switchLanguage(Locale loc) {
			Configuration config = new Configuration();
			config.locale = loc;
			onConfigurationChanged(config);
			fireEventSwitchLanguage();
	    }
}
