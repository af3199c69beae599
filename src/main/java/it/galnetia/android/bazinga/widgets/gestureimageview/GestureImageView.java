/*
 * Plain ImageView subclass that adds no behaviour. Its three constructors only forward to
 * ImageView's, so it can be created from code or inflated from layout XML, with or without a
 * default style.
 */
package it.galnetia.android.bazinga.widgets.gestureimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view that the animations and listeners of this package act on.
 */
public class GestureImageView extends ImageView {

	public GestureImageView(Context context) {
		super(context);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
