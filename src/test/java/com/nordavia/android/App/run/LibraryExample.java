package com.nordavia.android.App.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import backend.BackendServer;
import com.company.common.R;
import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RUAdapter;
import com.company.common.ui.widget.window.IOSBottomSheetDialog;
import com.company.common.ui.widget.window.MenuView;
import com.company.common.utils.CoordinateTransformUtil;
import com.company.common.utils.MapIntentUtil;
import com.company.common.utils.NotificationUtil;
import com.company.common.utils.UrlGenerater;
import com.company.common.utils.XMLParser;
import com.company.common.utils.download.AppDownloadAction;
import com.company.common.utils.download.AppDownloadClient;
import com.company.common.utils.download.AppUpdateManager;
import com.company.common.utils.permission.PermissionDialogUtil;
import com.company.common.utils.permission.PermissonDialogCallback;
import com.company.common.utils.refresh.RefreshUtil;
import com.ct.auth.GetAccessCodeListener;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.testing.TestApp;
import com.nordavia.android.App.utils.AppUpdateUtils;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The library example (README: mvn -q test-compile exec:exec@example): calls each com.company.common
 * call that no screen of the app makes, and com.ct.auth.b.b's one-key login, on input it makes, and
 * prints what came back. It plays the caller only; Robolectric, the stand-ins in stubs/ and the
 * backend stand-in play Android and the servers, as they do for the app (LaunchApp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryExample {
    private Application mApp;
    private BaseActivity mActivity;

    /** What XMLParser fills, field by tag name (it builds one with the public no-argument constructor). */
    public static class Phone {
        String name;
        int price;

        /**
         * Prints as name/price, so a Phone holding the first phone of the XML in parsing() shows
         * as P30/1999.
         */
        @Override
        public String toString() {
            return name + "/" + price;
        }
    }

    @Test
    public void example() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        BackendServer server = TestApp.start(mApp);
        mActivity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        try {
            maps();
            notification();
            dialogs();
            parsing();
            oneKeyLogin();
            update(server);
        } finally {
            server.stop();
        }
    }

    private void maps() {
        // the host's part: a map app is installed
        PackageInfo map = new PackageInfo();
        // The package name comes from the library's own string resource, so it is the name the
        // library ships for that map kind.
        map.packageName = mApp.getString(R.string.baidumap_package_autonavi_map);
        map.applicationInfo = new ApplicationInfo();
        map.applicationInfo.packageName = map.packageName;
        // Registers the package with Robolectric's package manager; nothing else is installed, so
        // the two isInstallApp checks compare an installed package with one that is not.
        shadowOf(mApp.getPackageManager()).installPackage(map);
        System.out.println("MapIntentUtil.isInstallApp(AUTONAVI) -> " + MapIntentUtil.isInstallApp(MapIntentUtil.MAP_AUTONAVI)
                + ", (BAIDU) -> " + MapIntentUtil.isInstallApp(MapIntentUtil.MAP_BAIDU));
        // Navigation and route plan get the same destination, tagged WGS84; each call's started
        // intent is read right after it, before the next call can queue another.
        MapIntentUtil.callClientMapNavigation(29.56, 106.55, mActivity, MapIntentUtil.MAP_AUTONAVI, CoordinateTransformUtil.WGS84);
        System.out.println("MapIntentUtil.callClientMapNavigation -> started " + started());
        MapIntentUtil.callClientMapRoutePlan(29.56, 106.55, mActivity, MapIntentUtil.MAP_AUTONAVI, CoordinateTransformUtil.WGS84);
        System.out.println("MapIntentUtil.callClientMapRoutePlan -> started " + started());
        // This call takes no activity, only start and end points, so any intent it starts goes to
        // the application's queue that started() reads.
        MapIntentUtil.callWebRoutePlan(29.50, 106.50, 29.56, 106.55, MapIntentUtil.MAP_BAIDU, CoordinateTransformUtil.WGS84);
        // it opens the web route URL it built (also left in the shared UrlGenerater)
        System.out.println("MapIntentUtil.callWebRoutePlan -> started " + started() + ", built " + UrlGenerater.getInstance());
    }

    private void notification() {
        // FLAG_IMMUTABLE gives the PendingIntent the explicit mutability that Android 12 and later
        // require; the same object is later compared by identity with the notification's
        // contentIntent.
        PendingIntent open = PendingIntent.getActivity(mApp, 0, new Intent(mApp, BaseActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationUtil.sendNotification(R.mipmap.ic_launcher, "维修进度", "您的手机已修好", open);
        // Reads the notification kept under id 0 by the shadow NotificationManager; title and text
        // come from its extras.
        Notification n = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        System.out.println("NotificationUtil.sendNotification -> posted #0 \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\" flags=" + n.flags + " contentIntent=" + (n.contentIntent == open));
    }

    private void dialogs() {
        PermissionDialogUtil.showPermissionRefuse(mActivity, "请在设置中开启定位权限", new PermissonDialogCallback() {
            @Override
            public void onClickCancelButton() {
                System.out.println("  callback: onClickCancelButton");
            }

            @Override
            public void onBackFromSetting() {
                System.out.println("  callback: onBackFromSetting");
            }
        });
        // The dialog is taken as the latest one Robolectric saw created, so nothing else may show
        // a dialog between the call and this line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("PermissionDialogUtil.showPermissionRefuse -> dialog " + dialog.getClass().getSimpleName());
        LaunchApp.dump(dialog.getWindow().getDecorView(), "  ");
        // Confirm starts an activity; getNextStartedActivity removes it from the queue, so a later
        // started() does not report it again.
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent settings = shadowOf(mApp).getNextStartedActivity();
        System.out.println("  confirm -> started " + settings.getAction() + " " + settings.getData());
        // Hands mActivity a cancelled result with no data for the settings intent, as a user
        // coming back from that screen would.
        shadowOf(mActivity).receiveResult(settings, Activity.RESULT_CANCELED, null); // back from the settings screen

        PtrFrameLayout ptr = new PtrFrameLayout(mActivity);
        // The layout is made the content view first, so it is attached and measured before the
        // header is added and the refresh starts.
        mActivity.setContentView(ptr);
        RefreshUtil.getInstance().refreshMaterialHeader(mActivity, ptr, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                System.out.println("  handler: onRefreshBegin");
            }
        }, true);
        // 100 frames of 16 ms move the shadow clock 1.6 s with one looper task per frame; the
        // completion below gets 200 frames, 3.2 s.
        frames(100);
        System.out.println("RefreshUtil.refreshMaterialHeader -> header " + ptr.getHeaderView().getClass().getSimpleName()
                + ", refreshing " + ptr.isRefreshing());
        RefreshUtil.getInstance().refreshComelete(ptr);
        frames(200);
        System.out.println("RefreshUtil.refreshComelete -> refreshing " + ptr.isRefreshing());

        IOSBottomSheetDialog sheet = new IOSBottomSheetDialog(mActivity, false);
        // Two rows at positions 0 and 1; the click below takes the child at index 1, the second
        // row.
        sheet.setDatas(Arrays.asList("拍照", "从相册选择"));
        sheet.setOnItemClickListener(new RUAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                System.out.println("  item click: " + position + " \"" + ((TextView) view.findViewById(R.id.tv_item_dialog_ios_bottom_sheet)).getText() + "\"");
            }
        });
        sheet.show();
        // settle() lets the main looper run the pending layout, so the list's rows exist as
        // children before getChildAt is used.
        TestApp.settle();
        System.out.println("IOSBottomSheetDialog -> showing " + sheet.isShowing());
        LaunchApp.dump(sheet.getWindow().getDecorView(), "  ");
        ((RecyclerView) sheet.findViewById(R.id.rv_dialog_ios_bottom_sheet)).getChildAt(1).performClick();

        MenuView menu = new MenuView(mActivity).setMenuTitle("更多");
        TextView item = new TextView(mActivity);
        item.setText("分享");
        ((LinearLayout) menu.getMenuPopupWindow().getContentView()).addView(item);
        // The menu becomes the content view and the looper settles before the click, so the
        // popup's anchor is attached to a window when it shows.
        mActivity.setContentView(menu);
        TestApp.settle();
        menu.performClick();
        System.out.println("MenuView click -> MenuPopupWindow showing " + menu.getMenuPopupWindow().isShowing());
        LaunchApp.dump(menu.getMenuPopupWindow().getContentView(), "  ");
    }

    private void parsing() {
        // Chains onto the shared instance from getInstance, the same one maps() printed after
        // callWebRoutePlan.
        String url = UrlGenerater.getInstance().addHeadUrl("https://m.service.example/h5/list").append("page", 1).append("city", "重庆").toString();
        System.out.println("UrlGenerater -> " + url);
        String xml = "<phones><phone><name>P30</name><price>1999</price></phone><phone><name>Mate</name><price>2999</price></phone></phones>";
        // Both parse the same two-phone XML by the tag phone, so the node and array results can be
        // compared.
        System.out.println("XMLParser.parseFlatNode -> " + XMLParser.parseFlatNode(xml, "phone", Phone.class));
        System.out.println("XMLParser.parseFlatArray -> " + XMLParser.parseFlatArray(xml, "phone", Phone.class));
    }

    private void oneKeyLogin() {
        // The listener is handed over before the string call, so any callback that call makes
        // prints under the header line.
        com.ct.auth.b.b auth = com.ct.auth.b.b.a(mApp);
        auth.a(new GetAccessCodeListener() {
            @Override
            public void onGetAccessCodeSucc(String accessCode, String number) {
                System.out.println("  listener: onGetAccessCodeSucc " + accessCode + " " + number);
            }

            @Override
            public void onGetAccessCodeFail() {
                System.out.println("  listener: onGetAccessCodeFail");
            }
        }, false);
        System.out.println("com.ct.auth.b.b.a(\"pending-1\") ->");
        auth.a("pending-1");
    }

    private void update(BackendServer server) {
        // the client the app's own update takes
        AppDownloadClient client = new AppUpdateUtils.OkHttpDownloadClient();
        // The APK goes to the activity's cache directory; onComplete prints its size from that
        // file.
        File apk = new File(mActivity.getCacheDir(), "update.apk");
        AppUpdateManager.getInstance()
                .setUrl(server.url() + "download/app.apk")
                .setPath(apk.getPath())
                .setAuthority(UserPreference.FileProviderAuthority)
                .setAppDownloadClient(client)
                .downloadApk(new AppDownloadAction() {
                    @Override
                    public void onProgress(int totalSize, int currentSize, int percent) {
                        System.out.println("  onProgress " + currentSize + "/" + totalSize + " " + percent + "%");
                    }

                    @Override
                    public void onComplete(AppUpdateManager appUpdateManager) {
                        System.out.println("  onComplete: " + apk.length() + " bytes in " + apk.getName());
                        // installApk starts an activity, which started() reads right away inside
                        // the callback.
                        appUpdateManager.installApk();
                        System.out.println("AppUpdateManager.installApk -> started " + started());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("  onError " + throwable);
                    }
                });
        System.out.println("AppUpdateManager.downloadApk(" + server.url() + "download/app.apk) ->");
        // settle() gives callbacks posted to the main looper about one second of real time, 40
        // rounds of idling with 25 ms sleeps; anything posted later is not run before the test
        // returns.
        TestApp.settle();
    }

    /**
     * Runs the main looper one task a frame: the refresh header's scroller posts itself again at
     * once until its time has passed, which idle() and idleFor() never get past.
     */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private String started() {
        // Pops the oldest intent the application was asked to start. An intent with action VIEW,
        // data d, package p and no type prints as android.intent.action.VIEW d in p; with nothing
        // queued it prints nothing.
        Intent i = shadowOf(mApp).getNextStartedActivity();
        return i == null ? "nothing" : (i.getAction() == null ? "" : i.getAction() + " ") + i.getData() + (i.getPackage() == null ? "" : " in " + i.getPackage())
                + (i.getType() == null ? "" : " type " + i.getType());
    }
}
