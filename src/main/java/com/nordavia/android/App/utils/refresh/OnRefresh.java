/*
 * Decides for the pull-to-refresh frame whether a pull may start, and leaves the refresh action to
 * subclasses through PtrHandler's other callback. The constructor used picks the view that is
 * tested: a fixed view, the content's focused child, or the content itself.
 */
package com.nordavia.android.App.utils.refresh;

import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class OnRefresh implements PtrHandler{
    private View mView;
    private boolean isChildView;

    public OnRefresh() {
    }

    public OnRefresh(View view) {
        mView = view;
    }

    public OnRefresh(boolean isChildView) {
        this.isChildView = isChildView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A view given at construction takes precedence over the isChildView flag.
        if (mView != null) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, mView, header);
        } else {
            if (isChildView){
                try {
                    // The cast assumes the content is a ViewGroup. If it is not, or the lookup
                    // throws, the catch tests the whole content view instead.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, ((ViewGroup) content).getFocusedChild(), header);
                }catch (Exception e){
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
            }else {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        }
    }


}
