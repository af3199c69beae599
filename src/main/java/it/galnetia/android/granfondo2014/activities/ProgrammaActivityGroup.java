/*
 * Info tab's group: starts InfoMenuTabActivity with a VIEW action under the local id "programma"
 * and uses its decor view as the tab's root.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.view.View;

import it.galnetia.android.bazinga.activities.MyTabActivityGroup;

public class ProgrammaActivityGroup extends MyTabActivityGroup {
	@Override
	protected View prepareDecorView() {
		Intent _root = new Intent(this, InfoMenuTabActivity.class);
		_root.setAction(Intent.ACTION_VIEW);
		return getLocalActivityManager().startActivity("programma", _root).getDecorView(); 
	}
}
