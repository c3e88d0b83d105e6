/*
 * A handler whose success callback gets the body as a String; progress updates are ignored.
 */
package com.nordavia.android.App.network.okhttp.response;

public abstract class RawResponseHandler implements IResponseHandler {
    public abstract void onSuccess(int statusCode, String response);

	@Override
	public void onProgress(long currentBytes, long totalBytes) {


	}

}
