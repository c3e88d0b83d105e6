/*
 * Binds province entries into the left-hand list, showing each name. Every bind first applies the
 * unselected look (grey background, 666666 text, hidden marker) and then the selected look when
 * isCheck is true.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.ProvinceListBean;

import java.util.List;

public class KeepLeftAdapter extends RBAdapter<ProvinceListBean> {

    private Context mContext;

    public KeepLeftAdapter(Context context, List<ProvinceListBean> datas) {
        super(context, datas, R.layout.adapter_keep_left);
        mContext = context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, ProvinceListBean data, int position) {
        RelativeLayout mKeepBg = holder.getViewById(R.id.mKeepBg);
        TextView mKeepTv = holder.getViewById(R.id.mKeepTv);
        ImageView mKeepImg = holder.getViewById(R.id.mKeepImg);
        mKeepTv.setText(data.name);
        // Defaults are applied before the isCheck test, so a reused row that was selected does not
        // keep its highlight.
        mKeepBg.setBackgroundResource(R.color.f7f7f7f);
        mKeepTv.setTextColor(mContext.getResources().getColor(R.color.font_666666));
        mKeepImg.setVisibility(View.GONE);
        // The selected look is a white background, the ios_popup_dialog_cancel text color and a
        // visible marker image.
        if (data.isCheck) {
            mKeepBg.setBackgroundResource(R.color.white);
            mKeepTv.setTextColor(mContext.getResources().getColor(R.color.ios_popup_dialog_cancel));
            mKeepImg.setVisibility(View.VISIBLE);
        }
    }
}
