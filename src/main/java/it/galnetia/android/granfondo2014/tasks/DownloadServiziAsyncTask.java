/*
 * Downloads the list of services and replaces the stored ones. Unlike the other downloads, it
 * reads JSON keys from MyConstants.JSONParameter. It keeps a single language row per service and
 * sets the same priority on each. The raw response and each service id are logged at warn level.
 */
package it.galnetia.android.granfondo2014.tasks;

import android.util.Log;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.exceptions.CustomNetworkException;
import it.galnetia.android.granfondo2014.model.Servizio;
import it.galnetia.android.granfondo2014.utils.LogManager;
import it.galnetia.android.granfondo2014.utils.MyConstants;
import it.galnetia.android.granfondo2014.utils.Net;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DownloadServiziAsyncTask extends GenericAsyncTask{

	/**
	 * Redeclared abstract, so concrete subclasses must still provide the POST parameters.
	 */
	@Override
	protected abstract Map<String, String> getParameters();

	@Override
	protected Boolean downloadData() {

		ArrayList<Servizio> listaServizi = new ArrayList<Servizio>();
		MyDataSource ds = getDataSource();
		ds.open();
		try{
			String readData = 
					Net.makeHTTPPostRequest(getContext().getString(R.string.json_service_get_servizi_url), getParameters());
			// Logs the whole response body before parsing.
			LogManager.warn("Ho ricevuto : " + readData);
			JSONArray jsonArray = new JSONArray(readData);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Servizio s = new Servizio();
				LogManager.warn("Servizio ID : "+jsonObject.getInt(MyConstants.JSONParameter.ID.getName()));
				s.setId(jsonObject.getInt(MyConstants.JSONParameter.ID.getName()));
				s.setTitolo(jsonObject.getString(MyConstants.JSONParameter.TITOLO.getName()));
				s.setSottotitolo(jsonObject.getString(MyConstants.JSONParameter.SOTTOTITOLO.getName()));
				s.setDescrizione(jsonObject.getString(MyConstants.JSONParameter.DESCRIZIONE.getName()));
				s.setParentId(jsonObject.getInt(MyConstants.JSONParameter.PARENTID.getName()));
				// Any missing key read through getString throws JSONException and aborts the whole
				// download before the flush.
				s.setLinkImmagine(jsonObject.getString(MyConstants.JSONParameter.LINK_IMMAGINE.getName()));
				try{
					// This value replaces the one set on the line above. If reading it throws, the
					// field becomes an empty string and the object is logged, while parsing
					// continues.
					s.setLinkImmagine(jsonObject.getString("immagine_copertina"));
				}catch(Exception e){
					s.setLinkImmagine("");
					Log.w("SERVIZIO FAIL - >",jsonObject.toString());
				}
				s.setLinkImmagineLista(jsonObject.getString(MyConstants.JSONParameter.LINK_IMMAGINE_IN_LISTA.getName()));
				s.setUrl(jsonObject.getString(MyConstants.JSONParameter.URL.getName()));
				s.setNomeBottoneUrl(jsonObject.getString(MyConstants.JSONParameter.NOME_BOTTONE_URL.getName()));
				// Every service gets priority 1.
				s.setPriority(1);
				listaServizi.add(s);
			}
			//flush dei servizi e re-insert
			ds.flushServizi();
			// Reached only when every service parsed, so the old rows are removed just before the
			// new list goes in.
			ds.insertServizi(listaServizi);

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
