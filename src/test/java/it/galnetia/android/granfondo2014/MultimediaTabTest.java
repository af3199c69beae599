/*
 * Walks tab 2: the album list nests into sub-albums, and a leaf album opens
 * GalleryImagePagerActivity in the same group. That screen has a counter, previous and next
 * buttons, save, share and two ways back. Pictures load in the background and are told apart only
 * by their top-left pixel, read by pixel() and pagePixels(). The second test inserts a photo-less
 * album straight into MyDataSource before the tab opens, to check that the pager's controls cope
 * with an empty list.
 */
package it.galnetia.android.granfondo2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.galnetia.android.granfondo2014.activities.GalleryImagePagerActivity;
import it.galnetia.android.granfondo2014.activities.MainApplicationActivity;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Album;
import it.galnetia.android.start.StartApp;

import java.io.ByteArrayOutputStream;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MultimediaTabTest extends AppTest {

	// top-left pixel of the stub's pictures
	static final int ALBUM_1 = 0xFFB2B223, ALBUM_2 = 0xFFC5F26D, FOTO_1 = 0xFF6DF26D, FOTO_2 = 0xFF6DF2C5;

	@Test
	public void albumsNestAndLeafOpensPhotoPagerWithItsActions() throws Exception {
		MainApplicationActivity main = launchApp();
		openTab(main, 2);
		ActivityGroup group = (ActivityGroup) main.getCurrentActivity();
		Activity albums = group.getLocalActivityManager().getCurrentActivity();
		ListView list = (ListView) albums.findViewById(R.id.list_elenco_album);
		assertEquals("  | Partenza Marco Rossi\n  | Arrivo Giulia Bianchi\n", StartApp.screenText(list));
		// Thumbnails arrive in the background, so the test waits for both rows rather than
		// asserting at once; pixel() gives 0 while a thumb has no bitmap.
		StartApp.idleUntil(() -> pixel(list.getChildAt(0).findViewById(R.id.thumb)) == ALBUM_1
				&& pixel(list.getChildAt(1).findViewById(R.id.thumb)) == ALBUM_2);

		clickRow(list, 0);
		Activity sub = group.getLocalActivityManager().getCurrentActivity();
		assertSame(sub.getWindow().getDecorView(), shown(group));
		ListView subList = (ListView) sub.findViewById(R.id.list_elenco_album);
		assertEquals("  | Griglie di partenza Marco Rossi\n", StartApp.screenText(subList));

		clickRow(subList, 0);
		Activity photos = group.getLocalActivityManager().getCurrentActivity();
		assertTrue(photos instanceof GalleryImagePagerActivity);
		assertSame(photos.getWindow().getDecorView(), shown(group));
		TextView label = (TextView) photos.findViewById(R.id.gallery_title_foto_num);
		// The counter is one-based over the album's photo count: the first of two photos reads 1
		// di 2.
		assertEquals("1 di 2", label.getText().toString());
		assertEquals("Marco Rossi", ((TextView) photos.findViewById(R.id.gallery_foto_title)).getText().toString());
		ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
		StartApp.idleUntil(() -> pagePixels(pager).equals(Set.of(FOTO_1, FOTO_2)));

		photos.findViewById(R.id.gallery_img_next).performClick();
		assertEquals("2 di 2", label.getText().toString());
		assertEquals(1, pager.getCurrentItem());
		photos.findViewById(R.id.gallery_img_previous).performClick();
		assertEquals("1 di 2", label.getText().toString());
		// Moving the pager directly, without the buttons, must update the label too.
		pager.setCurrentItem(1);
		assertEquals("2 di 2", label.getText().toString());

		// the first insert gets id 1; its picture data is written to this stream
		shadowOf(photos.getContentResolver()).setNextDatabaseIdForInserts(0);
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		// Registering a stream for that exact uri captures the bytes that save writes; save uses
		// the current page, here the second photo.
		shadowOf(photos.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
		photos.findViewById(R.id.gallery_img_save).performClick();
		StartApp.idleUntil(() -> "Immagine salvata nella galleria".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(near(FOTO_2, BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()).getPixel(0, 0)));

		photos.findViewById(R.id.gallery_img_share).performClick();
		StartApp.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND intent, whose stream uri names a file written for sharing;
		// decoding that file checks that it holds the current photo.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(FOTO_2, BitmapFactory.decodeFile(stream.getPath()).getPixel(0, 0));
		// where the picture cannot be written, share does nothing
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/proc"));
		photos.findViewById(R.id.gallery_img_share).performClick();
		// The sleep and idle let the failed background write finish before the test checks that no
		// chooser was started.
		Thread.sleep(300);
		idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		View screen = photos.getWindow().getDecorView();
		// The back key is sent as a down and up pair through the decor view, so it goes through
		// normal key dispatch and pops only the pager.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertSame(sub.getWindow().getDecorView(), shown(group));
		clickRow(subList, 0);
		photos = group.getLocalActivityManager().getCurrentActivity();
		assertSame(photos.getWindow().getDecorView(), shown(group));
		// img_arrow is the pager's own back control and must lead to the same sub-album screen as
		// the key.
		photos.findViewById(R.id.img_arrow).performClick();
		assertSame(sub.getWindow().getDecorView(), shown(group));
		sub.onBackPressed();
		assertSame(albums.getWindow().getDecorView(), shown(group));
	}

	@Test
	public void anAlbumWithoutPhotosOpensAPagerWhoseNextAndSaveDoNothing() throws Exception {
		MainApplicationActivity main = launchApp();
		Album empty = new Album();
		empty.setId(9);
		empty.setNome("Vuoto");
		MyDataSource.getInstance(main).insertAlbum(empty);
		openTab(main, 2);
		ActivityGroup group = (ActivityGroup) main.getCurrentActivity();
		// The inserted album takes row 2, after the two albums from the backend data.
		clickRow((ListView) shown(group).findViewById(R.id.list_elenco_album), 2);
		Activity photos = group.getLocalActivityManager().getCurrentActivity();
		assertTrue(photos instanceof GalleryImagePagerActivity);
		photos.findViewById(R.id.gallery_img_next).performClick();
		photos.findViewById(R.id.gallery_img_save).performClick();
		// With zero photos, the counter reads 1 di 0, next keeps item 0, and save must not throw.
		assertEquals("1 di 0", ((TextView) photos.findViewById(R.id.gallery_title_foto_num)).getText().toString());
		assertEquals(0, ((ViewPager) photos.findViewById(R.id.pager)).getCurrentItem());
	}

	private static int pixel(View view) {
		ImageView image = (ImageView) view;
		// Gives 0 while the drawable is not yet a bitmap; that value matches none of the expected
		// opaque colours, so waits keep looping.
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) : 0;
	}

	/** The pixels of the pictures loaded in the pager's pages. */
	private static Set<Integer> pagePixels(ViewPager pager) {
		Set<Integer> pixels = new HashSet<Integer>();
		for (int i = 0; i < pager.getChildCount(); i++)
			pixels.add(pixel(pager.getChildAt(i).findViewWithTag("gal_img")));
		return pixels;
	}

	/** JPEG keeps colours only roughly. */
	private static boolean near(int a, int b) {
		// Sums the differences of the three channels; for example, shifts of 12, 9 and 8 give 29,
		// which passes, while 10 on each channel gives 30, which fails.
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 30;
	}
}
