package com.nordavia.android.App.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.company.common.base.BaseActivity;
import com.company.common.ui.widget.window.IosPopupDialog;

/**
 * App update check and the download dialogs: the server's version id is compared with the
 * installed version code; downloads go through the system DownloadManager.
 */
public class AppUpdateUtils {

    public static AppUpdateUtils newInstance() {
        return new AppUpdateUtils();
    }

    /**
     * True when the server's version id is a number above the installed version code.
     */
    public boolean isCanUpdateApp(String vid, BaseActivity activity) {
        try {
            return vid != null && Integer.parseInt(vid.trim()) > AppUtils.getAppVersionCode();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Asks to update; a forced update has no cancel button and cannot be dismissed.
     */
    public void updateApp(final BaseActivity activity, String vid, boolean isForce, String intro, final String url) {
        IosPopupDialog dialog = new IosPopupDialog(activity);
        dialog.setTitle("发现新版本").setMessage(intro == null ? "" : intro);
        dialog.setPositiveButton("立即更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(activity, url, "app_" + AppUtils.getAppPackageName() + ".apk", Environment.DIRECTORY_DOWNLOADS);
                activity.showToast("开始下载");
            }
        });
        if (isForce) {
            dialog.setDialogCancelable(false);
        } else {
            dialog.setNegativeButton("以后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        dialog.show();
    }

    public void showDownLoadDialogT(BaseActivity activity, String url, String fileName) {
        showDownload(activity, url, fileName, Environment.DIRECTORY_DOWNLOADS);
    }

    public void showDownLoadDialogT2(BaseActivity activity, String url, String fileName) {
        showDownload(activity, url, fileName, Environment.DIRECTORY_PICTURES);
    }

    private void showDownload(final BaseActivity activity, final String url, final String fileName, final String dir) {
        new IosPopupDialog(activity).setTitle("提示").setMessage("是否下载" + fileName + "?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        download(activity, url, fileName, dir);
                        activity.showToast("开始下载");
                    }
                }).show();
    }

    private long download(Context context, String url, String fileName, String dir) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(dir, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
