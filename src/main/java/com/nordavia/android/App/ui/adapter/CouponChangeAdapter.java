/*
 * Shows each CouponChangeEntity as a label with a marker view. A checked entry shows the marker
 * and uses the highlight text color. An unchecked entry hides the marker with GONE and uses a dark
 * color, or grey when its number is 0.
 */
package com.nordavia.android.App.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.CouponChangeEntity;

public class CouponChangeAdapter extends BaseQuickAdapter<CouponChangeEntity, BaseViewHolder> {
    public CouponChangeAdapter() {
        super(R.layout.item_coupon_change);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponChangeEntity item) {

        TextView mCouponChange = helper.getView(R.id.coupon_change_item);
        mCouponChange.setText(item.name);
        View mCouponView = helper.getView(R.id.coupon_change_view);

        if ( item.isCheck ){
            mCouponView.setVisibility(View.VISIBLE);
            mCouponChange.setTextColor(mContext.getResources().getColor(R.color.tv_coupon_fa5e24));
        }else {
            mCouponView.setVisibility(View.GONE);
            mCouponChange.setTextColor(mContext.getResources().getColor(R.color.background_333333));
            // Overrides the dark color just set, so an unchecked entry with number 0 ends up grey;
            // a checked entry stays highlighted whatever its number.
            if ( item.number == 0 ){
                mCouponChange.setTextColor(mContext.getResources().getColor(R.color.font_999999));
            }
        }


    }



}
