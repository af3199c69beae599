/*
 * Downloads the event schedule with an HTTP POST and rebuilds the local day and event tables from
 * the response. The response is a JSON array of days, and each day holds its events under
 * "contenuto". Every day and every event is stored twice, as an IT row and an EN row that share
 * the same id. Subclasses supply the context, POST parameters, data source and callbacks through
 * GenericAsyncTask, which runs this in the background and reports the returned flag.
 */
package it.galnetia.android.granfondo2014.tasks;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.exceptions.CustomNetworkException;
import it.galnetia.android.granfondo2014.model.Evento;
import it.galnetia.android.granfondo2014.model.Giorno;
import it.galnetia.android.granfondo2014.utils.Net;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DownloadEventsFromWeb extends GenericAsyncTask {


	@Override
	protected Boolean downloadData() {

		ArrayList<Giorno> listaGiorni = new ArrayList<Giorno>();
		ArrayList<Evento> listaEventi = new ArrayList<Evento>();

		MyDataSource ds = getDataSource();
		ds.open();

		try {
			String readData = 
					Net.makeHTTPPostRequest(getContext().getString(R.string.json_service_get_eventi_url), getParameters());
			JSONArray jsonArray = new JSONArray(readData);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Giorno d_it = new Giorno();
				Giorno d_en = new Giorno(); 
				// Read once and reused as the idGiorno of every event in this day, so both
				// language copies of an event point to the same day id.
				long id = jsonObject.getLong("id_giorno"); 
				// version IT
				d_it.setId(id);
				d_it.setDay_number(jsonObject.getString("numero_giorno"));
				d_it.setMonth_name(jsonObject.getString("mese_it"));
				d_it.setDay_name(jsonObject.getString("nome_giorno_it"));
				// The language tag is what tells apart the two rows that share this id.
				d_it.setLanguage("IT");
				// version EN
				d_en.setId(jsonObject.getLong("id_giorno"));
				d_en.setDay_number(jsonObject.getString("numero_giorno"));
				d_en.setMonth_name(jsonObject.getString("mese_en"));
				d_en.setDay_name(jsonObject.getString("nome_giorno_en"));
				d_en.setLanguage("EN");
				listaGiorni.add(d_it);
				listaGiorni.add(d_en);
				// end-of-giorno
				// eventi-per-giorno
				JSONArray jsonArrayEvento = jsonObject.getJSONArray("contenuto"); 
				// A day with 3 events adds 6 Evento objects here: 3 IT and 3 EN.
				for(int j=0; j< jsonArrayEvento.length(); j++){
					JSONObject jsonObjectEvento = jsonArrayEvento.getJSONObject(j);
					Evento ev_it = new Evento();
					Evento ev_en = new Evento();
					// version IT
					ev_it.setId(jsonObjectEvento.getLong("id_evento"));
					// Links the event to its enclosing day rather than reading a day id from the
					// event object.
					ev_it.setIdGiorno(id);
					ev_it.setDataInizio(jsonObjectEvento.getString("data_start"));
					ev_it.setDataFine(jsonObjectEvento.getString("data_end"));
					ev_it.setOraInizio(jsonObjectEvento.getString("ora_start"));
					ev_it.setOraFine(jsonObjectEvento.getString("ora_end"));
					ev_it.setTitolo(jsonObjectEvento.getString("titolo_it"));
					ev_it.setSottotitolo(jsonObjectEvento.getString("sottotitolo_it"));
					ev_it.setDescrizione(
							jsonObjectEvento.getString("descrizione_it"));
					ev_it.setNote(jsonObjectEvento.getString("note_it"));
					// Address, location, coordinates, URL, dates and times are the same in both
					// copies; only title, subtitle, description and note come from
					// language-specific keys.
					ev_it.setIndirizzo(jsonObjectEvento.getString("indirizzo"));
					ev_it.setLocation(jsonObjectEvento.getString("location"));
					ev_it.setLat(jsonObjectEvento.getString("latitudine"));
					ev_it.setLon(jsonObjectEvento.getString("longitudine"));
					ev_it.setUrl(jsonObjectEvento.getString("url"));
					ev_it.setLanguage("IT");
					// version EN
					ev_en.setId(jsonObjectEvento.getLong("id_evento"));
					ev_en.setIdGiorno(id);
					ev_en.setDataInizio(jsonObjectEvento.getString("data_start"));
					ev_en.setDataFine(jsonObjectEvento.getString("data_end"));
					ev_en.setOraInizio(jsonObjectEvento.getString("ora_start"));
					ev_en.setOraFine(jsonObjectEvento.getString("ora_end"));
					ev_en.setTitolo(jsonObjectEvento.getString("titolo_en"));
					ev_en.setSottotitolo(jsonObjectEvento.getString("sottotitolo_en"));
					ev_en.setDescrizione(
							jsonObjectEvento.getString("descrizione_en"));
					ev_en.setNote(jsonObjectEvento.getString("note_en"));
					ev_en.setIndirizzo(jsonObjectEvento.getString("indirizzo"));
					ev_en.setLocation(jsonObjectEvento.getString("location"));
					ev_en.setLat(jsonObjectEvento.getString("latitudine"));
					ev_en.setLon(jsonObjectEvento.getString("longitudine"));
					ev_en.setUrl(jsonObjectEvento.getString("url"));
					ev_en.setLanguage("EN");
					listaEventi.add(ev_it);
					listaEventi.add(ev_en);	
				}//end-of-eventi-per-giorno
			}//end-of-parse

			//flush di giorno
			ds.flushGiorno();
			// Reached only after the whole response has been parsed, so a JSON or network error
			// leaves the stored days and events as they were. When this point is reached, the
			// table is emptied first, so the result replaces the old rows instead of merging with
			// them.
			ds.insertAllGiorno(listaGiorni);

			//flush di evento
			ds.flushEvento();
			ds.insertAllEvento(listaEventi);
		} catch (JSONException e) {
			e.printStackTrace();
			// A false result makes onPostExecute call onFailure instead of onSuccess.
			return false;
		} catch (CustomNetworkException e) {
			e.printStackTrace();
			return false;
		}
		// A true result means both tables have been flushed and refilled.
		return true;
	}


}
