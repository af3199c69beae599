/*
 * Runs the app's main tabbed screen. It builds five tabs, each hosting an activity group, and on
 * load pulls remote content into the shared local data source. The downloads run as a chain of
 * asynchronous tasks in this order: services, events, news, galleries, sponsors. Each task starts
 * the next one on success and on failure alike, so one failed download never stops the rest. A
 * progress dialog covers the chain until the news step ends, and REFRESH events tell open screens
 * to reread the data. The options menu refreshes, switches between Italian and English by
 * rebuilding the tabs, or ends the process.
 */
package it.galnetia.android.granfondo2014.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import it.galnetia.android.bazinga.activities.MainActivity;
import it.galnetia.android.bazinga.events.EventType;
import it.galnetia.android.bazinga.utils.Utils;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.tasks.DownloadEventsFromWeb;
import it.galnetia.android.granfondo2014.tasks.DownloadGalleriesFromWeb;
import it.galnetia.android.granfondo2014.tasks.DownloadNewsFromWeb;
import it.galnetia.android.granfondo2014.tasks.DownloadServiziAsyncTask;
import it.galnetia.android.granfondo2014.tasks.DownloadSponsorsFromWeb;
import it.galnetia.android.granfondo2014.utils.LogManager;
import it.galnetia.android.granfondo2014.utils.MyConstants;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MainApplicationActivity extends MainActivity {
	/**
	 * Sender id handed to GCMRegistrar.register in configureGCM; it is used only when the device
	 * has no stored registration id.
	 */
	private static String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Shared data source; every download task in the chain writes through this one instance, which
	 * each task's getDataSource override returns.
	 */
	private MyDataSource datasource;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Assigned and opened before super.onCreate, so base-class code that runs during creation,
		// which can call overridden methods such as load, finds the data source set.
		datasource = MyDataSource.getInstance(this);
		datasource.open();
		super.onCreate(savedInstanceState);
		// Registers MyHandler under this class's full name; the handler reacts only to messages
		// carrying the SWITCH_LANGUAGE key.
		register(this.getClass().getName(), new MyHandler());
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Pushes the new configuration into the base context's resources so later string and
	    // drawable lookups use it; the tab host then refreshes its drawable state.
	    getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
	    getTabHost().refreshDrawableState();
	}
	
	@Override
	public void refreshLanguageData()
	{
		// Applies a fresh Configuration, then clears and re-adds every tab, so each indicator is
		// inflated again from the current resources. SWITCH_LANGUAGE then reaches the open screens.
		getBaseContext().getResources().updateConfiguration(new Configuration(), getBaseContext().getResources().getDisplayMetrics());
		TabHost tabHost = getTabHost();
		tabHost.clearAllTabs();
		initializeComponents();
		fireEvent(EventType.SWITCH_LANGUAGE);
	}
	
	/**
	 * A message whose data bundle has the SWITCH_LANGUAGE name as a key reapplies a blank
	 * Configuration through onConfigurationChanged; other messages are ignored.
	 */
	@SuppressLint("HandlerLeak") public class MyHandler extends Handler {
    	
    	@Override
    	public void handleMessage(Message msg) 
    	{
    		Bundle bundle = msg.getData(); 
	   		if(bundle.containsKey(EventType.SWITCH_LANGUAGE.name()))
	   			onConfigurationChanged(new Configuration());
    	}
    }
	
	@Override
	protected void initializeComponents()
	{
		setTabs();
	}
	
	/**
	 * The order here fixes the tab indices, 0 for GranFondo through 4 for Sponsor.
	 * refreshLanguageData clears all tabs before calling this again, so tabs are not added twice.
	 */
	private void setTabs()
	{
		addTab("GranFondo", R.drawable.ic_tab_1, AltaRomaActivityGroup.class);
		addTab("Info", R.drawable.ic_tab_2, ProgrammaActivityGroup.class);
		addTab("Multimedia", R.drawable.ic_tab_3, GalleryActivityGroup.class);
		addTab("Comunicati", R.drawable.ic_tab_4, NewsActivityGroup.class);
		addTab("Sponsor", R.drawable.ic_tab_5, SponsorTabActivityGroup.class);
	}
	
	/**
	 * labelId is both the shown title and, with the prefix "tab", the tab tag, e.g. "Info" gives
	 * tag "tabInfo". Labels must therefore be unique, and they appear exactly as given rather than
	 * from string resources.
	 */
	private void addTab(String labelId, int drawableId, Class<?> c)
	 {
		 TabHost tabHost = getTabHost();
		 Intent intent = new Intent(this, c);
		 
		 TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);
	  
		 // Inflated against the tab widget to get its layout params but not attached (false);
		 // tabHost.addTab attaches it as the indicator.
		 View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
		 TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		 title.setText(labelId);
		 ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		 icon.setImageResource(drawableId);
		 
		 spec.setIndicator(tabIndicator);
		 spec.setContent(intent);
		 tabHost.addTab(spec);
	 }
	
	@Override
	public void setMyTitle(String title) {
		// Applies the ALTAROMA typeface to every title set through this one-argument form.
		setMyTitle(title, TypefaceManager.getTypeface(this, TypefaceManager.FontType.ALTAROMA));
	}

	/**
	 * Checks device and manifest support first. An empty stored id means the device is not
	 * registered yet, so a new id is requested; the result does not come back as a return value
	 * here.
	 */
	@Override
	protected void configureGCM() {
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		final String regId = GCMRegistrar.getRegistrationId(this);
		if (regId.equals("")) {
			GCMRegistrar.register(this, SENDER_ID);
		} else {
			Log.v(MyConstants.LOG_NAME, "Already registered");
		}
	}

	/**
	 * Reopens the data source, then either starts the download chain or, when offline, shows an
	 * alert whose close button only dismisses it; nothing is retried automatically.
	 */
	@Override
	protected void load() {
		datasource.open();	
		if (Utils.isNetworkAvailable(getBaseContext())) {
			loadData();
		} else {
			AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setMessage(getString(R.string.no_network_error_message));
			alertDialog.setButton(getString( R.string.alert_btn_close),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.show();
		}
	}

	@Override
	protected String getFacebookAppID() {
		return "YOUR_FACEBOOK_APP_ID";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	/**
	 * Returns true for the four items handled here; any other id goes to the base class, and its
	 * result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.menu_refresh:
			refreshData();
			break;
		case R.id.menu_language_it:
			switchLanguage("it");
			break;
		case R.id.menu_language_en:
			switchLanguage("en");
			break;
		case R.id.menu_close:
			// Ends the whole process at once, not just this activity, so callbacks such as
			// onDestroy do not run.
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	/**
	 * lan is a language code such as "it" or "en". This changes the Configuration returned by
	 * getResources() in place, then rebuilds the tabs. It also becomes the default locale, which a
	 * fresh Configuration falls back to.
	 */
	public void switchLanguage(String lan) {

		Locale loc = new Locale(lan);
		Locale.setDefault(loc);

		Resources res = getResources();
		Configuration conf = res.getConfiguration();
		conf.locale = loc;
		res.updateConfiguration(conf, null);

		refreshLanguageData();

	}

	/**
	 * Progress dialog shared by loadData, which creates and shows it, and loadNews, whose
	 * callbacks dismiss it; the gallery and sponsor steps run after it is gone.
	 */
	ProgressDialog dialog;

	/**
	 * Same network check and offline alert as load, but without reopening the data source first.
	 */
	private void refreshData() {
		if (Utils.isNetworkAvailable(getBaseContext())) {
			loadData();
		} else {
			AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setMessage(getString(R.string.no_network_error_message));
			alertDialog.setButton(getString( R.string.alert_btn_close),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.show();
		}
	}
	
	/**
	 * Starts the chain with the services download; events, news, galleries and sponsors then
	 * follow one by one from each task's callbacks.
	 */
	private void loadData()
	{
		///CARICO I SERVIZI
		dialog = new ProgressDialog(this);
		dialog.setMessage("Loading. Please wait...");
		dialog.setIndeterminate(true);
		dialog.show();
	
		DownloadServiziAsyncTask task = new DownloadServiziAsyncTask() 
		{
	        @Override
	        protected Map<String, String> getParameters() 
	        {
	        	Map<String, String> myMap = new HashMap<String, String>();
	            
	            // The services and gallery requests both send this application_name; the events,
	            // news and sponsor requests send no parameters.
	            myMap.put("application_name", "granfondoroma");
	            
	            return myMap;
	        }

			@Override
			protected void onSuccess() 
			{
				LogManager.warn("Success Servizi");	
				loadEvents();
			}

			@Override
			protected void onFailure(String errorMsg) 
			{
				LogManager.warn("Fail Servizi");	
				loadEvents();
			}

			@Override
			protected Context getContext() 
			{
				// Tasks get the application context rather than this activity for their
				// context-based work.
				return MainApplicationActivity.this.getApplicationContext();
			}

			@Override
			protected MyDataSource getDataSource() 
			{
				return datasource;
			}
	    };
		task.execute();
	}
	
	private void loadEvents() 
	{
        DownloadEventsFromWeb task = new DownloadEventsFromWeb()
        {
			@Override
			protected void onSuccess() 
			{
				LogManager.debug("Success");	
				loadNews();
			}

			@Override
			protected void onFailure(String errorMsg) 
			{
				LogManager.debug("Fail");	
				loadNews();
			}

			@Override
			protected Map<String, String> getParameters() 
			{
				Map<String, String> myMap = new HashMap<String, String>();
	            return myMap;
			}

			@Override
			protected MyDataSource getDataSource() 
			{
				return datasource;
			}
			
			@Override
			protected Context getContext() 
			{
				return MainApplicationActivity.this.getApplicationContext();
			}
        };
    	
        task.execute();
	}
	
	
	private void loadNews() 
	{
		DownloadNewsFromWeb task = new DownloadNewsFromWeb() {
			
			@Override
			protected void onSuccess() 
			{
				LogManager.debug("DownloadNewsFromWeb-Success");
				// REFRESH fires before the dialog is dismissed. This is the first of three REFRESH
				// events in a full chain, with the gallery and sponsor steps firing one each.
				fireEvent(EventType.REFRESH);
				dialog.dismiss();
				loadAlbum();
			}
			
			@Override
			protected void onFailure(String errorMsg) 
			{
				LogManager.debug("DownloadNewsFromWeb-Fail");
				
				fireEvent(EventType.REFRESH);
				dialog.dismiss();
				loadAlbum();
			}

			@Override
			protected Map<String, String> getParameters() {
				Map<String, String> myMap = new HashMap<String, String>();
	            return myMap;
			}

			@Override
			protected MyDataSource getDataSource() 
			{
				return datasource;
			}

			@Override
			protected Context getContext() 
			{
				return MainApplicationActivity.this.getApplicationContext();
			}
		};
		task.execute();
	}

	private void loadAlbum()
	{
		DownloadGalleriesFromWeb task = new DownloadGalleriesFromWeb() {
			@Override
			protected void onSuccess() 
			{
				LogManager.debug("DownloadGalleriesFromWeb-Success");	
				// Sponsors start before this step's REFRESH fires; execute returns at once, so
				// this refresh does not wait for sponsor data, which gets its own REFRESH.
				loadSponsors();
				fireEvent(EventType.REFRESH);
			}

			
			@Override
			protected void onFailure(String errorMsg) 
			{
				LogManager.debug("DownloadGalleriesFromWeb-Fail");
				loadSponsors();
				fireEvent(EventType.REFRESH);
			}


			@Override
			protected Map<String, String> getParameters() {
				HashMap<String, String> myMap = new HashMap<String, String>();
		        myMap.put("application_name", "granfondoroma");
		        return myMap;
			}
			
			@Override
			protected MyDataSource getDataSource() 
			{
				return datasource;
			}
			
			@Override
			protected Context getContext() 
			{
				return MainApplicationActivity.this.getApplicationContext();
			}

		};
		task.execute();
	}
	
	private void loadSponsors()
	{
        DownloadSponsorsFromWeb task = new DownloadSponsorsFromWeb() {
        	@Override
			protected void onSuccess() 
			{
				// Last step of the chain: both outcomes only fire the final REFRESH.
				fireEvent(EventType.REFRESH);
			}
        	
			@Override
			protected void onFailure(String errorMsg) 
			{
				fireEvent(EventType.REFRESH);
			}

			@Override
			protected Map<String, String> getParameters() {
				return new HashMap<String, String>();
			}
			
			@Override
			protected MyDataSource getDataSource()
			{
				return datasource;
			}
			
			@Override
			protected Context getContext()
			{
				return MainApplicationActivity.this.getApplicationContext();
			}
		};
        
		task.execute();
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}	
	
	/**
	 * Opens the share screen as a separate activity rather than inside a tab group.
	 */
	protected void onInfoButtonClick() 
	{
	    Intent intent = new Intent(getApplicationContext(), ShareTabActivity.class);
	    startActivity(intent);
	}
}
