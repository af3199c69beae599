/*
 * Shows the info layout under its own title and wires its one button. A tap builds an intent from
 * the URL string resource through Utils.prepareOpenURLIntent and starts it.
 */
package it.galnetia.android.bazinga.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import it.galnetia.android.bazinga.R;
import it.galnetia.android.bazinga.utils.Utils;

/**
 * Pagina dello studio, aperta dal pulsante info della barra del titolo. Il pulsante apre il sito
 * dello studio.
 */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		setTitle(R.string.activity_info_title);

		findViewById(R.id.btn_info_galnetia).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The URL is read from resources at click time, so it follows the string values of
				// the current configuration.
				startActivity(Utils.prepareOpenURLIntent(getString(R.string.galnetia_url)));
			}
		});
	}
}
