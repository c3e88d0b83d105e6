/*
 * Callbacks shared by the response handlers: transfer progress, and failure with a status code.
 */
package com.nordavia.android.App.network.okhttp.response;

public interface IResponseHandler {
    public void onProgress(long currentBytes, long totalBytes);

	public void onFailure(int statusCode, String error_msg);
}
