/*
 * Binds user coupons into cards. The discount type sets the value text, the threshold line and the
 * unit view. The validity line shows a date range, or a day/hour/minute countdown when under a
 * week remains. Usable coupons show a check mark whose image follows `isCheckStatus`. Unusable
 * ones get a dimmed background and a reason text instead.
 */
package com.nordavia.android.App.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.ApiUserCouponResponse;
import com.nordavia.android.App.ui.widget.CouTextView;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.TimeUtil;

import java.text.DecimalFormat;

public class UserCouponAdapter extends BaseQuickAdapter<ApiUserCouponResponse.DataBean.DataList, BaseViewHolder> {

    /**
     * Stored by `setOrderId`; `convert` does not read it.
     */
    private String orderId;

    public UserCouponAdapter() {
        super(R.layout.item_coupon_can_use);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiUserCouponResponse.DataBean.DataList item) {
        helper.setText(R.id.tv4, item.name);
        TextView tv2 = helper.getView(R.id.tv2);
        CouTextView tv_2 = helper.getView(R.id.tv_2);
        TextView tv3 = helper.getView(R.id.tv3);

        int discountType = item.discountType;// 0满减，1直减，2满折，3优惠劵
        // The threshold drops trailing zeros through the "#.##" pattern, so a start fee of 100.0
        // reads as 100 and 99.5 stays 99.5.
        String tv3Text = "满" + new DecimalFormat("#.##").format(item.startFee) + "可用";
        // Types 0 and 1 show an amount with the unit view visible, and only type 0 shows the
        // threshold. Types 2 and 3 show a discount rate with the unit view hidden, and only type 2
        // shows the threshold. For types 2 and 3, a discount of 0 is shown as a free-order label
        // instead of a rate.
        switch (discountType) {
            case 0: // 满减
                setStartFee(item.discount, tv2);
                tv3.setText(tv3Text);
                tv3.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                break;
            case 1: //直减
                setStartFee(item.discount, tv2);
                tv_2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                break;
            case 2: //满折
                // 打折
                if (0 == item.discount) {
                    tv2.setText("免单");
                } else {
                    setStartFeeZK(item.discount, tv2);
                }
                helper.setText(R.id.tv3, tv3Text);
                tv3.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.GONE);
                break;
            case 3: // 优惠券
                // 打折
                if (0 == item.discount) {
                    tv2.setText("免单");
                } else {
                    setStartFeeZK(item.discount, tv2);
                }
                tv3.setVisibility(View.GONE);
                tv_2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The date range and its default color are set on every bind. This is needed because a
        // recycled card may still carry the countdown color from an earlier coupon.
        helper.setText(R.id.tv5, TimeUtil.stampToDateT(item.startTime) + " ~ " + TimeUtil.stampToDateT(item.endTime));
        helper.setTextColor(R.id.tv5, mContext.getResources().getColor(R.color.background_333333));
        ImageView checkBox = helper.getView(R.id.cb1);
        LinearLayout ll = helper.getView(R.id.tv1);
        ImageView ll2 = helper.getView(R.id.iv_tjbf);
        TextView tv6 = helper.getView(R.id.tv6);
        if (item.isCheckStatus) {
            checkBox.setImageResource(R.drawable.icon_coupon_check);
        } else {
            checkBox.setImageResource(R.drawable.icon_coupon_checkno);
        }
        if (item.ableForOrder) {
            checkBox.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_normal));


            // `leftTime` is in milliseconds and is reduced to whole minutes. Below 10080 minutes
            // (7 × 1440) the range is replaced by a countdown. For example, 90,000,000 ms gives
            // 1500 minutes: 1500 / 1440 = 1 day, 1500 / 60 % 24 = 1 hour and 1500 % 60 = 0
            // minutes.
            long time = item.leftTime / 1000 / 60;
            if (time < 10080) {
                long days = time / 1440;
                long hours = time / 60 % 24;
                long minutes = time % 60;
                helper.setTextColor(R.id.tv5, mContext.getResources().getColor(R.color.tv_coupon_fa5e24));
                helper.setText(R.id.tv5, days + "天" + hours + "时" + minutes + "分后到期");
            }

        } else {
            // Unusable coupons hide the check mark and show the extra image and the reason text.
            // Both branches set every one of these views, so recycled cards never keep the other
            // state.
            checkBox.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            tv6.setVisibility(View.VISIBLE);
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_no_normal));
            tv6.setText(String.valueOf(item.unableForOrderReason));
        }
    }

    private void setStartFee(float str, TextView textView) {
        // Formats the amount with at most two decimals before `JkxStringUtils.valueOf` turns it
        // into display text.
        textView.setText(JkxStringUtils.valueOf(new DecimalFormat("#.##").format(str)));
    }

    private void setStartFeeZK(float str, TextView textView) {
        // Appends the discount suffix and sizes the number at 24dp and the single suffix character
        // at 15dp. A discount of 8.5 becomes "8.5" large followed by a small suffix.
        String string = new DecimalFormat("#.##").format(str);
        SpannableString spannableString = new SpannableString(string + "折");
        AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(24, true);
        spannableString.setSpan(smallSizeSpan, 0, spannableString.length() - 1,
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan smallSizeSpan1 = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(smallSizeSpan1, spannableString.length() - 1,
                spannableString.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

}
