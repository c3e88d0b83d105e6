/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel: 24 dp at density
 * 2.75 gives 66.
 */
package com.nordavia.android.App.ui.red;

import android.content.Context;

/**
 * dp 转 px。
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
