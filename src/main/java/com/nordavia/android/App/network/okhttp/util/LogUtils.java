package com.nordavia.android.App.network.okhttp.util;

import android.util.Log;

import com.nordavia.android.App.BuildConfig;

/**
 * 网络日志，release 包默认不输出
 */
public class LogUtils {

    private static final String TAG = "JkxHttp";

    public static boolean sIsDebug = BuildConfig.DEBUG;

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sIsDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
