/*
 * Shared constants for the app: the log tag, JSON key names, drawable id arrays, and app
 * identifiers. The JSONParameter enum pairs each constant with its key, while the plain String
 * constants group further keys by section (calendar, points, categories, announcements, events,
 * photos, sponsors).
 */
package it.galnetia.android.granfondo2014.utils;

import it.galnetia.android.granfondo2014.R;

public class MyConstants {
	
	/**
	 * The tag LogManager passes on every log call; it is not final, so any code can reassign it
	 * and change the tag for all later log lines.
	 */
	public static String LOG_NAME = "GRANFONDO";
	public static final String CLIENT_NAME = "sampleclient";
	
	/**
	 * JSON PARAMETER FOR ALL POINT RECEIVED
	 * rappresenta il nome del json array ({ "evento":[ { "id": } ]}) 
	 */
	public enum JSONParameter {
		
		/**
		 * Each constant carries its literal JSON key. Several keys repeat standalone String
		 * constants below, e.g. ID_FOTO and JSON_PARAM_ID_FOTO are both "id_foto", so editing one
		 * does not update the other.
		 */
		ID("ID"),TITOLO("titolo_new"), SOTTOTITOLO("sottotitolo_new"),DESCRIZIONE("description"), 
		PARENTID("parentID"),LINK_IMMAGINE("link_immagine"), 
		LINK_IMMAGINE_IN_LISTA("link_immagine_in_lista"),URL("url"), 
		NOME_BOTTONE_URL("nome_bottone_url"),ID_ALBUM("id_album"), 
		NOME_ALBUM("nome_album"),NOME_FOTOGRAFO("nome_fotografo"), 
		/**
		 * PARENTID maps to "parentID" and PARENT_ID to "parent_id"; JSON lookups match keys
		 * exactly, so these are two distinct keys.
		 */
		LINK_COPERTINA("link_copertina"), PARENT_ID("parent_id"), 
		ARRAY_FOTO("array_foto"),ID_FOTO("id_foto"), 
		LINK_FOTO_BIG("link_foto_big"),LINK_FOTO_THUMB("link_foto_thumb"), 
		ID_OFFERTA("id_offerta"), DATA_OFFERTA("data_offerta"), 
		NOME_OFFERTA("nome_offerta"), TESTO_OFFERTA("testo_offerta"),
		PRIORITY("priority");
		
		/**
		 * Set once by the constructor and never changed afterwards.
		 */
		private String jsonParamName;
		
		private JSONParameter(String param){
			jsonParamName = param;
		}
		
		/**
		 * Returns the JSON key, which differs from the built-in name(): TITOLO.getName() is
		 * "titolo_new" while TITOLO.name() is "TITOLO".
		 */
		public String getName(){
			return jsonParamName;
		}
	};
	
	
	//IMMAGINI BACKGROUND
	
	public static int[] listaBackground = { R.drawable.square_01, R.drawable.square_02, R.drawable.square_03 };
	
	//IMMAGINI FRECCE AVANTI
		
	public static int[] listaFrecce ={R.drawable.arrow_blue_01,R.drawable.arrow_blue_02,R.drawable.arrow_blue_03};	
	
	//IMMAGINI FRECCE INDIETRO
	
		public static int[] listaFrecceBack ={R.drawable.arrow_blue_left_01,R.drawable.arrow_blue_left_02,R.drawable.arrow_blue_left_03};	
		
		
		
	public static final String ATTRIBUTE_DAYNAME="dayname";
	
	//PROJECT ID
	public static final String SENDER_ID="YOUR_SENDER_ID";
	
	public static final String FACEBOOK_APP_ID= "YOUR_FACEBOOK_APP_ID";
	
	//ORARI CALENDARIO
	public static final String JSON_PARAM_DATA_START = "data_start";
	public static final String JSON_PARAM_DATA_END= "data_end";	
	
	//ALL POINTS PARAMETER
	public static final String JSON_PARAM_DESCRIZIONE_EN = "descrizione_en";
	
	/**
	 * Italian and English versions of the same field use separate keys with _it and _en suffixes,
	 * so each language must be read on its own.
	 */
	public static final String JSON_PARAM_DESCRIZIONE_IT = "descrizione_it";
	
	public static final String JSON_PARAM_ID_EVENTO = "id_evento";
	
	public static final String JSON_PARAM_LATITUDINE = "latitudine";
	
	public static final String JSON_PARAM_LONGITUDINE = "longitudine";
	
	public static final String JSON_PARAM_NOTE_EN = "note_en";
	
	public static final String JSON_PARAM_NOTE_IT = "note_it";
	
	public static final String JSON_PARAM_ORARIO = "orario";
	
	public static final String JSON_PARAM_INDIRIZZO = "indirizzo";
	
	public static final String JSON_PARAM_SOTTOTITOLO_EN = "sottotitolo_en";
	
	public static final String JSON_PARAM_SOTTOTITOLO_IT = "sottotitolo_it";
	
	public static final String JSON_PARAM_TITOLO_EN = "titolo_en";
	
	public static final String JSON_PARAM_TITOLO_IT = "titolo_it";
	
	//CATEGORIE 
	public static final String JSON_PARAM_LINK_EN = "link_en";
	
	public static final String JSON_PARAM_LINK_IT = "link_it";
	
	public static final String JSON_PARAM_NOME = "nome";
	
	public static final String JSON_PARAM_LINK_IMG = "link_img";
	
	//COMUNICATI
	public static final String JSON_PARAM_ID_COMUNICATO = "id_comunicato";
	
	public static final String JSON_PARAM_CONTENUTO = "contenuto";
	
	public static final String JSON_PARAM_DATA = "data";
	
	//EVENTI
	//PAGE CONTENUTI
	public static final String JSON_PARAM_ID_GIORNO = "id_giorno";
	public static final String JSON_PARAM_NOME_GIORNO_EN = "nome_giorno_en";
	public static final String JSON_PARAM_NOME_GIORNO_IT = "nome_giorno_it";
	public static final String JSON_PARAM_MESE_EN = "mese_en";
	public static final String JSON_PARAM_MESE_IT = "mese_it";
	public static final String JSON_PARAM_NUMERO_GIORNO = "numero_giorno";
	
	
	//PAGE CONTENUTI DETT
	public static final String JSON_PARAM_LOCATION = "location";
	
	/**
	 * JSON_PARAM_NAME ("name") and JSON_PARAM_NOME ("nome") are different keys and are not
	 * interchangeable.
	 */
	public static final String JSON_PARAM_NAME = "name";
	
	public static final String JSON_PARAM_ID = "id";
	
	public static final String JSON_PARAM_ORA_END = "ora_end";
	
	public static final String JSON_PARAM_ORA_START = "ora_start";
	
	
	
	//FOTO
	public static final String JSON_PARAM_ID_FOTO = "id_foto";
	
	/**
	 * Same values as JSONParameter.LINK_FOTO_BIG and LINK_FOTO_THUMB.
	 */
	public static final String JSON_PARAM_LINK_FOTO_BIG = "link_foto_big";
	
	public static final String JSON_PARAM_LINK_FOTO_THUMB = "link_foto_thumb";
	
	//FOTO ALBUM
	public static final String JSON_PARAM_ID_ALBUM = "id_album";
	
	public static final String JSON_PARAM_URL = "url";
	
	public static final String JSON_PARAM_NOME_ALBUM = "nome_album";
	
	public static final String JSON_PARAM_NOME_FOTOGRAFO = "nome_fotografo";
	
	public static final String JSON_PARAM_LINK_COPERTINA = "link_copertina";
	
	/**
	 * "parent_id" matches JSONParameter.PARENT_ID, not PARENTID ("parentID").
	 */
	public static final String JSON_PARAM_PARENT_ID = "parent_id";
	
	public static final String JSON_PARAM_THUMB = "thumb";
	
	public static final String JSON_PARAM_ARRAY_FOTO = "array_foto";
	//SPONSOR
	public static final String JSON_PARAM_ID_SPONSOR = "id_sponsor";
	
	public static final String JSON_PARAM_LINK_SPONSOR = "link_sponsor";
	
	public static final String JSON_PARAM_NOME_SPONSOR = "nome_sponsor";
}
