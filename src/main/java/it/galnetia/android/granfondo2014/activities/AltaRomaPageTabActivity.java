/*
 * Tab page showing a scrollable, HTML-styled presentation of the event, an image and four link
 * buttons. initializeComponents looks up the views, takes the parent AltaRomaActivityGroup and
 * configures the image loader singleton. setCustomFont applies the Geo Sans Light typeface and
 * fills the text, and bindEvents wires the clicks. Tapping the image swaps the group's content to
 * AltaRomaImageActivity. The options menu switches between Italian and English.
 */
package it.galnetia.android.granfondo2014.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.utils.TypefaceManager;

import java.util.Locale;

public class AltaRomaPageTabActivity extends MyTabActivity {

	private TextView text;
	private ImageView image;
	/**
	 * Parent group that hosts this page, used to swap in the image screen.
	 */
	private AltaRomaActivityGroup group;

	private ImageView btnFacebook;
	private ImageView btnTwitter;
	private ImageView btnYoutube;
	private ImageView btnWeb;

	private ProgressDialog dialog;

	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fromHtml(...).toString() strips any markup from the title resource, so the title is
		// plain text.
		changeTitle(Html.fromHtml(getString(R.string.tab_1_title)).toString());

	}

	protected void onResume() {
		super.onResume();
		// Passes the current resource configuration through onConfigurationChanged on each resume,
		// the same path switchLanguage uses with a chosen locale.
		onConfigurationChanged(getResources().getConfiguration());
	}

	@Override
	protected void initializeComponents() {
		setContentView(R.layout.altaroma);

		text = (TextView) findViewById(R.id.altaroma_txt);
		// Lets the TextView scroll its long text by itself.
		text.setMovementMethod(new ScrollingMovementMethod());
		image = (ImageView) findViewById(R.id.altaroma_image);

		// The cast fails with ClassCastException unless this activity runs inside an
		// AltaRomaActivityGroup.
		group = (AltaRomaActivityGroup) getParent();
		
		btnFacebook = (ImageView) findViewById(R.id.share_fb);
		btnTwitter = (ImageView) findViewById(R.id.share_twitter);
		btnYoutube = (ImageView) findViewById(R.id.share_youtube);
		btnWeb = (ImageView) findViewById(R.id.share_web);

		// Create imageload options
		imageLoader = ImageLoader.getInstance();

		// Same loader setup as AltaRomaImageActivity: three threads at priority 3, about 1.5 MB of
		// memory cache, one size per image in memory, and MD5-named disk files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCacheSize(1500000)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.build();
		// Configures the process-wide ImageLoader singleton.
		imageLoader.init(config);

		// Display options
		options = new DisplayImageOptions.Builder()
				.cacheOnDisc(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}

	@Override
	protected void setCustomFont() {
		// Sets the text's typeface before any content is loaded into it.
		text.setTypeface(TypefaceManager.getTypeface(this, TypefaceManager.FontType.GEOSANS_LIGHT));
		
		// The page text is written in Italian in code rather than taken from string resources, so
		// switching to English leaves it unchanged.
		String intro = "<p><strong>GRANFONDO CAMPAGNOLO ROMA</strong><br />Molto più di una Granfondo tradizionale.</p>";
		String events = "<p><b>Tre giorni di eventi grazie al ciclismo:</b> sport, aggregazione, divertimento, salute, musica e italian food si incontrano alle Terme di Caracalla per dare vita ad un evento che non ha eguali in Italia e nel mondo.</p>";
		String city = "<p>Le meraviglie e la storia di <b>Roma</b> sono il contesto più suggestivo ed emozionante per una granfondo.</p>";
		String route = "<p>I <strong>partecipanti</strong> si <strong>troveranno</strong> a <strong>pedalare immersi</strong> nella <strong>Storia</strong> con partenza dai <strong>Fori Imperiali</strong> con alle spalle il <strong>Colosseo,</strong> passaggio in <strong>Piazza Venezia</strong> davanti all'<strong>Altare</strong> della <strong>Patria,</strong> lungo l'<strong>Appia Antica</strong> per lasciare alle spalle la confusione della città e immergersi nello splendido paesaggio dei <strong>Castelli Romani,</strong> con il lago di <strong>Albano</strong> in cui si specchia la residenza estiva del <strong>Papa,</strong> le catacombe delle prime comunità cristiane.</p>";
		String kit = "<p><strong>Tutti i partecipanti riceveranno un Pacco Gara dove ci sarà la MAGLIA da CICLISMO ufficiale della Granfondo Roma 2014.</strong></p>";
		String jersey = "<p><a href='http://www.event-site.example/uploads/official-jersey.pdf'></a>Questa <strong>dovrà essere indossata</strong> durante la gara&nbsp;da tutti i partecipanti, in modo da:</p>";
		// These three lines sit outside any paragraph and are separated only by line breaks.
		String goals = "<strong>Garantire una identificazione certa del partecipante</strong><br /><strong>Dare sicurezza assoluta</strong><br /><strong>Grande macchia di colore&nbsp;per il serpentone della Granfondo</strong>";
		String charity = "<p>La maglia della Granfondo Campagnolo Roma e' finalizzata ad un'iniziativa di solidarietà a favore di OPERATION SMILE.</p>";
		String closing = "<p><strong>Un grande evento internazionale.</strong></p>";

		// Html.fromHtml turns the joined markup into styled text and turns &nbsp; into a
		// non-breaking space.
		text.setText(Html.fromHtml(intro
						+ events
						+ city
						+ route
						+ kit
						+ jersey
						+ goals
						+ charity
						+ closing));

	}

	@Override
	protected void bindEvents() {
		// Instead of opening a new window, the click replaces the group's visible content with the
		// image screen.
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						AltaRomaImageActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, LocalActivityManager restarts an activity already
				// running under "imageAltaRoma" rather than reusing it.
				View view = group.getLocalActivityManager()
						.startActivity(
								"imageAltaRoma",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				// Hands the new decor view to the group, which swaps it in.
				group.replaceView(view);
			}
		});
		// Opens the page in the Facebook app if it is installed, and otherwise opens the web page.
		btnFacebook.setOnClickListener(getOpenFacebookLinkClickListener("fb://profile/100000000000000", "https://www.facebook.com/pages/Example-Event/100000000000000"));
		btnTwitter.setOnClickListener(getOpenLinkClickListener("https://twitter.com/exampleevent"));
		btnYoutube.setOnClickListener(getOpenLinkClickListener("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
		btnWeb.setOnClickListener(getOpenLinkClickListener("http://www.event-site.example/"));
	}

	@Override
	protected void loadData() {
	}

	protected void refreshEvent() {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The two language items switch locale and report the event as handled by returning true.
		// Any other item goes to the base class.
		switch (item.getItemId()) {
			case R.id.menu_language_it :
				switchLanguage(Locale.ITALIAN);
				break;
			case R.id.menu_language_en :
				switchLanguage(Locale.ENGLISH);
				break;
			default :
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void switchLanguage(Locale loc) {
		// A fresh Configuration carrying only the chosen locale.
		Configuration config = new Configuration();
		config.locale = loc;
		onConfigurationChanged(config);

		// Runs after the configuration change has been applied through onConfigurationChanged.
		fireEventSwitchLanguage();
	}

	/**
	 * Builds a listener that opens url with ACTION_VIEW. startActivity throws
	 * ActivityNotFoundException if no installed app can handle it.
	 */
	private View.OnClickListener getOpenLinkClickListener(final String url) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// open the selected area on browser
				Uri path = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(path);

				startActivity(intent);
			}
		};
	}

	private View.OnClickListener getOpenFacebookLinkClickListener(final String fbUrl, final String httpUrl) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String facebookPackageName = "com.facebook.katana";
				String url = new String();
				try {
					// Throws NameNotFoundException when the Facebook app is not installed, which
					// selects httpUrl.
					getPackageManager().getApplicationInfo(facebookPackageName, 0);
	
					url = fbUrl;
				} catch (PackageManager.NameNotFoundException e) {
					// Logs the missing package before falling back to the web URL.
					e.printStackTrace();
					url = httpUrl;
				} finally {
					// open the selected area on browser
					Uri path = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(path);
	
					// Placed in finally so the chosen URL is opened on both the installed and
					// not-installed paths.
					startActivity(intent);
				}
			}
		};
	}

}
