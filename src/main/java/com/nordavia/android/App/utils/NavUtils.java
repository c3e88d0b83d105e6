package com.nordavia.android.App.utils;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * 导航栏高度（导航栏占位时）
 */
public class NavUtils {

    public static int getNavigationBarHeightIfRoom(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        if (real.y <= usable.y) {
            return 0;
        }
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : real.y - usable.y;
    }
}
