/*
 * Downloads photo galleries and replaces the stored albums and photos. Each JSON album carries its
 * photos under "array_foto". The nesting is flattened into two lists, with each photo keeping the
 * id of its album. Parsing finishes before anything is flushed, so a failure part-way keeps the
 * previous data.
 */
package it.galnetia.android.granfondo2014.tasks;

import it.galnetia.android.granfondo2014.R;
import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.exceptions.CustomNetworkException;
import it.galnetia.android.granfondo2014.model.Album;
import it.galnetia.android.granfondo2014.model.Picture;
import it.galnetia.android.granfondo2014.utils.LogManager;
import it.galnetia.android.granfondo2014.utils.Net;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DownloadGalleriesFromWeb extends GenericAsyncTask{

	@Override
	protected Boolean downloadData() {
		
		ArrayList<Album> listaAlbum = new ArrayList<Album>();
		ArrayList<Picture> listaFoto = new ArrayList<Picture>();
		
		MyDataSource ds = getDataSource();
		ds.open();
		try {
			String readData = 
					Net.makeHTTPPostRequest(getContext().getString(R.string.json_service_get_gallery_url), getParameters());
			
			JSONArray jsonArray = new JSONArray(readData);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Album a = new Album();
				long id = jsonObject.getLong("id_album");
				a.setId(id);
				a.setNome(jsonObject.getString("nome_album"));
				a.setLinkCopertina(jsonObject.getString("link_copertina"));
				// Stored as given; nothing here checks that an album with this parent id exists.
				a.setParentId(jsonObject.getLong("parent_id"));
				a.setNomeFotografo(jsonObject.getString("nome_fotografo"));
				listaAlbum.add(a);
				
				JSONArray jsonArrayFoto = jsonObject.getJSONArray("array_foto");
				for(int j=0; j<jsonArrayFoto.length(); j++){
					JSONObject jsonObjectFoto = jsonArrayFoto.getJSONObject(j);
					Picture p = new Picture();
					p.setId(jsonObjectFoto.getLong("id_foto"));
					// The photo's album id comes from the enclosing album, not from the photo
					// object.
					p.setId_album(id);
					p.setImgUrl(jsonObjectFoto.getString("link_foto_big"));
					p.setThumbUrl(jsonObjectFoto.getString("link_foto_thumb"));
					// The photo objects carry no name field, so the name is set to an empty
					// string.
					p.setName("");
					listaFoto.add(p);
				}
			}
			
			// Albums are flushed and inserted before photos; the debug lines mark each phase.
			LogManager.debug("Inizio flush");
			//flush degli album
			ds.flushAlbums();
			LogManager.debug("Inizio insert album");
			ds.insertAllAlbums(listaAlbum);
			LogManager.debug("Fine insert album");
			ds.flushPhotos();
			LogManager.debug("Inizio insert photo");
			ds.insertAllPhoto(listaFoto);
			LogManager.debug("Fine insert photo");
		} catch (JSONException e) {
			e.printStackTrace();
			// On a malformed response or network error, nothing has been flushed yet.
			return false;
		} catch (CustomNetworkException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
