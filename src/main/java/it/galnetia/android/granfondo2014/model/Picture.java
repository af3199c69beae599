/*
 * Photo of an album. To PictureItem's thumbnail URL it adds its own id, the id_album of its album,
 * a name, a description and a separate image URL imgUrl. Strings start empty.
 */
package it.galnetia.android.granfondo2014.model;

import it.galnetia.android.bazinga.model.PictureItem;

/**
 * Foto di un album.
 */
public class Picture extends PictureItem {

	private long id;
	private long id_album;
	private String name = "";
	private String description = "";
	private String imgUrl = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId_album() {
		return id_album;
	}

	public void setId_album(long id_album) {
		this.id_album = id_album;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
