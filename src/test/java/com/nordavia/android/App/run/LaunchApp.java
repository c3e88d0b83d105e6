package com.nordavia.android.App.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.BackendServer;
import com.nordavia.android.App.testing.TestApp;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: plays Android's part for the app under Robolectric. It starts the backend
 * stand-in on 127.0.0.1 and points the app's hosts at it, lets Robolectric create the Application
 * from the manifest, registers ARouter's generated routes (ARouterJvm), starts the manifest's
 * MAIN/LAUNCHER activity (or the activity a -Ddeeplink=jkx://app?path=.. resolves to), then runs
 * -Dsteps, a list separated by ';' of click:<id name>, type:<id name>:<text>, touch:<id name>:<x>:<y>, screenshot, wait:<ms>, back and
 * relaunch (the launcher activity again, as a later start).
 * After each step it follows the activity that was started, prints the visible view tree of the
 * activity and of its topmost dialog (each view's place on screen and size in px), and writes a PNG of each screen to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LaunchApp {
    private Application mApp;
    private Activity mActivity;
    private final java.util.ArrayDeque<Activity> mBackStack = new java.util.ArrayDeque<>();
    private final java.util.List<ActivityController<? extends Activity>> mStarted = new java.util.ArrayList<>();
    private BackendServer mServer;
    private int mShot;
    private String mToast;

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        BackendServer server = mServer = TestApp.start(mApp);
        try {
            String link = System.getProperty("deeplink", "");
            Intent start = link.isEmpty() ? mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName())
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(mApp.getPackageName());
            if (start == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            start(start.getComponent() != null ? start : resolve(start));
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) step(step.trim());
            }
        } finally {
            server.stop();
        }
    }

    private Intent resolve(Intent intent) {
        android.content.pm.ResolveInfo info = mApp.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new IllegalStateException("no activity handles " + intent.getData());
        return intent.setClassName(mApp, info.activityInfo.name);
    }

    private void step(String step) throws Exception {
        String[] p = step.split(":", 3);
        System.out.println("-- " + step);
        switch (p[0]) {
            case "click":
                // as a touch does, a tap on a view that takes no clicks lands on the nearest ancestor that does (a list row)
                View v = find(p[1]);
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                break;
            case "type":
                // sms:<phone> types the last code the backend's SMS log sent to that phone
                String text = p[2].startsWith("sms:") ? mServer.lastSmsCode(p[2].substring(4)) : p[2];
                ((TextView) find(p[1])).setText(text);
                break;
            case "scroll":
                ((android.support.v7.widget.RecyclerView) find(p[1])).scrollToPosition(Integer.parseInt(p[2]));
                break;
            case "touch":
                // a finger down and up at x:y px inside the view (a game surface, e.g. the red-packet rain)
                View touched = find(p[1]);
                String[] xy = p[2].split(":");
                long now = android.os.SystemClock.uptimeMillis();
                for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                    touched.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
                }
                break;
            case "screenshot":
                // the system's screenshot: a PNG of the screen added to the media store's Pictures/Screenshots
                android.content.ContentValues row = new android.content.ContentValues();
                row.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "Screenshot_" + System.currentTimeMillis() + ".png");
                row.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/Screenshots");
                Uri shot = mApp.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
                try (java.io.OutputStream out = mApp.getContentResolver().openOutputStream(shot)) {
                    png(mActivity.getWindow().getDecorView(), out);
                }
                mApp.getContentResolver().notifyChange(shot, null);
                break;
            case "wait":
                // the looper's clock and real time (RxJava's timers) move on together
                for (long t = 0; t < Long.parseLong(p[1]); t += 25) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                }
                break;
            case "back":
                PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
                if (popup != null && popup.isShowing()) popup.dismiss();
                else mActivity.onBackPressed();
                break;
            case "relaunch":
                // a later start finds the old screens destroyed (so off the event bus)
                for (ActivityController<? extends Activity> c : mStarted) c.close();
                mStarted.clear();
                mBackStack.clear();
                mActivity = null;
                start(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
                return;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        TestApp.settle();
        if (follow()) return;
        if (mActivity.isFinishing() && !mBackStack.isEmpty()) {
            mActivity = mBackStack.pop(); // back to the screen under the one that closed
            TestApp.settle();
        }
        show();
    }

    /** Starts the activity the current one started, if any (a deep link's filter hands on at once). */
    private boolean follow() throws Exception {
        // the app's own screens only: a library's helper screen (e.g. a permission request) is the host's part
        Intent next = null;
        for (Intent i; (i = shadowOf(mActivity).getNextStartedActivity()) != null || (i = shadowOf(mApp).getNextStartedActivity()) != null; ) {
            String cls = i.getComponent() == null ? "" : i.getComponent().getClassName();
            if (next == null && (cls.startsWith("com.nordavia.") || cls.startsWith("com.company."))) next = i;
            else System.out.println("(not followed: " + (cls.isEmpty() ? i : cls) + ")");
        }
        if (next == null) return false;
        start(next);
        return true;
    }

    /** A view of the topmost dialog first, then of the current activity. */
    private View find(String name) {
        int id = mApp.getResources().getIdentifier(name, "id", mApp.getPackageName());
        if (id == 0) id = mApp.getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id named " + name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        View v = popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : null;
        if (v == null && dialog != null && dialog.isShowing()) v = dialog.findViewById(id);
        if (v == null) v = TestApp.shown(mActivity.getWindow().getDecorView(), id);
        if (v == null) v = mActivity.findViewById(id);
        if (v == null) throw new IllegalStateException("no view #" + name + " on " + mActivity.getClass().getSimpleName());
        return v;
    }

    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(intent.getComponent().getClassName()
                    + " is not in the build yet (see out-of-build.txt and the README)");
        }
        if (mActivity != null && !mActivity.isFinishing()) mBackStack.push(mActivity);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        mStarted.add(controller);
        mActivity = controller.get();
        TestApp.settle();
        show();
        if (mActivity.isFinishing()) follow();
    }

    private void show() throws Exception {
        Activity a = mActivity;
        while (a.isFinishing() && a.getParent() != null) a = a.getParent();
        print("== " + a.getClass().getName(), a.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print("== dialog " + dialog.getClass().getName(), dialog.getWindow().getDecorView());
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) print("== popup " + popup.getClass().getName(), popup.getContentView());
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(mToast)) System.out.println("== toast \"" + (mToast = toast) + "\"");
    }

    private void print(String title, View root) throws Exception {
        System.out.println(title + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root, "  ");
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++mShot, title.substring(title.lastIndexOf('.') + 1)));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            try (FileOutputStream out = new FileOutputStream(png)) {
                png(root, out);
            }
            System.out.println("screenshot " + png.getPath());
        }
    }

    private static void png(View root, java.io.OutputStream out) {
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
