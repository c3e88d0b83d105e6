/*
 * Renders appraisal rows, each a name followed by a five-icon rating strip built in code. Each
 * bind clears the strip's container and adds five new image views, filling the first `number` of
 * them.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.ShareAppraisBean;

import java.util.List;

/**
 * 描述：评价
 */
public class ShareXxAdapter extends RBAdapter<ShareAppraisBean> {

    /**
     * Kept from the constructor because the rating icons are created and styled at bind time.
     */
    private Context mContext;

    public ShareXxAdapter(Context context, List<ShareAppraisBean> datas) {
        super(context, datas, R.layout.adapter_share_appraisexx);
        mContext = context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, ShareAppraisBean item, int position) {
        holder.setText(R.id.share_appraisexx_txt, item.name);

        LinearLayout mLinearLayout = (LinearLayout) holder.itemView.findViewById(R.id.share_appraisexx_ll);
        // Recycled rows already hold the previous item's icons, so without this clear the strip
        // would grow by five on every rebind.
        mLinearLayout.removeAllViews();
        // Positions run 1 to 5, so a number of 3 gives three filled icons and two empty ones. A
        // number of 0 or less leaves all five empty, and 5 or more fills all five.
        for (int i = 1; i < 6; i++) {
            ImageView imageView1 = new ImageView(mContext);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every icon gets a 14dp right margin, converted to pixels for the current screen
            // density.
            lp1.setMargins(0, 0, SizeUtils.dp2px(14), 0);
            imageView1.setLayoutParams(lp1);

            if (i <= item.number) {
                imageView1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_appraise_ins));
            } else {
                imageView1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_appraise_null));
            }

            mLinearLayout.addView(imageView1);
        }
    }
}
