/*
 * Shows each BrandBean as an item_change_phone_brand row: the name goes into one TextView, and
 * isCheck sets both the name's color and whether the check marker shows. RBAdapter supplies each
 * row and calls onInflateData for its position; the stored context is used only to look up the two
 * colors.
 */
package com.nordavia.android.App.ui.adapter.update;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.BrandBean;

import java.util.List;

public class ChangePhoneHorAdapter extends RBAdapter<BrandBean> {

    private Context mContext;

    public ChangePhoneHorAdapter(Context context, List<BrandBean> datas) {
        super(context, datas, R.layout.item_change_phone_brand);
        mContext = context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, BrandBean model, int position) {
        TextView nameTV = (TextView) holder.getView(R.id.change_phone_hor_username);
        TextView cbCV = (TextView) holder.getView(R.id.change_phone_hor_check);
        nameTV.setText(model.name);
        // Both branches set the color and the visibility, so a row's look depends only on this
        // model's isCheck and not on what the view showed before.
        if (model.isCheck) {
            nameTV.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            cbCV.setVisibility(View.VISIBLE);
        } else {
            nameTV.setTextColor(mContext.getResources().getColor(R.color.font_666666));
            cbCV.setVisibility(View.GONE);
        }
    }
}
