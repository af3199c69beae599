/*
 * Click handler for a list of RSS items. The clicked position indexes the list given to the
 * constructor, and that item's link is opened with an ACTION_VIEW intent from the given activity.
 */
package it.galnetia.android.granfondo2014.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Apre nel browser il link della voce RSS toccata.
 */
public class ListListener implements AdapterView.OnItemClickListener {

	private List<RssItem> items;
	private Activity activity;

	public ListListener(List<RssItem> items, Activity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(items.get(position).getLink()));
		activity.startActivity(i);
	}
}
