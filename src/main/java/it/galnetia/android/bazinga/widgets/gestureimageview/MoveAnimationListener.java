/*
 * Callback receiving the current coordinates at each move step.
 */
package it.galnetia.android.bazinga.widgets.gestureimageview;

public interface MoveAnimationListener {

	public void onMove(float currentX, float currentY);
}
