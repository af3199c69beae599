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
import it.galnetia.android.granfondo2014.adapters.AuthorNewsLazyAdapter;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.News;
import it.galnetia.android.granfondo2014.utils.MyConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists news authors. Tapping one opens ElencoNewsComunicatiTabActivity inside NewsActivityGroup.
 */
public class ElencoNewsAutoriTabActivity extends MyTabActivity {

	// gestione extra 
	public static final String SELECTED_AUTHOR = ElencoNewsGiorniTabActivity.class.getName() + ".SELECTED_AUTHOR";

	// datasource
	private MyDataSource datasource;
	private List<News> authorsList;

	// adapter
	private AuthorNewsLazyAdapter adapter;

	// lista
	private ListView list;

	// activity group parent
	private NewsActivityGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cambia titolo nella titlebar e nella tab
		changeTitle(getString(R.string.tab_4_title));

		// Registered under the class name, as in the other tabs.
		register(getClass().getName(), new MyHandler());

		datasource = MyDataSource.getInstance(getApplicationContext());
		datasource.isOpen();

	}

	@Override
	protected void onResume() {
		// The title is set again on resume because the group shows several activities under one
		// tab.
		super.onResume();

		// cambia titolo nella titlebar e nella tab
		changeTitle(getString(R.string.tab_4_title));

		// aggiornamento lista autori
		updateAuthorsList();
	}

	@Override
	protected void initializeComponents() {
		setContentView(R.layout.elenco_news_autori);

		list = (ListView) findViewById(R.id.list_elenco_news_autori);
		// The parent must be a NewsActivityGroup, or this cast throws.
		group = (NewsActivityGroup) this.getParent();
	}

	@Override
	protected void setCustomFont() {

	}

	@Override
	protected void bindEvents() {
		// Here the click listener is bound in bindEvents, and loadData is left empty.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// view passato e' un LinearLayout
				LinearLayout llItem = (LinearLayout) view;

				// recupero il TextView dal LinearLayout - campo ID elemento
				TextView id_evento = (TextView) llItem.findViewById(R.id.element_id);
				TextView author_name = (TextView) llItem.findViewById(R.id.nome);
				
				// creo un nuovo intent
				Intent intent = new Intent(getApplicationContext(), ElencoNewsComunicatiTabActivity.class);
				// The author id goes under SELECTED_AUTHOR. That key's text is built from
				// ElencoNewsGiorniTabActivity's class name, so the receiver must use this constant
				// and not a rebuilt string. The id text also forms the tag
				// "newsComunicatiList<id>".
				intent.putExtra(ElencoNewsAutoriTabActivity.SELECTED_AUTHOR, Integer.parseInt((String)id_evento.getText())); // id
				
				intent.setAction(Intent.ACTION_VIEW);

				
				/* avviamo l'Intent cosi' : 
				 * 1) recuperiamo il LocalACtivityManager dal Gruppo NewsActivityGroup
				 * 2) tramite il LocalACtivityManager, lancio l'activity passando l'intent.
				 *    Come argomenti passo un TAG (da keepare se necessario) e appunto l'intent.
				 *    La 'startActivity' ritorna la Window di 'ElencoNewsComunicatiTabActivity'
				 * 3) recupero la DecorView di 'ElencoNewsComunicatiTabActivity' chiamando di seguito la 'getDecorView()'
				 * 4) chiamo il metodo 'replaceView()' del Gruppo 'NewsActivityGroup' passandogli la view 
				 * 	  recuperata nel punto 3.
				 */
				
				View childView = group.getLocalActivityManager()
					    .startActivity("newsComunicatiList" + id_evento.getText(), intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					    .getDecorView();

				// - replace dei gruppi
				group.replaceView(childView);
				
				Log.d(MyConstants.LOG_NAME, "ElencoNewsAutoriTabActivity - Ho selezionato : " + id_evento.getText() + " :  - giorno " + author_name.getText());
			}
		});
	}

	@Override
	protected void loadData() {
	}


	/**
	 * Aggiornamento lista autori
	 */
	private void updateAuthorsList()
	{
		
			// The adapter is rebuilt on every resume and every refresh event.
			adapter = new AuthorNewsLazyAdapter(this, (ArrayList<News>) authorsList);
			list.setAdapter(adapter);
	}

	@Override
	protected void refreshEvent() {
		// aggiornamento lista autori
		updateAuthorsList();

	}
}
