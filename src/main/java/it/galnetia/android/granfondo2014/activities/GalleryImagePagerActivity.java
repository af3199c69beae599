/*
 * Gallery image pager that sets the title to the gallery tab title when created and again on every
 * resume, so the title is correct again after returning to this screen.
 */
package it.galnetia.android.granfondo2014.activities;

import android.os.Bundle;

import it.galnetia.android.granfondo2014.R;

public class GalleryImagePagerActivity extends ImagePagerActivity{

	/* (non-Javadoc)
	 * @see it.galnetia.android.granfondo2014.activities.ImagePagerActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changeTitle(getString(R.string.tab_3_title));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		changeTitle(getString(R.string.tab_3_title));
	}
	
	
}
