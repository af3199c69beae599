/*
 * Registers the device for push messages by posting the JSON from getJSon to a fixed service path,
 * using the context passed to the superclass. Subclasses still supply getJSon.
 */
package it.galnetia.android.granfondo2014.tasks;

import android.content.Context;

import it.galnetia.android.granfondo2014.exceptions.CustomNetworkException;
import it.galnetia.android.granfondo2014.utils.LogManager;
import it.galnetia.android.granfondo2014.utils.Net;

public abstract class PushRegister extends GenericJSONAsyncTask {

	public PushRegister(Context context) {
		super(context);
	}

	@Override
	protected Boolean sendRequest() {
		String path = "http://www.service.example/services/android_push_register.php";
		try {
			// The reply is only logged and not parsed, so any response counts as success.
			String res = Net.makeHTTPPostRequest(ctx, path, getJSon());
			LogManager.warn("Ho ricevuto "+res);
		} catch (CustomNetworkException e) {
			e.printStackTrace();
			// Only a network exception gives false.
			return false;
		}
		return true;
	}

}
