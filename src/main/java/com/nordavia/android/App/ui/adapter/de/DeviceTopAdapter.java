/*
 * Draws the top tab strip of brands, where the item whose isCheck flag is set is drawn larger, in
 * the highlight colour and with its indicator image.
 */
package com.nordavia.android.App.ui.adapter.de;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.BrandBean;

public class DeviceTopAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {
    public DeviceTopAdapter() {
        super(R.layout.item_p_t);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        TextView mPTopName = helper.getView(R.id.mPTopName);
        ImageView mPTopImg = helper.getView(R.id.mPTopImg);
        mPTopName.setText(item.name);

        // Sizes are in sp: the checked tab gets 15 with the indicator shown, and the rest get 14
        // in dark grey with it hidden, so recycled tabs never keep old styling.
        if (item.isCheck) {
            mPTopName.setTextSize(15f);
            mPTopName.setTextColor(mContext.getResources().getColor(R.color.colorRoundBg));
            mPTopImg.setVisibility(View.VISIBLE);
        } else {
            mPTopName.setTextSize(14f);
            mPTopName.setTextColor(mContext.getResources().getColor(R.color.font_333333));
            mPTopImg.setVisibility(View.GONE);
        }
    }
}
