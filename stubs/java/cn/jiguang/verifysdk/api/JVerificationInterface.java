// Stand-in for the JVerification one-click login SDK (not served here; a sign-in service). It is
// not rebuilt: one-click login is never available, so every call reports failure and the app
// takes its SMS-login path.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** The code JVerification gives when the network or SIM does not allow one-click login. */
    public static final int CODE_NOT_AVAILABLE = 2016;
    private static final String NOT_AVAILABLE = "one-click login is not available";

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) listener.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    public static void getToken(Context context, VerifyListener listener) {
        if (listener != null) listener.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE, null);
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        if (listener != null) listener.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE, null);
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }
}
