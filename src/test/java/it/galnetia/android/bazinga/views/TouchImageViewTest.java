/*
 * Drives a TouchImageView with synthetic touch events. A two-finger pinch must raise the image
 * scale but stop at the limit, and must not count as a click, while a plain down and up must count
 * as one. The scale is read from the X scale entry of the image matrix.
 */
package it.galnetia.android.bazinga.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

	private int clicks;

	@Test
	public void pinchZoomsUpToMaxZoomAndOnlyATapClicks() {
		TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
		view.setOnClickListener(v -> clicks++);
		view.setMaxZoom(4f);
		view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 400, 400);
		// A 200 by 100 bitmap in a 400 by 400 view fits at scale 2, the smaller of 400/200 and
		// 400/100.
		assertEquals(2f, scale(view), 0.001f);

		touch(view, MotionEvent.ACTION_DOWN, 100);
		// The pointer index placed above ACTION_POINTER_INDEX_SHIFT marks the second finger, index
		// 1.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100);
		// The finger spacing goes from 200 to 300, 400, 600 and 3200, a 16x spread. The expected 8
		// is the fit scale 2 times the max zoom 4.
		for (float half : new float[] { 150, 200, 300, 1600 })
			touch(view, MotionEvent.ACTION_MOVE, half);
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1600);
		touch(view, MotionEvent.ACTION_UP, 0);
		assertEquals(8f, scale(view), 0.001f);
		assertEquals(0, clicks);

		touch(view, MotionEvent.ACTION_DOWN, 0);
		touch(view, MotionEvent.ACTION_UP, 0);
		assertEquals(1, clicks);
	}

	private static float scale(TouchImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** DOWN and UP: one finger at (100, 200); other actions: two fingers at y 200, half apart either side of x 200. */
	private static void touch(TouchImageView view, int action, float half) {
		int masked = action & MotionEvent.ACTION_MASK;
		// Only plain DOWN and UP carry a single pointer. Every other action sent here involves
		// two.
		int n = masked == MotionEvent.ACTION_DOWN || masked == MotionEvent.ACTION_UP ? 1 : 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = n == 1 ? 100 : (i == 0 ? 200 - half : 200 + half);
			coords[i].y = 200;
			coords[i].pressure = 1;
		}
		MotionEvent ev = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0x1002, 0);
		view.dispatchTouchEvent(ev);
		ev.recycle();
	}
}
