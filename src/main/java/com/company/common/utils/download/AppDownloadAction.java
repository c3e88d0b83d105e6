/*
 * Receives download progress (total size, current size and percent), completion with the update
 * manager, or the failure.
 */
package com.company.common.utils.download;

/**
 * <p>@Title AppUpdate : AppDownloadClient 回调处理
 */

public interface AppDownloadAction {

    void onProgress(int totalSize, int currentSize, int percent);

    void onComplete(AppUpdateManager appUpdateManager);

    void onError(Throwable throwable);

}
