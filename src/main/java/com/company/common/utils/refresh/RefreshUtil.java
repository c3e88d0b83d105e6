/*
 * Sets up a PtrFrameLayout with a Material-style header in one orange color, plus shared timing,
 * resistance and trigger settings, and ends a running refresh. refreshMaterialHeader wires in the
 * header, can post an automatic refresh, and then installs the caller's handler. refreshComelete
 * stops the refresh only when the frame is refreshing.
 */
package com.company.common.utils.refresh;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * <p>@Title 下拉刷新之工具类
 */

public class RefreshUtil {

    private static RefreshUtil sOurInstance = new RefreshUtil();

    public static RefreshUtil getInstance() {
        return sOurInstance;
    }

    private RefreshUtil() {

    }

    private final int mLoadingMinTime = 1000;
    private final int mDurationToCloseHeader = 1000;
    private final int mDurationToClose = 1000;
    private final int mAutoRefreshDelayed = 100;
    /**
     * The pull must reach 1.2 times the header's height before a release starts a refresh; a 60px
     * header needs a 72px pull.
     */
    private final float mRatioOfHeaderHeightToRefresh = 1.2f;// 标识开始刷新
    /**
     * The drag distance is divided by this value, so a 170px finger drag moves the content 100px.
     */
    private final float mResistance = 1.7f;// 阻力系数，值越大滑动阻力就大

    private int[] colors = new int[]{Color.parseColor("#f6723e")};


    /**
     * Null frames and frames that are not refreshing are skipped, so this can be called whenever
     * loading ends.
     */
    public void refreshComelete(PtrFrameLayout mPtrFrame) {
        if (mPtrFrame != null && mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * 仅针对Activity下拉刷新
     *
     * @param activity             ..
     * @param ptrFrameLayout       View 包含 ListView
     * @param ptrHandler           回调
     * @param isNeedAuthRefreshing 是否需要进加载视图与下拉刷新交替
     * @return ptrFrameLayout
     */
    public PtrFrameLayout refreshMaterialHeader(@NonNull final Activity activity, @NonNull final PtrFrameLayout ptrFrameLayout, PtrHandler ptrHandler, boolean isNeedAuthRefreshing) {
        final MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header is full width and as tall as its
        // own content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(10));
        header.setPtrFrameLayout(ptrFrameLayout);
        ptrFrameLayout.setHeaderView(header);
        // The header is set as the header view and also registered as a UI handler, which is how
        // it receives the frame's pull and refresh events.
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setDurationToCloseHeader(mDurationToCloseHeader);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);// 保持刷新视图
        ptrFrameLayout.setLoadingMinTime(mLoadingMinTime);
        ptrFrameLayout.setDurationToClose(mDurationToClose);
        ptrFrameLayout.setPullToRefresh(false);//默认回弹即返回不触发刷新
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(mRatioOfHeaderHeightToRefresh);
        ptrFrameLayout.setResistance(mResistance);

        if (isNeedAuthRefreshing){
            // Posted through the view's message queue with a 100 delay, so it runs after this
            // method returns. false animates the header open instead of jumping to it.
            ptrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh(false);
                }
            }, mAutoRefreshDelayed);
        }

        ptrFrameLayout.setPinContent(true);//下拉时内容不会滚动
        // The handler is set after the auto-refresh is posted but before that post runs, so the
        // delayed refresh still reaches this handler.
        ptrFrameLayout.setPtrHandler(ptrHandler);
        return ptrFrameLayout;
    }

}
