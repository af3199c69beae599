/*
 * Downloads the sponsor list and replaces the stored sponsors. Each JSON object becomes one
 * Sponsor. The table is flushed only after every object has parsed.
 */
package it.galnetia.android.granfondo2014.tasks;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.exceptions.CustomNetworkException;
import it.galnetia.android.granfondo2014.model.Sponsor;
import it.galnetia.android.granfondo2014.utils.LogManager;
import it.galnetia.android.granfondo2014.utils.Net;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DownloadSponsorsFromWeb extends GenericAsyncTask {


	@Override
	protected Boolean downloadData() {

		ArrayList<Sponsor> listaSponsors = new ArrayList<Sponsor>();
		MyDataSource ds = getDataSource();
		ds.open();


		try {
			String readData = 
					Net.makeHTTPPostRequest(getContext().getString(R.string.json_service_get_sponsors_url), getParameters());

			JSONArray jsonArray = new JSONArray(readData);
			for(int i=0;i<jsonArray.length();i++){
				// Logs one line per sponsor in the response.
				LogManager.warn("->Sponsors");
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Sponsor s = new Sponsor();
				s.setId(jsonObject.getLong("id_sponsor"));
				s.setNome(jsonObject.getString("nome_sponsor"));
				s.setLinkSponsor(jsonObject.getString("link_sponsor"));
				s.setLinkImg(jsonObject.getString("link_img"));
				listaSponsors.add(s);
			}
			//flush degli sponsor e re-insert
			ds.flushSponsors();
			// An empty JSON array still reaches here, leaving the sponsor table empty.
			ds.insertAllSponsor(listaSponsors);

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		} catch (CustomNetworkException e) {
			e.printStackTrace();
			// A network failure ends the task with false before any rows are touched.
			return false;
		}

		return true;
	}


}
