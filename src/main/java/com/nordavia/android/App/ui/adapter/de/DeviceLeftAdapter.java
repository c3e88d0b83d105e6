/*
 * Renders the brand list in the left column. Each BrandEntity row shows its name, an optional
 * official-authorization tag, and selected or unselected styling driven by the entity's isSelect
 * flag. Colours are resolved through the activity passed to the constructor.
 */
package com.nordavia.android.App.ui.adapter.de;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.BrandEntity;

public class DeviceLeftAdapter extends RBAdapter<BrandEntity> {

    private BaseActivity mContext;

    public DeviceLeftAdapter(BaseActivity context) {
        super(context, (BrandEntity) null, R.layout.item_p_l);
        mContext = context;
    }

    private String mDataStatus = "1";

    @Override
    protected void onInflateData(RBViewHolder holder, BrandEntity data, int position) {
        LinearLayout mPLB = holder.getView(R.id.itemPLB);
        TextView mPLName = holder.getView(R.id.mPLName);
        TextView mPLTips = holder.getView(R.id.mPLTips);
        mPLName.setText(data.name);

        mPLTips.setText("官方授权");
        // The tag is hidden first and shown only when isAuthorization equals 1, so a reused row
        // never keeps a tag from an earlier brand.
        mPLTips.setVisibility(View.GONE);
        if(data.isAuthorization==1)//显示官方授权标签
        {
            mPLTips.setVisibility(View.VISIBLE);
        }

        // Selected rows get a white background and the highlight colour on both texts; other rows
        // get grey texts on a transparent background.
        if (data.isSelect) {
            mPLB.setBackgroundResource(R.color.white);
            mPLName.setTextColor(mContext.getResources().getColor(R.color.colorRoundBg));
            mPLTips.setTextColor(mContext.getResources().getColor(R.color.colorRoundBg));
        } else {
            mPLName.setTextColor(mContext.getResources().getColor(R.color.font_666666));
            mPLTips.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
            mPLB.setBackgroundResource(R.color.transparent);
        }
    }
}
