/*
 * Runs the app against the stub backend and checks the download chain that fills the local
 * database. It covers the order of POSTs to the services, the rows each table gets, what happens
 * when services fail or send bad data, that an open list reloads after Refresh, and when a restart
 * keeps or rebuilds the database. Each test serves its own copy of the data from a temporary
 * folder, so edit and Files.delete change what the backend returns without touching the default
 * data.
 */
package it.galnetia.android.granfondo2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.helpers.DataBaseHelper;
import it.galnetia.android.granfondo2014.model.Comunicato;
import it.galnetia.android.granfondo2014.model.Evento;
import it.galnetia.android.granfondo2014.model.Gallery;
import it.galnetia.android.granfondo2014.model.Giorno;
import it.galnetia.android.granfondo2014.model.Servizio;
import it.galnetia.android.start.StartApp;
import it.galnetia.android.stubs.StubBackend;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class DataSyncTest extends AppTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File served;

	@Override
	protected File data() throws Exception {
		served = tmp.newFolder("data");
		Path from = StubBackend.defaultData().toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator)
				if (!p.equals(from))
					Files.copy(p, served.toPath().resolve(from.relativize(p)));
		}
		return served;
	}

	private static MyDataSource db() {
		return MyDataSource.getInstance(RuntimeEnvironment.getApplication());
	}

	private static <T> List<Object> map(List<T> list, Function<T, Object> f) {
		return list.stream().map(f).collect(Collectors.toList());
	}

	/**
	 * Only the service POSTs are kept, in the order the backend logged them.
	 */
	private List<String> posts() {
		return backend.requests().stream().filter(r -> r.startsWith("POST /services/get")).collect(Collectors.toList());
	}

	/**
	 * Rewrites a served service file in place, reading and writing it as UTF-8, so the next
	 * request gets the changed text.
	 */
	private void edit(String service, Function<String, String> change) throws Exception {
		Path p = served.toPath().resolve("services/" + service);
		Files.write(p, change.apply(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
	}

	/** The menu's Refresh, then waits until the chain reaches the sponsors again. */
	private void refresh(MainApplicationActivity main) throws Exception {
		// getSponsors is the last service of the chain, so a new sponsor POST shows that the
		// refresh has passed every service.
		long before = posts().stream().filter(r -> r.contains("getSponsors")).count();
		((ShadowActivity) Shadow.extract(main)).clickMenuItem(R.id.menu_refresh);
		StartApp.idleUntil(() -> posts().stream().filter(r -> r.contains("getSponsors")).count() > before);
		// Gives the last download time to finish before idle runs the posted main-thread work.
		Thread.sleep(300);
		idle();
	}

	@Test
	public void chainPostsToEachServiceAndFillsItsTables() throws Exception {
		launchApp();
		// The chain posts to the five services once each, in this order, and only two of them
		// carry an application_name query.
		assertEquals(Arrays.asList(
				"POST /services/getAllServices.php?application_name=granfondoroma",
				"POST /services/getEventi.php?",
				"POST /services/getComunicati.php?",
				"POST /services/getFullGalleryData.php?application_name=granfondoroma",
				"POST /services/getSponsors.php?"), posts());

		MyDataSource db = db();
		assertEquals(Arrays.asList("10 Venerdì Ottobre", "11 Sabato Ottobre", "12 Domenica Ottobre"),
				map(db.getGiorni("it"), g -> g.getDay_number() + " " + g.getDay_name() + " " + g.getMonth_name()));
		assertEquals(Arrays.asList("Friday", "Saturday", "Sunday"), map(db.getGiorni("en"), Giorno::getDay_name));
		assertEquals(Arrays.asList("10:00-19:00 Apertura del Villaggio", "18:00-19:30 Presentazione del percorso"),
				map(db.getEventi("it", 1), e -> e.getOraInizio() + "-" + e.getOraFine() + " " + e.getTitolo()));
		assertEquals(Arrays.asList("Gran Fondo start", "Award ceremony"), map(db.getEventi("en", 3), Evento::getTitolo));

		assertEquals(Arrays.asList("10", "11"), map(db.getGiorniComunicato("it"), Giorno::getDay_number));
		assertEquals(Arrays.asList("10:30 Sunday traffic changes http://www.event-site.example/comunicati/2-en.pdf",
				"17:00 Over 5,000 entrants http://www.event-site.example/comunicati/3-en.pdf"),
				map(db.getComunicati("en", 2), c -> c.getOra() + " " + c.getTitolo() + " " + c.getLink()));
		assertEquals(Arrays.asList("Presentata la Gran Fondo 2014"), map(db.getComunicati("it", 1), Comunicato::getTitolo));

		// getServizi takes a parent id: 0 lists the four top-level services, and 10 lists the two
		// under service 10.
		assertEquals(Arrays.asList(10, 20, 30, 40), map(db.getServizi(0), Servizio::getId));
		assertEquals(Arrays.asList("Deposito bici http://www.backend-host.example/images/servizio_11.png",
				"Assistenza meccanica http://www.backend-host.example/images/servizio_12.png"),
				map(db.getServizi(10), s -> s.getTitolo() + " " + s.getLinkImmagineLista()));
		assertEquals("http://www.backend-host.example/images/cover_20.png", db.getServizio(20).getLinkImmagine());
		// A service without a cover image stores an empty string, not null.
		assertEquals("", db.getServizio(30).getLinkImmagine());

		assertEquals(Arrays.asList("1 Partenza Marco Rossi", "2 Arrivo Giulia Bianchi"),
				map(db.getAlbums(0), a -> a.getId() + " " + a.getName() + " " + a.getNomeFotografo()));
		assertEquals(Arrays.asList("Griglie di partenza"), map(db.getAlbums(1), Gallery::getName));
		assertEquals("http://www.backend-host.example/images/album_3.png", db.getAlbums(1).get(0).getUrlThumb());
		// Album 1 holds only a sub-album and has no pictures of its own.
		assertEquals(0, db.getPictures(1).size());
		assertEquals(Arrays.asList("http://www.backend-host.example/images/foto_1.png", "http://www.backend-host.example/images/foto_2.png"),
				map(db.getPictures(3), p -> p.getImgUrl()));
		assertEquals("http://www.backend-host.example/images/foto_3_thumb.png", db.getPictures(2).get(0).getThumbUrl());
		assertEquals(3, db.getPictures(2).size());

		assertEquals(Arrays.asList("Sponsor Uno http://www.sponsor-one.example/ http://www.backend-host.example/images/sponsor_1.png",
				"Sponsor Due http://www.sponsor-two.example/ http://www.backend-host.example/images/sponsor_2.png"),
				map(db.getSponsors(), s -> s.getNome() + " " + s.getLinkSponsor() + " " + s.getLinkImg()));
	}

	@Test
	public void failedDownloadsKeepTheirTablesAndTheChainGoesOn() throws Exception {
		MainApplicationActivity main = launchApp();
		// comunicati: 404 (CustomNetworkException); eventi: new titles, then a day without "contenuto" (JSONException)
		Files.delete(served.toPath().resolve("services/getComunicati.php"));
		// Only the last "contenuto" key, 11 characters with its quotes, becomes "altro". The
		// earlier days carry the changed title, while the last day loses its list.
		edit("getEventi.php", s -> {
			s = s.replace("Apertura del Villaggio", "Cambiato");
			int last = s.lastIndexOf("\"contenuto\"");
			return s.substring(0, last) + "\"altro\"" + s.substring(last + 11);
		});
		refresh(main);

		// Five POSTs at launch and five on refresh, so both failures still let the chain reach
		// every later service.
		assertEquals(10, posts().size());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertFalse(progress.isShowing());
		MyDataSource db = db();
		assertEquals(3, db.getGiorni("it").size());
		// The old title survives even though only the last day was broken, so a failed parse
		// leaves the whole events table as it was.
		assertEquals("Apertura del Villaggio", db.getEventi("it", 1).get(0).getTitolo());
		assertEquals(2, db.getEventi("it", 3).size());
		// The comunicati keep their launch rows after the 404.
		assertEquals(2, db.getGiorniComunicato("en").size());
		assertEquals(2, db.getComunicati("en", 2).size());
		// the others synced again over their own rows: no duplicates
		assertEquals(4, db.getServizi(0).size());
		assertEquals(2, db.getAlbums(0).size());
		assertEquals(3, db.getPictures(2).size());
		assertEquals(2, db.getSponsors().size());
	}

	@Test
	public void openListReloadsWhenRefreshArrives() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 3);
		ListView list = (ListView) screen(main).findViewById(R.id.list_elenco_giorni);
		assertEquals(2, list.getAdapter().getCount());

		// Appends a third day with one comunicato just before the closing bracket of the top-level
		// array.
		edit("getComunicati.php", s -> s.substring(0, s.lastIndexOf(']')) + ", {\"id_giorno\": 3, \"numero_giorno\": \"12\","
				+ " \"mese_it\": \"Ottobre\", \"mese_en\": \"October\", \"nome_giorno_it\": \"Domenica\", \"nome_giorno_en\": \"Sunday\","
				+ " \"contenuto\": [{\"id_comunicato\": 4, \"data\": \"12/10/2014\", \"orario\": \"18:00\", \"titolo_it\": \"Classifiche\","
				+ " \"titolo_en\": \"Results\", \"link_it\": \"http://www.event-site.example/comunicati/4-it.pdf\","
				+ " \"link_en\": \"http://www.event-site.example/comunicati/4-en.pdf\"}]}]");
		refresh(main);

		// The open list now shows three days, newest first, without being reopened.
		assertEquals("  | 12 OCTOBER SUNDAY\n  | 11 OCTOBER SATURDAY\n  | 10 OCTOBER FRIDAY\n", StartApp.screenText(list));
	}

	/** A new process: the handles closed, the singletons gone, the data source built again. */
	private static MyDataSource restart() throws Exception {
		// The old handles are closed before the singletons are dropped, so none stays open on the
		// file.
		db().close();
		for (Class<?> c : new Class<?>[] { MyDataSource.class, DataBaseHelper.class }) {
			Field f = c.getDeclaredField("mInstance");
			f.setAccessible(true);
			f.set(null, null);
		}
		MyDataSource db = db();
		db.open();
		return db;
	}

	@Test
	public void nextStartKeepsTheDatabaseUnlessItsAlbumsLackThePhotographer() throws Exception {
		launchApp();
		// An unchanged database survives a restart with its two sponsors.
		assertEquals(2, restart().getSponsors().size());

		// Replaces the albums table with one that lacks the photographer column.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("altaroma.sqlite");
		SQLiteDatabase old = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		old.execSQL("DROP TABLE albums");
		old.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, name VARCHAR(255), thumb TEXT, parent_id INTEGER)");
		old.close();
		MyDataSource db = restart();
		// That table makes the next start rebuild the database, so the sponsors, which were never
		// touched, come back empty as well.
		assertEquals(0, db.getSponsors().size());
		assertEquals(0, db.getAlbums(0).size());
	}
}
