/*
 * A GalleryItem that also carries the photographer's name, which starts as an empty string.
 */
package it.galnetia.android.granfondo2014.model;

import it.galnetia.android.bazinga.model.GalleryItem;

/**
 * Album come lo mostra l'elenco delle gallerie.
 */
public class Gallery extends GalleryItem {

	private String nomeFotografo = "";

	public String getNomeFotografo() {
		return nomeFotografo;
	}

	public void setNomeFotografo(String nomeFotografo) {
		this.nomeFotografo = nomeFotografo;
	}
}
