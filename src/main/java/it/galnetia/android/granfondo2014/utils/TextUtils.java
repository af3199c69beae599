/*
 * Converts HTML markup to plain text through Html.fromHtml, giving an empty string for null input.
 */
package it.galnetia.android.granfondo2014.utils;

import android.text.Html;

public class TextUtils {
	
	
		
		public static String decodeFromHTML(String strIn) {
			return (strIn!=null) ? Html.fromHtml(strIn).toString() : "";
		}

	}
