/*
 * Plain data holder for one album as the gallery service delivers it. The string fields start
 * empty rather than null, and parentId defaults to 0, so a new album counts as top level until
 * setParentId is called.
 */
package it.galnetia.android.granfondo2014.model;

/**
 * Album come arriva dal servizio gallerie; parentId 0 indica un album di primo livello.
 */
public class Album {

	private long id;
	private String nome = "";
	private String linkCopertina = "";
	private long parentId;
	private String nomeFotografo = "";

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

	public String getLinkCopertina() {
		return linkCopertina;
	}

	public void setLinkCopertina(String linkCopertina) {
		this.linkCopertina = linkCopertina;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public String getNomeFotografo() {
		return nomeFotografo;
	}

	public void setNomeFotografo(String nomeFotografo) {
		this.nomeFotografo = nomeFotografo;
	}
}
