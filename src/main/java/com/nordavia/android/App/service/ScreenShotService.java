/*
 * Started (never bound) service that, while alive, watches for screenshots through
 * ScreenShotListenManager. For each reported image path it opens DialogActivity with that path in
 * the "jointPath" extra. The listener is attached and listening started in onCreate, and listening
 * is stopped in onDestroy.
 */
package com.nordavia.android.App.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.nordavia.android.App.network.okhttp.util.LogUtils;
import com.nordavia.android.App.ui.activity.DialogActivity;
import com.nordavia.android.App.ui.widget.share.ScreenShotListenManager;

/**
 * 监听屏幕截屏的服务
 */
public class ScreenShotService extends Service {

    private ScreenShotListenManager screenManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        screenManager = ScreenShotListenManager.newInstance(this);
        screenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                LogUtils.e(imagePath);
                Intent intent = new Intent(ScreenShotService.this, DialogActivity.class);
                // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK, since
                // there is no calling activity task to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("jointPath",imagePath);
                startActivity(intent);

            }
        });
        screenManager.startListen();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // screenManager is assigned only in onCreate; the check avoids a NullPointerException if
        // it was never set.
        if(screenManager!=null)
            screenManager.stopListen();
    }
}
