/*
 * Immutable title, link and date of one feed entry, all kept as the raw strings read from the
 * feed.
 */
package it.galnetia.android.granfondo2014.helpers;

/**
 * Voce di un feed RSS. La lista la mostra con il suo titolo.
 */
public class RssItem {

	private String title;
	private String link;
	private String date;

	public RssItem(String title, String link, String date) {
		this.title = title;
		this.link = link;
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDate() {
		return date;
	}

	@Override
	public String toString() {
		return title;
	}
}
