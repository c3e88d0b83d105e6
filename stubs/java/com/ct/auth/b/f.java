// Stand-in for the telecom one-key-login SDK's network check (not served here): whether mobile
// data is the active network, as Android reports it.
package com.ct.auth.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class f {
    public static boolean d(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String a(Context context) {
        return d(context) ? "插卡且开启数据开关" : "未开启数据网络";
    }
}
