/*
 * Base activity for the app's screens. On creation it locks the orientation to portrait, sets a
 * white status bar with dark icons on API 23 and later unless the title is the login title checked
 * in onCreate, registers a connectivity receiver that onDestroy removes, and creates a screenshot
 * listener whose callback openDialog installs. The listener runs only between onStart and onStop,
 * and each capture opens the share screen for that image. onResume and onPause report page start
 * and end for analytics under the concrete class name.
 */
package com.nordavia.android.App.base;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.company.common.base.BaseActivity;
import com.company.common.utils.LogUtils;
import com.company.common.utils.ResUtils;
import com.jaeger.library.StatusBarUtil;
import com.nordavia.android.App.R;
import com.nordavia.android.App.receiver.NetWorkStateReceiver;
import com.nordavia.android.App.ui.widget.share.ScreenShotListenManager;
import com.nordavia.android.App.ui.widget.share.ShareUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */

public class BaseJkxClientActivity extends BaseActivity {

    private NetWorkStateReceiver mNetWorkStateReceiver = null;
    private ScreenShotListenManager screenManager;//截屏监听

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        if (Build.VERSION.SDK_INT >= 23) {//6.0以上版本
            //6.0以上版本可以设置字体颜色
            if (!getTitle().equals("登录")) {
                StatusBarUtil.setColor(this, ResUtils.getColor(R.color.white), 0);
                StatusBarUtil.setLightMode(this);
            }
        }

        mNetWorkStateReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered against this activity's context, so it has to be unregistered in onDestroy or
        // the receiver outlives the activity.
        registerReceiver(mNetWorkStateReceiver, filter);

        //获取截屏监听
        screenManager = ScreenShotListenManager.newInstance(this);
        // Must run after screenManager is assigned, because openDialog does nothing while it is
        // null.
        openDialog();
    }


    @Override
    protected void onStart() {
        super.onStart();
        //开始监听
        if (screenManager != null) {
            screenManager.startListen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the runtime class name, so each subclass counts as its own page; the same string
        // has to reach onPageEnd in onPause for the pair to match.
        MobclickAgent.onPageStart(this.getClass().toString()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().toString());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //解除监听
        if (screenManager != null) {
            screenManager.stopListen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because unregisterReceiver throws IllegalArgumentException when the receiver is
        // not currently registered, which would otherwise crash teardown.
        try {
            if (mNetWorkStateReceiver != null) {
                unregisterReceiver(mNetWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态栏高度
     *
     * @param view
     */
    public void initStatusHeight(TextView view) {
        // If the view has no layout params yet, for example before it has a parent, the null
        // dereference is caught and the view keeps its size.
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statuBarHeight = BarUtils.getStatusBarHeight();
            layoutParams.height = statuBarHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }


    /**
     * 监听截屏事件
     */
    public void openDialog() {
        if (screenManager != null) {
            screenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
                @Override
                public void onShot(String imagePath) {
                    LogUtils.e(imagePath);
                    try {
                        // Exceptions from opening the share screen are caught, so a failure here
                        // never escapes the screenshot callback.
                        ShareUtils.openJointShareImg(BaseJkxClientActivity.this, imagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
