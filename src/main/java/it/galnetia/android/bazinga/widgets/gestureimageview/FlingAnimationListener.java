/*
 * Receives each fling step's offset, then one completion call.
 */
package it.galnetia.android.bazinga.widgets.gestureimageview;

public interface FlingAnimationListener {

	void onMove(float moveX, float moveY);
	
	void onComplete();

}
