// Stand-in for the Baidu map SDK's initializer (not served here): the map service is not rebuilt,
// so initialising only records the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
