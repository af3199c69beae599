/*
 * Contract for one animation step run against a GestureImageView.
 */
package it.galnetia.android.bazinga.widgets.gestureimageview;

public interface Animation {
    
    public boolean update(GestureImageView view, long now_millis);
}
