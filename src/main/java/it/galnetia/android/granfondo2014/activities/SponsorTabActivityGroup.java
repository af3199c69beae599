/*
 * Turns the stored sponsors into five parallel string lists and packs them into an Intent for
 * SponsorImagePagerActivity. It starts that activity inside this group's local activity manager
 * and returns its decor view as the tab's content. The options menu is built by the parent
 * activity instead of here.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import it.galnetia.android.bazinga.activities.MyTabActivityGroup;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Sponsor;
import it.galnetia.android.granfondo2014.utils.MyConstants;
import it.galnetia.android.granfondo2014.utils.Switcher;

import java.util.ArrayList;
import java.util.List;

public class SponsorTabActivityGroup extends MyTabActivityGroup {

	/**
	 * Data source fetched in prepareDecorView through MyDataSource.getInstance with the
	 * application context.
	 */
	private MyDataSource datasource;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.d(MyConstants.LOG_NAME, "Menu(gallery)");
		// Menu creation goes to the hosting parent activity, so this tab shows whatever menu the
		// parent builds.
		return getParent().onCreateOptionsMenu(menu);
	}

	@Override
	protected View prepareDecorView() {
		// Raises the static sponsorTitle flag in Switcher on every call; nothing here clears it.
		Switcher.sponsorTitle = true;
		datasource = MyDataSource
				.getInstance(getApplicationContext());

		List<Sponsor> pictureList = datasource.getSponsors();

		ArrayList<String> images_list_url = new ArrayList<String>();
		ArrayList<String> images_list_title = new ArrayList<String>();
		ArrayList<String> images_list_descr = new ArrayList<String>();
		ArrayList<String> images_list_thumb = new ArrayList<String>();
		ArrayList<String> images_list_site = new ArrayList<String>(); 

		// Each sponsor adds one entry to every list, so index i means the same sponsor in all
		// five. With 3 sponsors, each list holds 3 items. The image link fills both the url and
		// the thumb lists, and title and description stay blank.
		for (int i = 0; i < pictureList.size(); i++) {
			images_list_url.add(pictureList.get(i).getLinkImg());
			images_list_title.add("");
			images_list_descr.add("");
			images_list_thumb.add(pictureList.get(i).getLinkImg());
			
			images_list_site.add(pictureList.get(i).getLinkSponsor());
		}

		Intent intent = new Intent(this, SponsorImagePagerActivity.class);

		intent.setAction(android.content.Intent.ACTION_VIEW);
		// The pager reads these extras by key, so the key strings must match the ones it looks up.
		intent.putStringArrayListExtra("images_list_url", images_list_url);
		intent.putStringArrayListExtra("images_list_title", images_list_title);
		intent.putStringArrayListExtra("images_list_descr", images_list_descr);
		intent.putStringArrayListExtra("images_list_thumb", images_list_thumb);
		intent.putStringArrayListExtra("images_list_site", images_list_site);

		// Tells the pager not to show its "all" button for sponsors.
		intent.putExtra("can_show_all_button", false);

		// The embedded activity is tracked under the fixed id "elenco_gallery". The decor view of
		// its window becomes this group's displayed view.
		return getLocalActivityManager().startActivity("elenco_gallery",
				intent).getDecorView();

	}
}
