/*
 * Plain data holder for one event of the schedule, with its own id and the idGiorno of its day.
 * All other fields are kept as strings just as stored: start and end dates and times, texts,
 * place, coordinates, a URL and the language of the record. They start empty rather than null.
 */
package it.galnetia.android.granfondo2014.model;

/**
 * Evento di un giorno del programma, in una lingua (IT o EN).
 */
public class Evento {

	private long id;
	private long idGiorno;
	private String dataInizio = "";
	private String dataFine = "";
	private String oraInizio = "";
	private String oraFine = "";
	private String titolo = "";
	private String sottotitolo = "";
	/**
	 * descrizione may contain HTML markup, because EventTabActivity renders it through
	 * Html.fromHtml.
	 */
	private String descrizione = "";
	private String note = "";
	private String indirizzo = "";
	private String location = "";
	/**
	 * lat and lon are strings, so any numeric use must parse them first and handle the empty
	 * default.
	 */
	private String lat = "";
	private String lon = "";
	private String url = "";
	/**
	 * The language of this record's text. EventTabActivity asks for events by the language code of
	 * the current configuration.
	 */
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

	public String getDataInizio() {
		return dataInizio;
	}

	public void setDataInizio(String dataInizio) {
		this.dataInizio = dataInizio;
	}

	public String getDataFine() {
		return dataFine;
	}

	public void setDataFine(String dataFine) {
		this.dataFine = dataFine;
	}

	public String getOraInizio() {
		return oraInizio;
	}

	public void setOraInizio(String oraInizio) {
		this.oraInizio = oraInizio;
	}

	public String getOraFine() {
		return oraFine;
	}

	public void setOraFine(String oraFine) {
		this.oraFine = oraFine;
	}

	public String getTitolo() {
		return titolo;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

	public String getSottotitolo() {
		return sottotitolo;
	}

	public void setSottotitolo(String sottotitolo) {
		this.sottotitolo = sottotitolo;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
