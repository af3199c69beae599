/*
 * Minimal data holder for a news item: a numeric id and an author name that starts as an empty
 * string.
 */
package it.galnetia.android.granfondo2014.model;

/**
 * Notizia con il suo autore.
 */
public class News {

	private long id;
	private String author = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
