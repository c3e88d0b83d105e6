/*
 * Robolectric tests of the coupon screens against a local BackendServer that TestApp.start
 * launches before each test. Each test logs in a distinct phone number through the real client
 * services, starts a screen, and calls TestApp.settle to let requests and UI updates finish. It
 * then asserts on view text, toasts, started intents, EventBus events or the server's hit counts.
 * The class subscribes to RefushEvent and CouponUserEvent, registering only around the clicks
 * whose events it checks.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBAdapter;
import com.nordavia.android.App.event.CouponUserEvent;
import com.nordavia.android.App.event.LoginEvent;
import com.nordavia.android.App.event.RefushEvent;
import com.nordavia.android.App.mvp.model.response.AppraiseMyCouponRespons;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.mvp.model.response.LoginCodeResponse;
import com.nordavia.android.App.mvp.model.response.LoginResponse;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.testing.TestApp;
import com.nordavia.android.App.ui.activity.CouponUserActivity;
import com.nordavia.android.App.ui.activity.LoginActivity;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.ui.activity.MyUCouponActivity;
import com.nordavia.android.App.ui.adapter.HomeMultiNewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.time.Duration;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Taking a coupon on the home page, my coupons per status, paging, redeeming a code, choosing a coupon for an order. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private BackendServer mServer;
    private String mChosen;
    private boolean mRefreshed;

    @Before
    public void setUp() {
        mServer = TestApp.start(RuntimeEnvironment.getApplication());
    }

    /** Logs in the way LoginPresenter does: SMS code, authentication/mobile, saveLoginInfo. */
    private void login(String phone) {
        // Requests an SMS code with a fixed captcha payload. The session key from this answer and
        // the code the server recorded for the phone are then exchanged for a login.
        LoginCodeResponse code = OpenPlatApi.getJkxClientService().smscodeTencent(phone,
                "{\"appid\":\"a\",\"ticket\":\"t\",\"randstr\":\"r\",\"ret\":0}", System.currentTimeMillis(), 4).blockingFirst();
        LoginResponse login = OpenPlatApi.getJkxSSOClientService()
                .login(phone, mServer.lastSmsCode(phone), code.data.sessionkey, "true", null).blockingFirst();
        // Later screens and token-service calls in the test rely on this saved login.
        JkxSP.getInstance().saveLoginInfo(login, phone);
    }

    private Activity start(Class<? extends Activity> cls, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // setup only drives the lifecycle; settle then lets the screen's first requests answer
        // before any assertion.
        TestApp.settle();
        return activity;
    }

    private static String text(RecyclerView list, int position, int id) {
        // getChildAt indexes laid-out children, so position matches an adapter position only while
        // the list sits at its top.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static int items(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private void tab(Activity a, int position) {
        RecyclerView tabs = a.findViewById(R.id.tcoupon_change_recycle);
        tabs.getChildAt(position).performClick();
        TestApp.settle();
    }

    @Test
    public void countsAndListPerStatus() throws Exception {
        login("13900000000");
        Activity a = start(MyUCouponActivity.class, null);
        RecyclerView tabs = a.findViewById(R.id.tcoupon_change_recycle);
        // The tab labels carry per-status counts for this phone: zero unused, one used and one
        // expired.
        assertEquals("未使用(0)", text(tabs, 0, R.id.coupon_change_item));
        assertEquals("已使用(1)", text(tabs, 1, R.id.coupon_change_item));
        assertEquals("已过期(1)", text(tabs, 2, R.id.coupon_change_item));
        // With no unused coupons, the empty-state view shows on the first tab and hides once a tab
        // with items is chosen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tll_no_coupon).getVisibility());
        tab(a, 1);
        RecyclerView list = a.findViewById(R.id.tcoupon_recycle);
        assertEquals(View.GONE, a.findViewById(R.id.tll_no_coupon).getVisibility());
        assertEquals("满300减50", text(list, 1, R.id.tv4));
        tab(a, 2);
        assertEquals("9折券", text(list, 1, R.id.tv4));
    }

    @Test
    public void pagingLoadsTheRest() throws Exception {
        login("13900000001");
        Activity a = start(MyUCouponActivity.class, null);
        RecyclerView list = a.findViewById(R.id.tcoupon_recycle);
        // The count is written as extra rows plus coupons: one extra row with 110 coupons on the
        // first page.
        assertEquals(1 + 110, items(list));
        // autoLoadMore returns true when it starts a load, and settle then lets that load finish.
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.tsmart_refresh_layout)).autoLoadMore());
        TestApp.settle();
        // After loading more there are 115 coupons and two extra rows, so the second page brought
        // the last 5.
        assertEquals(1 + 115 + 1, items(list));
    }

    @Test
    public void redeemGoodUnknownAndEmptyCodes() throws Exception {
        login("13700000011");
        Activity a = start(MyUCouponActivity.class, null);
        TextView code = a.findViewById(R.id.tedit_coupon_dh);
        View redeem = a.findViewById(R.id.ttv_coupon_dh);
        // Bind hits are counted before the clicks, so an empty code is shown to fail on the client
        // without any request.
        int binds = mServer.hits("v1/promotion/coupon/bind");
        redeem.performClick();
        assertEquals("请输入券码！", ShadowToast.getTextOfLatestToast());
        assertEquals(binds, mServer.hits("v1/promotion/coupon/bind"));
        code.setText("NOSUCHCODE");
        redeem.performClick();
        TestApp.settle();
        assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast());
        code.setText("CPTEST1");
        redeem.performClick();
        TestApp.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        RecyclerView tabs = a.findViewById(R.id.tcoupon_change_recycle);
        // After the redeem, the tab count and list show the new coupon, with an extra row on each
        // side of it (1 + 1 + 1).
        assertEquals("未使用(1)", text(tabs, 0, R.id.coupon_change_item));
        RecyclerView list = a.findViewById(R.id.tcoupon_recycle);
        assertEquals(1 + 1 + 1, items(list));
        // The name is read from the adapter's data, where index 0 is the coupon itself rather than
        // an extra row.
        assertEquals("新人10元无门槛券", ((AppraiseMyCouponRespons.DataBean.DataList) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).name);
    }

    /** The home coupon block's card for tplKey, scrolled into view. */
    private static View card(Activity main, String tplKey) {
        RecyclerView home = main.findViewById(R.id.mHomeRecyclerView);
        List<?> blocks = ((HomeMultiNewAdapter) home.getAdapter()).getData();
        for (int i = 0; i < blocks.size(); i++) {
            // Only a block in view has its coupon_recycle bound, so the home list is scrolled to
            // the block with type id 8000 first. If several blocks match, the last one wins.
            if (((HomePageResponse.DataBean.ListBean) blocks.get(i)).typeId == 8000) home.scrollToPosition(i);
        }
        // Idling the main looper runs the layout pass that the scroll requested.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = main.findViewById(R.id.coupon_recycle);
        List<?> items = ((RBAdapter<?>) cards.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (((HomePageResponse.DataBean.ListBean.ItemsBean) items.get(i)).tplKey.equals(tplKey)) cards.scrollToPosition(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Children are matched by adapter position rather than index, because after scrolling,
            // child i need not be item i.
            int at = cards.getChildAdapterPosition(cards.getChildAt(i));
            if (((HomePageResponse.DataBean.ListBean.ItemsBean) items.get(at)).tplKey.equals(tplKey)) return cards.getChildAt(i);
        }
        throw new AssertionError(tplKey + " not in view");
    }

    private static String label(View card) {
        return ((TextView) card.findViewById(R.id.coupon_statu)).getText().toString();
    }

    @Test
    public void takeFromHomeCouponBlockLoggedOutAndIn() throws Exception {
        // While logged out, a tap on the take button sends the user to login with the card's
        // tplKey as the couponTakenId extra instead of taking the coupon.
        JkxSP.getInstance().clearLoginInfo();
        Activity main = start(MainActivity.class, null);
        card(main, "ZK9").findViewById(R.id.top_rel).performClick();
        TestApp.settle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("ZK9", login.getStringExtra("couponTakenId"));
        login("13700000016"); // LoginActivity then posts the chosen coupon: the home page takes it
        EventBus.getDefault().post(new LoginEvent(true, "ZK9"));
        TestApp.settle();
        // The new user's coupon list now starts with the 9折券 coupon taken through the event.
        assertEquals("9折券", OpenPlatApi.getJkxTokenClientService().getMyCouponData("1", "10", "1").blockingFirst().data.list.get(0).name);

        login("13700000013");
        main = start(MainActivity.class, null);
        View card = card(main, "ZK9");
        assertEquals("立即领取", label(card));
        int white = main.getResources().getColor(R.color.white);
        assertEquals(white, ((TextView) card.findViewById(R.id.coupon_statu)).getCurrentTextColor());
        int takes = mServer.hits("v1/promotion/coupon/take");
        card.findViewById(R.id.top_rel).performClick();
        // The label switches to the in-progress text synchronously on the click, before settle
        // lets the request answer.
        assertEquals("领取中…", label(card));
        TestApp.settle();
        assertEquals(takes + 1, mServer.hits("v1/promotion/coupon/take"));
        assertEquals("继续领取", label(card(main, "ZK9"))); // the page reloaded: one of two taken
        assertEquals(white, ((TextView) card(main, "ZK9").findViewById(R.id.coupon_statu)).getCurrentTextColor());
        AppraiseMyCouponRespons mine = OpenPlatApi.getJkxTokenClientService().getMyCouponData("1", "10", "1").blockingFirst();
        assertEquals("9折券", mine.data.list.get(0).name);
    }

    /** The label follows the code the take answers, not the one the card was bound with. */
    @Test
    public void takeAnswerSetsTheLabel() throws Exception {
        login("13700000014");
        Activity main = start(MainActivity.class, null);
        View card = card(main, "FULL50");
        assertEquals("立即领取", label(card));
        login("13700000015"); // someone else takes the last one
        OpenPlatApi.getJkxTokenClientService().getCouponTake("FULL50").blockingFirst();
        login("13700000014");
        // The subscriber is registered only around the click, so mRefreshed reflects the
        // RefushEvent this take posts.
        EventBus.getDefault().register(this);
        try {
            card.findViewById(R.id.top_rel).performClick();
            TestApp.settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The card view found before the take now holds the sold-out label, and a dialog reports
        // the reason.
        assertEquals("已抢光", label(card));
        assertTrue(mRefreshed);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_home_txt);
        assertEquals("优惠券已抢光", message.getText().toString());
    }

    @Subscribe
    public void onRefresh(RefushEvent event) {
        mRefreshed = true;
    }

    @Subscribe
    public void onChosen(CouponUserEvent event) {
        mChosen = event.data;
    }

    @Test
    public void chooseACouponForAnOrder() throws Exception {
        login("13700000012");
        // mOrderId names the order the chosen coupon is for.
        Activity a = start(CouponUserActivity.class, new Intent().putExtra("mOrderId", "1001"));
        // This user starts with no usable coupons, so the list fills only through redeeming
        // CPTEST2 below.
        assertEquals(View.VISIBLE, a.findViewById(R.id.userll_no_coupon).getVisibility());
        ((TextView) a.findViewById(R.id.useredit_coupon_dh)).setText("CPTEST2");
        a.findViewById(R.id.usertv_coupon_dh).performClick();
        TestApp.settle();
        RecyclerView list = a.findViewById(R.id.user_coupon_recycle);
        assertEquals(1, items(list));
        assertEquals("兑换20元券", text(list, 0, R.id.tv4));
        EventBus.getDefault().register(this);
        try {
            list.getChildAt(0).performClick();
            // 600 ms of looper time is idled before unregistering, so delayed work after the click
            // runs while the subscriber still listens.
            shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(600));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event data is a JSON string; the assertion message shows mChosen if either check
        // fails.
        assertTrue(mChosen, mChosen.contains("\"code\":200") && mChosen.contains("兑换20元券"));
        assertTrue(a.isFinishing());
    }
}
