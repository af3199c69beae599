package it.galnetia.android.granfondo2014.utils;

/**
 * The flag is static, so the alternation state is shared by every screen in the process.
 */
public class Switcher {
	//serve per far alternare ogni volta il titolo sponsor principali, tra il testo e l'immagine
	public static boolean sponsorTitle=false;
}
