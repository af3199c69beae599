package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.adapters.GalleryLazyAdapter;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Gallery;
import it.galnetia.android.granfondo2014.model.Picture;
import it.galnetia.android.granfondo2014.utils.MyConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the albums under parent extra_id. An album with sub-albums opens another instance of this
 * activity, while an album without them opens GalleryImagePagerActivity.
 */
public class ElencoGalleriesTabActivity extends MyTabActivity{

	public static final String SELECTED_ID = "it.galnetia.android.SampleClient.ElencoGalleriesTabActivity.SELECTED_ID";

	private ListView list;
	
	private List<Gallery> galleryList;
	List<Picture> pictureList;
	
	// extra da passare all'activity 'GalleryImagePagerActivity'
	ArrayList<String> urlList, titleList, descrList, thumbList;
	
	// extra ricevuti
	private int extra_id;
	
	// adapter
	private GalleryLazyAdapter adapter;

	// datasource
	private MyDataSource datasource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cambia titolo nella titlebar e nella tab
		changeTitle(getString(R.string.tab_3_title));

		register(getClass().getName(), new MyHandler());

		datasource = MyDataSource.getInstance(getApplicationContext());
	}

	
	@Override
	protected void onResume()
	{
		// The datasource is opened before updateGallery() queries it.
		datasource.open();
		
		super.onResume();
		
		// cambia titolo nella titlebar e nella tab
		changeTitle(getString(R.string.tab_3_title));

		updateGallery();
	}
	
	@Override
	protected void initializeComponents() {
		setContentView(R.layout.elenco_album);

		//riprendo i dati passati con l'intent
		Intent intent = getIntent();
		
		// With no extra, albums are loaded for parent id 0.
		extra_id = intent.getIntExtra(ElencoGalleriesTabActivity.SELECTED_ID, 0);

		galleryList = new ArrayList<Gallery>();

		list = (ListView) findViewById(R.id.list_elenco_album);

	}

	@Override
	protected void setCustomFont() {

	}

	@Override
	protected void bindEvents() {


	}

	@Override
	protected void loadData() {
		
		
		updateGallery();
		
		/**
		 * ITEM CLICK - Gestione evento click su un item della lista
		 * 
		 */
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The datasource is fetched if it is null and opened in every case before the
				// queries below.
				if(datasource == null)
				{
					datasource = MyDataSource.getInstance(getApplicationContext());
					datasource.open();
				}
				else
				{	
					datasource.open();
				}
				
				// view passato e' un LinearLayout
				LinearLayout llItem = (LinearLayout) view;

				// recupero il TextView dal LinearLayout - campo ID elemento
				TextView id_gallery = (TextView) llItem.findViewById(R.id.txt_id_gallery);
				TextView nome_fotografo = (TextView) llItem.findViewById(R.id.txt_nome_fotografo);
		
				
				// converto l'id in intero
				int gallery_id = Integer.parseInt(id_gallery.getText().toString()); 
				
				// The number of children decides the branch: a nested album list or the picture
				// pager.
				if(datasource.getAlbumNumChildrens(gallery_id) > 0) // contiene sottoalbum
				{
					// se l'id dell'album selezionato contiene dei sottoalbum allora passo ancora all'activity 'ElencoGalleriesTabActivity'
					// ricordo che come argomenti dell'intent passo un TAG (da keepare se necessario) e appunto l'intent.
					Intent intent = new Intent(getApplicationContext(), ElencoGalleriesTabActivity.class);
					// The new instance reads this same key in initializeComponents, so albums can
					// nest to any depth. Each level gets its own tag, for example "gallery_12".
					intent.putExtra(ElencoGalleriesTabActivity.SELECTED_ID, gallery_id); // id
					
					View childView = GalleryActivityGroup.group.getLocalActivityManager()
									.startActivity("gallery_" + gallery_id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
									.getDecorView();

					// - replace dei gruppi
					GalleryActivityGroup.group.replaceView(childView);
					
				}
				else // album senza sottoalbum: mostro le foto
				{
					// recuperiamo tutte le immagini di quell'album e ci facciamo un giretto
					pictureList = datasource.getPictures(gallery_id);
					
					// passo all'activity detail 
					populateListWithData();
					
					// Every leaf album uses the one tag "gallery". The four lists line up by
					// index, one entry per picture.
					Intent intent = new Intent(getApplicationContext(), GalleryImagePagerActivity.class);
					// These keys are plain strings, so they must match exactly what
					// GalleryImagePagerActivity reads.
					intent.putExtra("images_gallery_id", gallery_id); // id
					intent.putExtra("image_author_name", nome_fotografo.getText()); // nome fotografo
					intent.putStringArrayListExtra("images_list_url", urlList); // url list
					intent.putStringArrayListExtra("images_list_title", titleList); // titoli list
					intent.putStringArrayListExtra("images_list_descr", descrList); // descrizioni list
					intent.putStringArrayListExtra("images_list_thumb", thumbList); // thumb list
					intent.putExtra("can_show_all_button", false); 
					
					View childView = GalleryActivityGroup.group.getLocalActivityManager()
									.startActivity("gallery", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
									.getDecorView();


					// - replace dei gruppi
					GalleryActivityGroup.group.replaceView(childView);
				}
				
			}
			
		});
		//fine - item click
		
	}


	/**
	 * Estraggo gli url delle immagini
	 */
	private void populateListWithData()
	{
		// New lists are built on every call so pictures from a previous album never carry over. An
		// empty album gives four empty lists.
		urlList = new ArrayList<String>();
		titleList = new ArrayList<String>();
		descrList = new ArrayList<String>();
		thumbList = new ArrayList<String>();

		for(int i = 0; i<pictureList.size(); i++)
		{
			urlList.add(pictureList.get(i).getImgUrl());
			titleList.add(pictureList.get(i).getName());
			descrList.add(pictureList.get(i).getDescription());
			thumbList.add(pictureList.get(i).getThumbUrl());
		}
	}
	
	/**
	 * Aggiornamento lista gallery
	 */
	private void updateGallery()
	{
		//caricamento dati da DB
		datasource = MyDataSource.getInstance(getApplicationContext());
		
		if(datasource != null)
		{

			galleryList = datasource.getAlbums(extra_id);
			
			// This cast holds only while getAlbums returns an ArrayList.
			adapter = new GalleryLazyAdapter(this, (ArrayList<Gallery>) galleryList);
			list.setAdapter(adapter);
			
		}else
			Log.w(MyConstants.LOG_NAME, "ElencoGalleriesTabActivity.updateGallery() - datasource e' null, porca miseria");
	}

	@Override
	protected void refreshEvent() {
		updateGallery();
	}

	
	@Override
	protected void onDestroy() {
		// The key must match the one passed to register() in onCreate.
		unregister(getClass().getName());
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back goes up through the group, from a sub-album to the albums above it.
		GalleryActivityGroup.group.back();
	}

}
