/*
 * Maps a FontType to a Typeface loaded from a font file in the app's assets, falling back to the
 * system default typeface for an unmatched value.
 */
package it.galnetia.android.granfondo2014.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceManager {
	
	public enum FontType {
		ALTAROMA,
		GEOSANS_LIGHT;
	}

	/**
	 * A null type throws NullPointerException at the switch rather than reaching the default
	 * branch.
	 */
	public static Typeface getTypeface(Context ctx, FontType type) {
		Typeface customFont;
		switch (type) {
		case ALTAROMA:
			customFont = Typeface.createFromAsset(ctx.getAssets(), "AltaRoma.ttf");
			break;
			
		case GEOSANS_LIGHT:
			customFont = Typeface.createFromAsset(ctx.getAssets(), "AltaRoma.ttf");
			break;
			
		default:
			customFont = Typeface.DEFAULT; 
			break;
		}

		return customFont;

	}

}
