/*
 * Image pager for the sponsor tab: sets the sponsor tab title on create and again on each resume,
 * so the title returns when the screen comes back.
 */
package it.galnetia.android.granfondo2014.activities;

import android.os.Bundle;

import it.galnetia.android.granfondo2014.R;

public class SponsorImagePagerActivity extends ImagePagerActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		changeTitle(getString(R.string.tab_5_title));
	}

	@Override
	protected void onResume() 
	{	
		super.onResume();
		changeTitle(getString(R.string.tab_5_title));
	}
}
