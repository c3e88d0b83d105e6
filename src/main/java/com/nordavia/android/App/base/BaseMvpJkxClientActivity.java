package com.nordavia.android.App.base;

import android.os.Bundle;

import com.company.common.base.BasePresenter;
import com.company.common.base.BaseView;

/**
 * MVP screens: the presenter is created and attached before the subclass's onCreate code runs,
 * and detached when the activity is destroyed.
 */
public abstract class BaseMvpJkxClientActivity<V extends BaseView, P extends BasePresenter> extends BaseJkxClientActivity {
    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
