/*
 * Plain data holder for one entry of the info menu. It holds int ids, texts, two image links, an
 * external url with its button label, a priority and a bundled icon id. Strings start empty and
 * numbers start at 0.
 */
package it.galnetia.android.granfondo2014.model;

/**
 * Voce del menu informazioni. imgRsc e' l'id di un'icona inclusa nell'app, 0 se non c'e'.
 */
public class Servizio {

	private int id;
	private String titolo = "";
	private String sottotitolo = "";
	private String descrizione = "";
	private int parentId;
	private String linkImmagine = "";
	private String linkImmagineLista = "";
	private String url = "";
	/**
	 * nomeBottoneUrl is the label text paired with url, and both start empty.
	 */
	private String nomeBottoneUrl = "";
	/**
	 * priority is only stored here, and this class applies no ordering.
	 */
	private int priority;
	/**
	 * Because 0 means no bundled icon, a new Servizio has none until setImgRsc gives it a real
	 * resource id.
	 */
	private int imgRsc;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getLinkImmagine() {
		return linkImmagine;
	}

	public void setLinkImmagine(String linkImmagine) {
		this.linkImmagine = linkImmagine;
	}

	public String getLinkImmagineLista() {
		return linkImmagineLista;
	}

	public void setLinkImmagineLista(String linkImmagineLista) {
		this.linkImmagineLista = linkImmagineLista;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNomeBottoneUrl() {
		return nomeBottoneUrl;
	}

	public void setNomeBottoneUrl(String nomeBottoneUrl) {
		this.nomeBottoneUrl = nomeBottoneUrl;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getImgRsc() {
		return imgRsc;
	}

	public void setImgRsc(int imgRsc) {
		this.imgRsc = imgRsc;
	}
}
