/*
 * Turns a fling velocity into a series of shrinking moves reported to a listener. Each update
 * multiplies both velocities by now_millis/1000 seconds to get the move, then scales them by
 * factor, which is 0.85 by default. On the step that ends the fling, the listener gets onMove and
 * then onComplete.
 */
package it.galnetia.android.bazinga.widgets.gestureimageview;

public class FlingAnimation implements Animation {

    private float velocityX, velocityY;
    private float factor = 0.85f;
    private float threshold = 10;
    
    private FlingAnimationListener listener;
    
	@Override
	public boolean update(GestureImageView view, long now_millis) {
		
		float time = now_millis/1000.0f;
		
		float moveX = velocityX * time;
		float moveY = velocityY * time;
		
		velocityX *= factor;
		velocityY *= factor;

		// Stops once either axis falls to the 10 threshold; e.g. velocityY 8 becomes 6.8, ending
		// the fling even if velocityX is 500.
		boolean running = Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold;
		
		if (listener != null) {
			listener.onMove(moveX, moveY);
			if (!running)
				listener.onComplete();
		}
		
		return running;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}
	
	public void setFactor(float factor) {
		this.factor = factor;
	}
	
	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}
}
