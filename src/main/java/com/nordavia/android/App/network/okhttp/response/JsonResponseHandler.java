/*
 * A handler whose success callback gets the body as a JSONObject; progress updates are ignored.
 */
package com.nordavia.android.App.network.okhttp.response;

import org.json.JSONObject;

public abstract class JsonResponseHandler implements IResponseHandler {
    public abstract void onSuccess(int statusCode, JSONObject response);

	@Override
	public void onProgress(long currentBytes, long totalBytes) {


	}

}
