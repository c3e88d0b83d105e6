/*
 * Decides whether a navigation bar takes room by comparing the real display size with the size
 * available to the app.
 */
package com.nordavia.android.App.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 导航栏工具
 */
public class NavUtils {

    /**
     * 导航栏占据屏幕空间时返回其高度，否则为0
     */
    public static int getNavigationBarHeightIfRoom(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics shown = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(shown);
        // When the real size is no larger in either dimension, nothing is reserved; a real height
        // of 2340 against 2214 shown means the bar takes room.
        if (real.heightPixels <= shown.heightPixels && real.widthPixels <= shown.widthPixels) {
            return 0;
        }
        Resources res = activity.getResources();
        // Returns the framework's navigation_bar_height rather than the measured difference; a
        // missing resource gives id 0, and so a result of 0.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
