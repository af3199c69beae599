package it.galnetia.android.granfondo2014;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
