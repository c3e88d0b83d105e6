/*
 * Shows repair recommendations as fixed-size cards in a horizontal list, each with a fault name,
 * method, warranty text and price. Card size comes from the pixel value passed in at construction,
 * and the first and last cards get extra outer margins. Prices and warranty codes are turned into
 * display text, with negative prices shown as a pending-test label.
 */
package com.nordavia.android.App.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import com.nordavia.android.App.utils.phonedetection.PhoneSelfUtils;

import java.util.List;

public class AbNormalRecommendAdapter extends BaseQuickAdapter<PhoneSelfBean, BaseViewHolder> {
    private int mHeightPixels=0  ;
    /**
     * Refers to the same list handed to the base adapter, so its size gives the card count used
     * for layout decisions.
     */
    private List<PhoneSelfBean> mList;

    public AbNormalRecommendAdapter(List<PhoneSelfBean> data, int heightPixels) {
        super(R.layout.adapter_item_phone_abnormal_recommend, data);
        mList = data;
        mHeightPixels = heightPixels;
    }

    public void setmHeightPixels(int mHeightPixels) {
        this.mHeightPixels = mHeightPixels;
    }


    @Override
    protected void convert(BaseViewHolder helper, final PhoneSelfBean item) {
        LinearLayout mLlContainer = (LinearLayout)helper.getView(R.id.adapter_item_phone_abnormal_recommend_adapter_ll);
        TextView tvType= (TextView) helper.getView(R.id.adapter_recommend_title);
        TextView tvContent= (TextView) helper.getView(R.id.adapter_recommend_content);
        TextView tvUnit= (TextView) helper.getView(R.id.adapter_recommend_fh);
        TextView tvPrice= (TextView) helper.getView(R.id.adapter_recommend_price);
        ImageView ivPromotion= (ImageView) helper.getView(R.id.adapter_recommend_promation);
        try{
            // The layout step is wrapped in a try so a sizing failure only prints a trace and the
            // text fields are still filled.
            if (mList != null && mList.size() > 0) {
                int containerWidth;
                // A single card spans the full width with a 10-unit margin on both sides; its
                // height is mHeightPixels times 110 passed to HomeUtils.divto with 375.
                if (mList.size()==1){
                    containerWidth = (int) HomeUtils.divto(mHeightPixels * 110, 375D, 1);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, containerWidth);
                    lp.setMargins((int) HomeUtils.divto(mHeightPixels * 10, 375D, 1), 0, (int) HomeUtils.divto(mHeightPixels * 10, 375D, 1), 0);
                    mLlContainer.setLayoutParams(lp);
                } else {
                    int containerHeight = (int) HomeUtils.divto(mHeightPixels * 300, 375D, 1);
                    containerWidth = (int) HomeUtils.divto(mHeightPixels * 110, 375D, 1);
                    // With several cards, the first argument (the 300-based value) is the card
                    // width and the 110-based value is its height.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(containerHeight, containerWidth);
                    // Outer margins go only on the ends: with three cards, position 0 gets a left
                    // margin, position 2 gets a right margin and position 1 gets none.
                    lp.setMargins(helper.getPosition() == 0 ? (int) HomeUtils.divto(mHeightPixels * 10, 375D, 1) : 0, 0, helper.getPosition() == (mList.size() - 1) ? (int) HomeUtils.divto(mHeightPixels * 10, 375D, 1) : 0, 0);
                    mLlContainer.setLayoutParams(lp);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (item!=null){
            tvType.setText(JkxStringUtils.valueOf(item.malfunctionName));
            String warranty = "";
            // The warranty code -1 means lifetime and 0 means none; any other value is shown as
            // that number of days, so 30 becomes "30天".
            if (item.warrantyPeriod == -1) {
                warranty = "终生保修";
            } else if (item.warrantyPeriod == 0) {
                warranty = "不保修";
            } else {
                warranty = JkxStringUtils.valueOf(item.warrantyPeriod) + "天";
            }
            tvContent.setText(JkxStringUtils.valueOf(item.method) + "（质保" + warranty + "）");
            // A promotion object switches to the promotion price and shows the promotion icon;
            // without one, the icon is hidden and the regular price is used.
            if (item.promotionInfo!=null){
                ivPromotion.setVisibility(View.VISIBLE);
                // Zero still counts as a real price; only negative values show the pending-test
                // label instead.
                if (item.promotionInfo.promotionPrice >= 0) {
                    tvPrice.setText(JkxStringUtils.valueOf(PhoneSelfUtils.intTodouble(item.promotionInfo.promotionPrice)));
                } else {
                    tvPrice.setText("待检测");
                }
            }else{
                ivPromotion.setVisibility(View.GONE);
                if (item.price >= 0) {
                    tvPrice.setText(JkxStringUtils.valueOf(PhoneSelfUtils.intTodouble(item.price)));
                } else {
                    tvPrice.setText("待检测");
                }

            }
        }

    }


}
