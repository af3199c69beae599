/*
 * Plain data holder for one sponsor: id, name, the link to its site and the link to its image. The
 * strings start empty rather than null.
 */
package it.galnetia.android.granfondo2014.model;

/**
 * Sponsor: immagine e sito.
 */
public class Sponsor {

	private long id;
	private String nome = "";
	private String linkSponsor = "";
	private String linkImg = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getLinkSponsor() {
		return linkSponsor;
	}

	public void setLinkSponsor(String linkSponsor) {
		this.linkSponsor = linkSponsor;
	}

	public String getLinkImg() {
		return linkImg;
	}

	public void setLinkImg(String linkImg) {
		this.linkImg = linkImg;
	}
}
