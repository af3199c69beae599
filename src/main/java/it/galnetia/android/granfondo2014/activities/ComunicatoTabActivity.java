/*
 * Shows one news item's linked document in a full-screen WebView. onCreate reads the SELECTED_NEWS
 * id from the intent and loads the Comunicato for the current locale's language code. It then
 * points the Google Docs viewer at the item's link. Back presses return to the previous screen of
 * the parent NewsActivityGroup.
 */
package it.galnetia.android.granfondo2014.activities;

import android.os.Bundle;
import android.webkit.WebView;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Comunicato;
import it.galnetia.android.granfondo2014.utils.LogManager;

public class ComunicatoTabActivity extends MyTabActivity {

	private NewsActivityGroup group;
	private int selected_news;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to -1 when the intent has no SELECTED_NEWS extra.
		selected_news = getIntent().getIntExtra("SELECTED_NEWS", -1);
		MyDataSource ds = MyDataSource.getInstance(getApplicationContext());
		// The lookup is by language code (e.g. "it" or "en") plus the item id.
		Comunicato c = ds.getComunicato(getResources().getConfiguration().locale.getLanguage(), selected_news);
		final WebView mWebView = new WebView(this);
		// The embedded Docs viewer page relies on JavaScript to render.
		mWebView.getSettings().setJavaScriptEnabled(Boolean.TRUE); 
		LogManager.debug("Sto per chiamare : "+c.getLink());
		// show the document through the Google Docs viewer
		mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url="+c.getLink());
		setContentView(mWebView);
	}
	
	@Override
	protected void initializeComponents() {

		// Parent group that manages navigation back out of this screen.
		group = (NewsActivityGroup) getParent();
	}

	@Override
	protected void setCustomFont() {

	}

	@Override
	protected void bindEvents() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void refreshEvent() {

	}

	@Override
	public void onBackPressed() {
		// Delegates to the group's back rather than finishing this activity.
		backEvent();
	}

	private void backEvent() {
		group.back();
	}

}
