/*
 * Plain data holder for one press release. It holds its own id, the idGiorno of its day, the date
 * and time as text, a title, a link and the language of the record. Strings start empty and ids
 * start at 0 until the setters are called.
 */
package it.galnetia.android.granfondo2014.model;

/**
 * Comunicato stampa di un giorno, in una lingua (IT o EN).
 */
public class Comunicato {

	private long id;
	private long idGiorno;
	private String data = "";
	private String ora = "";
	private String titolo = "";
	private String link = "";
	private String language = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getIdGiorno() {
		return idGiorno;
	}

	public void setIdGiorno(long idGiorno) {
		this.idGiorno = idGiorno;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getOra() {
		return ora;
	}

	public void setOra(String ora) {
		this.ora = ora;
	}

	public String getTitolo() {
		return titolo;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
