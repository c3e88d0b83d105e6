/*
 * Covers the launch screen. With no consent recorded, it shows a consent dialog whose agree and
 * cancel buttons decide between opening MainActivity and finishing. Once consent is saved, the
 * splash fetches an ad, shows it and counts down from 3 to MainActivity; the tests also cover
 * skip, tap-through and closing early. RxJava's computation scheduler is swapped for a
 * TestScheduler, so the countdown moves only when tick advances virtual time. Preferences are
 * cleared around each test so every test starts with no saved consent.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.testing.TestApp;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.ui.launcher.LaunchActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** First-run consent, then the splash ad with its countdown, skip and tap-through. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    /**
     * Virtual clock; timed Rx work on the computation scheduler waits for advanceTimeBy.
     */
    private final TestScheduler mClock = new TestScheduler();
    private BackendServer mServer;
    /**
     * Kept so closedSplashOpensNothing can drive the lifecycle of the activity that startSplash
     * built.
     */
    private ActivityController<LaunchActivity> mSplash;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.start(RuntimeEnvironment.getApplication());
        // Both stores are cleared so a guide flag or login left by an earlier test cannot skip the
        // consent dialog.
        JkxSP.getInstance().getSP().clear();
        SPUtils.getInstance().clear();
        // The handler applies to each Schedulers.computation() call made after it, so it has to be
        // set before any activity is built.
        RxJavaPlugins.setComputationSchedulerHandler(s -> mClock);
    }

    @After
    public void tearDown() {
        JkxSP.getInstance().getSP().clear();
        // reset removes the handler so later test classes get real schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void consentAgreeOpensMainAndRunsInitApp() {
        // Baseline count; an unchanged count afterwards shows that agreeing did not fetch the
        // splash ad.
        int ads = mServer.hits("v1/common/banner/list");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.cozy_tips);
        // The assertions rely on the spans coming back in text order: login terms first, privacy
        // policy second.
        URLSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), URLSpan.class);
        assertEquals(UserPreference.WEB_URL_JG_LOGIN_TEXT, links[0].getURL());
        assertEquals(UserPreference.WEB_URL_PRIVACY_POLICY, links[1].getURL());

        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // Agreeing saves consent, so the first-run flag reads false.
        assertFalse(JkxSP.getInstance().getGuideFirst());
        assertEquals(ads, mServer.hits("v1/common/banner/list"));
        // initApp's foreground/background tracking now sees activities start
        JkxClientApplication.isRunInBackground = true;
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(JkxClientApplication.isRunInBackground);
    }

    @Test
    public void consentCancelFinishesWithoutMain() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(launch.isFinishing());
        // Cancel starts nothing and leaves the first-run flag set, so the dialog appears again on
        // the next launch.
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertTrue(JkxSP.getInstance().getGuideFirst());
    }

    @Test
    public void splashCountsDownToMain() {
        LaunchActivity launch = startSplash();
        TextView time = launch.findViewById(R.id.mTvLauncherCountDownTime);
        assertEquals("3", time.getText().toString());
        // Two virtual seconds take the label from 3 to 1 without leaving; one more reaches the end
        // of the count.
        tick(2);
        assertEquals("1", time.getText().toString());
        assertFalse(launch.isFinishing());
        tick(1);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void skipGoesStraightToMain() {
        LaunchActivity launch = startSplash();
        launch.findViewById(R.id.mTvLauncherCountDown).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void adTapOpensMainWithTheAdLink() {
        LaunchActivity launch = startSplash();
        launch.findViewById(R.id.mWelcomeImage).performClick();
        TestApp.settle();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The ad's link reaches MainActivity as its url extra.
        assertEquals("jkx://app?path=mycoupon", main.getStringExtra("url"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void closedSplashOpensNothing() {
        startSplash();
        // Destroyed mid-count; advancing 4 s, past the 3 s count, must start nothing afterwards.
        mSplash.pause().stop().destroy();
        tick(4);
        assertNull(shadowOf(mSplash.get()).getNextStartedActivity());
    }

    /** A later start: the ad of scene app_android_kaiping is fetched, shown, and the count starts at 3. */
    private LaunchActivity startSplash() {
        // Saving the flag skips the consent dialog so the splash path runs.
        JkxSP.getInstance().saveGuideFirst();
        int ads = mServer.hits("v1/common/banner/list");
        mSplash = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launch = mSplash.get();
        TestApp.settle();
        assertEquals(ads + 1, mServer.hits("v1/common/banner/list"));
        // A non-null drawable shows that the fetched ad image was set.
        assertTrue(((ImageView) launch.findViewById(R.id.mWelcomeImage)).getDrawable() != null);
        assertEquals(View.VISIBLE, launch.findViewById(R.id.mTvLauncherCountDown).getVisibility());
        // tick(0) runs work due at the current virtual time, such as the countdown's first value,
        // without moving the clock.
        tick(0);
        return launch;
    }

    private void tick(long seconds) {
        mClock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Settling after each advance lets the main-thread work posted by the timer run before the
        // caller asserts.
        TestApp.settle();
    }
}
