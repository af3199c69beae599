/*
 * Builds, without adding it to the host, a TabHost tab spec tagged strID that shows a label and
 * icon, with the activity started by intent as content.
 */
package it.galnetia.android.bazinga.utils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class TabUtils {
	public static TabSpec createNewTabSpec(TabHost tabhost, Intent intent, Drawable icon, String strID, String label){
		TabSpec tabSpec = tabhost.newTabSpec(strID)
        				.setIndicator(label, icon)
        				.setContent(intent);
		
		return tabSpec;
	}
}
