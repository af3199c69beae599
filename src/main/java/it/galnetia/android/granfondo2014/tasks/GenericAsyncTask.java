/*
 * Provides the template that every download task follows. doInBackground runs the subclass's
 * downloadData off the UI thread. onPostExecute then calls onSuccess or onFailure according to the
 * returned flag. Subclasses supply the context, parameters, data source and both callbacks.
 */
package it.galnetia.android.granfondo2014.tasks;

import android.content.Context;
import android.os.AsyncTask;

import it.galnetia.android.granfondo2014.db.MyDataSource;
import it.galnetia.android.granfondo2014.utils.LogManager;

import java.util.Map;

public abstract class GenericAsyncTask extends AsyncTask<Object, Object, Boolean> {

    private String errorMessage = "";

    @Override
    protected Boolean doInBackground(Object... params) {
        return downloadData();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Logs every result at error level, whether it succeeded or failed.
        LogManager.error("onPostExecute()" + result);
        // The Boolean is unboxed here, so downloadData must return true or false, never null.
        if(result){
            onSuccess();
        }else{
            onFailure(errorMessage);
        }
        super.onPostExecute(result);
    }

    protected abstract Boolean downloadData();

    protected abstract Context getContext();

    protected abstract Map<String,String> getParameters();

    protected abstract MyDataSource getDataSource();

    protected abstract void onSuccess();

    protected abstract void onFailure(String errorMessage);

}
