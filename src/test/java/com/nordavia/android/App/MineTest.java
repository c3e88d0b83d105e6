/*
 * Tests the mine tab and two settings screens against the backend. MineFragment is hosted in a
 * bare BaseActivity to check that its menu grid comes from the server, unfolds, and opens a menu
 * link while logged out. SettingActivity's logout must clear the saved login. AppInfoActivity's
 * update check either offers a newer version and hands the download to the installer, or reports
 * that the app is current; each update test sets the server's version before checking.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import com.company.common.base.BaseActivity;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.LoginResponse;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.testing.TestApp;
import com.nordavia.android.App.ui.activity.AppInfoActivity;
import com.nordavia.android.App.ui.activity.SettingActivity;
import com.nordavia.android.App.ui.fragment.MineFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's menu grid, logout and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.start(RuntimeEnvironment.getApplication());
    }

    private static String text(RecyclerView list, int position) {
        // Needs the holder at that position to be laid out; otherwise
        // findViewHolderForAdapterPosition returns null and this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void menuGridComesFromServerAndFolds() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        TestApp.settle();
        RecyclerView menus = host.findViewById(R.id.recycles);
        // measure(0, 0) leaves both axes unspecified, and the explicit layout over 1080x1000
        // creates holders for the positions read below.
        menus.measure(0, 0);
        menus.layout(0, 0, 1080, 1000);
        assertEquals(5, menus.getAdapter().getItemCount());
        assertEquals("我的订单", text(menus, 0));
        assertEquals("联系客服", text(menus, 3));
        assertEquals(View.VISIBLE, host.findViewById(R.id.switcher_ll).getVisibility());
        host.findViewById(R.id.switcher_ll).performClick();
        // Folded shows five items and unfolded seven; layout is repeated because the new items
        // have no holders until then.
        assertEquals(7, menus.getAdapter().getItemCount());
        menus.measure(0, 0);
        menus.layout(0, 0, 1080, 1000);
        assertEquals("有奖活动", text(menus, 4));
        menus.findViewHolderForAdapterPosition(4).itemView.performClick();
        TestApp.settle();
        // The menu item's link goes to the started screen as its url extra.
        assertEquals("https://m.service.example/award/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        // No login is saved, so the header shows the login prompt.
        assertEquals("登录", ((TextView) host.findViewById(R.id.head_name)).getText().toString());
    }

    @Test
    public void logoutClearsTheLogin() throws Exception {
        LoginResponse login = new LoginResponse();
        login.access_token = "token";
        login.refresh_token = "refresh";
        login.expires_in = 7200;
        // A saved login is needed for the logout entry to be visible.
        JkxSP.getInstance().saveLoginInfo(login, "13800001111");
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_out_login).getVisibility());
        a.findViewById(R.id.tv_out_login).performClick();
        // The logout takes effect only after confirming in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertFalse(JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    private Activity checkUpdate() throws Exception {
        Activity a = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        a.findViewById(R.id.tv_check_update).performClick();
        TestApp.settle();
        return a;
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // Set above the installed version; the other test's 101 counts as current.
        mServer.setAppVersion("210");
        checkUpdate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The offered version and the show flag are both saved to preferences.
        assertTrue(JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_SHOW_UPDATE, false));
        assertEquals("210", JkxSP.getInstance().getSP().getString(UserPreference.SP_NET_APP_VERSION));
        // 立即更新: download/app.apk, then the installer is handed the app's own FileProvider Uri
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent install = null;
        // The download finishes over several settles, so this settles up to 20 times until a start
        // appears; if none does, install stays null and the next line throws.
        for (int i = 0; i < 20 && install == null; i++) {
            TestApp.settle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content Uri from the app's FileProvider authority.
        assertTrue(install.getData().toString().startsWith("content://com.nordavia.android.App.fileprovider/"));
    }

    @Test
    public void sameVersionSaysItIsTheLatest() throws Exception {
        mServer.setAppVersion("101");
        checkUpdate();
        assertEquals("当前版本已经是最新版本", ShadowToast.getTextOfLatestToast());
        // Default true makes the assertion fail unless the flag was actually stored as false.
        assertFalse(JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_SHOW_UPDATE, true));
    }
}
