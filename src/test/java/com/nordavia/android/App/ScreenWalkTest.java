/*
 * Drives the app from its launch screen to the login form by synthetic finger touches on a
 * phone-sized display. On the way it checks that the home page's customer-service popup and store
 * call line each start a dial intent, and that the coupon strip opens the coupon dialog. Each step
 * finds a control by id or by text, scrolling the home list first where needed. The tap helpers
 * then check the control's size and bounds and send a down and an up event at its centre through
 * the window's root view. Both preference stores are cleared before each run, so state saved
 * earlier does not change the walk.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.testing.TestApp;
import com.nordavia.android.App.ui.activity.LoginActivity;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.ui.launcher.LaunchActivity;
import com.nordavia.android.App.utils.dialog.CouponDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The walk from the first screen by touch on a 360x740 dp phone: every control it taps has a size,
 * lies on the screen and takes a finger's touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    /**
     * Robolectric application: used for resource entry names in failure messages and for the
     * intents and popups it records.
     */
    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        TestApp.start(mApp);
        // Cleared after TestApp.start, so each run begins with neither store holding values from
        // start-up or an earlier test.
        JkxSP.getInstance().getSP().clear();
        SPUtils.getInstance().clear();
    }

    @Test
    public void walkFromTheStartByTouch() {
        // setup() takes the launch screen through create, start and resume, so the dialog it shows
        // is the latest one when its confirm button is tapped inside that dialog's own window.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_confirm);
        // follow reads the intent the launch screen started and builds the main screen from it,
        // failing if the intent names another class.
        MainActivity main = (MainActivity) follow(launch, MainActivity.class);
        // Root for the tab and header taps below, which need no scrolling.
        View screen = main.getWindow().getDecorView();

        // home: the search row's customer-service word opens its popup, whose phone line dials
        tap(scrollTo(main, R.id.home_search_ll), R.id.home_search_ll);
        // The application shadow records the latest popup window shown anywhere, so the popup
        // needs no reference from the home page.
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The phone line is found by its label, not an id; tap(View) then names it by its text in
        // failure messages.
        tap(withText(popup.getContentView(), "电话客服"));
        // getNextStartedActivity removes the intent from the queue, so the later dial check sees
        // only intents started after this one.
        assertEquals(Intent.ACTION_DIAL, shadowOf(mApp).getNextStartedActivity().getAction());

        // the device card's coupon strip opens the coupon dialog; the store block's call line dials
        tap(scrollTo(main, R.id.mHomeDeviceMoreCoupon), R.id.mHomeDeviceMoreCoupon);
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(coupons instanceof CouponDialog && coupons.isShowing());
        // Dismissed so the coupon dialog does not stay open over the rest of the walk.
        coupons.dismiss();
        tap(scrollTo(main, R.id.mStoreTel), R.id.mStoreTel);
        assertEquals(Intent.ACTION_DIAL, shadowOf(mApp).getNextStartedActivity().getAction());

        // mine tab, then its login entry
        tap(screen, R.id.mUserIndicator);
        tap(screen, R.id.head_name);
        Activity login = follow(main, LoginActivity.class);
        View form = login.getWindow().getDecorView();
        // The two input fields pass by taking focus rather than by a click, as the final check in
        // tap allows; the third id must report a click.
        for (int id : new int[]{R.id.etLoginInnerPhoneNumber, R.id.etLoginVerificationCode, R.id.mLgSuccess}) tap(form, id);
    }

    /** Scrolls the home list until a view with this id is whole on the screen. */
    private View scrollTo(MainActivity main, int id) {
        // Tries adapter positions in order, scrolling each into view; an empty adapter reaches the
        // failure at once.
        RecyclerView list = main.findViewById(R.id.mHomeRecyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Running the main looper lets the list lay out the rows for the new position before
            // the search.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View v = TestApp.shown(list, id);
            // It returns the decor view, not the found view, so the caller's tap searches again
            // from the window root.
            if (v != null && onScreen(v)) return main.getWindow().getDecorView();
        }
        throw new AssertionError("no " + mApp.getResources().getResourceEntryName(id) + " whole on the home page");
    }

    private void tap(View root, int id) {
        View v = TestApp.shown(root, id);
        // A missing view fails here with its entry name, before tap(View) would touch a null view.
        assertNotNull(mApp.getResources().getResourceEntryName(id) + " is not shown", v);
        tap(v);
    }

    /** A finger down and up at the view's centre, given to its window as the system would. */
    private void tap(View v) {
        // A view without a positive id is named by its text; the cast assumes such a view is a
        // TextView, as the popup line from withText is.
        String name = v.getId() > 0 ? mApp.getResources().getResourceEntryName(v.getId()) : String.valueOf(((TextView) v).getText());
        // A zero-sized control fails before any event is sent, with its size in pixels in the
        // message.
        assertTrue(name + " is " + v.getWidth() + "x" + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(name + " is off the screen", onScreen(v));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre in window coordinates: a view at (40, 600), 200 by 48 px, is touched at (140,
        // 624).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        boolean[] reached = {false};
        // View sends a click accessibility event to its delegate when a click is performed, so the
        // flag shows that the touch reached a click without depending on what the click does.
        View.AccessibilityDelegate seen = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                reached[0] |= type == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        };
        // The delegate goes on the nearest clickable ancestor, since a label inside a clickable
        // row is clicked through the row; if none is clickable it ends on the topmost view.
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.setAccessibilityDelegate(seen);
        // Both events share one down and event time, like a quick tap.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Dispatching at the root with window coordinates lets hit testing, overlapping views
            // and touch interception pick the receiving view, as on a device.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        TestApp.settle();
        // Removed so the view keeps no test hook for later taps.
        target.setAccessibilityDelegate(null);
        // a field takes the first touch as focus, a control as a click
        assertTrue(name + " is not reached by a touch at its centre", reached[0] || v.isFocused());
    }

    /**
     * Whole-on-screen check against the display metrics: at 360x740 dp and xhdpi (2x) the limits
     * are 720 by 1480 px, so a 100 px tall view at y 1400 fails.
     */
    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        android.util.DisplayMetrics screen = v.getResources().getDisplayMetrics();
        return at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= screen.widthPixels && at[1] + v.getHeight() <= screen.heightPixels;
    }

    private Activity follow(Activity from, Class<? extends Activity> cls) {
        // past a library's helper screen (a permission request), as the system shows it over the app
        Intent next;
        // Started intents outside the app's package are skipped, so a library's screen started
        // first does not end the search; a null ends the loop.
        do next = shadowOf(from).getNextStartedActivity(); while (next != null && !next.getComponent().getClassName().startsWith("com.nordavia."));
        // If the screen recorded nothing of the app's own, the application's queue is tried, for
        // screens started through the application context.
        if (next == null) next = shadowOf(mApp).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built from the recorded intent, so the new screen receives the extras the caller put in.
        Activity a = Robolectric.buildActivity(cls, next).setup().get();
        TestApp.settle();
        return a;
    }

    /**
     * Depth-first search returning the first TextView, in child order, whose text equals the
     * string; contentEquals works on styled and plain text alike; null if nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = withText(((ViewGroup) v).getChildAt(i), text);
            if (child != null) return child;
        }
        return null;
    }
}
