/*
 * Handles connectivity-change broadcasts through the three-argument onReceive of
 * BaseBroadcastReceiver. On each one it fetches the active network info from the application-wide
 * ConnectivityManager. Any exception during the check is printed and swallowed.
 */
package com.nordavia.android.App.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;
import com.company.common.base.BaseBroadcastReceiver;

public class NetWorkStateReceiver extends BaseBroadcastReceiver {
    public NetWorkStateReceiver() {
    }
    @Override
    public void onReceive(Context context, Intent intent, int resultCode) {
        try {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) ) {// 监听网络连接，包括wifi和移动数据的打开和关闭,以及连接上可用的连接都会接到监听
                // The service comes from the application instance returned by Utils.getApp(), not
                // from the context passed to onReceive.
                ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
