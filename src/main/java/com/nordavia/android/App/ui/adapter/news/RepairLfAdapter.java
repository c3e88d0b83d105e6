/*
 * Binds the left-hand list of RepairBean categories: each row shows the name, an optional icon
 * loaded by Glide and a look that depends on isSelect.
 */
package com.nordavia.android.App.ui.adapter.news;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.RepairBean;

public class RepairLfAdapter extends RBAdapter<RepairBean> {

    /**
     * Used both as the Glide owner and to read colours.
     */
    private BaseActivity mContext;
    private String mDataStatus="1";

    public RepairLfAdapter(BaseActivity pContext) {
        super(pContext, (RepairBean) null, R.layout.item_repair_l);
        mContext=pContext;
    }
    @Override
    protected void onInflateData(RBViewHolder holder, RepairBean pRepairBean, int index) {
        RelativeLayout ll = holder.getView(R.id.itemPLB);
        TextView mPLName = holder.getView(R.id.mPLName);
        TextView mPLTips = holder.getView(R.id.mPLTips);
        mPLName.setText(pRepairBean.name);
        // The tips label gets fixed text but is hidden here, while its colour still follows the
        // selection below.
        mPLTips.setText("官方授权");
        mPLTips.setVisibility(View.GONE);
        // With no icon address the image view is hidden; an address containing .gif is loaded as
        // an animated GIF, anything else as a still image.
        if(StringUtils.isEmpty(pRepairBean.icon)){
            holder.getView(R.id.mPlImg).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.mPlImg).setVisibility(View.VISIBLE);
            if(pRepairBean.icon.contains(".gif")){
                Glide.with(mContext).asGif().load(pRepairBean.icon).into((ImageView) holder.getView(R.id.mPlImg));
            }else{
                Glide.with(mContext).load(pRepairBean.icon).into((ImageView) holder.getView(R.id.mPlImg));
            }
        }
        // Selected rows are bold on a white background with highlight colours for name and tips;
        // unselected rows use normal weight, grey colours and a transparent background, and each
        // branch sets all four properties.
        if(pRepairBean.isSelect){
            mPLName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
           ll.setBackgroundResource(R.color.white);
           mPLName.setTextColor(mContext.getResources().getColor(R.color.colorRoundBg));
           mPLTips.setTextColor(mContext.getResources().getColor(R.color.colorRoundBg));
        }else{
            mPLName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mPLName.setTextColor(mContext.getResources().getColor(R.color.font_333333));
            mPLTips.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
            ll.setBackgroundResource(R.color.transparent);
        }
    }
}
