/*
 * Keeps the running Application in a static field that is set at the start of onCreate, so
 * getInstance() returns null before that point. onCreate starts the shared libraries and then
 * registers the app for activity lifecycle callbacks. All of those callbacks are empty here, for
 * subclasses to override.
 */
package com.company.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import rx_activity_result2.RxActivityResult;

/**
 * Starts what every screen needs (ARouter, utilcode, RxActivityResult) in onCreate, before any
 * deferred SDK setup; initBaseApp() is the later, consent-gated part.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library init calls, so code they run can already reach getInstance().
        sInstance = this;
        Utils.init(this);
        ARouter.init(this);
        RxActivityResult.register(this);
        registerActivityLifecycleCallbacks(this);
    }

    public void initBaseApp() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
