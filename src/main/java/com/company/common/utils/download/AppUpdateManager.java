/*
 * Holds the app-update settings in one process-wide instance and drives a download followed by an
 * install. Callers chain setUrl, setPath, setAuthority and setAppDownloadClient, then call
 * downloadApk, which passes the URL, the path, the callback and this manager to the client. The
 * callback's onComplete receives the manager, so installApk can then open the file at the same
 * path. All callers share one instance, so any setting stays until it is overwritten.
 */
package com.company.common.utils.download;

import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.security.InvalidParameterException;

/**
 * <p>@Title AppUpdate : 统一调度管理
 */

public class AppUpdateManager {

    /**
     * These fields live on the shared instance, so values from an earlier update remain for the
     * next one unless reset.
     */
    private String mUrl;
    private AppDownloadAction mAppDownloadAction;
    private AppDownloadClient mAppDownloadClient;
    private String mPath;
    private String mAuthority;

    private AppUpdateManager() {

    }

    /**
     * The holder class delays creating the instance until getInstance first runs, and class
     * initialization creates it exactly once.
     */
    private static class UpdateManagerHolder {
        private static final AppUpdateManager sInstance = new AppUpdateManager();
    }

    public static AppUpdateManager getInstance() {

        return UpdateManagerHolder.sInstance;

    }

    public AppUpdateManager setUrl(String url) {
        mUrl = url;
        return this;
    }

    public AppUpdateManager setPath(String path) {
        mPath = path;
        return this;
    }

    public AppUpdateManager setAuthority(String authority){
        mAuthority = authority;
        return this;
    }

    public AppUpdateManager setAppDownloadClient(AppDownloadClient appDownloadClient) {
        mAppDownloadClient = appDownloadClient;
        return this;
    }

    /**
     * Checks run in this order: null action, then empty URL, then empty path. setAppDownloadClient
     * must have been called first, because the client is called directly.
     */
    public AppUpdateManager downloadApk(AppDownloadAction action) {
        if (action == null) {
            throw new InvalidParameterException("AppDownloadAction can't be null");
        }
        mAppDownloadAction = action;

        // getInstance() is the same object as this, since the private constructor allows only the
        // holder's single instance.
        mAppDownloadClient.downloadApk(getUrl(), getPath(), mAppDownloadAction, AppUpdateManager.getInstance());
        return this;
    }

    public AppUpdateManager installApk() {
        // Throws unless both path and authority were set; the file's content Uri under that
        // authority is passed to AppUtils.installApp.
        AppUtils.installApp(FileProvider.getUriForFile(Utils.getApp(), getAuthority(), new File(getPath())));
        return this;
    }

    /**
     * TextUtils.isEmpty treats null and "" as unset, so the call fails at once with a message
     * naming the setter to call.
     */
    private String getUrl() {
        if (TextUtils.isEmpty(mUrl)) {
            throw new RuntimeException("please call method \"setUrl\" first");
        }
        return mUrl;
    }

    private String getPath() {
        if (TextUtils.isEmpty(mPath)) {
            throw new RuntimeException("please call method \"setPath\" first");
        }
        return mPath;
    }

    private String getAuthority(){
        if (TextUtils.isEmpty(mAuthority)) {
            throw new RuntimeException("please call method \"setAuthority\" first");
        }
        return mAuthority;
    }
}
