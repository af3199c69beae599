/*
 * Callbacks reporting an image view's position, scale and touch coordinates.
 */
package it.galnetia.android.bazinga.widgets.gestureimageview;

public interface GestureImageViewListener {
    
    public void onPosition(float pointX, float pointY);
    public void onScale(float scale);
    public void onTouch(float x, float y);
}
