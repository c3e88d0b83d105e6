// Stand-in for the telecom one-key-login SDK's logger (not served here).
package com.ct.auth.b;

import android.util.Log;

public class c {
    private static boolean sEnabled;

    public static void a(boolean enabled) {
        sEnabled = enabled;
    }

    public static void a(String tag, String msg) {
        if (sEnabled) Log.d(tag, msg);
    }
}
