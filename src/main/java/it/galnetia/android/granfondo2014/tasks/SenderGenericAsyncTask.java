/*
 * AsyncTask whose background step only delegates to sendRequest. Subclasses implement sendRequest
 * and can use ctx, the Context passed to the constructor.
 */
package it.galnetia.android.granfondo2014.tasks;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Base of the tasks that send something to the server: sendRequest runs on the background
 * thread and tells whether the server took the request.
 */
public abstract class SenderGenericAsyncTask extends AsyncTask<Object, Object, Boolean> {

	protected Context ctx;

	public SenderGenericAsyncTask(Context context) {
		ctx = context;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return sendRequest();
	}

	protected abstract Boolean sendRequest();
}
