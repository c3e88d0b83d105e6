/*
 * Tests the app's web layer: deep links handled by the two scheme filter activities, the url and
 * headers a web screen loads, the share sheet, and JavaScript bridge calls through DWebView. Each
 * test uses the backend that TestApp.start returns and counts its hits by path to prove a request
 * went out. Started screens are read from the application's intent queue. The page and webIn
 * helpers build a web screen and take its DWebView from the flDweb frame, and call invokes a
 * bridge method as a page would and turns the completion value into JSON. Login state is cleared
 * first, so a test that needs a session stores the login flag and token itself.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.aroute.SchemeFilterActivity;
import com.nordavia.android.App.aroute.SchemeFilterWebActivity;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.testing.TestApp;
import com.nordavia.android.App.ui.activity.JsWebActivity;
import com.nordavia.android.App.ui.activity.LoginActivity;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.ui.fragment.JsDWebFragment;
import com.nordavia.android.App.ui.fragment.JsDWebFragmentNew;
import com.nordavia.android.App.ui.web.LoadWebView;
import com.nordavia.android.App.ui.widget.share.ShareDialog;
import com.umeng.socialize.ShareAction;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private Application mApp;
    /**
     * Backend returned by TestApp.start; its hits and lastSmsCode show what the app requested.
     */
    private BackendServer mServer;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mServer = TestApp.start(mApp);
        JkxSP.getInstance().clearLoginInfo();
    }

    /** Opens a link as Android would (VIEW intent to a scheme filter) and returns the screen it starts. */
    private Intent open(Class<? extends Activity> filter, String link) {
        // Only the next intent after the filter runs is returned, and reading consumes it; a
        // filter that opens nothing fails the assertion.
        Robolectric.buildActivity(filter, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        TestApp.settle();
        Intent next = shadowOf(mApp).getNextStartedActivity();
        assertNotNull("nothing opened for " + link, next);
        return next;
    }

    @Test
    public void deepLinksDispatchByPath() {
        // The url parameter arrives percent-encoded and must come out decoded in the extra.
        Intent web = open(SchemeFilterActivity.class, "jkx://app?path=webview&url=https%3A%2F%2Fm.service.example%2Fh5%2Fa");
        assertEquals("com.nordavia.android.App.ui.activity.JsWebActivity", web.getComponent().getClassName());
        assertEquals("https://m.service.example/h5/a", web.getStringExtra("url"));

        Intent use = open(SchemeFilterActivity.class, "jkx://app?path=usecoupon&orderId=77");
        assertEquals("com.nordavia.android.App.ui.activity.CouponUserActivity", use.getComponent().getClassName());
        assertEquals("77", use.getStringExtra("mOrderId"));

        Intent brands = open(SchemeFilterActivity.class, "jkx://app?path=brands&categoryId=3&brandId=9");
        assertEquals("com.nordavia.android.App.ui.activity.POrderActivity", brands.getComponent().getClassName());
        assertEquals("9", brands.getStringExtra("brandId"));

        // An unencoded url passes through whole, and a path given as a url segment instead of a
        // path parameter dispatches the same way.
        Intent plain = open(SchemeFilterActivity.class, "jkx://app?path=web&url=https://m.repairshop.example/x");
        assertEquals("https://m.repairshop.example/x", plain.getStringExtra("url"));
        Intent segment = open(SchemeFilterActivity.class, "jkx://app/web?url=https%3A%2F%2Fm.service.example%2Fx");
        assertEquals("https://m.service.example/x", segment.getStringExtra("url"));
        for (String other : new String[]{"jkx://web?path=webview&url=https%3A%2F%2Fother.example%2Fp", "jkx://app?path=web&url=http://m.service.example/x"}) {
            Class<? extends Activity> type = other.startsWith("jkx://web") ? SchemeFilterWebActivity.class : SchemeFilterActivity.class;
            // Built and settled by hand because open would fail on the missing intent: one link
            // names another site in the web filter, the other an http page in the app filter.
            Activity filter = Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(other))).setup().get();
            TestApp.settle(); // another site, or no https: no page opens and the filter closes
            assertTrue(filter.isFinishing());
            assertNull(shadowOf(mApp).getNextStartedActivity());
        }
        assertTrue(Robolectric.buildActivity(SchemeFilterWebActivity.class, // no orderId: nothing to open, the filter closes
                new Intent(Intent.ACTION_VIEW, Uri.parse("jkx://web?path=usecoupon"))).setup().get().isFinishing());

        Intent home = open(SchemeFilterActivity.class, "jkx://app?path=home");
        assertEquals("com.nordavia.android.App.ui.activity.MainActivity", home.getComponent().getClassName());
        // The home link stores tab 0 in the tab preference.
        assertEquals(0, JkxSP.getInstance().getSP().getInt(UserPreference.SP_NOW_TAB));
        // the two filters differ: "mine" stores tab 3 in one and 2 in the other
        open(SchemeFilterActivity.class, "jkx://app?path=mine");
        assertEquals(3, JkxSP.getInstance().getSP().getInt(UserPreference.SP_NOW_TAB));
        open(SchemeFilterWebActivity.class, "jkx://web?path=mine");
        assertEquals(2, JkxSP.getInstance().getSP().getInt(UserPreference.SP_NOW_TAB));

        // With login=true the user goes to login first, and the function name travels in an extra
        // keyed funtionName.
        Intent login = open(SchemeFilterActivity.class, "jkx://app?path=execute&function=v1/x&params=%7B%7D&login=true");
        assertEquals("com.nordavia.android.App.ui.activity.LoginActivity", login.getComponent().getClassName());
        assertEquals("v1/x", login.getStringExtra("funtionName"));

        // Without login=true the function runs at once; its request goes out asynchronously, so
        // settling repeats up to twenty times until the backend counts a hit, and exactly one hit
        // is required.
        Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("jkx://app?path=execute&function=v1/activity/sign&params=%7B%22activityId%22%3A%2212%22%7D"))).setup();
        TestApp.settle();
        for (int i = 0; i < 20 && mServer.hits("v1/activity/sign") == 0; i++) TestApp.settle();
        assertEquals(1, mServer.hits("v1/activity/sign"));

        Intent lost = open(SchemeFilterActivity.class, "jkx://app?path=nosuchscreen");
        // An unknown path falls back to the main screen; mycoupon in the web filter opens
        // MyUCouponActivity.
        assertEquals("com.nordavia.android.App.ui.activity.MainActivity", lost.getComponent().getClassName());
        Intent bySegment = open(SchemeFilterWebActivity.class, "jkx://web?path=mycoupon");
        assertEquals("com.nordavia.android.App.ui.activity.MyUCouponActivity", bySegment.getComponent().getClassName());
    }

    private DWebView page(String url) {
        // Builds the web screen with the url extra and returns the web view that screen loaded
        // into.
        Activity a = Robolectric.buildActivity(JsWebActivity.class, new Intent(mApp, JsWebActivity.class).putExtra("url", url)).setup().get();
        TestApp.settle();
        return webIn(a.getWindow().getDecorView());
    }

    /** Another page opened over the screen and closed again, as when the user goes back to it. */
    private void coverAndClose(ActivityController<?> under) {
        // The first screen is paused and stopped while a second web screen runs its whole life to
        // destroy, then restarted, so tests can check the first page still works after the other
        // page's teardown.
        under.pause().stop();
        Robolectric.buildActivity(JsWebActivity.class, new Intent(mApp, JsWebActivity.class).putExtra("url", "https://m.service.example/h5/b")).setup().pause().stop().destroy();
        under.restart().resume();
    }

    /** The page's web view, which the web fragment adds to its flDweb frame. */
    private static DWebView webIn(View screen) {
        FrameLayout holder = screen.findViewById(R.id.flDweb);
        // Takes the first child of the frame as the LoadWebView; any other child there makes the
        // cast fail.
        return ((LoadWebView) holder.getChildAt(0)).getWebView();
    }

    @Test
    public void pageGetsOrderSourceAndHeaders() {
        // Stored before the page loads, so the page is requested with an Authorization header
        // built from the token.
        JkxSP.getInstance().getSP().put(UserPreference.SP_IS_LOGIN, true);
        JkxSP.getInstance().getSP().put(UserPreference.SP_ACCESS_TOKEN, "tok-1");
        JkxClientApplication.clientApplication.initApp(); // as after the consent: Umeng reads the manifest's channel
        // the channel (huawei) adds orderSource=623
        String src = "orderSource=623";
        ShadowWebView web = shadowOf(page("https://m.service.example/h5/order"));
        // On the app's own site, orderSource is appended with ? when the url has no query and with
        // & after an existing one. A url that already has orderSource keeps its value. Another
        // site's url is left alone, and a relative path is resolved against the app's site.
        assertEquals("https://m.service.example/h5/order?" + src, web.getLastLoadedUrl());
        assertEquals("Bearer tok-1", web.getLastAdditionalHttpHeaders().get("Authorization"));
        JkxSP.getInstance().clearLoginInfo();
        assertEquals("https://m.service.example/h5/order?a=1&" + src,
                shadowOf(page("https://m.service.example/h5/order?a=1")).getLastLoadedUrl());
        assertEquals("https://m.service.example/h5/x?orderSource=7",
                shadowOf(page("https://m.service.example/h5/x?orderSource=7")).getLastLoadedUrl());
        assertEquals("https://other.example/p", shadowOf(page("https://other.example/p")).getLastLoadedUrl());
        assertEquals("https://m.service.example/h5/rel", shadowOf(page("h5/rel")).getLastLoadedUrl());
    }

    /** The share sheet opened without a page (the app's own share) still offers 刷新, which just closes it. */
    @Test
    public void shareSheetWithoutPageRefreshes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity);
        dialog.showDialog(ShareDialog.SHARE_WEB);
        TestApp.settle();
        GridView bottom = dialog.findViewById(R.id.mShareBottomGridView);
        // The first item of the bottom grid must carry the refresh label even with no page behind
        // the sheet.
        assertEquals(activity.getString(R.string.share_bottom_refresh), ((TextView) bottom.getChildAt(0).findViewById(R.id.tv_share_item)).getText().toString());
        bottom.performItemClick(bottom.getChildAt(0), 0, 0);
        assertFalse(dialog.isShowing());
        JsDWebFragment.isRefresh = false; // the flag the next page load reads
    }

    /**
     * Bridge completion handler that keeps the last value given, final or progress; both methods
     * overwrite the same field.
     */
    static class Answer implements CompletionHandler<Object> {
        Object value;

        public void complete(Object v) { value = v; }

        public void setProgressData(Object v) { value = v; }
    }

    private JSONObject call(DWebView web, String method, String arg) throws Exception {
        Answer answer = new Answer();
        // A null arg passes no JSON object; the returned answer is null when the method never
        // completed.
        web.callJavascriptInterface(method, arg == null ? null : new JSONObject(arg), answer);
        TestApp.settle();
        return answer.value == null ? null : new JSONObject(answer.value.toString());
    }

    @Test
    public void servicePageTrustsOnlyOwnSites() throws Exception {
        ActivityController<MainActivity> front = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = front.get();
        TestApp.settle();
        JsDWebFragmentNew tab = null;
        // The tab is found among the main screen's fragments by type; the loop keeps the last
        // match and leaves tab null when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof JsDWebFragmentNew) tab = (JsDWebFragmentNew) f;
        DWebView web = webIn(tab.getView());
        ShadowWebView page = shadowOf(web);
        assertTrue(page.getLastLoadedUrl().startsWith("https://"));
        // The tab loads over https and blocks mixed content, so no http resource loads inside its
        // page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        boolean[] located = new boolean[2];
        // Location is granted only to the app's own origin: the callback for another origin
        // receives false.
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example/", (o, allow, keep) -> located[0] = allow);
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://m.service.example/", (o, allow, keep) -> located[1] = allow);
        assertFalse(located[0]);
        assertTrue(located[1]);

        coverAndClose(front); // the tab's page still asks for login
        // The empty loop drains every queued intent, so the next read sees only what getToken
        // starts.
        while (shadowOf(mApp).getNextStartedActivity() != null) { }
        // With isJump true and no login, getToken opens the login screen.
        call(web, "getToken", "{\"isJump\":\"true\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());

        String sign = "jkx://app?path=execute&function=v1/activity/sign&params=%7B%22activityId%22%3A%2212%22%7D";
        // The same execute link is offered to the client after loading another site and then the
        // app's site; a single backend hit shows only the second was acted on.
        web.loadUrl("https://other.example/p"); // only the app's own pages call its interfaces
        page.getWebViewClient().shouldOverrideUrlLoading(web, sign);
        web.loadUrl("https://m.service.example/h5/a");
        page.getWebViewClient().shouldOverrideUrlLoading(web, sign);
        for (int i = 0; i < 20 && mServer.hits("v1/activity/sign") == 0; i++) TestApp.settle();
        assertEquals(1, mServer.hits("v1/activity/sign"));

        page.getWebChromeClient().onShowCustomView(new View(main), () -> { }); // a video fullscreen and back
        page.getWebChromeClient().onHideCustomView();
        // After a fullscreen custom view is shown and hidden, the web view must be visible again.
        assertEquals(View.VISIBLE, web.getVisibility());
        page.getWebViewClient().onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", "https://m.service.example/h5/a");
        page.getWebViewClient().onPageFinished(web, "https://m.service.example/h5/a");
        // A network error followed by page finish leaves the tab's status layout visible.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_status_layout_root).getVisibility());

        // Detaching and attaching rebuilds the fragment's view, so the save below runs against a
        // recreated view.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow(); // its view made again
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        ShadowToast.reset();
        // Three bytes are passed Base64-encoded as image data; the save ends off the main looper,
        // so the loop polls the toast every 20 ms for up to about two seconds.
        tab.execute(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT)); // the folder is made for the image
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("图片已保存在相册中", ShadowToast.getTextOfLatestToast());
        // Exactly one file must land in the jkx_app/video folder under external storage.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "jkx_app/video").list().length);
        main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow(); // a save that ends after the page closed
        tab.url2bitmap("http://127.0.0.1:1/none.png");
        shadowOf(Looper.getMainLooper()).idle();
        // The failure must still be reported by toast with the fragment already removed.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeSignsInAndHandsOutTokens() throws Exception {
        ActivityController<JsWebActivity> under = Robolectric.buildActivity(JsWebActivity.class, new Intent(mApp, JsWebActivity.class).putExtra("url", "https://m.service.example/h5/a")).setup();
        coverAndClose(under); // this page's calls still come here
        DWebView web = webIn(under.get().getWindow().getDecorView());
        // webTitle sets the toolbar title of the activity that owns the web view.
        call(web, "webTitle", "{\"title\":\"维修订单\"}");
        Activity screen = (Activity) web.getContext();
        assertEquals("维修订单", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // A volume key is not consumed and does not close the screen.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(screen.isFinishing()); // only Back goes to the page

        JSONObject shared = call(web, "webShareInfo", "{\"shareType\":\"text\",\"sharePlatformType\":[\"QQ\",\"WEIXIN\"],\"desc\":\"修手机\"}");
        // The page is answered with a result message, and the share library's last action carries
        // the page's description.
        assertEquals("微信成功", shared.getString("msg"));
        assertEquals("修手机", ShareAction.getLastShared().getText());
        // The stored share data must produce a new share action on each open of the share dialog,
        // not only on the first.
        call(web, "updateShareData", "{\"args\":{\"shareType\":\"text\",\"sharePlatformType\":[\"WEIXIN\"],\"desc\":\"分享\"}}");
        JsDWebFragment fragment = ((JsWebActivity) screen).getMFragment();
        for (int tap = 0; tap < 2; tap++) { // each tap shares the page's data the same way
            ShareAction before = ShareAction.getLastShared();
            fragment.openWebShareDialog();
            TestApp.settle();
            assertNotSame(before, ShareAction.getLastShared());
            assertEquals("分享", ShareAction.getLastShared().getText());
        }
        Answer friends = new Answer(); // the page's WeChat data has no picture: the page still hears how the share went
        web.callJavascriptInterface("updateMenuShareAppMessageData", new JSONObject("{\"title\":\"修手机\"}"), friends);
        ShareDialog sheet = new ShareDialog(screen);
        // The sheet is shown with one platform and the page's data; clicking its first top item
        // runs the share, and the result goes to the handler registered by
        // updateMenuShareAppMessageData.
        sheet.showDialog(ShareDialog.SHARE_WEB, new JSONArray("[\"WXMessage\"]"), web, null, new JSONObject("{\"title\":\"修手机\"}"), null, null);
        ((GridView) sheet.findViewById(R.id.mShareTopGridView)).performItemClick(null, 0, 0);
        assertEquals("微信成功", new JSONObject(friends.value.toString()).getString("msg"));

        // Code 800 answers when no one is signed in: as a number from getPhoneNumber and as a
        // string from getToken, with isJump false or absent.
        assertEquals(800, call(web, "getPhoneNumber", "{}").getInt("code"));
        assertEquals("800", call(web, "getToken", "{\"isJump\":\"false\"}").getString("code"));
        assertEquals("800", call(web, "getToken", "{}").getString("code"));

        String phone = "13800001111";
        // The SMS code is requested straight from the API service; the backend keeps the code it
        // sent, which signin then uses.
        OpenPlatApi.getJkxClientService().smscodeTencent(phone, "{\"appid\":\"1\",\"ticket\":\"t\",\"randstr\":\"r\",\"ret\":0}",
                System.currentTimeMillis(), 4).blockingFirst();
        JSONObject signin = call(web, "signin", "{\"mobile\":\"" + phone + "\",\"authcode\":\"" + mServer.lastSmsCode(phone)
                + "\",\"sessionKey\":\"\",\"isAppend\":true}");
        // Code 200 means signin worked, after which getPhoneNumber returns the signed-in number.
        assertEquals(200, signin.getInt("code"));
        assertEquals(phone, call(web, "getPhoneNumber", "{}").getString("phone"));

        String token = JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN);
        int refreshes = mServer.hits("oauth/token");
        // A fresh token is returned as stored, and the unchanged oauth/token hit count shows no
        // refresh was made.
        assertEquals(token, call(web, "getToken", "{}").getString("token"));
        assertEquals(refreshes, mServer.hits("oauth/token"));

        // half the lifetime has passed: the bridge refreshes before answering
        JkxSP.getInstance().getSP().put(UserPreference.SP_SAVE_TOKEN_TIME, System.currentTimeMillis() - 86_400_000L);
        // The save time was set back 86,400,000 ms, one day; exactly one refresh request follows,
        // and the returned token differs from the old one and equals the newly stored one.
        JSONObject fresh = call(web, "getToken", "{}");
        assertEquals(refreshes + 1, mServer.hits("oauth/token"));
        assertTrue(!token.equals(fresh.getString("token")));
        assertEquals(JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN), fresh.getString("token"));
    }
}
