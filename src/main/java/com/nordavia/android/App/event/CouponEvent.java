/*
 * Bundles a coupon-list adapter, the clicked view, a row position and a refresh flag, so one
 * object carries everything needed to act on a single row of the coupon list.
 */
package com.nordavia.android.App.event;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.mvp.model.response.AppraiseMyCouponRespons;

public class CouponEvent {
    public int position;
    public boolean isRefush;
    public BaseQuickAdapter<AppraiseMyCouponRespons.DataBean.DataList, BaseViewHolder> adapter;
    public View view;

    /**
     * Stores all four values as given; position is not checked against the adapter's data size.
     */
    public CouponEvent(BaseQuickAdapter<AppraiseMyCouponRespons.DataBean.DataList, BaseViewHolder> adapter,View view, int position,boolean isRefush) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.isRefush = isRefush;
    }
}
