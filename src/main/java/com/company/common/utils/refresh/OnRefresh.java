/*
 * Decides whether a pull-to-refresh frame may start a pull and leaves the refresh action to
 * subclasses. The check uses a fixed view if one was given. Otherwise it uses the focused child of
 * the content when childView is true, and otherwise the content itself.
 */
package com.company.common.utils.refresh;

import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * <p>@Title 下拉刷新之 PtrHandler 回调
 */

public abstract class OnRefresh implements PtrHandler {
    private boolean isChildView;
    private View mView;

    public OnRefresh() {
    }

    public OnRefresh(View content) {
        mView = content;
    }

    public OnRefresh(boolean childView) {
        isChildView = childView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (mView != null) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, mView, header);
        }
        if (isChildView) {
            // If the cast or the check throws, for example because content is not a ViewGroup, the
            // check falls back to the whole content view.
            try {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, ((ViewGroup) content).getFocusedChild(), header);
            } catch (Exception e) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
