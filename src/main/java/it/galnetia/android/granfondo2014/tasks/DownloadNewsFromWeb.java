/*
 * Downloads the press releases grouped by day and replaces their stored tables. The steps match
 * the events download: each day and each release becomes an IT row and an EN row with the same id.
 * Days go into a separate table through flushGiornoComunicato and insertAllGiornoComunicato, so
 * they do not overwrite the days stored for events.
 */
package it.galnetia.android.granfondo2014.tasks;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.exceptions.CustomNetworkException;
import it.galnetia.android.granfondo2014.model.Comunicato;
import it.galnetia.android.granfondo2014.model.Giorno;
import it.galnetia.android.granfondo2014.utils.Net;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DownloadNewsFromWeb extends GenericAsyncTask{


	@Override
	protected Boolean downloadData() {
		
		ArrayList<Giorno> listaGiorni = new ArrayList<Giorno>();
		ArrayList<Comunicato> listaComunicati = new ArrayList<Comunicato>();
		MyDataSource ds = getDataSource();
		ds.open();
		
		
		try {
			String readData = 
					Net.makeHTTPPostRequest(getContext().getString(R.string.json_service_get_comunicati_url), getParameters());
			
			JSONArray jsonArray = new JSONArray(readData);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Giorno d_it = new Giorno();
				Giorno d_en = new Giorno(); 
				// version IT
				long id = jsonObject.getLong("id_giorno");
				// The same id is used for both language copies of the day and as idGiorno for its
				// releases.
				d_it.setId(id);
				d_it.setDay_number(jsonObject.getString("numero_giorno"));
				d_it.setMonth_name(jsonObject.getString("mese_it"));
				d_it.setDay_name(jsonObject.getString("nome_giorno_it"));
				d_it.setLanguage("IT");
				// version EN
				d_en.setId(jsonObject.getLong("id_giorno"));
				d_en.setDay_number(jsonObject.getString("numero_giorno"));
				d_en.setMonth_name(jsonObject.getString("mese_en"));
				d_en.setDay_name(jsonObject.getString("nome_giorno_en"));
				d_en.setLanguage("EN");
				listaGiorni.add(d_it);
				listaGiorni.add(d_en);
				//end-of-giorno

				JSONArray jsonArrayComunicato = jsonObject.getJSONArray("contenuto"); 
				for(int j=0; j< jsonArrayComunicato.length(); j++){
					JSONObject jsonObjectComunicato = jsonArrayComunicato.getJSONObject(j);
					Comunicato c_it = new Comunicato();
					Comunicato c_en = new Comunicato();
					// version IT
					c_it.setId(jsonObjectComunicato.getLong("id_comunicato"));
					// Each release is tied to its enclosing day, not to a day id read from the
					// release.
					c_it.setIdGiorno(id);
					c_it.setData(jsonObjectComunicato.getString("data"));
					c_it.setOra(jsonObjectComunicato.getString("orario"));
					c_it.setTitolo(jsonObjectComunicato.getString("titolo_it"));
					c_it.setLink(jsonObjectComunicato.getString("link_it"));
					c_it.setLanguage("IT");
					// version EN
					c_en.setId(jsonObjectComunicato.getLong("id_comunicato"));
					c_en.setIdGiorno(id);
					// Date and time are shared by both copies; only the title and link differ by
					// language.
					c_en.setData(jsonObjectComunicato.getString("data"));
					c_en.setOra(jsonObjectComunicato.getString("orario"));
					c_en.setTitolo(jsonObjectComunicato.getString("titolo_en"));
					c_en.setLink(jsonObjectComunicato.getString("link_en"));
					c_en.setLanguage("EN");
					listaComunicati.add(c_it);
					listaComunicati.add(c_en);
				}
			}
			//flush di giorno
			ds.flushGiornoComunicato();
			// Runs only after the full response has parsed; the day table is emptied first, so the
			// stored set is replaced as a whole.
			ds.insertAllGiornoComunicato(listaGiorni);

			//flush di comunicato
			ds.flushComunicato();
			// Releases are inserted after their days have been stored.
			ds.insertAllComunicato(listaComunicati);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		} catch (CustomNetworkException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
