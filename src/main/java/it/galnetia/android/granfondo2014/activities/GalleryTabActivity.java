/*
 * Shows the pictures of one gallery as a thumbnail grid. initializeComponents reads the gallery id
 * from the Intent, loads its pictures from MyDataSource and builds four parallel lists of URL,
 * title, description and thumbnail. loadData then binds the grid adapter, so it depends on
 * pictureList and gridview already being set. A tap opens ImageViewerFullScreenActivity inside the
 * static GalleryActivityGroup.group with the tapped index and those lists.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.adapters.ImageAdapter;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Picture;
import it.galnetia.android.granfondo2014.utils.Switcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity relativa alla galleria
 */
public class GalleryTabActivity extends MyTabActivity {

	private GridView gridview;
	private MyDataSource datasource;
	private ArrayList<String> urlList;
	private ArrayList<String> titleList;
	private ArrayList<String> descrList;
	private ArrayList<String> thumbList;
	private List<Picture> pictureList;
	/**
	 * Id of the gallery to show; it is -1 when the Intent has no gallery id extra.
	 */
	private int sel_gallery_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On creation the title string is run through Html.fromHtml to strip markup, while
		// onResume passes the raw string.
		changeTitle(Html.fromHtml(getString(R.string.tab_3_title)).toString());

	}

	@Override
	protected void onResume() {
		super.onResume();
		changeTitle(getString(R.string.tab_3_title));

		myLoad();
	}

	@Override
	protected void initializeComponents() {

		setContentView(R.layout.gallery);

		// Resets a static flag shared through Switcher each time this layout is built.
		Switcher.sponsorTitle = false;
		// The extra key is a literal, so the sender must use exactly the same string, or the id
		// falls back to -1.
		sel_gallery_id = this
				.getIntent()
				.getIntExtra(
						"it.galnetia.android.festivaldellegenerazioni.ImageViewerFullScreenActivity.GALLERY_ID",
						-1);

		urlList = new ArrayList<String>();
		titleList = new ArrayList<String>();
		descrList = new ArrayList<String>();
		thumbList = new ArrayList<String>();

		// GEstisco database
		datasource = MyDataSource.getInstance(getApplicationContext());
		datasource.open();

		pictureList = datasource.getPictures(sel_gallery_id);

		
		/// POPOLARE ARRAYLIST
		populateListWithData();

		// Gestisco la gridview
		gridview = (GridView) findViewById(R.id.gridview);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Grid cells are expected to be ImageViews whose tag holds the picture's index as
				// text.
				ImageView thumbnail = (ImageView) view;

				Intent intent = new Intent(getApplicationContext(),
						ImageViewerFullScreenActivity.class);
				// Despite the "url" key, this extra holds an int index, e.g. tag "2" selects the
				// third entry of every list below.
				intent.putExtra("url",
						Integer.parseInt(thumbnail.getTag().toString()));
				intent.putStringArrayListExtra("images_list_url", urlList);
				intent.putStringArrayListExtra("images_list_title", titleList);
				intent.putStringArrayListExtra("images_list_descr", descrList);
				intent.putStringArrayListExtra("images_list_thumb", thumbList);
				// false hides the "all" button in the viewer.
				intent.putExtra("can_show_all_button", false);

				// GalleryActivityGroup.group must already be set by that group's prepareDecorView.
				// The fixed id "gallery" plus CLEAR_TOP replaces any viewer that is already open
				// with one built from the new Intent.
				View detailView = GalleryActivityGroup.group.
						getLocalActivityManager().startActivity("gallery",
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				GalleryActivityGroup.group.replaceView(detailView);

			}
		});

	}

	/* (non-Javadoc)
	 * @see it.galnetia.android.bazinga.activities.MyTabActivity#setCustomFont()
	 */
	@Override
	protected void setCustomFont() {
		
	}
	
	@Override
	protected void bindEvents() {
		
	}
	
	@Override
	protected void loadData() {
		// Uses the pictureList and gridview prepared in initializeComponents.
		updateImagesGrid();
	}

	private void myLoad() {

	}

	/**
	 * Imposta l'adapter della griglia con le immagini della galleria
	 */
	private void updateImagesGrid() {

		// Schermo
		Display display = getWindowManager().getDefaultDisplay();

		// Aggiorna l'adapter
		gridview.setAdapter(new ImageAdapter(this, pictureList, display));

	}

	/**
	 * Rebuilds the four lists from scratch, so repeated calls never duplicate entries. Index i of
	 * each list describes pictureList[i]; for example, 3 pictures give four lists of size 3.
	 */
	private void populateListWithData() {

		urlList = new ArrayList<String>();
		titleList = new ArrayList<String>();
		descrList = new ArrayList<String>();
		thumbList = new ArrayList<String>();
		
		for (int i=0;i<pictureList.size();i++) {
			urlList.add(pictureList.get(i).getImgUrl());
			titleList.add(pictureList.get(i).getName());
			descrList.add(pictureList.get(i).getDescription());
			thumbList.add(pictureList.get(i).getThumbUrl());
		}
		
	}
	
	@Override
	protected void refreshEvent() {
		//Do nothing
	}

}
