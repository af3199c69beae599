/*
 * News tab's group: its root is ElencoNewsGiorniTabActivity, started with a VIEW action under the
 * local id "news", and shown through its decor view.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.view.View;

import it.galnetia.android.bazinga.activities.MyTabActivityGroup;

public class NewsActivityGroup extends MyTabActivityGroup {
	@Override
	protected View prepareDecorView() {
		Intent _root = new Intent(this, ElencoNewsGiorniTabActivity.class);
		_root.setAction(Intent.ACTION_VIEW);
		return getLocalActivityManager().startActivity("news", _root).getDecorView(); 
	}
}
