package com.nordavia.android.App.utils.homeUtils;

/**
 * Told when a map app has been opened for navigation.
 */
public interface CallMapBack {
    void onSucc();
}
