/*
 * Tab group whose content is the AltaRomaPageTabActivity, started through the group's local
 * activity manager under the id "altaroma" with a view action.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.view.View;

import it.galnetia.android.bazinga.activities.MyTabActivityGroup;

public class AltaRomaActivityGroup extends MyTabActivityGroup {

    @Override
    protected View prepareDecorView() {
	
	Intent intent = new Intent(this, AltaRomaPageTabActivity.class);
	intent.setAction(Intent.ACTION_VIEW);
	return getLocalActivityManager().startActivity("altaroma", intent).getDecorView();
    }
    
}
