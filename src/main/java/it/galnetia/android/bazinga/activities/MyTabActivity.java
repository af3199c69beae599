/*
 * Base for activities hosted as tabs inside MainActivity, whose instance is read from
 * MainActivity.activityInstance when the tab is created. onCreate runs a fixed sequence of
 * subclass hooks: initializeComponents, setCustomFont, bindEvents, then loadData. A configuration
 * change or a language-switch message reruns the same sequence. Title changes, handler
 * registration, language refresh and sharing are all passed on to the host, and MyHandler turns
 * host messages into a refresh or a rebuild.
 */
package it.galnetia.android.bazinga.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;

import it.galnetia.android.bazinga.events.EventType;

public abstract class MyTabActivity extends Activity {

	private MainActivity mTab;
	private String tabTitle;
	protected int LAYOUT_NAME_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken once here; every later call to the host goes through this reference.
		mTab = MainActivity.activityInstance;
		initializeComponents();
		setCustomFont();
		bindEvents();
		loadData();
	}

	protected abstract void initializeComponents();

	protected abstract void loadData();

	protected abstract void refreshEvent();

	protected abstract void setCustomFont();

	protected abstract void bindEvents();

	@Override
	protected void onResume() {
		// Sends the last stored title to the host again so the tab shows its own title when it
		// comes back; before any changeTitle call the stored title is null.
		refreshTitle();
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		getBaseContext().getResources().updateConfiguration(newConfig,
				getBaseContext().getResources().getDisplayMetrics());

		// Rebuilds the whole screen in the same order as onCreate, so subclasses must accept these
		// hooks running more than once.
		initializeComponents();
		setCustomFont();
		bindEvents();
		loadData();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    // Writes only this fixed key/value pair; super is not called, so the framework's own view
	    // state is not added to outState.
	    outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
	}

	
	protected void changeTitle(String title) {
		tabTitle = title;
		mTab.setMyTitle(title);
	}

	protected void register(String activityName, Handler handler) {
		mTab.register(activityName, handler);
	}

	protected void unregister(String activityName) {
		mTab.unregister(activityName);
	}

	protected void fireEventSwitchLanguage() {
		mTab.refreshLanguageData();
	}

	protected void refreshTitle() {
		changeTitle(tabTitle);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 // The parent activity builds the options menu for this tab.
		 return getParent().onCreateOptionsMenu(menu);
	}

	protected void shareOnFacebook(String title, String description,
			String caption, String link, String icon) {
		mTab.shareOnFacebook(title, description, caption, link, icon);
	}

	@SuppressLint("HandlerLeak")
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// REFRESH is checked first, so a bundle carrying both keys only triggers refreshEvent.
			Bundle bundle = msg.getData();
			if (bundle.containsKey(EventType.REFRESH.name()))
				refreshEvent();
			else if (bundle.containsKey(EventType.SWITCH_LANGUAGE.name())) {
				// A new Configuration that carries only the host's current locale.
				Configuration conf = new Configuration();
				conf.locale = mTab.getResources().getConfiguration().locale;
				onConfigurationChanged(conf);
			}
		}

	}

}
