// Stand-in for the telecom one-key-login SDK's device facts (not served here).
package com.ct.auth.b;

import android.content.Context;
import android.os.Build;

public class g {
    public static String a(Context context) {
        return context.getPackageName();
    }

    public static String b(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }
}
