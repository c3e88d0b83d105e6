/*
 * Sets up the application. A static block registers default pull-to-refresh header and footer
 * creators. onCreate stores the instance in clientApplication and runs initApp unless JkxSP's
 * guide flag is set. initApp configures networking, downloads and the title bar, starts
 * third-party SDKs for push, analytics, sharing, maps and phone verification, and installs an
 * activity lifecycle listener. That listener counts started activities in appCount to flip the
 * static isRunInBackground flag, and it clears a stored preference whenever the app leaves the
 * foreground.
 */
package com.nordavia.android.App.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.company.common.base.BaseApplication;
import com.company.common.utils.ResUtils;
import com.company.common.utils.SimpleTitleBarBuilder;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.network.retrofit.RetrofitWrapper;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.utils.BaiduLocationUtil;
import com.nordavia.android.App.utils.refresh.SmartHeaders;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.Map;

public final class JkxClientApplication extends BaseApplication {
    /**
     * Counts activities that are between onStart and onStop, as tracked by the listener from
     * initBackgroundCallBack; zero means none is started.
     */
    private int appCount = 0;
    /**
     * Starts as true, so the first activity that starts counts as a return to the foreground.
     */
    public static boolean isRunInBackground = true;
    public static Map<Integer, Boolean> mHomeMap = new HashMap<>();
    public static double lat, lng;
    public static JkxClientApplication clientApplication;

    static {
        // Runs once when the class loads, before any SmartRefreshLayout exists; the creators are
        // called for each layout, so every header gets height 50 and every footer a drawable size
        // of 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_view_f9, R.color.black);//全局设置主题颜色
                layout.setHeaderHeight(50);
                return new SmartHeaders(context);
            }
        });
        //全局设置 Footer 默认，上拉加载更多
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_view_f9, R.color.black);//全局设置主题颜色
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clientApplication = this;
        // When getGuideFirst() returns true, all setup in initApp is skipped here and the services
        // stay uninitialized until something calls initApp.
        if (!JkxSP.getInstance().getGuideFirst()) {//引导页
            initApp();
        }
    }

    public void initApp() {
        initBaseApp();
        RetrofitWrapper.init(this);
        FileDownloader.setupOnApplicationOnCreate(this);//下载文件
        initSimpleTitleBarOptions();
        LoaderFactory.getLoader().init(this, null);

        //友盟分享
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("你的微博APPID", "你的微博APPSecret", "微博的后台配置回调地址");
        PlatformConfig.setWXFileProvider("com.nordavia.android.App.fileprovider");

        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        SDKInitializer.initialize(this);//百度地图授权
        initLocationService();//定位服务初始化
        WXAPIFactory.createWXAPI(this, null).registerApp(UserPreference.WEIXIN_APPID);//微信开放平台注册
        // The lifecycle listener is registered only here, so foreground tracking covers only
        // activities started after initApp has run.
        initBackgroundCallBack();//初始化前后台切换监听

        JVerificationInterface.init(this);
        JVerificationInterface.setDebugMode(false);
    }

    private void initLocationService() {//定位服务
        BaiduLocationUtil.getInstance();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext, so classes in secondary dex
        // files can load before onCreate and the SDK setup; on API 21 and later the platform loads
        // them itself.
        MultiDex.install(this);
    }

    /*
     * title_bar通用配置全局初始化
     */
    private void initSimpleTitleBarOptions() {
        // Builds one shared default for all title bars; initDefaultOptions is called only after
        // every field has been set.
        SimpleTitleBarBuilder.DefaultOptions defaultOptions = new SimpleTitleBarBuilder.DefaultOptions();
        defaultOptions.backgroundColor = ResUtils.getColor(R.color.white);

        defaultOptions.titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        defaultOptions.leftTextColor = ResUtils.getColor(R.color.font_ffffff);
        // Dimension resources come back in pixels, so text sizes go through px2sp while the bar
        // height and shadow height stay in pixels.
        defaultOptions.leftTextSize = ConvertUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.font_small));
        defaultOptions.leftBackDrawable = R.drawable.ic_back;

        defaultOptions.rightTextColor = ResUtils.getColor(R.color.font_ffffff);
        defaultOptions.rightTextSize = ConvertUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.font_small));

        defaultOptions.titleColor = ResUtils.getColor(R.color.font_333333);
        defaultOptions.titleSize = ConvertUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.font_large2));

        defaultOptions.shadowHeight = (int) ResUtils.getDimensionPixelSize(R.dimen.division_1);
        defaultOptions.shadowColor = ResUtils.getColor(R.color.white);

        defaultOptions.immersive = false;
        SimpleTitleBarBuilder.initDefaultOptions(defaultOptions);
    }

    /**
     * 前后台切换监听
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (1), B starts (2), A stops (1), B stops (0) and leaveApp runs;
                // a new activity starts before the old one stops, so switching screens never drops
                // the count to 0.
                appCount++;
                // back2App runs only on the first start after a background period, because it sets
                // isRunInBackground to false.
                if (isRunInBackground)
                    back2App(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0)
                    leaveApp(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 返回前台
     */
    private void back2App(Activity activity) {
        isRunInBackground = false;
    }

    /**
     * 离开应用
     */
    private void leaveApp(Activity activity) {
        isRunInBackground = true;
        // Each time the app goes to the background, the value under "jkxreiver" in the default
        // SPUtils store is reset to an empty string.
        SPUtils.getInstance().put("jkxreiver", "");
    }
}
