/*
 * Callbacks for a file download: byte progress, then either the finished file or an error message.
 */
package com.nordavia.android.App.network.okhttp.response;

import java.io.File;

public abstract class DownloadResponseHandler {
	public abstract void onFinish(File downloadFile);

	public abstract void onFailure(String error_msg);

	public abstract void onProgress(long currentBytes, long totalBytes);
}
