package it.galnetia.android.granfondo2014.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import it.galnetia.android.granfondo2014.utils.LogManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt SQLite file copied from the assets, not one built by onCreate/onUpgrade.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	// The Android's default system path of your application database; the constructor sets it
	// from the context.
	@SuppressLint("SdCardPath")
	private static String DB_PATH = "/data/data/"
			+ "it.galnetia.android.granfondo2014" + "/databases/";

	/**
	 * Must match the asset file name, because copyDataBase opens the asset with this same name.
	 */
	private static String DB_NAME = "altaroma.sqlite";

	// Table names
	public static final String TABLE_GIORNO_NAME = "giorno";
	public static final String TABLE_NEWS_NAME = "news";
	public static final String TABLE_SPONSORS_NAME = "sponsors";
	public static final String TABLE_UPDATES_NAME = "updates";
	public static final String TABLE_EVENTO_NAME = "evento";
	public static final String TABLE_ALBUMS_NAME = "albums";
	public static final String TABLE_PHOTOS_NAME = "photos";
	public static final String TABLE_SERVIZI = "servizi";
	public static final String TABLE_GIORNO_COMUNICATO_NAME = "giorno_comunicato";
	public static final String TABLE_COMUNICATO_NAME = "comunicato";

	// Albums column names
	public static final String COLUMN_ALBUMS_ID = "_id";
	public static final String COLUMN_ALBUMS_NAME = "name";
	public static final String COLUMN_ALBUMS_THUMB = "thumb";
	public static final String COLUMN_ALBUMS_PARENT_ID = "parent_id";
	public static final String COLUMN_ALBUMS_NOME_FOTOGRAFO = "nome_fotografo";

	// Servizi column names
	public static final String COLUMN_SERVIZI_ID = "_id";
	public static final String COLUMN_SERVIZI_PRIORITY = "priority";
	public static final String COLUMN_SERVIZI_PARENT_ID = "parent_id";
	public static final String COLUMN_SERVIZI_TITOLO = "titolo";
	public static final String COLUMN_SERVIZI_SOTTOTITOLO = "sottotitolo";
	public static final String COLUMN_SERVIZI_DESCRIZIONE = "descrizione";
	public static final String COLUMN_SERVIZI_URL = "url";
	public static final String COLUMN_SERVIZI_NOME_BOTTONE_URL = "nome_bottone_url";
	public static final String COLUMN_SERVIZI_LINK_IMMAGINE_LISTA = "link_immagine_lista";
	public static final String COLUMN_SERVIZI_LINK_IMMAGINE = "link_immagine";

	// Photos column names
	public static final String COLUMN_PHOTOS_ID = "_id";
	public static final String COLUMN_PHOTOS_NAME = "name";
	public static final String COLUMN_PHOTOS_THUMB = "thumb";
	public static final String COLUMN_PHOTOS_ID_ALBUM = "_id_album";
	public static final String COLUMN_PHOTOS_DESCRIPTION = "description";
	public static final String COLUMN_PHOTOS_URL = "url";

	// Updates column names
	public static final String COLUMN_UPDATES_NAME = "name";
	public static final String COLUMN_UPDATES_VALUE = "value";

	// Giorno column names
	public static final String COLUMN_GIORNO_ID = "_id";
	public static final String COLUMN_GIORNO_DAY_NAME = "day_name";
	public static final String COLUMN_GIORNO_DAY_NUM = "day_num";
	public static final String COLUMN_GIORNO_MONTH_NAME = "month_name";
	public static final String COLUMN_GIORNO_LANGUAGE = "language";

	// Event column names
	public static final String COLUMN_EVENTO_ID = "_id";
	public static final String COLUMN_EVENTO_ID_GIORNO = "id_giorno";
	public static final String COLUMN_EVENTO_TITOLO = "titolo";
	public static final String COLUMN_EVENTO_SOTTOTITOLO = "sottotitolo";
	public static final String COLUMN_EVENTO_ORA_INIZIO = "ora_inizio";
	public static final String COLUMN_EVENTO_ORA_FINE = "ora_fine";
	public static final String COLUMN_EVENTO_DESCRIZIONE = "descrizione";
	public static final String COLUMN_EVENTO_LAT = "lat";
	public static final String COLUMN_EVENTO_LON = "lon";
	public static final String COLUMN_EVENTO_LANGUAGE = "language";
	public static final String COLUMN_EVENTO_URL = "url";
	public static final String COLUMN_EVENTO_DATA_INIZIO = "data_inizio";
	public static final String COLUMN_EVENTO_DATA_FINE = "data_fine";
	public static final String COLUMN_EVENTO_INDIRIZZO = "indirizzo";
	public static final String COLUMN_EVENTO_LOCATION = "location";
	public static final String COLUMN_EVENTO_NOTE = "note";

	// Giorno Comunicato column names
	public static final String COLUMN_GIORNO_COMUNICATO_ID = "_id";
	public static final String COLUMN_GIORNO_COMUNICATO_DAY_NAME = "day_name";
	public static final String COLUMN_GIORNO_COMUNICATO_DAY_NUM = "day_num";
	public static final String COLUMN_GIORNO_COMUNICATO_MONTH_NAME = "month_name";
	public static final String COLUMN_GIORNO_COMUNICATO_LANGUAGE = "language";

	// Comunicato column names
	public static final String COLUMN_COMUNICATO_ID = "_id";
	public static final String COLUMN_COMUNICATO_ID_GIORNO = "id_giorno";
	public static final String COLUMN_COMUNICATO_TITOLO = "titolo";
	public static final String COLUMN_COMUNICATO_DATA = "data";
	public static final String COLUMN_COMUNICATO_ORA = "ora";
	public static final String COLUMN_COMUNICATO_LINK = "link";
	public static final String COLUMN_COMUNICATO_LANGUAGE = "language";

	// Sponsors column names
	public static final String COLUMN_SPONSORS_ID = "_id";
	public static final String COLUMN_SPONSORS_NOME = "nome";
	public static final String COLUMN_SPONSORS_LINK_IMG = "link_img";
	public static final String COLUMN_SPONSORS_LINK_SPONSOR = "link_sponsor";

	/**
	 * Raising this runs the empty onUpgrade and changes nothing. Schema refresh relies on the
	 * column check in createDataBase.
	 */
	private static int DATABASE_VERSION = 3;
	private static DataBaseHelper mInstance = null;
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	public static DataBaseHelper getInstance(Context ctx) {
		if (mInstance == null) {
			// The application context keeps the singleton from holding on to an Activity.
			mInstance = new DataBaseHelper(ctx.getApplicationContext());
		}
		return mInstance;
	}

	private DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		// The folder where getReadableDatabase() opens DB_NAME, so copy, check and open reach the same file.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		// An existing file is kept only if albums already has nome_fotografo. Otherwise the asset
		// copy overwrites it.
		if (dbExist && checkDatabaseContent()) {
			// do nothing - database already exist
		} else {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we can overwrite that database with our
			// database.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// A copy failure becomes an Error, so callers catching IOException will not catch
				// it.
				throw new Error("Error copying database");
			}
		}
	}

	private boolean checkDatabaseContent() {
		boolean ret = true;
		
		// Leaves myDataBase open read-only, and checkColumnInTable depends on that.
		openDataBase();
		
		if (!checkColumnInTable(TABLE_ALBUMS_NAME, COLUMN_ALBUMS_NOME_FOTOGRAFO)) {
			LogManager.warn("manca la colonna, ricreo il DB");
			ret = false;
		}

		return ret;
	}
	
	private boolean checkColumnInTable(String tableName, String columnName){
		boolean res = false;
		Cursor cursor = myDataBase.rawQuery("pragma table_info ("+tableName+")", null);
		cursor.moveToFirst();
		// A missing table yields no rows, so the result is false.
		while(!cursor.isAfterLast()){
			if(cursor.getString(1).equals(columnName))
				res = true;
			cursor.moveToNext();
		}
		cursor.close();
		
		return res;
	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			// Existence is tested by opening read-only. An SQLiteException means the file is
			// absent or unreadable.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database doesn't exist yet.
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB == null ? false : true;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which stops the loop. Each chunk is at most 1024
		// bytes.
		try {
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} finally {
			// Close the streams, also when a read or write fails
			myOutput.close();
			myInput.close();
		}
	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		// Replaces any handle already held in myDataBase.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {
		// Closes the handle from openDataBase, then the helper's own.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// the database is copied from the assets, nothing to create
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
