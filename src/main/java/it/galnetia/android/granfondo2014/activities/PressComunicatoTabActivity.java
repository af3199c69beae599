/*
 * Shows one press release inside the news tab group, chosen by the id in the launching intent. The
 * record is read from the data source in the current locale's language, and its date and title
 * fill the layout. Tapping the PDF icon opens the release's link with a browsable VIEW intent. The
 * arrow and the date label both go back through the hosting group.
 */
package it.galnetia.android.granfondo2014.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.bazinga.utils.Utils;
import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.model.Comunicato;
import it.galnetia.android.granfondo2014.utils.MyConstants;

public class PressComunicatoTabActivity extends MyTabActivity {

	private Comunicato comunicato;
	private TextView txt_giorno;
	private TextView txt_titolo;
	private ImageView btn_pdf;
	private ImageView cal_arrow;
	private NewsActivityGroup group;
	private MyDataSource datasource;
	private int selected_newsID;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Set before super.onCreate because initializeComponents reads it, and the base class may
		// run that method during creation.
		datasource = MyDataSource.getInstance(getApplicationContext());
		
		super.onCreate(savedInstanceState);

		changeTitle(getString(R.string.tab_4_title));
		
		register(this.getClass().getName(), new MyHandler());

		datasource.isOpen();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// The title is set again on each resume, so it comes back when this screen returns to the
		// front.
		changeTitle(getString(R.string.tab_4_title));
	}


	@Override
	protected void initializeComponents() 
	{
		setContentView(R.layout.press_comunicato);

		// This cast requires the screen to run inside a NewsActivityGroup; launched anywhere else
		// it throws ClassCastException.
		group = (NewsActivityGroup) getParent();

		Intent intent = getIntent();
		// The id that the list screen puts under SELECTED_NEWS; -1 when the extra is absent.
		selected_newsID = intent.getIntExtra(ElencoNewsComunicatiTabActivity.SELECTED_NEWS, -1);
		
		Log.d(MyConstants.LOG_NAME, "HO RICEVUTO L'ID "+selected_newsID);
		
		txt_giorno = (TextView) findViewById(R.id.cal_txt_dayname);
		txt_titolo = (TextView) findViewById(R.id.txt_press_title);
		btn_pdf = (ImageView) findViewById(R.id.press_pdf_button);
		cal_arrow = (ImageView) findViewById(R.id.cal_arrow);

		// The lookup key is the language code of the current resources plus the id; after
		// switchLanguage("it") the code is "it", so switching language changes which row is shown.
		comunicato = datasource.getComunicato(getResources().getConfiguration().locale.getLanguage(), selected_newsID);
		txt_giorno.setText(comunicato.getData());
		txt_titolo.setText(comunicato.getTitolo());

	}

	@Override
	protected void setCustomFont() 
	{
		txt_giorno.setTypeface(Utils.getTypeFace(getApplicationContext(), Utils.Font.HELVETICA));
	}

	@Override
	protected void bindEvents() 
	{
		btn_pdf.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse(comunicato.getLink()));
				startActivity(intent);
			}
		});

		// Both views share the same back behaviour; each call builds a new listener object.
		cal_arrow.setOnClickListener(getCloseClickListener());
		txt_giorno.setOnClickListener(getCloseClickListener());

	}

	private View.OnClickListener getCloseClickListener() 
	{
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				backEvent();
			}
		};
	}

	private void backEvent() 
	{		
		// Back navigation is handled by the group that hosts this screen.
		group.onBackPressed();
	}

	@Override
	protected void loadData() 
	{

	}
	
	@Override
	protected void refreshEvent() 
	{


	}

}
