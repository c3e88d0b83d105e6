/*
 * Binds coupon items from the home page response into rows built from R.layout.item_copon_new.
 * onInflateData hides the price views, fills the price area according to discountType, then sets
 * the title, the validity text and an expandable instruction footer, and finally a status badge
 * chosen by the statusForTake code. normal paints the row in the red style on every bind. noMormal
 * repaints the same views grey for status 50107, so it has to run after normal. The footer's
 * expanded state is kept in each item's isCheck flag: the click listener flips it and the next
 * bind reads it back.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.network.okhttp.util.LogUtils;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.TimeUtil;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HCpAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {


    /**
     * Used to resolve colors in normal and noMormal, and handed to HomeUtils for the start
     * countdown.
     */
    private Context mContext;

    /**
     * Every row uses the R.layout.item_copon_new layout; the item list and layout go to RBAdapter,
     * which supplies the holder handed to onInflateData.
     */
    public HCpAdapter(Context mContext, List<HomePageResponse.DataBean.ListBean.ItemsBean> datas) {
        super(mContext, datas, R.layout.item_copon_new);
        this.mContext = mContext;
    }

    @Override
    protected void onInflateData(final RBViewHolder holder, final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean, int position) {
        // With the holder marked non-recyclable, RecyclerView does not reuse these views for other
        // positions while the countdown or the footer listener set up below still refer to them.
        holder.setIsRecyclable(false);
        RelativeLayout mLeft = holder.getViewById(R.id.mCRelLeft);
        RelativeLayout mRight = holder.getViewById(R.id.mCRelRight);
        TextView mZkTv = holder.getViewById(R.id.mCZkTv);
        TextView priceFhTv = holder.getViewById(R.id.mPriceFh);
        TextView priceNumberTV = holder.getViewById(R.id.mPriceNumber);
        TextView PriceZkTv = holder.getViewById(R.id.mPriceZk);
        TextView priceMdTV = holder.getViewById(R.id.mPriceMd);
        TextView mNumTv = holder.getViewById(R.id.mTvTips);
        TextView mCTvTitle = holder.getViewById(R.id.mCTvTitle);
        TextView mCTvTips = holder.getViewById(R.id.mCTvTips);
        LinearLayout mCLLBtm = holder.getViewById(R.id.mCouponBtmLl);
        TextView mCTips = holder.getViewById(R.id.mCTips);
        ImageView mCTipsImg = holder.getViewById(R.id.mCTipsImg);


        // All price views start hidden and mNumTv starts empty, so each discountType branch only
        // turns on what it needs. An unknown type falls to default and leaves the price area blank
        // apart from mNumTv, which stays visible but empty.
        priceFhTv.setVisibility(View.GONE);
        priceNumberTV.setVisibility(View.GONE);
        PriceZkTv.setVisibility(View.GONE);
        priceMdTV.setVisibility(View.GONE);
        mNumTv.setText("");
        mNumTv.setVisibility(View.VISIBLE);

        int discountType = itemsBean.discountType;
        // The pattern keeps at most two decimals and drops trailing zeros: startFee 100.0 gives
        // "100" and 12.5 gives "12.5". It uses the default locale's symbols, so the decimal
        // separator follows the device locale.
        DecimalFormat df = new DecimalFormat("#.##");
        String numAll = df.format(itemsBean.startFee);
        // Only types 0 and 2 show this threshold label; types 1 and 3 replace it with a fixed
        // label.
        numAll = "满" + numAll + "可用";
        switch (discountType) {
            case 2:
                // A discount of exactly zero shows only priceMdTV, with no number. Otherwise the
                // value is printed by string concatenation, not by df, so it is not trimmed; a
                // discount of 8.0 would print as "8.0".
                if (0.0f == itemsBean.discount) {
                    priceMdTV.setVisibility(View.VISIBLE);

                } else {
                    priceNumberTV.setVisibility(View.VISIBLE);
                    PriceZkTv.setVisibility(View.VISIBLE);
                    priceNumberTV.setText(itemsBean.discount + "");


                }

                mNumTv.setText(numAll);
                mZkTv.setText("满折");
                break;
            case 3:
                // Same discount display as type 2; only the fixed label in mNumTv and the mZkTv
                // text differ.
                if (0.0f == itemsBean.discount) {
                    priceMdTV.setVisibility(View.VISIBLE);
                } else {
                    priceNumberTV.setVisibility(View.VISIBLE);
                    PriceZkTv.setVisibility(View.VISIBLE);
                    priceNumberTV.setText(itemsBean.discount + "");
                }

                mNumTv.setText("无门槛券");
                mNumTv.setVisibility(View.VISIBLE);
                mZkTv.setText("立折");
                break;
            case 0:
                // Types 0 and 1 show priceFhTv next to the amount, formatted the same way as the
                // threshold, e.g. 5.0 becomes "5". Type 0 keeps the threshold label and type 1
                // uses the fixed label.
                DecimalFormat mPrice = new DecimalFormat("#.##");
                String strPrice = mPrice.format(itemsBean.discount);
                priceFhTv.setVisibility(View.VISIBLE);
                priceNumberTV.setVisibility(View.VISIBLE);
                priceNumberTV.setText(strPrice);
                mNumTv.setText(numAll);
                mZkTv.setText("满减");
                break;
            case 1:
                DecimalFormat mMoleyPrice = new DecimalFormat("#.##");
                String strMPrice = mMoleyPrice.format(itemsBean.discount);
                priceFhTv.setVisibility(View.VISIBLE);
                priceNumberTV.setVisibility(View.VISIBLE);
                priceNumberTV.setText(strMPrice);
                mNumTv.setText("无门槛券");
                mZkTv.setText("立减");
                break;
            default:
                break;
        }

        mCTvTitle.setText(itemsBean.name);
        // Cleared first, so a validityType other than 0 or 1, or type 0 with a missing timestamp,
        // leaves the validity line blank.
        mCTvTips.setText("");
        if (itemsBean.validityType == 0) {
            long mStartTime = itemsBean.startTime;
            long mEndTime = itemsBean.endTime;
            // If either timestamp is 0, no date range is printed.
            if (mStartTime != 0 && mEndTime != 0) {
                mCTvTips.setText(TimeUtil.stampToDateT(mStartTime) + " ~ " + TimeUtil.stampToDateT(mEndTime));
            }
        } else if (itemsBean.validityType == 1) {
            int days = itemsBean.days;
            mCTvTips.setText("领取后" + days + "天内有效");
        }
        long takeStartTime = itemsBean.takeStartTime;
        long takeEndTime = itemsBean.takeEndTime;
        // The current time is the device clock plus an offset stored under
        // UserPreference.SYSTEM_TIME, with 0 used when none is stored. It is in milliseconds, like
        // takeStartTime, and only the 50100 branch uses it.
        long systemTime = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0);

        if (JkxStringUtils.isNotBlank(itemsBean.instruction)) {
            // The footer is shown only for a non-blank instruction; otherwise it is hidden and no
            // listener is attached.
            mCLLBtm.setVisibility(View.VISIBLE);
            String stringIns = JkxStringUtils.valueOf(itemsBean.instruction);
            mCTips.setText(stringIns);
            mCTipsImg.setVisibility(View.GONE);
            // The arrow appears only for instructions longer than 30 characters, but a tap on the
            // footer toggles expansion whatever the length.
            if (itemsBean.instruction.length() > 30) {
                mCTipsImg.setVisibility(View.VISIBLE);
            }
            // isCheck true means expanded: no ellipsis, several lines, up arrow. False collapses
            // the text to one line that ends in an ellipsis, with a down arrow.
            if (itemsBean.isCheck) {
                mCTips.setEllipsize(null);
                mCTips.setSingleLine(false);
                mCTipsImg.setBackgroundResource(R.drawable.icon_up);
            } else {
                mCTips.setMaxLines(1);
                mCTips.setEllipsize(TextUtils.TruncateAt.END);
                mCTipsImg.setBackgroundResource(R.drawable.icon_down);
            }
            mCLLBtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener applies the opposite of the current isCheck state and then
                    // flips the flag, so the stored flag always matches the screen and a rebind
                    // restores the same look.
                    if (!itemsBean.isCheck) {
                        mCTips.setEllipsize(null);
                        mCTips.setSingleLine(false);
                        mCTipsImg.setBackgroundResource(R.drawable.icon_up);

                    } else {
                        mCTips.setMaxLines(1);
                        mCTips.setEllipsize(TextUtils.TruncateAt.END);
                        mCTipsImg.setBackgroundResource(R.drawable.icon_down);
                    }
                    itemsBean.isCheck = !itemsBean.isCheck;
                }
            });
        } else {
            mCLLBtm.setVisibility(View.GONE);
        }

        TextView mCReTv = holder.getViewById(R.id.mCRtTv);
        ImageView mCRetImg = holder.getViewById(R.id.mCRtImg);

        LinearLayout mNoStartLl = holder.getViewById(R.id.mCouponNoStart);
        TextView mTvHour = holder.getViewById(R.id.mCouponTime1);
        TextView mTvMinute = holder.getViewById(R.id.mCouponTime2);
        TextView mTvSecond = holder.getViewById(R.id.mCouponTime3);
        // normal runs on every bind, so a later rebind of this holder returns to the red style if
        // the status is no longer 50107. The badge views are hidden for the same reason, and each
        // status branch then shows only its own.
        normal(mLeft, mRight, mZkTv, priceFhTv, priceNumberTV, PriceZkTv, priceMdTV, mNumTv, mCTvTitle, mCTvTips, mCReTv);
        mNoStartLl.setVisibility(View.GONE);
        mCReTv.setVisibility(View.GONE);
        mCRetImg.setVisibility(View.GONE);
        String sureStatue = itemsBean.statusForTake;
        // A blank or unknown status leaves both badges hidden.
        if (JkxStringUtils.isNotBlank(sureStatue)) {
            switch (sureStatue) {
                case "50100":
                    mCReTv.setVisibility(View.VISIBLE);
                    mCReTv.setText("未开始");
                    // The countdown is considered only while take start is still ahead. Both
                    // values are cut to whole seconds by integer division before subtracting:
                    // start 10,000,000 ms and now 9,400,500 ms give 10,000 − 9,400 = 600 s. The
                    // countdown starts only when that gap is below
                    // UserPreference.HomeCouponDownNum.
                    if (takeStartTime > systemTime) {
                        takeStartTime = takeStartTime / 1000;
                        systemTime = systemTime / 1000;
                        long endTimeGap = takeStartTime - systemTime;
                        if (endTimeGap < UserPreference.HomeCouponDownNum) {
                            mNoStartLl.setVisibility(View.VISIBLE);
                            HomeUtils.openCountDownNew3(mContext, endTimeGap, mTvHour, mTvMinute, mTvSecond, HCpAdapter.this);
                        }
                    }
                    break;
                case "50102":
                    mCRetImg.setVisibility(View.VISIBLE);
                    mCRetImg.setBackgroundResource(R.drawable.ic_coupon3);
                    break;
                case "50107":
                    mCRetImg.setVisibility(View.VISIBLE);
                    mCRetImg.setBackgroundResource(R.drawable.ic_coupon4);
                    // The grey style replaces the red one that normal set earlier in this bind.
                    noMormal(mLeft, mRight, mZkTv, priceFhTv, priceNumberTV, PriceZkTv, priceMdTV, mNumTv, mCTvTitle, mCTvTips, mCReTv);
                    break;
                case "50108":
                    mCReTv.setVisibility(View.VISIBLE);
                    mCReTv.setText("立即\n领取");
                    break;
                case "50109":
                    mCReTv.setVisibility(View.VISIBLE);
                    mCReTv.setText("继续\n领取");
                    break;
                // Same image badge as 50102; the log call writes an empty message.
                case "50103":
                    LogUtils.e("");
                    mCRetImg.setVisibility(View.VISIBLE);
                    mCRetImg.setBackgroundResource(R.drawable.ic_coupon3);
                    break;
                default:
                    break;
            }
        }
        // isReceive overrides any text the status branch put on mCReTv but leaves its visibility
        // alone, so the text shows only if a branch above made mCReTv visible.
        if (itemsBean.isReceive) {
            mCReTv.setText("领取中\n...");
        }
    }


    /**
     * The red style: coupon backgrounds on both halves, red price and badge text, dark title and
     * grey validity line.
     */
    private void normal(RelativeLayout mLeft, RelativeLayout mRight, TextView mZkTv, TextView priceFhTv, TextView priceNumberTV, TextView PriceZkTv, TextView priceMdTV, TextView mNumTv, TextView mCTvTitle, TextView mCTvTips, TextView mCReTv) {
        mLeft.setBackgroundResource(R.drawable.ic_coupon1);
        mRight.setBackgroundResource(R.drawable.ic_coupon2);
        mZkTv.setBackgroundResource(R.drawable.bg_coupon_left_top);
        priceFhTv.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
        priceNumberTV.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
        PriceZkTv.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
        priceMdTV.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
        mNumTv.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
        mCTvTitle.setTextColor(mContext.getResources().getColor(R.color.font_333333));
        mCTvTips.setTextColor(mContext.getResources().getColor(R.color.coupon_gary));
        mCReTv.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
    }

    /**
     * The grey style: alternate backgrounds and a single coupon_gary2 color for every text view,
     * the title included.
     */
    private void noMormal(RelativeLayout mLeft, RelativeLayout mRight, TextView mZkTv, TextView priceFhTv, TextView priceNumberTV, TextView PriceZkTv, TextView priceMdTV, TextView mNumTv, TextView mCTvTitle, TextView mCTvTips, TextView mCReTv) {
        mLeft.setBackgroundResource(R.drawable.ic_bg_g2);
        mRight.setBackgroundResource(R.drawable.ic_bg_g1);
        mZkTv.setBackgroundResource(R.drawable.bg_coupon_left_top2);
        priceFhTv.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
        priceNumberTV.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
        PriceZkTv.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
        priceMdTV.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
        mNumTv.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
        mCTvTitle.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
        mCTvTips.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
        mCReTv.setTextColor(mContext.getResources().getColor(R.color.coupon_gary2));
    }
}
