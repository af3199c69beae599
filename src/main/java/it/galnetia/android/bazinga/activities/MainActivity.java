/*
 * Hosts a tabbed screen and routes app-wide events and Facebook sharing through one activity
 * instance. onCreate builds the handler registry, computes the tab height, installs the custom
 * title bar and content, then calls the subclass hooks (initializeComponents, load, configureGCM)
 * and creates the Facebook client last. Other screens register a Handler under a name and receive
 * every event passed to fireEvent as a Message. Sharing stores the post data in a field,
 * authorizes with Facebook, and only on successful authorization opens the publish dialog with
 * that stored data.
 */
package it.galnetia.android.bazinga.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import it.galnetia.android.bazinga.R;
import it.galnetia.android.bazinga.events.EventType;
import it.galnetia.android.bazinga.utils.Constants;
import it.galnetia.android.bazinga.utils.Utils;

import java.util.HashMap;

public abstract class MainActivity extends TabActivity {

	/**
	 * Created at the end of onCreate, after load() and configureGCM() have returned.
	 */
	private Facebook facebookClient;
	protected MainActivity mTab;
	protected int _TAB_HEIGHT = 80;
	/**
	 * Static handle to the most recently created instance, set in onCreate.
	 */
	public static MainActivity activityInstance = null;
	/**
	 * Maps a registering activity's name to its Handler; registering the same name again replaces
	 * the earlier handler.
	 */
	private HashMap<String, Handler> handlerStack;
	private Bundle fbMessageData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handlerStack = new HashMap<String, Handler>();
		// Set before onInit so the hooks it calls already see this instance through the static
		// field and mTab.
		activityInstance = this;
		mTab = this;
		onInit();
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		load();
		configureGCM();
		facebookClient = new Facebook(getFacebookAppID());
	}

	public void register(String activityName, Handler handler) {
		Log.d(Constants.LOG_NAME, "Registro " + activityName);
		handlerStack.put(activityName, handler);
	}

	public void unregister(String activityName) {
		handlerStack.remove(activityName);
	}

	/**
	 * Delivers the event to every registered handler; HashMap gives no fixed order between
	 * handlers.
	 */
	public void fireEvent(EventType ev) {
		Log.d(Constants.LOG_NAME, "chiamo fireEvent()");
		for (String key : handlerStack.keySet()) {
			Log.d(Constants.LOG_NAME, "fireEvent()");
			fireEvent(ev, handlerStack.get(key));
		}
	}

	// the event name is used both as key and value of the message data
	private void fireEvent(EventType ev, Handler handler) {
		// Takes the Message from the target handler's pool, so each handler receives its own
		// message rather than a shared one.
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putString(ev.name(), ev.name());
		msg.setData(b);
		handler.sendMessage(msg);
	}

	private void onInit() {
		// calcolo dell'altezza della tab a seconda della risoluzione dello schermo
		Display display = getWindowManager().getDefaultDisplay();
		Log.d(Constants.LOG_NAME, "Y: " + display.getHeight());
		// Maps screen height in pixels to a tab height: for example 480 gives 54, 720 gives 80 and
		// 1280 falls through to 120.
		if (display.getHeight() <= 320) {
			_TAB_HEIGHT = 42;
		} else if (display.getHeight() <= 400) {
			_TAB_HEIGHT = 46;
		} else if (display.getHeight() <= 480) {
			_TAB_HEIGHT = 54;
		} else if (display.getHeight() <= 800) {
			_TAB_HEIGHT = 80;
		} else {
			_TAB_HEIGHT = 120;
		}
		// The custom title feature must be requested before setContentView, and its layout is set
		// only after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		// Runs the subclass's view setup only after the base layout and title bar are in place.
		initializeComponents();
	}

	public void setMyTitle(String text) {
		setMyTitle(text, Utils.getTypeFace(getApplicationContext(), Utils.Font.HELVETICA));
	}

	public void setMyTitle(String text, Typeface tf) {
		// Reapplies the title bar layout before looking up its views, so myTitle and info_button
		// are found in the current title bar.
		mTab.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		TextView title = (TextView) findViewById(R.id.myTitle);
		title.setText(text);
		title.setTypeface(tf);

		ImageView img = (ImageView) findViewById(R.id.info_button);
		// Each call installs a new listener that replaces the previous one on the same button.
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, InfoActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to the Facebook client so a login started by authorize
		// can finish and reach AuthorizeListener.
		facebookClient.authorizeCallback(requestCode, resultCode, data);
	}

	public void shareOnFacebook(String title, String description, String caption, String link, String icon) {

		// Kept in a field because it is read later, in AuthorizeListener.onComplete; a second
		// share before authorization finishes overwrites it.
		fbMessageData = new Bundle();
		fbMessageData.putString("link", link);
		fbMessageData.putString("name", title);
		fbMessageData.putString("caption", caption);
		fbMessageData.putString("description", description);
		fbMessageData.putString("icon", icon);
		share();
	}

	private void share() {
		facebookClient.authorize(MainActivity.this, new AuthorizeListener());
	}

	class AuthorizeListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			// Authorization succeeded, so the publish dialog is opened with the data stored by
			// shareOnFacebook.
			facebookClient.dialog(MainActivity.this, "stream.publish", fbMessageData, new PostDialogListener());
		}

		@Override
		public void onFacebookError(FacebookError e) {
			Log.e(Constants.LOG_NAME, "Sono in onFacebookError() " + e.getLocalizedMessage());
		}

		@Override
		public void onError(DialogError e) {
			Log.d(Constants.LOG_NAME, "Sono in onError() " + e.getMessage());
			Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Log.d(Constants.LOG_NAME, "Sono in onCancel()");
		}
	}

	public class PostDialogListener implements Facebook.DialogListener {

		@Override
		public void onComplete(Bundle values) {

			// A post_id in the result means the post was published; without one, for example when
			// the dialog closes without posting, the failure message is shown.
			final String postId = values.getString("post_id");
			if (postId != null) {
				showToast(getString(R.string.share_fb_post_ok));
			} else {
				showToast(getString(R.string.share_fb_post_no));
			}
		}

		private void showToast(String message) {
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onFacebookError(FacebookError e) {
			Log.e(Constants.LOG_NAME, e.getLocalizedMessage());
		}

		@Override
		public void onError(DialogError e) {
		}

		@Override
		public void onCancel() {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected abstract void configureGCM();

	protected abstract void initializeComponents();

	protected abstract String getFacebookAppID();

	public abstract void refreshLanguageData();

	protected abstract void load();

}
