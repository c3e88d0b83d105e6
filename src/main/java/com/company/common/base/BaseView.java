package com.company.common.base;

import io.reactivex.ObservableTransformer;

/**
 * MVP view contract shared by BaseActivity and BaseFragment.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    BaseActivity getBaseActivity();

    <T> ObservableTransformer<T, T> applySchedulers();
}
