/*
 * Sets up a PtrFrameLayout with a custom header and shared timing and resistance settings, and
 * ends a running refresh. One eagerly created instance holds the settings as constants. The two
 * setup overloads differ only in the header class, which the compiler chooses from the listener
 * type passed. Both can also schedule an automatic refresh once setup is done.
 */
package com.nordavia.android.App.utils.refresh;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PullRefreshUtil {
    private static PullRefreshUtil sOurInstance = new PullRefreshUtil();

    private PullRefreshUtil() {
    }

    public static PullRefreshUtil getInstance() {
        return sOurInstance;
    }

    /**
     * Values are in milliseconds. The header stays in its loading state for at least 1200 ms, and
     * each closing animation runs for 500 ms.
     */
    private final int mLoadingMinTime = 1200;
    private final int mDurationToCloseHeader = 500;
    private final int mDurationToClose = 500;
    private final int mAutoRefreshDelayed = 100;
    /**
     * A pull must reach 1.1 times the header height to trigger a refresh. With resistance 3.0 the
     * content moves a third of the finger's travel, so a 66 px header needs about 73 px of offset,
     * roughly 218 px of finger movement.
     */
    private final float mRatioOfHeaderHeightToRefresh = 1.1f;
    private final float mResistance = 3.0f;

    /**
     * Ignores a null layout and a layout that is not refreshing, so a caller can run this after
     * any load result without checking state first.
     */
    public void refreshComelete(PtrFrameLayout ptrFrameLayout) {
        if (ptrFrameLayout != null) {
            if (ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }
        }
    }


    public PtrFrameLayout refreshJKXHeader(@NonNull final Activity activity, @NonNull final PtrFrameLayout ptrFrameLayout, PtrHandler ptrHandler, boolean isAutoRefresh, RefreshHead2.IOnChangeStatusBar l) {
        RefreshHead2 header = new RefreshHead2(activity, l);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header takes the full width and the
        // height of its own content.
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(-1, -2);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(10));
        ptrFrameLayout.setHeaderView(header);
        // Registering the header as a UI handler is what lets it receive the frame's pull and
        // refresh events.
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setDurationToCloseHeader(mDurationToCloseHeader);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setLoadingMinTime(mLoadingMinTime);
        ptrFrameLayout.setDurationToClose(mDurationToClose);
        // With false, the refresh starts when the user releases past the threshold, not the moment
        // the threshold is crossed during the pull.
        ptrFrameLayout.setPullToRefresh(false);
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(mRatioOfHeaderHeightToRefresh);
        ptrFrameLayout.setResistance(mResistance);
        if (isAutoRefresh) {
            // The call is posted, not made directly, so the refresh starts after this setup
            // returns and the frame has had time to lay out its header.
            ptrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh(false);
                }
            }, mAutoRefreshDelayed);
        }
        ptrFrameLayout.setPinContent(false);
        ptrFrameLayout.setPtrHandler(ptrHandler);
        return ptrFrameLayout;
    }

    public PtrFrameLayout refreshJKXHeader(@NonNull final Activity activity, @NonNull final PtrFrameLayout ptrFrameLayout, PtrHandler ptrHandler, boolean isAutoRefresh, RefreshHeadWhite.IOnChangeStatusBar l) {
        RefreshHeadWhite header = new RefreshHeadWhite(activity, l);
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(-1, -2);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(10));
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setDurationToCloseHeader(mDurationToCloseHeader);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setLoadingMinTime(mLoadingMinTime);
        ptrFrameLayout.setDurationToClose(mDurationToClose);
        ptrFrameLayout.setPullToRefresh(false);
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(mRatioOfHeaderHeightToRefresh);
        ptrFrameLayout.setResistance(mResistance);
        if (isAutoRefresh) {
            ptrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh(false);
                }
            }, mAutoRefreshDelayed);
        }
        ptrFrameLayout.setPinContent(false);
        ptrFrameLayout.setPtrHandler(ptrHandler);
        return ptrFrameLayout;
    }

}
