/*
 * Renders self-check result rows with BaseMultiItemQuickAdapter, choosing one of five layouts by
 * each PhoneSelfBean's itemType. Types 0, 1, 3 and 4 bind an icon and a name. Type 0 also shows a
 * market price, and then either a promotion price or the plain price, with a fixed text in place
 * of a negative price. convert binds nothing for type 2. Each bound type hides its divider when
 * item.numberId equals the last data index, so numberId is expected to match the item's position
 * in mData.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.phonedetection.PhoneSelfUtils;

import java.util.List;

public class PhoneAbnormalAdapter extends BaseMultiItemQuickAdapter<PhoneSelfBean, BaseViewHolder> {


    /**
     * Consulted only when binding type 0 rows.
     */
    private boolean isLine = true;

    public void setLine(boolean line) {
        isLine = line;
    }

    /**
     * Sets the base class's mContext and maps item types 0–4 to layouts. The raw List must hold
     * PhoneSelfBean items.
     */
    public PhoneAbnormalAdapter(Context mContext, List data) {
        super(data);
        this.mContext = mContext;
        addItemType(0, R.layout.item_phone_abnormal);
        addItemType(1, R.layout.item_phone_abnormal_two);
        addItemType(2, R.layout.item_phone_detection_footview);
        addItemType(3, R.layout.item_phone_abnormal_there);
        addItemType(4, R.layout.item_phone_abnormal_error);
    }

    /**
     * 获取item个数
     */
    @Override
    public int getItemCount() {
        // Data rows plus header and footer rows; mData must be non-null here.
        return mData.size() + getFooterLayoutCount() + getHeaderLayoutCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, PhoneSelfBean item) {
        switch (item.itemType) {
            case 0:
                holder.setBackgroundRes(R.id.item_phone_abnormal_image, item.imageGray);
                holder.setText(R.id.item_phone_abnormal_name, item.name);
                TextView itemPhoneAbnormalBazaar = holder.getView(R.id.item_phone_abnormal_bazaar);
                ImageView itemPhoneAbnormalPromotion = holder.getView(R.id.item_phone_abnormal_promotion);
                TextView itemPhoneAbnormalMaintain = holder.getView(R.id.item_phone_abnormal_maintain);
                TextView itemPhoneAbnormalWxPromation = holder.getView(R.id.item_phone_abnormal_wx_promation);
                View view = holder.getView(R.id.item_phone_abnormal_line);
                // Prices are ints converted through PhoneSelfUtils.intTodouble before display; a
                // zero or negative official price hides the market-price line.
                if (item.officialPrice > 0) {
                    itemPhoneAbnormalBazaar.setVisibility(View.VISIBLE);
                    itemPhoneAbnormalBazaar.setText("\u5e02\u573a\u4ef7\uff1a" + JkxStringUtils.valueOf(PhoneSelfUtils.intTodouble(item.officialPrice)));
                } else {
                    itemPhoneAbnormalBazaar.setVisibility(View.GONE);
                }
                // When promotionInfo is present, the label switches and the promotion icon shows,
                // and promotionPrice is displayed instead of item.price. In both branches a
                // negative value shows a fixed text and zero shows as a converted 0.
                if (item.promotionInfo != null) {  //有优惠价格
                    itemPhoneAbnormalWxPromation.setText("\u4fc3\u9500\u4ef7\uff1a");
                    itemPhoneAbnormalPromotion.setVisibility(View.VISIBLE);
                    if(item.promotionInfo.promotionPrice >= 0) {
                        itemPhoneAbnormalMaintain.setText(JkxStringUtils.valueOf(PhoneSelfUtils.intTodouble(item.promotionInfo.promotionPrice)));
                    }else{
                        itemPhoneAbnormalMaintain.setText("\u5f85\u68c0\u6d4b");
                    }
                } else { //没有优惠价格
                    itemPhoneAbnormalWxPromation.setText("\u7ef4\u4fee\u4ef7\uff1a");
                    itemPhoneAbnormalPromotion.setVisibility(View.GONE);
                    if(item.price >= 0) {
                        itemPhoneAbnormalMaintain.setText(JkxStringUtils.valueOf(PhoneSelfUtils.intTodouble(item.price)));
                    }else{
                        itemPhoneAbnormalMaintain.setText("\u5f85\u68c0\u6d4b");
                    }
                }

                try {
                    // Reset to visible first because rows are recycled. With 5 items, only the
                    // item whose numberId is 4 then loses its divider.
                    view.setVisibility(View.VISIBLE);
                    if(isLine) {
                        if (mData != null && mData.size() > 0 && (mData.size() - 1) == item.numberId)
                            view.setVisibility(View.GONE);
                    }else{
                        if (mData != null && mData.size() > 0 && (mData.size() - 1) == item.numberId)
                            view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Icon resource is applied as the view background, not as an image source.
                holder.setBackgroundRes(R.id.item_phone_abnormal_image, item.imageGray);
                holder.setText(R.id.item_phone_abnormal_name, item.name);
                View view_two = holder.getView(R.id.item_phone_abnormal_line_two);
                view_two.setVisibility(View.VISIBLE);
                if (mData != null && mData.size() > 0 && (mData.size() - 1) == item.numberId)
                    view_two.setVisibility(View.GONE);
                break;
            case 3:
                holder.setBackgroundRes(R.id.item_phone_abnormal_success_image, item.imageGray);
                holder.setText(R.id.item_phone_abnormal_success_name, item.name);
                View view_three = holder.getView(R.id.item_phone_abnormal_line_there);
                view_three.setVisibility(View.VISIBLE);
                if (mData != null && mData.size() > 0 && (mData.size() - 1) == item.numberId)
                    view_three.setVisibility(View.GONE);
                break;
            case 4:
                holder.setBackgroundRes(R.id.item_phone_abnormal_abnormal_image, item.imageGray);
                holder.setText(R.id.item_phone_abnormal_abnormal_name, item.name);
                View view_error = holder.getView(R.id.item_phone_abnormal_line_there);
                view_error.setVisibility(View.VISIBLE);
                if (mData != null && mData.size() > 0 && (mData.size() - 1) == item.numberId)
                    view_error.setVisibility(View.GONE);
                break;
            // Type 2 and any unknown type bind nothing.
            default:
                break;
        }
    }

    @Override
    public int getItemType(PhoneSelfBean list, int position) {
        // The type comes straight from the item, and position is ignored, so itemType must be one
        // of the registered keys.
        return list.itemType;
    }


}
