/*
 * Plain data holder for one day. It has a numeric id, plus the day number, day name and month name
 * kept as display strings, and the language of those names. The strings start empty.
 */
package it.galnetia.android.granfondo2014.model;

/**
 * Giorno del programma o dei comunicati, in una lingua (IT o EN).
 */
public class Giorno {

	private long id;
	private String day_number = "";
	private String day_name = "";
	private String month_name = "";
	private String language = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDay_number() {
		return day_number;
	}

	public void setDay_number(String day_number) {
		this.day_number = day_number;
	}

	public String getDay_name() {
		return day_name;
	}

	public void setDay_name(String day_name) {
		this.day_name = day_name;
	}

	public String getMonth_name() {
		return month_name;
	}

	public void setMonth_name(String month_name) {
		this.month_name = month_name;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
