/*
 * Adds to SenderGenericAsyncTask a getJSon hook through which subclasses supply the JSON object to
 * send.
 */
package it.galnetia.android.granfondo2014.tasks;

import android.content.Context;

import org.json.JSONObject;

public abstract class GenericJSONAsyncTask extends SenderGenericAsyncTask{
	
	public GenericJSONAsyncTask(Context context) {
		super(context);
	}

	protected abstract JSONObject getJSon();
	
}
