/*
 * Standalone share screen with a custom title bar and two icons. Setup runs in a fixed order:
 * window feature, layout, title bar, then views, fonts, listeners and data, since each step reads
 * views that earlier steps created. The Facebook icon opens a URL taken from resources. The mail
 * icon opens a chooser for an empty plain-text email to a recipient taken from resources, narrowed
 * to one mail app when a matching one is found.
 */
package it.galnetia.android.granfondo2014.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import it.galnetia.android.bazinga.utils.Utils;
import it.galnetia.android.granfondo2014.R;

import java.util.List;

@SuppressLint("DefaultLocale") 
public class ShareTabActivity extends Activity {

	TextView textShareButtonTitle;
	TextView textShareMailTitle1;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView; Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.share);
        
        // Installs the title bar layout; changeTitle can find myTitle only after this line.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		changeTitle(getString(R.string.share_title));
        
        initializeComponents();
		setCustomFont();
		bindEvents();
		loadData();
    }
    
	private void changeTitle(String newTitle)
	{
		TextView title = (TextView) findViewById(R.id.myTitle);
		title.setText(newTitle);
		title.setTypeface(Utils.getTypeFace(getApplicationContext(), Utils.Font.HELVETICA));
	}
	
	protected void initializeComponents()
	{
		textShareButtonTitle = (TextView) findViewById(R.id.share_button_title);
		textShareMailTitle1 = (TextView) findViewById(R.id.share_mail_title_1);
	}
	
	protected void refreshEvent()
	{
		
	}
	
	/**
	 * Runs after initializeComponents, which fills the two fields used here.
	 */
	protected void setCustomFont()
	{
		Typeface tf = Utils.getTypeFace(getApplicationContext(), Utils.Font.MYRIAD_PRO);
		
		textShareButtonTitle.setTypeface(tf);
		textShareMailTitle1.setTypeface(tf);
	}
	
	protected void bindEvents()
	{
		ImageView share_mail = (ImageView) findViewById(R.id.share_mail);
		ImageView share_facebook = (ImageView) findViewById(R.id.share_facebook);
		
		share_facebook.setOnClickListener(getOpenLinkClickListener(getString(R.string.share_button_url_facebook)));
		share_mail.setOnClickListener(getShareMailClickListener());
	}
	
	protected void loadData()
	{
    	
	}

	private OnClickListener getOpenLinkClickListener(String url) 
	{
		// Copied into a final local so the anonymous listener can read it.
		final String myUrl = url;
		return new OnClickListener() {
        @Override
        public void onClick(View v) {
            	Uri path = Uri.parse(myUrl);
            	Intent intent = new Intent(Intent.ACTION_VIEW);
            	intent.setData(path);
            	startActivity(intent);
        	}
        };
	}
	
	@SuppressLint("DefaultLocale")
	private OnClickListener getShareMailClickListener() 
	{
		// The recipient is read once, when the listener is built, not on each tap.
		final String recipient = getString(R.string.share_mail_recipient);
		
		return new OnClickListener() {
        @Override
        public void onClick(View v) 
        {
        	Intent i = new Intent(Intent.ACTION_SEND);
        	i.setType("text/plain");

        	// Subject and body start empty; the recipient goes in as a one-element array, the form
        	// EXTRA_EMAIL expects.
        	i.putExtra(Intent.EXTRA_EMAIL  , new String[]{recipient});
        	i.putExtra(Intent.EXTRA_SUBJECT, "");
        	i.putExtra(Intent.EXTRA_TEXT   , "");

        	// Prefer a mail app if one is installed
        	String type = "mail";
        	List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(i, 0);

        	if (!resInfo.isEmpty()) 
        	{
        	     for (ResolveInfo info : resInfo) 
        	     {
        	    	 // Takes the first handler whose package or class name, lowercased, contains
        	    	 // "mail"; setting that package narrows the chooser to that app. If none
        	    	 // match, every plain-text send handler stays in the chooser. toLowerCase uses
        	    	 // the default locale, which the DefaultLocale suppression allows.
        	    	 if(info.activityInfo.packageName.toLowerCase().contains(type) || info.activityInfo.name.toLowerCase().contains(type)) 
        	    	 {
        	    		 i.setPackage(info.activityInfo.packageName);
        	    		 break;
        	    	 }
        	     }
        	}

			try 
			{
        	     // If no handler is found, a toast reports it instead of the app crashing.
        	     startActivity(Intent.createChooser(i, "Send mail..."));
        	} 
			catch (ActivityNotFoundException ex) 
        	{
        	     Toast.makeText(ShareTabActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        	}
		}
		};
	}
}
