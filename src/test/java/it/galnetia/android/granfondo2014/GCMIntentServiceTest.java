/*
 * Drives GCMIntentService with the broadcast intents that GCM would deliver, then checks the
 * effects through the shared backend, the GCMRegistrar server flag and the shadow
 * NotificationManager. The service handles each intent off the main thread, so every delivery is
 * followed by a StartApp.idleUntil wait rather than an immediate assertion.
 */
package it.galnetia.android.granfondo2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import it.galnetia.android.granfondo2014.activities.SplashScreenActivity;
import it.galnetia.android.start.StartApp;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GCMIntentServiceTest extends AppTest {

	/**
	 * The extras decide what this action means: registration_id carries a new id, and unregistered
	 * reports that the id was withdrawn.
	 */
	private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	private final Context app = RuntimeEnvironment.getApplication();

	/** Starts the service as Android does; the intent is handled on its worker thread. */
	private static void deliver(Intent intent) {
		// A fresh service instance is built for each delivery, so the two deliveries in one test
		// are linked only through the registrar flag and the backend.
		Robolectric.buildService(GCMIntentService.class).create().get().onStartCommand(intent, 0, 1);
	}

	@Test
	public void registrationIsPostedToTheServerAndUnregistrationWithdrawsIt() throws Exception {
		deliver(new Intent(REGISTRATION).putExtra("registration_id", "device-42"));
		// The wait ends on the registrar's server flag, so the backend check runs only after the
		// post is done, and the set must hold exactly the one id.
		StartApp.idleUntil(() -> GCMRegistrar.isRegisteredOnServer(app));
		assertEquals(Collections.singleton("device-42"), backend.registrations());

		// With no registration_id, the service must withdraw the id; the flag turning false marks
		// the end.
		deliver(new Intent(REGISTRATION).putExtra("unregistered", "google.com"));
		StartApp.idleUntil(() -> !GCMRegistrar.isRegisteredOnServer(app));
		assertTrue(backend.registrations().isEmpty());
	}

	@Test
	public void pushedMessageBecomesANotificationThatOpensTheApp() throws Exception {
		// msg is expected as the notification title, text as its body, and title only as the
		// ticker text.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", "Partenza anticipata")
				.putExtra("title", "GranFondo").putExtra("text", "Si parte alle 7:30"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		StartApp.idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		List<Notification> all = shadowOf(nm).getAllNotifications();
		assertEquals(1, all.size());
		Notification n = all.get(0);
		assertEquals("Partenza anticipata", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Si parte alle 7:30", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("GranFondo", n.tickerText.toString());
		// The saved intent inside the content PendingIntent shows what a tap opens: the splash
		// screen, the app's usual entry.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
	}
}
