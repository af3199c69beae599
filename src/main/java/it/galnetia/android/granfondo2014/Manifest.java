/*
 * Holds the app's custom permission names, for cloud-to-device messaging and maps, as string
 * constants.
 */
package it.galnetia.android.granfondo2014;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "it.galnetia.android.granfondo2014.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "it.galnetia.android.granfondo2014.permission.MAPS_RECEIVE";
	}
}
