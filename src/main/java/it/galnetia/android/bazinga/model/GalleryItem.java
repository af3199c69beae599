/*
 * Plain data holder for one gallery entry. name and urlThumb start as empty strings rather than
 * null, so a new item can be shown before its setters run.
 */
package it.galnetia.android.bazinga.model;

/**
 * Galleria di un elenco: id, nome e miniatura.
 */
public class GalleryItem {

	private long id;
	private String name = "";
	private String urlThumb = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrlThumb() {
		return urlThumb;
	}

	public void setUrlThumb(String urlThumb) {
		this.urlThumb = urlThumb;
	}
}
