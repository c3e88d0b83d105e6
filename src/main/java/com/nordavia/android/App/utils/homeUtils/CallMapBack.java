package com.nordavia.android.App.utils.homeUtils;

/**
 * Called once a map app has been started for navigation.
 */
public interface CallMapBack {

    void onSucc();
}
