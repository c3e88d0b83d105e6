/*
 * Base fragment: onCreateView inflates the layout id from getContentView, passes the root to
 * initView for setup, and returns it. Subclasses supply both methods and find their child views
 * through the passed root.
 */
package com.nordavia.android.App.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.company.common.base.BaseFragment;

/**
 * Fragment基类
 */

public abstract class BaseJkxClientFragment extends BaseFragment {

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would add it twice.
        mView = inflater.inflate(getContentView(), container, false);
        initView(mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mView = null;
    }

    /**
     * Returns the view kept in mView, which is cleared in onDestroyView, instead of the framework's
     * own reference.
     */
    @Override
    public View getView() {
        return mView;
    }

    public abstract int getContentView();

    public abstract void initView(View view);

}
