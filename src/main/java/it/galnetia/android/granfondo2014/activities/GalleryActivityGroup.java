package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.view.View;

import it.galnetia.android.bazinga.activities.MyTabActivityGroup;

/**
 * Tab group whose root view is the gallery list, started under the id "elenco_gallery".
 */
public class GalleryActivityGroup extends MyTabActivityGroup {

	/**
	 * This tab's group, read by the gallery screens to open deeper screens in it.
	 */
	public static GalleryActivityGroup group;
	
	@Override
	protected View prepareDecorView() {
		group = this;
		Intent rootIntent = new Intent(this, ElencoGalleriesTabActivity.class);
		rootIntent.setAction(Intent.ACTION_VIEW);
		return getLocalActivityManager().startActivity("elenco_gallery",
				rootIntent).getDecorView();
		
	}

}
