package com.nordavia.android.App.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.company.common.base.BasePresenter;
import com.company.common.base.BaseView;

/**
 * MVP fragments: the presenter is attached in onCreate, before BaseJkxClientFragment.onCreateView
 * calls initView, and detached in onDestroy.
 */
public abstract class BaseMvpJkxClientFragment<V extends BaseView, P extends BasePresenter> extends BaseJkxClientFragment {
    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void initStatusHeight(TextView view) {
        // Same as BaseJkxClientActivity: the view becomes a spacer as tall as the status bar.
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = BarUtils.getStatusBarHeight();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
