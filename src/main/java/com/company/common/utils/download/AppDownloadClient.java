package com.company.common.utils.download;

/**
 * <p>@Title AppUpdate
 */

public interface AppDownloadClient {


    /**
     * 下载更新
     *
     * @param url
     * @param path appUpdateManager.getPath()
     */
    void downloadApk(String url, String path, AppDownloadAction appDownloadAction, AppUpdateManager appUpdateManager);

}
