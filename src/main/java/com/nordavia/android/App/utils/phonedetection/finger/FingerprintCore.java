package com.nordavia.android.App.utils.phonedetection.finger;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * 指纹硬件
 */
public class FingerprintCore {

    /**
     * The system's FingerprintManager, or null below Android M or when the device has none.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static FingerprintManager getFingerprintManager(Context context) {
        try {
            return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        } catch (Throwable e) {
            FPLog.log(e.getMessage());
            return null;
        }
    }
}
