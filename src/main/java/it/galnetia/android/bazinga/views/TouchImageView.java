/*
 * Draws the picture through one matrix built from baseScale, zoom and a translation. fit sets the
 * scale that fits the drawable and resets zoom to 1 whenever the drawable or the view size
 * changes. The scale detector changes zoom around the fingers' focus, and drags change the
 * translation. Every change ends in apply, which clamps the translation before setting the matrix.
 */
package it.galnetia.android.bazinga.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * ImageView that zooms with two fingers between 1x (picture fitted and centred) and the max zoom,
 * and pans while zoomed without letting the picture leave the view. A tap still reaches the click
 * listener.
 */
public class TouchImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private ScaleGestureDetector scaleDetector;
	private float baseScale = 1f; // scala che adatta l'immagine alla view
	private float zoom = 1f; // zoom rispetto a baseScale
	private float maxZoom = 3f;
	/**
	 * Position in view pixels of the picture's top-left corner. apply overwrites these values with
	 * their clamped versions.
	 */
	private float transX, transY;

	// stato del tocco
	private final PointF start = new PointF();
	private final PointF last = new PointF();
	private final PointF focus = new PointF();
	/**
	 * moved turns true once the focus travels past touchSlop, and multiTouch turns true once a
	 * second finger lands. Either one cancels the click on ACTION_UP.
	 */
	private boolean moved, multiTouch;
	private int touchSlop;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
	}

	public void setMaxZoom(float maxZoom) {
		// Values below 1 are raised to 1, because zoom never goes under 1x. A current zoom above
		// the new limit is pulled down and applied at once.
		this.maxZoom = Math.max(1f, maxZoom);
		if (zoom > this.maxZoom) {
			zoom = this.maxZoom;
			apply();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	public void setImageResource(int resId) {
		// ImageView non passa da setImageDrawable in questo caso
		super.setImageResource(resId);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		computeFocus(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			start.set(focus);
			last.set(focus);
			moved = false;
			multiTouch = false;
			// zoomata: i trascinamenti sono nostri, non del ViewPager
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			multiTouch = true;
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			last.set(focus);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// il dito che resta diventa il riferimento, senza salti
			last.set(focus);
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement is ignored until the focus leaves a circle of touchSlop pixels around
			// start. This way a slightly shaky tap still counts as a click and does not pan.
			if (!moved && Math.hypot(focus.x - start.x, focus.y - start.y) > touchSlop)
				moved = true;
			if (!scaleDetector.isInProgress() && moved) {
				transX += focus.x - last.x;
				transY += focus.y - last.y;
				apply();
			}
			last.set(focus);
			break;
		case MotionEvent.ACTION_UP:
			if (!moved && !multiTouch)
				performClick();
			break;
		}
		return true;
	}

	/** Average of the pointers that stay down (the one going up is left out). */
	private void computeFocus(MotionEvent ev) {
		// Example: pointers at x 100 and x 300 give a focus of 200. When the second finger lifts,
		// its index is skipped and the focus becomes 100 on that same event.
		int skip = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
		float sx = 0, sy = 0;
		int n = 0;
		for (int i = 0; i < ev.getPointerCount(); i++) {
			if (i == skip)
				continue;
			sx += ev.getX(i);
			sy += ev.getY(i);
			n++;
		}
		if (n > 0)
			focus.set(sx / n, sy / n);
	}

	/** Back to 1x: picture fitted and centred. */
	private void fit() {
		Drawable d = getDrawable();
		// The matrix check covers a call made while ImageView's constructor runs, before this
		// class's fields are initialised. A zero size means the view has no layout yet, and
		// onSizeChanged calls fit again later.
		if (matrix == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
				|| getWidth() == 0 || getHeight() == 0)
			return;
		// Example: a 1080x1920 view with a 2000x1000 picture gives min(0.54, 1.92) = 0.54. The
		// width fills the view and apply centres the picture vertically.
		baseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(),
				(float) getHeight() / d.getIntrinsicHeight());
		zoom = 1f;
		apply();
	}

	/** Builds the matrix from scale and translation, keeping the picture inside the view. */
	private void apply() {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
			return;
		float scale = baseScale * zoom;
		transX = clamp(transX, getWidth(), d.getIntrinsicWidth() * scale);
		transY = clamp(transY, getHeight(), d.getIntrinsicHeight() * scale);
		matrix.setScale(scale, scale);
		matrix.postTranslate(transX, transY);
		setImageMatrix(matrix);
	}

	/** Centred if smaller than the view, otherwise no empty border on either side. */
	private static float clamp(float trans, float viewSize, float contentSize) {
		// Example with a view 1080 wide: content 540 wide sits at 270, and content 2160 wide (zoom
		// 2) keeps trans between -1080 and 0.
		if (contentSize <= viewSize)
			return (viewSize - contentSize) / 2;
		return Math.max(viewSize - contentSize, Math.min(0, trans));
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Example: zoom 1, scale factor 2, focus x 500 and transX 0 give transX = 500 - 500*2
			// = -500, so the picture point under the fingers stays at 500.
			float newZoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
			float factor = newZoom / zoom;
			// il punto sotto le dita resta fermo
			transX = detector.getFocusX() - (detector.getFocusX() - transX) * factor;
			transY = detector.getFocusY() - (detector.getFocusY() - transY) * factor;
			zoom = newZoom;
			apply();
			return true;
		}
	}
}
