package com.nordavia.android.App.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import backend.BackendServer;
import com.nordavia.android.App.constant.UserPreference;

/**
 * The host's part shared by the runner and the tests: one backend stand-in per JVM (OpenPlatApi
 * keeps the hosts it first sees), the app's hosts pointed at it, ARouter's routes registered.
 */
public final class TestApp {
    private static BackendServer sServer;

    private TestApp() {
    }

    /** Call at the start of a test (or the runner), after Robolectric created the Application. */
    public static BackendServer start(Application app) {
        if (sServer == null) try { sServer = BackendServer.start(); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        UserPreference.HOST_PATH = sServer.url();
        UserPreference.HOST_SSO_PATH = sServer.url();
        ARouterJvm.register(app);
        return sServer;
    }

    /** Lets the main looper run what the backend's answers (on OkHttp's threads) posted to it. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The first view with this id that is on screen: of a list's rows, the one a user can see and tap. */
    public static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = shown(((ViewGroup) v).getChildAt(i), id);
            if (child != null) return child;
        }
        return null;
    }
}
