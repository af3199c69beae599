/*
 * Abstract base for map-style screens built on FragmentActivity that live inside the tab screen.
 * onCreate fixes the order: capture the shared MainActivity instance, build views, set fonts, bind
 * events, then load data, so each later step can rely on the views. Title, language refresh, menu
 * and Facebook sharing are all forwarded to the main tab activity or the parent.
 */
package it.galnetia.android.granfondo2014.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;

import it.galnetia.android.bazinga.activities.MainActivity;

public abstract class MyMapActivity extends FragmentActivity {
	
	protected int LAYOUT_NAME_ID;
	private MainActivity mTab;
	private String tabTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured once at creation; all later title, language and share calls go to this
		// instance.
		mTab = MainActivity.activityInstance;
		initializeComponents();
		setCustomFont();
		bindEvents();
		loadData();
	}

	@Override
	protected void onResume() {
		// Re-sends the last stored title before resuming; it passes null if changeTitle was never
		// called.
		refreshTitle();	
		super.onResume();
	}

	protected abstract void bindEvents();

	protected abstract void setCustomFont();

	protected abstract void initializeComponents();

	protected abstract void loadData();

	// Stores a dummy entry instead of calling through to super
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{	        
	   outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
	}
	
	protected void fireEventSwitchLanguage()
	{
		mTab.refreshLanguageData();
	}
		
	protected void changeTitle(String title)
	{
		tabTitle = title;
		mTab.setMyTitle(title);
	}
	
	protected void refreshTitle()
	{
		changeTitle(tabTitle);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// The menu is built by the parent activity, so this screen shows the tab screen's menu.
		return getParent().onCreateOptionsMenu(menu);
	}
	
	protected void shareOnFacebook(String title, String description, String caption, String link, String pictureUrl) 
	{
		mTab.shareOnFacebook(title, description, caption, link, pictureUrl);
	}

}
