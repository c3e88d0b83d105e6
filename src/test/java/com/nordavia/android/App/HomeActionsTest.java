/*
 * Robolectric tests, on a 360×640 dp screen with native graphics, of the update-version check, the
 * red-packet rain surface and the home coupon countdown. The rain tests go through start, which
 * lays a MeteorShowerSurface full-size in a FrameLayout, configures it with one coupon item and a
 * Game listener, and starts it. idle then advances the main looper's clock so the surface's timed
 * work runs, and Game records what the surface reports for the asserts.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.ui.red.MeteorShowerSurface;
import com.nordavia.android.App.utils.AppUpdateUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Home actions: version comparison and the red-packet rain's tap-to-take path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class HomeActionsTest {

    @Test
    public void versionComparison() {
        AppUpdateUtils utils = AppUpdateUtils.newInstance();
        int installed = com.blankj.utilcode.util.AppUtils.getAppVersionCode();
        // Only a version code above the installed one counts as an update; equal, lower, null and
        // a dotted version name all answer false.
        assertTrue(utils.isCanUpdateApp(String.valueOf(installed + 1), null));
        assertFalse(utils.isCanUpdateApp(String.valueOf(installed), null));
        assertFalse(utils.isCanUpdateApp(String.valueOf(installed - 1), null));
        assertFalse(utils.isCanUpdateApp(null, null));
        assertFalse(utils.isCanUpdateApp("2.1.0", null));
    }

    /** The rain runs for its duration and ends with postGame when nothing is tapped. */
    @Test
    public void rainRunsForItsDuration() {
        Game game = new Game();
        MeteorShowerSurface surface = start(game, 3000);
        // After 2 s of a 3 s game the rain is still running and has reported more than one
        // interval. The next 1.5 s passes its end.
        idle(2000);
        assertTrue(surface.isRunning());
        assertTrue(game.intervals > 1);
        idle(1500);
        assertFalse(surface.isRunning());
        // score starts at -1 in Game, so 0 proves that postGame reported a zero score.
        assertEquals(0, game.score);
        assertEquals(1, game.posted);
    }

    /** A tap on a falling packet (every one wins when no numbers are given) hands the coupon item to checkRed. */
    @Test
    public void tapOnPacketTakesCoupon() {
        Game game = new Game();
        MeteorShowerSurface surface = start(game, 10000);
        idle(1500); // several packets, at random places, have fallen into view
        // Packets land at random places, so the whole surface is swept with taps every 20 px until
        // one hits and checkRed fills game.checked.
        for (int y = 0; y < surface.getHeight() && game.checked == null; y += 20) {
            for (int x = 0; x < surface.getWidth() && game.checked == null; x += 20) {
                long t = SystemClock.uptimeMillis();
                surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            }
        }
        assertNotNull(game.checked);
        assertEquals("RED5", game.checked.tplKey);
        // A taken packet stops the rain without postGame being called.
        assertFalse(surface.isRunning());
        assertEquals(0, game.posted);
    }

    /** A coupon row bound again starts a new countdown on the same views: only the new one writes. */
    @Test
    public void couponCountdownIsOnePerView() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        ImageView icon = new ImageView(activity);
        HomeUtils.openCountDown(activity, text, icon, 3);
        HomeUtils.openCountDown(activity, text, icon, 1);
        for (int i = 0; i < 25; i++) { // Rx's timers run in real time: the second ends at 1 s, the first would go on
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After 2.5 s only the 1 s countdown's end state shows: the ready label and an enabled
        // view.
        assertEquals("立即\n领取", text.getText().toString());
        assertTrue(text.isEnabled());
    }

    private MeteorShowerSurface start(Game game, int duration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        MeteorShowerSurface surface = new MeteorShowerSurface(activity);
        TextView time = new TextView(activity);
        // -1 is MATCH_PARENT for both sides, so the surface spans the area the taps later sweep.
        root.addView(surface, new FrameLayout.LayoutParams(-1, -1));
        root.addView(time);
        activity.setContentView(root);
        // A short idle lets the first layout give the surface its size before the game starts.
        idle(50);
        HomePageResponse.DataBean.ListBean.ItemsBean item = new HomePageResponse.DataBean.ListBean.ItemsBean();
        item.tplKey = "RED5";
        List<HomePageResponse.DataBean.ListBean.ItemsBean> items = new ArrayList<>();
        items.add(item);
        surface.setmGameListener(game);
        surface.setDuration(duration).setRedCount(null).setRelData(items).setRelBg(root).setTvTime(time).start();
        return surface;
    }

    private static void idle(long ms) {
        // idleFor moves the looper's clock forward and runs everything due by then, so timed game
        // steps happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static class Game implements MeteorShowerSurface.GameListener {
        int intervals;
        int posted;
        /**
         * -1 marks that postGame was never called.
         */
        int score = -1;
        HomePageResponse.DataBean.ListBean.ItemsBean checked;

        @Override
        public void preGame() {
        }

        @Override
        public void inGameInterval() {
            intervals++;
        }

        @Override
        public void postGame(int score) {
            posted++;
            this.score = score;
        }

        @Override
        public void checkRed(HomePageResponse.DataBean.ListBean.ItemsBean item) {
            checked = item;
        }
    }
}
