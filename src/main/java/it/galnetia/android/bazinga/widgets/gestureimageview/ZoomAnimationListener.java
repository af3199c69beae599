/*
 * Callbacks for each zoom step's scale and point, then completion.
 */
package it.galnetia.android.bazinga.widgets.gestureimageview;

public interface ZoomAnimationListener {

	public void onZoom(float currentScale, float currentX, float currentY);
	
	public void onComplete();
}
