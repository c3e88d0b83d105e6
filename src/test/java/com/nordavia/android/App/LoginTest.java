/*
 * Exercises SMS login end to end. askCode fills the phone field, taps the code button, confirms
 * the captcha dialog if one is showing and settles. The backend's lastSmsCode then supplies the
 * code that enterCode types and submits. The tests cover a successful login, a coupon link held
 * until login, a wrong code, phone numbers refused locally, and token refresh through the
 * token-aware client. Success is read from the login preferences, and failures from the last view
 * the app adds to the content frame.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import com.nordavia.android.App.aroute.SchemeFilterActivity;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.ApiIsRes;
import com.nordavia.android.App.mvp.model.response.LoginCodeResponse;
import com.nordavia.android.App.mvp.model.response.LoginResponse;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.testing.TestApp;
import com.nordavia.android.App.ui.activity.LoginActivity;
import com.nordavia.android.App.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** SMS login with the captcha stand-in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Eleven digits starting with 1, the format the successful-login test shows being accepted.
     */
    private static final String PHONE = "13800001111";
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.start(RuntimeEnvironment.getApplication());
    }

    private Activity askCode(String phone) throws Exception {
        return askCode(phone, null);
    }

    /**
     * intent may be null for a plain launch; the coupon test passes the intent the app itself
     * started so LoginActivity sees its extras.
     */
    private Activity askCode(String phone, Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.etLoginInnerPhoneNumber)).setText(phone);
        a.findViewById(R.id.btnLoginGetVerificationCode).performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        // Confirmed only when a dialog is open, so the helper also serves numbers that are refused
        // before any captcha appears.
        if (captcha != null && captcha.isShowing()) captcha.findViewById(android.R.id.button1).performClick();
        TestApp.settle();
        return a;
    }

    private void enterCode(Activity a, String code) {
        // Tapped first so the login button is visible by the time the assertion below checks it.
        a.findViewById(R.id.mLgSuccessRel).performClick();
        ((EditText) a.findViewById(R.id.etLoginVerificationCode)).setText(code);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnLogin).getVisibility());
        a.findViewById(R.id.btnLogin).performClick();
        TestApp.settle();
    }

    private static String snackbar(Activity a) {
        FrameLayout content = a.findViewById(R.id.content);
        // The newest child of the content frame is taken as the message; when it is not a TextView
        // this returns null and any string assertion fails.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    private static boolean loggedIn() {
        // Reads false when the key was never written.
        return JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
    }

    @Test
    public void smsCodeLogsInSavesTokensAndReturns() throws Exception {
        int isReg = mServer.hits("v1/user/isReg");
        Activity a = askCode(PHONE);
        String code = mServer.lastSmsCode(PHONE);
        assertNotNull(code);
        // The code button stays disabled after a send.
        assertFalse(a.findViewById(R.id.btnLoginGetVerificationCode).isEnabled());
        enterCode(a, code);
        assertTrue(a.isFinishing());
        assertTrue(loggedIn());
        assertEquals(PHONE, JkxSP.getInstance().getSP().getString(UserPreference.SP_PHONE));
        assertFalse(JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN).isEmpty());
        // Exactly one isReg call during the whole flow.
        assertEquals(isReg + 1, mServer.hits("v1/user/isReg"));
    }

    /** A takeCoupon link opened while logged out takes the coupon on the home page once the login succeeds. */
    @Test
    public void executeLinkTakesTheCouponAfterLogin() throws Exception {
        // Logged out first so the takeCoupon link has to go through login.
        JkxSP.getInstance().clearLoginInfo();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        // Drains every start recorded so far, so the next read returns the screen the link opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("jkx://app?path=execute&function=takeCoupon&params=%7B%22tplKey%22%3A%22NEW10%22%7D"))).setup();
        TestApp.settle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("NEW10", login.getStringExtra("funtionParams"));
        int takes = mServer.hits("v1/promotion/coupon/take");
        Activity a = askCode("13800001112", login);
        enterCode(a, mServer.lastSmsCode("13800001112"));
        // Checked with greater-than, so more than one take call also passes.
        assertTrue(mServer.hits("v1/promotion/coupon/take") > takes);
        // Reads the newest dialog, so the coupon result dialog must be the last one shown.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_home_txt); // the latest shown
        assertEquals("领取成功", message.getText().toString());

        takes = mServer.hits("v1/promotion/coupon/take"); // the same link tapped in a push while the app is in front
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(a.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"jkx://app?path=execute&function=takeCoupon&params=%7B%22tplKey%22%3A%22NEW10%22%7D\"}"));
        TestApp.settle();
        assertEquals(takes + 1, mServer.hits("v1/promotion/coupon/take"));
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() throws Exception {
        Activity a = askCode(PHONE);
        String code = mServer.lastSmsCode(PHONE);
        // Builds a wrong code by changing only the first digit: 9 becomes 0 and any other digit
        // goes up by one, so 4821 becomes 5821.
        enterCode(a, code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1));
        assertFalse(a.isFinishing());
        assertFalse(loggedIn());
        assertEquals("短信验证码错误", snackbar(a));
        // The code field is emptied after the refusal.
        assertEquals("", ((EditText) a.findViewById(R.id.etLoginVerificationCode)).getText().toString());
    }

    @Test
    public void malformedOrEmptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        int sent = mServer.hits("v1/common/smscode/tencent/captcha");
        // Empty, ten digits, eleven digits not starting with 1, and ten digits starting with 1.
        for (String phone : new String[]{"", "2380000111", "23800001111", "1380000111"}) {
            Activity a = askCode(phone);
            assertEquals("手机号不正确", snackbar(a));
        }
        // None of them reached the captcha SMS endpoint, and no code was recorded for the
        // ten-digit number.
        assertEquals(sent, mServer.hits("v1/common/smscode/tencent/captcha"));
        assertNull(mServer.lastSmsCode("2380000111"));
    }

    @Test
    public void tokenClientRefreshesAnExpiredToken() throws Exception {
        // A two-second token lifetime; the finally block restores 7200 so later tests get
        // long-lived tokens even if an assertion fails.
        mServer.setTokenLifetime(2);
        try {
            // A successful captcha result (ret 0) sent directly to the SMS endpoint, so no dialog
            // is involved.
            String captcha = "{\"appid\":\"app\",\"ticket\":\"ticket\",\"randstr\":\"r\",\"ret\":0}";
            LoginCodeResponse sent = OpenPlatApi.getJkxClientService().smscodeTencent(PHONE, captcha, System.currentTimeMillis(), 4).blockingFirst();
            LoginResponse login = OpenPlatApi.getJkxSSOClientService().login(PHONE, mServer.lastSmsCode(PHONE), sent.data.sessionkey, "true", null).blockingFirst();
            JkxSP.getInstance().saveLoginInfo(login, PHONE);
            String first = JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN);
            // Waits past the two-second lifetime in real time, then expires tokens on the server
            // too, so the next call has to refresh.
            Thread.sleep(2100);
            mServer.expireAccessTokens();
            int refreshes = mServer.hits("oauth/token");
            // The token client's single call should trigger exactly one oauth/token refresh,
            // succeed, and save a token that differs from the first.
            ApiIsRes res = OpenPlatApi.getJkxTokenClientService().isReg().blockingFirst();
            assertEquals(refreshes + 1, mServer.hits("oauth/token"));
            assertNotNull(res.data.detail);
            assertNotEquals(first, JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN));
        } finally {
            mServer.setTokenLifetime(7200);
        }
    }
}
