/*
 * Wraps one SQLite database behind a process-wide singleton and turns its rows into the app's
 * model objects. getInstance builds the object once, the constructor calls createDataBase on the
 * helper, and open() must run before the rest, because queries and writes go through the database
 * field that open() sets. Read methods walk a cursor from first to last row and map each row with
 * a private cursorToX helper whose column indexes follow that query's column list. Batch inserts
 * write a whole list in one transaction with a reused INSERT OR REPLACE statement, single inserts
 * add one row through ContentValues, and most flush methods delete every row of one table. The
 * updates table holds named values that the events and gallery methods read and overwrite.
 */
package it.galnetia.android.granfondo2014.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import it.galnetia.android.granfondo2014.helpers.DataBaseHelper;
import it.galnetia.android.granfondo2014.model.Album;
import it.galnetia.android.granfondo2014.model.Comunicato;
import it.galnetia.android.granfondo2014.model.Evento;
import it.galnetia.android.granfondo2014.model.Gallery;
import it.galnetia.android.granfondo2014.model.Giorno;
import it.galnetia.android.granfondo2014.model.Picture;
import it.galnetia.android.granfondo2014.model.Servizio;
import it.galnetia.android.granfondo2014.model.Sponsor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyDataSource {
	/**
	 * Set only by open(); it stays null until then, so a query, write or isOpen call made before
	 * open() throws NullPointerException.
	 */
	private SQLiteDatabase database;
	private DataBaseHelper dbHelper;
	/**
	 * Created lazily by getInstance and kept for the life of the process, so all callers share one
	 * helper and one database handle.
	 */
	private static MyDataSource mInstance = null;

	/**
	 * After the first call the ctx argument is ignored and the stored instance is returned.
	 */
	public static MyDataSource getInstance(Context ctx) {

		// Use the application context, which will ensure that you 
		// don't accidentally leak an Activity's context.
		if (mInstance == null) {
			mInstance = new MyDataSource(ctx.getApplicationContext());
		}
		return mInstance;
	}
	/**
	 * Runs createDataBase once per process, when the singleton is built; an IOException is
	 * rethrown as Error, which is unchecked, so getInstance declares no exception.
	 */
	private MyDataSource(Context ctx) {
		dbHelper = DataBaseHelper.getInstance(ctx);

		try {

			dbHelper.createDataBase();

		} catch (IOException ioe) {

			throw new Error("Unable to create database");

		}


	}

	/**
	 * Stores the helper's writable database in the field that every other query and write reads.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public boolean isOpen(){
		return database.isOpen();
	}
	/**
	 * Closes through the helper rather than the field, which keeps its old reference until open()
	 * assigns a new one.
	 */
	public void close() {
		dbHelper.close();
	}
	/**
	 * Returns the value of the updates row named 'events'; with no such row the result is the
	 * empty string, and if several rows share the name the loop keeps the last one read.
	 */
	public String getEventsUpdate(){
		String res = "";
		String sql = "SELECT value FROM updates WHERE name = 'events'";		
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			res = cursor.getString(0);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return res;
	}

	/**
	 * Lists the child albums of parent_id in _id order, each mapped by cursorToGallery; an id with
	 * no children gives an empty list.
	 */
	public List<Gallery> getAlbums(long parent_id) {
		List<Gallery> albumList = new ArrayList<Gallery>();
		String sql = "SELECT _id,name,thumb,nome_fotografo FROM albums WHERE parent_id = " + parent_id + " ORDER BY _id";

		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Gallery gallery = cursorToGallery(cursor);
			albumList.add(gallery);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return albumList;
	
	}
	/**
	 * Returns every photo row of one album in the order the database yields them, since the query
	 * has no ORDER BY.
	 */
	public List<Picture> getPictures(int filterID) {
		List<Picture> picturesList = new ArrayList<Picture>();
		String sql = "SELECT _id_album,name,description,url,thumb FROM photos WHERE _id_album = "+ filterID ;
		
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Picture picture = cursorToPicture(cursor);
			picturesList.add(picture);
			cursor.moveToNext();
		}
		cursor.close();
		return picturesList;
	}
	/**
	 * Same lookup as getEventsUpdate, for the row named 'gallery'.
	 */
	public String getGalleryUpdate(){
		String res = "";
		String sql = "SELECT value FROM updates WHERE name = 'gallery'";		
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			res = cursor.getString(0);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return res;

	}

	/**
	 * Matches language against the upper-cased locale, so 'it' finds rows stored as 'IT';
	 * toUpperCase uses the device default locale, which the lint suppression accepts, and a null
	 * locale throws NullPointerException. Days come back ordered by day_num.
	 */
	@SuppressLint("DefaultLocale")
	public List<Giorno> getGiorni(String locale){
		List<Giorno> listaGiorni = new ArrayList<Giorno>();
		Cursor mCursor = database.query("giorno", new String[]{"_id","day_num","day_name","month_name","language"}, "language = ?", new String[]{locale.toUpperCase()}, null, null, "day_num");
		mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){
			Giorno g = cursorToGiorno(mCursor);
			listaGiorni.add(g);
			mCursor.moveToNext();
		}

		mCursor.close();
		return listaGiorni;
	}

	/**
	 * Events of one day in one language, ordered by ora_inizio; day_id is written into the SQL
	 * text and the language is bound as a parameter, so day 2 with 'en' gives 'id_giorno = 2 AND
	 * language = ?' bound to 'EN'.
	 */
	@SuppressLint("DefaultLocale")
	public List<Evento> getEventi(String locale,int day_id){
		List<Evento> listaEventi = new ArrayList<Evento>();
		Cursor mCursor = database.query("evento", new String[]{"_id","id_giorno","data_inizio",
				"data_fine","ora_inizio","ora_fine","titolo","sottotitolo","descrizione",
				"note","indirizzo","location","lat","lon","url","language"}
		,"id_giorno = " + day_id + " AND language = ?" , new String[]{locale.toUpperCase()}, null, null, "ora_inizio");

		mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){
			Evento e = cursorToEvento(mCursor);
			listaEventi.add(e);
			mCursor.moveToNext();
		}

		mCursor.close();
		return listaEventi;
	}
	/**
	 * With no matching row this returns the blank Evento built first; if more than one row
	 * matches, the loop leaves the last one read.
	 */
	@SuppressLint("DefaultLocale")
	public Evento getEvento(String locale,int id){
		Evento e = new Evento();
		Cursor mCursor = database.query("evento", new String[]{"_id","id_giorno","data_inizio",
				"data_fine","ora_inizio","ora_fine","titolo","sottotitolo","descrizione",
				"note","indirizzo","location","lat","lon","url","language"}
		,"_id = " + id + " AND language = ?" , new String[]{locale.toUpperCase()}, null, null, "ora_inizio");

		mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){
			e = cursorToEvento(mCursor);
			mCursor.moveToNext();
		}

		mCursor.close();
		return e;
	}

	/**
	 * Same as getGiorni but reads giorno_comunicato and orders by _id instead of day_num.
	 */
	@SuppressLint("DefaultLocale")
	public List<Giorno> getGiorniComunicato(String locale){
		List<Giorno> listaGiorni = new ArrayList<Giorno>();
		Cursor mCursor = database.query("giorno_comunicato", new String[]{"_id","day_num","day_name","month_name","language"}, "language = ?", new String[]{locale.toUpperCase()}, null, null, "_id");
		mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){
			Giorno g = cursorToGiorno(mCursor);
			listaGiorni.add(g);
			mCursor.moveToNext();
		}

		mCursor.close();
		return listaGiorni;
	}

	/**
	 * Communications for one day and language, each mapped by cursorToComunicato; no match gives
	 * an empty list.
	 */
	@SuppressLint("DefaultLocale")
	public List<Comunicato> getComunicati(String locale,int day_id){
		List<Comunicato> listaComunicati = new ArrayList<Comunicato>();
		Cursor mCursor = database.query("comunicato", new String[]{"_id","id_giorno","data","ora","titolo","link","language"}
		,"id_giorno = " + day_id + " AND language = ?" , new String[]{locale.toUpperCase()}, null, null, "id_giorno");

		mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){
			Comunicato c = cursorToComunicato(mCursor);
			listaComunicati.add(c);
			mCursor.moveToNext();
		}

		mCursor.close();
		return listaComunicati;
	}

	/**
	 * Like getEvento: a blank Comunicato comes back when no row has this _id and language.
	 */
	@SuppressLint("DefaultLocale")
	public Comunicato getComunicato(String locale,int id){
		Comunicato c = new Comunicato();
		Cursor mCursor = database.query("comunicato", new String[]{"_id","id_giorno","data","ora","titolo","link","language"}
		,"_id = " + id + " AND language = ?" , new String[]{locale.toUpperCase()}, null, null, "ora");

		mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){
			c = cursorToComunicato(mCursor);
			mCursor.moveToNext();
		}

		mCursor.close();
		return c;
	}

	/**
	 * Returns every sponsor in _id order, with no language filter.
	 */
	public List<Sponsor> getSponsors(){
		List<Sponsor> listaSponsors = new ArrayList<Sponsor>();
		Cursor mCursor = database.query("sponsors", new String[]{"_id","nome","link_sponsor","link_img"},null, null, null, null, "_id");
		mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){
			Sponsor s = cursorToSponsor(mCursor);
			listaSponsors.add(s);
			mCursor.moveToNext();
		}

		mCursor.close();
		return listaSponsors;
	}

	/**
	 * Children of parentId ordered by priority, always leaving out the row whose _id is 1528;
	 * parentId 7 formats the where clause as 'parent_id = 7 AND _id != 1528'.
	 */
	public List<Servizio> getServizi(int parentId){
		List<Servizio> serviziList = new ArrayList<Servizio>();
		Cursor mCursor = database.query("servizi", new String[]{"_id","titolo","sottotitolo","descrizione","parent_id","link_immagine","link_immagine_lista",
				"url","nome_bottone_url","priority"},String.format("%s = %d AND %s != %d", "parent_id",parentId,"_id",1528),null, null, null, "priority");
		mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){
			Servizio s = cursorToServizi(mCursor);
			serviziList.add(s);
			mCursor.moveToNext();
		}

		mCursor.close();
		return serviziList;
		
	}

	/**
	 * Indexes follow the ten-column list shared by getServizi and getServizio, so changing either
	 * query's column order means changing these indexes too.
	 */
	private Servizio cursorToServizi(Cursor cursor) {
		Servizio s = new Servizio();
		s.setId(cursor.getInt(0));
		s.setTitolo(cursor.getString(1));
		s.setSottotitolo(cursor.getString(2));
		s.setDescrizione(cursor.getString(3));
		s.setParentId(cursor.getInt(4));
		s.setLinkImmagine(cursor.getString(5));
		s.setLinkImmagineLista(cursor.getString(6));
		s.setUrl(cursor.getString(7));
		s.setNomeBottoneUrl(cursor.getString(8));
		s.setPriority(cursor.getInt(9));
		
		return s;
	}

	/**
	 * Returns a blank Servizio when no row has this _id; unlike the event and communication
	 * lookups there is no language filter.
	 */
	public Servizio getServizio(int id){
		Servizio s=new Servizio();
		Cursor mCursor =  database.query("servizi", new String[]{"_id","titolo","sottotitolo","descrizione","parent_id","link_immagine","link_immagine_lista",
				"url","nome_bottone_url","priority"},"_id = " + id,null, null, null, "priority");
		mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){
			s = cursorToServizi(mCursor);
			mCursor.moveToNext();
		}

		mCursor.close();
		return s;
		
	}
	/**
	 * COUNT(*) always yields exactly one row, so simpleQueryForLong returns 0 rather than failing
	 * when the parent has no children.
	 */
	public long getServiceNumChildrens(long parentId){

		SQLiteStatement stmt = database.compileStatement("SELECT COUNT(*) FROM servizi WHERE parent_id = " + String.valueOf(parentId));

		long count = stmt.simpleQueryForLong();
		stmt.close();
		return count;

	}

	
	/**
	 * Same count, taken from the albums table.
	 */
	public long getAlbumNumChildrens(long parentId){

		SQLiteStatement stmt = database.compileStatement("SELECT COUNT(*) FROM albums WHERE parent_id = " + String.valueOf(parentId));
		
		long count = stmt.simpleQueryForLong();
		stmt.close();
		return count;

	}
	/**
	 * Unlike the other flush methods this deletes nothing: CREATE TABLE IF NOT EXISTS only builds
	 * servizi when it is missing and leaves existing rows, which insertServizi then overwrites by
	 * _id through INSERT OR REPLACE.
	 */
	public void flushServizi(){
		String CREATE_SERIZI_TABLE = "CREATE TABLE IF NOT EXISTS servizi ( "+ 
				"_id INT PRIMARY KEY,"+ 
				"titolo VARCHAR(255) ,"+ 
				"sottotitolo VARCHAR(255) ,"+ 
				"descrizione TEXT ,"+ 
				"parent_id INT ,"+ 
				"link_immagine TEXT ,"+ 
				"link_immagine_lista TEXT ,"+ 
				"url TEXT ,"+ 
				"nome_bottone_url TEXT ,"+ 
				"priority VARCHAR(255) ) ";
		
		database.execSQL(CREATE_SERIZI_TABLE);
	}
	/**
	 * A delete with null where clause and null arguments removes all rows of the table; the other
	 * flush methods below work the same way on their own tables.
	 */
	public void flushAlbums(){
		System.out.println("Flush Services Table: ");
		database.delete("albums", null, null);

	}
	public void flushPhotos(){
		System.out.println("Flush Services Table: ");
		database.delete("photos", null, null);
		
	}
	public void flushNews(){
		System.out.println("Flush Updates Table: ");
		database.delete("news", null, null);
	}

	public void flushGiorno(){
		database.delete("giorno", null, null);
	}

	public void flushEvento(){
		database.delete("evento", null, null);
	}

	public void flushGiornoComunicato(){
		database.delete("giorno_comunicato", null, null);
	}

	public void flushComunicato(){
		database.delete("comunicato", null, null);
	}

	public void flushSponsors(){
		database.delete("sponsors", null, null);
	}

	/**
	 * Changes only an existing 'events' row; if updates has no such row, zero rows change and
	 * nothing is inserted, so getEventsUpdate keeps returning the empty string.
	 */
	public void updateEvents(String update){
		ContentValues values = new ContentValues();
		values.put("value", update);
		database.update("updates", values, "name=?", new String[] {"events"});
	}
	
	/**
	 * Same as updateEvents, for the 'gallery' row.
	 */
	public void updateGallery(String update){
		ContentValues values = new ContentValues();
		values.put("value", update);
		database.update("updates", values, "name=?", new String[] {"gallery"});
	}
	/**
	 * Plain insert without replace: if the _id already exists, SQLiteDatabase.insert returns -1
	 * and the old row stays; the return value is not used here.
	 */
	public void insertGiorno(Giorno g) {
		ContentValues values = new ContentValues();
		values.put("_id", g.getId());
		values.put("day_num", g.getDay_number());
		values.put("day_name", g.getDay_name());
		values.put("month_name",g.getMonth_name());
		values.put("language", g.getLanguage());
		
		database.insert("giorno", null,
				values);				

	}

	/**
	 * Writes the whole list in one transaction with one compiled statement; each pass rebinds all
	 * five parameters before execute, and INSERT OR REPLACE overwrites any row with the same _id.
	 * bindString rejects null, so every string field must be set, and an empty list commits an
	 * empty transaction.
	 */
	public void insertAllGiorno(ArrayList<Giorno> list) {
		String sql = "Insert or replace into giorno(_id,day_num,day_name,month_name,language) "+
				" values (?,?,?,?,?)";
		database.beginTransaction();
		SQLiteStatement stmt = database.compileStatement(sql);
		for(int i = 0;i<list.size();i++){
			Giorno g = list.get(i);
			stmt.bindLong(1, g.getId());
			stmt.bindString(2, g.getDay_number());
			stmt.bindString(3, g.getDay_name());
			stmt.bindString(4, g.getMonth_name());
			stmt.bindString(5, g.getLanguage());
			stmt.execute();
		}

		// setTransactionSuccessful has to come before endTransaction, otherwise endTransaction
		// rolls back every row written in the loop.
		database.setTransactionSuccessful();
		database.endTransaction();
		stmt.close();

	}
	
	/**
	 * Same batch pattern as insertAllGiorno, for servizi; _id, parent_id and priority are bound as
	 * numbers and the rest as strings.
	 */
	public void insertServizi(ArrayList<Servizio> list){
		String sql = "Insert or replace into servizi(_id,titolo,sottotitolo,descrizione,parent_id,link_immagine,link_immagine_lista,url,nome_bottone_url,priority) "+
				" values (?,?,?,?,?,?,?,?,?,?)";
		database.beginTransaction();
		SQLiteStatement stmt = database.compileStatement(sql);
		for(int i = 0;i<list.size();i++){
			Servizio s = list.get(i);
			stmt.bindLong(1, s.getId());
			stmt.bindString(2, s.getTitolo());
			stmt.bindString(3, s.getSottotitolo());
			stmt.bindString(4, s.getDescrizione());
			stmt.bindLong(5, s.getParentId());
			stmt.bindString(6, s.getLinkImmagine());
			stmt.bindString(7, s.getLinkImmagineLista());
			stmt.bindString(8, s.getUrl());
			stmt.bindString(9, s.getNomeBottoneUrl());
			stmt.bindLong(10, s.getPriority());
			stmt.execute();
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		stmt.close();
		
		
	}
	/**
	 * Single-row form of insertAllEvento, without replace, so an existing _id makes the insert
	 * fail.
	 */
	public void insertEvento(Evento e) {
		ContentValues values = new ContentValues();
		values.put("_id", e.getId());
		values.put("id_giorno", e.getIdGiorno());
		values.put("data_inizio", e.getDataInizio());
		values.put("data_fine", e.getDataFine());
		values.put("ora_inizio", e.getOraInizio());
		values.put("ora_fine", e.getOraFine());
		values.put("titolo", e.getTitolo());
		values.put("sottotitolo", e.getSottotitolo());
		values.put("descrizione", e.getDescrizione());
		values.put("note", e.getNote());
		values.put("indirizzo", e.getIndirizzo());
		values.put("location", e.getLocation());
		values.put("lat", e.getLat());
		values.put("lon", e.getLon());
		values.put("url", e.getUrl());
		values.put("language", e.getLanguage());

		database.insert("evento", null,
				values);				

	}

	/**
	 * lat and lon are bound as strings, matching cursorToEvento, which reads them back with
	 * getString.
	 */
	public void insertAllEvento(ArrayList<Evento> list) {
		String sql = "Insert or replace into evento(_id,id_giorno,data_inizio,data_fine,ora_inizio,"+
				"ora_fine,titolo,sottotitolo,descrizione,note,indirizzo,location,lat,lon,url,language) "+
				" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		database.beginTransaction();
		SQLiteStatement stmt = database.compileStatement(sql);
		for(int i = 0;i<list.size();i++){
			Evento e = list.get(i);
			stmt.bindLong(1, e.getId());
			stmt.bindLong(2, e.getIdGiorno());
			stmt.bindString(3, e.getDataInizio());
			stmt.bindString(4, e.getDataFine());
			stmt.bindString(5, e.getOraInizio());
			stmt.bindString(6, e.getOraFine());
			stmt.bindString(7, e.getTitolo());
			stmt.bindString(8, e.getSottotitolo());
			stmt.bindString(9, e.getDescrizione());
			stmt.bindString(10, e.getNote());
			stmt.bindString(11, e.getIndirizzo());
			stmt.bindString(12, e.getLocation());
			stmt.bindString(13, e.getLat());
			stmt.bindString(14, e.getLon());
			stmt.bindString(15, e.getUrl());
			stmt.bindString(16, e.getLanguage());
			
			stmt.execute();
		}

		database.setTransactionSuccessful();
		database.endTransaction();
		stmt.close();

	}

	/**
	 * nome_fotografo is not written here, so the row takes that column's default; insertAllAlbums
	 * is the path that fills it.
	 */
	public void insertAlbum(Album a) {
		ContentValues values = new ContentValues();
		values.put("_id", a.getId());
		values.put("name", a.getNome());
		values.put("thumb", a.getLinkCopertina());
		values.put("parent_id", a.getParentId());
		
		
		database.insert("albums", null,
				values);				

	}

	/**
	 * Same transaction pattern; nome_fotografo is bound too, so getNomeFotografo must not return
	 * null.
	 */
	public void insertAllAlbums(ArrayList<Album> list) {
		String sql = "Insert or replace into albums(_id,name,thumb,parent_id,nome_fotografo) "+
				" values (?,?,?,?,?)";
		database.beginTransaction();
		SQLiteStatement stmt = database.compileStatement(sql);
		for(int i = 0;i<list.size();i++){
			Album a = list.get(i);
			stmt.bindLong(1, a.getId());
			stmt.bindString(2, a.getNome());
			stmt.bindString(3, a.getLinkCopertina());
			stmt.bindLong(4, a.getParentId());
			stmt.bindString(5, a.getNomeFotografo());
			
			stmt.execute();
		}

		database.setTransactionSuccessful();
		database.endTransaction();
		stmt.close();

	}
	/**
	 * Writes the photo's own _id, although getPictures never reads that column back.
	 */
	public void insertPhoto(Picture p) {
		ContentValues values = new ContentValues();
		values.put("_id", p.getId());
		values.put("_id_album", p.getId_album());
		values.put("name", p.getName());
		values.put("description", p.getDescription());
		values.put("url", p.getImgUrl());
		values.put("thumb", p.getThumbUrl());
		
		database.insert("photos", null,
				values);				

	}

	/**
	 * Batch form of insertPhoto, with the same six columns in the same order.
	 */
	public void insertAllPhoto(ArrayList<Picture> list) {
		String sql = "Insert or replace into photos(_id,_id_album,name,description,url,thumb) "+
				" values (?,?,?,?,?,?)";
		database.beginTransaction();
		SQLiteStatement stmt = database.compileStatement(sql);
		for(int i = 0;i<list.size();i++){
			Picture p = list.get(i);
			stmt.bindLong(1, p.getId());
			stmt.bindLong(2, p.getId_album());
			stmt.bindString(3, p.getName());
			stmt.bindString(4, p.getDescription());
			stmt.bindString(5, p.getImgUrl());
			stmt.bindString(6, p.getThumbUrl());
			
			stmt.execute();
		}

		database.setTransactionSuccessful();
		database.endTransaction();
		stmt.close();

	}
	/**
	 * Same as insertGiorno but targets giorno_comunicato.
	 */
	public void insertGiornoComunicato(Giorno g) {
		ContentValues values = new ContentValues();
		values.put("_id", g.getId());
		values.put("day_num", g.getDay_number());
		values.put("day_name", g.getDay_name());
		values.put("month_name",g.getMonth_name());
		values.put("language", g.getLanguage());

		database.insert("giorno_comunicato", null,
				values);				

	}

	/**
	 * Same batch pattern as insertAllGiorno, for giorno_comunicato.
	 */
	public void insertAllGiornoComunicato(ArrayList<Giorno> list) {
		String sql = "Insert or replace into giorno_comunicato(_id,day_num,day_name,month_name,language) "+
				" values (?,?,?,?,?)";
		database.beginTransaction();
		SQLiteStatement stmt = database.compileStatement(sql);
		for(int i = 0;i<list.size();i++){
			Giorno g = list.get(i);
			stmt.bindLong(1, g.getId());
			stmt.bindString(2, g.getDay_number());
			stmt.bindString(3, g.getDay_name());
			stmt.bindString(4, g.getMonth_name());
			stmt.bindString(5, g.getLanguage());
			stmt.execute();
		}

		database.setTransactionSuccessful();
		database.endTransaction();
		stmt.close();

	}

	/**
	 * Single insert without replace; an existing _id leaves the old row in place.
	 */
	public void insertComunicato(Comunicato c) {
		ContentValues values = new ContentValues();
		values.put("_id", c.getId());
		values.put("id_giorno", c.getIdGiorno());
		values.put("data", c.getData());
		values.put("ora", c.getOra());
		values.put("titolo", c.getTitolo());
		values.put("link", c.getLink());
		values.put("language", c.getLanguage());

		database.insert("comunicato", null,
				values);				

	}

	/**
	 * id_giorno is bound as a number, so getComunicati can match it against the numeric day_id
	 * written into its where clause.
	 */
	public void insertAllComunicato(ArrayList<Comunicato> list) {
		String sql = "Insert or replace into comunicato(_id,id_giorno,data,ora,titolo,link,language) "+
				" values (?,?,?,?,?,?,?)";
		database.beginTransaction();
		SQLiteStatement stmt = database.compileStatement(sql);
		for(int i = 0;i<list.size();i++){
			Comunicato c = list.get(i);
			stmt.bindLong(1, c.getId());
			stmt.bindLong(2, c.getIdGiorno());
			stmt.bindString(3, c.getData());
			stmt.bindString(4, c.getOra());
			stmt.bindString(5, c.getTitolo());
			stmt.bindString(6, c.getLink());
			stmt.bindString(7, c.getLanguage());
			stmt.execute();
		}

		database.setTransactionSuccessful();
		database.endTransaction();
		stmt.close();

	}

	/**
	 * Single insert without replace, writing the same four columns that getSponsors reads.
	 */
	public void insertSponsor(Sponsor s) {
		ContentValues values = new ContentValues();
		values.put("_id", s.getId());
		values.put("nome", s.getNome());
		values.put("link_sponsor", s.getLinkSponsor());
		values.put("link_img", s.getLinkImg());


		database.insert("sponsors", null,
				values);				

	}

	/**
	 * Same transaction pattern; all three text fields go through bindString and must be non-null.
	 */
	public void insertAllSponsor(ArrayList<Sponsor> list) {
		String sql = "Insert or replace into sponsors(_id,nome,link_sponsor,link_img) "+
				" values (?,?,?,?)";
		database.beginTransaction();
		SQLiteStatement stmt = database.compileStatement(sql);
		for(int i = 0;i<list.size();i++){
			Sponsor s = list.get(i);
			stmt.bindLong(1, s.getId());
			stmt.bindString(2, s.getNome());
			stmt.bindString(3, s.getLinkSponsor());
			stmt.bindString(4, s.getLinkImg());

			stmt.execute();
		}

		database.setTransactionSuccessful();
		database.endTransaction();
		stmt.close();

	}
	

	/**
	 * Expects the column order _id, name, thumb, nome_fotografo used by getAlbums.
	 */
	private Gallery cursorToGallery(Cursor cursor) {
		Gallery gallery = new Gallery();
		gallery.setId(cursor.getLong(0));
		gallery.setName(cursor.getString(1));
		gallery.setUrlThumb(cursor.getString(2));
		gallery.setNomeFotografo(cursor.getString(3));
		return gallery;
	}
	/**
	 * Column 0 is stored as the album id and no photo id is set, because getPictures selects
	 * _id_album first and never selects _id.
	 */
	private Picture cursorToPicture(Cursor cursor) {
		Picture picture = new Picture();
		picture.setId_album(cursor.getLong(0));
		picture.setName(cursor.getString(1));
		picture.setDescription(cursor.getString(2));
		picture.setImgUrl(cursor.getString(3));
		picture.setThumbUrl(cursor.getString(4));
		return picture;
	}
	/**
	 * Shared by getGiorni and getGiorniComunicato, whose queries list the same five columns in the
	 * same order.
	 */
	private Giorno cursorToGiorno(Cursor cursor){
		Giorno giorno = new Giorno();
		giorno.setId(cursor.getLong(0));
		giorno.setDay_number(cursor.getString(1));
		giorno.setDay_name(cursor.getString(2));
		giorno.setMonth_name(cursor.getString(3));
		giorno.setLanguage(cursor.getString(4));
		return giorno;
	}
	
	/**
	 * These sixteen indexes match the column list repeated in getEventi and getEvento.
	 */
	private Evento cursorToEvento(Cursor cursor){
		Evento evento = new Evento();
		evento.setId(cursor.getLong(0));
		evento.setIdGiorno(cursor.getLong(1));
		evento.setDataInizio(cursor.getString(2));
		evento.setDataFine(cursor.getString(3));
		evento.setOraInizio(cursor.getString(4));
		evento.setOraFine(cursor.getString(5));
		evento.setTitolo(cursor.getString(6));
		evento.setSottotitolo(cursor.getString(7));
		evento.setDescrizione(cursor.getString(8));
		evento.setNote(cursor.getString(9));
		evento.setIndirizzo(cursor.getString(10));
		evento.setLocation(cursor.getString(11));
		evento.setLat(cursor.getString(12));
		evento.setLon(cursor.getString(13));
		evento.setUrl(cursor.getString(14));
		evento.setLanguage(cursor.getString(15));

		return evento;
	}

	/**
	 * Matches the seven-column list used by getComunicati and getComunicato.
	 */
	private Comunicato cursorToComunicato(Cursor cursor){
		Comunicato comunicato = new Comunicato();
		comunicato.setId(cursor.getLong(0));
		comunicato.setIdGiorno(cursor.getLong(1));
		comunicato.setData(cursor.getString(2));
		comunicato.setOra(cursor.getString(3));
		comunicato.setTitolo(cursor.getString(4));
		comunicato.setLink(cursor.getString(5));
		comunicato.setLanguage(cursor.getString(6));
		return comunicato;
	}

	/**
	 * Matches the column order _id, nome, link_sponsor, link_img in getSponsors.
	 */
	private Sponsor cursorToSponsor(Cursor cursor){
		Sponsor sponsor = new Sponsor();
		sponsor.setId(cursor.getLong(0));
		sponsor.setNome(cursor.getString(1));
		sponsor.setLinkSponsor(cursor.getString(2));
		sponsor.setLinkImg(cursor.getString(3));
		return sponsor;
	}
}
