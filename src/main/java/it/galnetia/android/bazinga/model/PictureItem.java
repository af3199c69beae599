/*
 * Holds one picture's thumbnail URL, which is an empty string until setThumbUrl is called.
 */
package it.galnetia.android.bazinga.model;

/**
 * Immagine di una griglia: la sua miniatura.
 */
public class PictureItem {

	private String thumbUrl = "";

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
}
