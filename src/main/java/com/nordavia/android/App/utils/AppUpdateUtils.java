/*
 * Drives the update flow: isCanUpdateApp decides, updateApp shows the dialog, and its positive
 * button calls downloadApk. downloadApk shows a progress dialog and gives the shared
 * AppUpdateManager a URL, a target file and an OkHttpDownloadClient. That client downloads on its
 * own thread and posts every callback through MAIN, so the dialog is only touched on the main
 * thread; onComplete then calls installApk. File and picture downloads from web pages skip this
 * path and go to the system DownloadManager through enqueue.
 */
package com.nordavia.android.App.utils;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.company.common.base.BaseActivity;
import com.company.common.ui.widget.window.IosPopupDialog;
import com.company.common.utils.download.AppDownloadAction;
import com.company.common.utils.download.AppDownloadClient;
import com.company.common.utils.download.AppUpdateManager;
import com.nordavia.android.App.constant.UserPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：比较服务端 vid 和本机 versionCode，弹更新框，下载安装包并安装；网页里的文件和图片交给系统 DownloadManager（完成后由 DownLoadCompleteReceiver 扫描）。
 */
public class AppUpdateUtils {

    /**
     * Main-thread handler shared by all downloads; the worker thread reaches the UI only through
     * it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static AppUpdateUtils newInstance() {
        return new AppUpdateUtils();
    }

    /**
     * 服务端 vid 大于本机 versionCode 时可更新；vid 为空或不是数字时不可。
     */
    public boolean isCanUpdateApp(String vid, BaseActivity activity) {
        try {
            // e.g. " 25 " trims to 25 and beats versionCode 24; an equal value gives false, and
            // "25a" throws and gives false.
            return vid != null && Integer.parseInt(vid.trim()) > AppUtils.getAppVersionCode();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 更新框：强制更新时不能关闭、没有“以后再说”。
     */
    public void updateApp(final BaseActivity activity, String vid, final boolean isForce, String intro, final String url) {
        IosPopupDialog dialog = new IosPopupDialog(activity);
        dialog.setTitle("发现新版本");
        dialog.setMessage(intro == null ? "" : intro);
        dialog.setPositiveButton("立即更新", !isForce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApk(activity, url, isForce);
            }
        });
        if (!isForce) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.setDialogCancelable(!isForce);
        dialog.show();
    }

    private void downloadApk(final BaseActivity activity, String url, final boolean isForce) {
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载新版本");
        // A forced update also keeps the back key from cancelling the progress dialog.
        progress.setCancelable(!isForce);
        progress.setMax(100);
        progress.show();
        // Uses the external cache dir when it exists, else the internal cache; the fixed name
        // means each download overwrites the previous update.apk.
        File apk = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "update.apk");
        AppUpdateManager.getInstance()
                .setUrl(url)
                .setPath(apk.getAbsolutePath())
                .setAuthority(UserPreference.FileProviderAuthority)
                .setAppDownloadClient(new OkHttpDownloadClient())
                .downloadApk(new AppDownloadAction() {
                    @Override
                    public void onProgress(int totalSize, int currentSize, int percent) {
                        progress.setProgress(percent);
                    }

                    @Override
                    public void onComplete(AppUpdateManager appUpdateManager) {
                        progress.dismiss();
                        appUpdateManager.installApk();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        progress.dismiss();
                        // Errors arrive on the main thread just like progress, so closing the
                        // dialog and showing a toast here is allowed.
                        activity.showToast("下载失败，请稍后重试");
                    }
                });
    }

    /**
     * 网页里的文件下载：确认后交给系统下载。
     */
    public void showDownLoadDialogT(final BaseActivity activity, final String url, final String fileName) {
        IosPopupDialog dialog = new IosPopupDialog(activity);
        dialog.setTitle("下载文件");
        dialog.setMessage("是否下载 " + fileName + "？");
        dialog.setPositiveButton("下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enqueue(activity, url, fileName, Environment.DIRECTORY_DOWNLOADS);
                activity.showToast("开始下载");
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * 保存图片到相册目录。
     */
    public void showDownLoadDialogT2(BaseActivity activity, String url, String fileName) {
        // Unlike showDownLoadDialogT there is no confirmation; the request is queued at once into
        // the public Pictures directory.
        enqueue(activity, url, fileName, Environment.DIRECTORY_PICTURES);
        activity.showToast("图片保存中");
    }

    private void enqueue(Context context, String url, String fileName, String dir) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The system notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(dir, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // With no DownloadManager service the request is dropped without notice.
        if (manager != null) {
            manager.enqueue(request);
        }
    }

    /**
     * 用 OkHttp 下载安装包，进度和结果回到主线程。
     */
    public static class OkHttpDownloadClient implements AppDownloadClient {

        @Override
        public void downloadApk(final String url, final String path, final AppDownloadAction action, final AppUpdateManager manager) {
            // One new thread per call; nothing here cancels it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // try-with-resources closes the response on every path, including the throw
                    // below.
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                        // A non-2xx reply or a missing body becomes an exception and takes the
                        // same onError path as I/O failures; a 404 gives "HTTP 404".
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new RuntimeException("HTTP " + response.code());
                        }
                        // contentLength is -1 when the server sends no length; total is then -1
                        // and every reported percent is 0.
                        final int total = (int) response.body().contentLength();
                        InputStream in = response.body().byteStream();
                        try (OutputStream out = new FileOutputStream(path)) {
                            byte[] buf = new byte[8192];
                            int read;
                            int done = 0;
                            while ((read = in.read(buf)) != -1) {
                                out.write(buf, 0, read);
                                done += read;
                                // done keeps changing, so each posted runnable captures its own
                                // final copy.
                                final int current = done;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 100L keeps the multiplication in long, because
                                        // 30,000,000 bytes times 100 would overflow int; 500,000
                                        // of 2,000,000 gives 25.
                                        action.onProgress(total, current, total > 0 ? (int) (current * 100L / total) : 0);
                                    }
                                });
                            }
                        }
                        // Posted only after the inner try has closed the file stream, so the APK
                        // is fully written before onComplete runs.
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                action.onComplete(manager);
                            }
                        });
                    } catch (final Exception e) {
                        // Any failure, from HTTP status to disk I/O, reaches the action on the
                        // main thread.
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                action.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
