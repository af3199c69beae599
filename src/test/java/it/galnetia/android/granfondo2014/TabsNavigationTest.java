/*
 * Covers the Info tab (1), its programme and the Comunicati tab (3), plus ServiziAdapter on its
 * own. Each tab's ActivityGroup swaps screens by replacing the view it shows. The two-argument
 * shown() always searches the current screen, and assertSame against views kept from earlier
 * proves that back restores the very same view instead of rebuilding it. A lifecycle callback
 * registered before each test records the activities that reach the framework's onResume,
 * including those inside groups.
 */
package it.galnetia.android.granfondo2014;

import static it.galnetia.android.start.StartApp.screenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.galnetia.android.granfondo2014.activities.ElencoGiorniTabActivity;
import it.galnetia.android.granfondo2014.activities.InfoMenuTabActivity;
import it.galnetia.android.granfondo2014.activities.InfoScheda;
import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;
import it.galnetia.android.granfondo2014.adapters.ServiziAdapter;
import it.galnetia.android.granfondo2014.model.Servizio;
import it.galnetia.android.start.StartApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Info tab, the programme inside it, the Comunicati tab. */
public class TabsNavigationTest extends AppTest {

	/** The view with this id on the screen the tab's group shows now. */
	private static View shown(ActivityGroup group, int id) {
		return shown(group).findViewById(id);
	}

	private static String text(ActivityGroup group, int id) {
		return ((TextView) shown(group, id)).getText().toString();
	}

	/** The screens whose resume reached Android's own Activity.onResume. */
	private final List<Class<?>> resumed = new ArrayList<Class<?>>();

	@Before
	public void watchResumes() {
		// Registered on the application, so the callback also sees activities started inside
		// groups; only resumes are recorded.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity a) { resumed.add(a.getClass()); }
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}

	@Test
	public void infoServicesOpenTheirSubmenuOrTheirSheetAndBackGoesUp() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 1);
		ActivityGroup group = (ActivityGroup) main.getCurrentActivity();
		ListView menu = (ListView) shown(group, R.id.list_elenco_giorni);
		// Row 0 leads to the programme and rows 1 to 4 are services; each icon is checked by the
		// resource it was created from.
		assertEquals("  | Programme\n  | Servizi per i ciclisti\n  | Ritiro pacco gara\n  | Parcheggi\n  | Assistenza sanitaria\n", screenText(menu));
		int[] icons = { R.drawable.info_calendar, R.drawable.info_1, R.drawable.info_2, R.drawable.info_3, R.drawable.info_4 };
		for (int i = 0; i < icons.length; i++) {
			ImageView thumb = (ImageView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.thumb);
			assertEquals(icons[i], shadowOf(thumb.getDrawable()).getCreatedFromResId());
		}

		// A service with its own sheet opens InfoScheda: a header, an HTML body in a WebView and a
		// cover image fetched from the backend.
		clickRow(menu, 2);
		assertEquals("Ritiro pacco gara", text(group, R.id.header));
		assertTrue(shadowOf((WebView) shown(group, R.id.webview_content)).getLastLoadData().data.contains("<p>Il pacco gara si ritira"));
		ImageView cover = (ImageView) shown(group, R.id.scheda_img);
		// Picasso hands its results over after a 200 ms batch delay, so the paused clock must move.
		StartApp.idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			return cover.getDrawable() != null;
		});
		assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /images/cover_20.png")));
		// Once the cover is present, the cover layout wraps its content, while the title bar stays
		// on Information.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, shown(group, R.id.cover_layout).getLayoutParams().height);
		assertEquals("Information", ((TextView) main.findViewById(R.id.myTitle)).getText().toString());
		assertTrue(resumed.containsAll(List.of(InfoMenuTabActivity.class, InfoScheda.class)));
		((Activity) cover.getContext()).onBackPressed();
		idle();
		assertSame(menu, shown(group, R.id.list_elenco_giorni));

		// Row 1 has sub-services and opens a submenu in the same list layout; a service without a
		// cover collapses the cover layout to height 0.
		clickRow(menu, 1);
		ListView submenu = (ListView) shown(group, R.id.list_elenco_giorni);
		assertEquals("  | Deposito bici\n  | Assistenza meccanica\n", screenText(submenu));
		clickRow(submenu, 0);
		assertEquals("Deposito bici", text(group, R.id.header));
		assertEquals(0, shown(group, R.id.cover_layout).getLayoutParams().height);
		((Activity) shown(group, R.id.header).getContext()).onBackPressed();
		idle();
		// Each back pops one level: the sheet to the submenu, then the submenu to the menu.
		assertSame(submenu, shown(group, R.id.list_elenco_giorni));
		((Activity) submenu.getContext()).onBackPressed();
		idle();
		assertSame(menu, shown(group, R.id.list_elenco_giorni));
	}

	@Test
	public void programmeGoesFromDaysToEventsToOneEventAndBackOneLevelAtATime() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 1);
		ActivityGroup group = (ActivityGroup) main.getCurrentActivity();
		ListView menu = (ListView) shown(group, R.id.list_elenco_giorni);
		clickRow(menu, 0);
		ListView days = (ListView) shown(group, R.id.list_elenco_giorni);
		// Days appear in date order, in upper case; tapping one shows its date header above that
		// day's events.
		assertEquals("  | 10 OCTOBER FRIDAY\n  | 11 OCTOBER SATURDAY\n  | 12 OCTOBER SUNDAY\n", screenText(days));
		assertTrue(resumed.contains(ElencoGiorniTabActivity.class));
		clickRow(days, 1);
		ListView events = (ListView) shown(group, R.id.list_elenco_eventi);
		assertEquals("11\nOCTOBER\nSATURDAY\n  | 09:00 19:00 Race pack collection Last day for collection\n  | 15:00 16:30 Kids' ride For riders aged 6 to 12\n",
				screenText(shown(group, android.R.id.content)));
		clickRow(events, 1);
		assertEquals("11\nOCTOBER\nSATURDAY\nKids' ride\nFor riders aged 6 to 12\n15:00\n16:30\nCirco Massimo\nPiazzale Ugo La Malfa, Roma\n"
				+ "A non-competitive lap around the Circus Maximus.\n\n\nHelmet required\n", screenText(shown(group, android.R.id.content)));
		assertEquals("Information", ((TextView) main.findViewById(R.id.myTitle)).getText().toString());

		// cal_arrow goes up one level, from the event sheet to the same events list instance.
		shown(group, R.id.cal_arrow).performClick();
		assertSame(events, shown(group, R.id.list_elenco_eventi));
		clickRow(events, 0);
		assertEquals("Race pack collection", text(group, R.id.txt_nome_evento));
		((Activity) shown(group, R.id.txt_nome_evento).getContext()).onBackPressed();
		assertSame(events, shown(group, R.id.list_elenco_eventi));
		shown(group, R.id.cal_arrow).performClick();
		assertSame(days, shown(group, R.id.list_elenco_giorni));
		((Activity) days.getContext()).onBackPressed();
		assertSame(menu, shown(group, R.id.list_elenco_giorni));
	}

	@Test
	public void aServiceRowReusedAfterOneWithoutPictureShowsItsIcon() throws Exception {
		Servizio bare = new Servizio();
		bare.setTitolo("Senza immagine");
		Servizio icon = new Servizio();
		icon.setTitolo("Con icona");
		icon.setImgRsc(R.drawable.info_1);
		ServiziAdapter adapter = new ServiziAdapter(RuntimeEnvironment.getApplication(), new ArrayList<Servizio>(List.of(bare, icon)));
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		// The first row has no picture; passing its view as convertView for the second row checks
		// that getView sets the visibility, a non-zero width and the icon again, instead of
		// keeping what the first row left.
		View row = adapter.getView(1, adapter.getView(0, null, list), list);
		ImageView thumb = (ImageView) row.findViewById(R.id.thumb);
		assertEquals(View.VISIBLE, thumb.getVisibility());
		assertTrue(thumb.getLayoutParams().width > 0);
		assertEquals(R.drawable.info_1, shadowOf(thumb.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backAtTheRootOfATabIsAndroidsOwnBack() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 1);
		ActivityGroup group = (ActivityGroup) main.getCurrentActivity();
		View root = shown(group, R.id.list_elenco_giorni);
		group.onBackPressed();
		// Android's own back: under Robolectric it finishes the group only, not the host too.
		assertTrue(group.isFinishing());
		// The displayed view is unchanged, so the group itself popped nothing.
		assertSame(root, shown(group, R.id.list_elenco_giorni));
	}

	@Test
	public void comunicatiListsDaysNewestFirstAndOpensTheDaysFirstRelease() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 3);
		assertEquals("Press releases", ((TextView) main.findViewById(R.id.myTitle)).getText().toString());
		ListView days = (ListView) shown((ActivityGroup) main.getCurrentActivity(), R.id.list_elenco_giorni);
		// Days are listed newest first: 11 October comes before 10 October.
		assertEquals("  | 11 OCTOBER SATURDAY\n  | 10 OCTOBER FRIDAY\n", screenText(days));
		clickRow(days, 0);
		Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// Tapping a day opens its first release as a PDF address that carries the language, here
		// en.
		assertEquals("http://www.event-site.example/comunicati/2-en.pdf", link.getDataString());
	}
}
