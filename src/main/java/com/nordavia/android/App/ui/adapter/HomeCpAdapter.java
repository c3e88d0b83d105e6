/*
 * Binds home-page coupon items into the adapter_cp row layout through RBAdapter's onInflateData,
 * once per row. Each bind first hides the price, label and stamp views and colors the text by the
 * style flag given to the constructor. It then fills the amount according to discountType and
 * overlays a badge, stamp or background according to statusForTake. setMore decides whether the
 * last row shows a "more" entry that opens the stored coupon url through the web route. Tapping a
 * row's top area takes the coupon through HomeUtils when the saved login flag is true, or opens
 * the login route with the coupon's tplKey otherwise.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.widget.RotateTextView;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class HomeCpAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    /**
     * Set together with url by setMore; while false, no row shows the "more" entry.
     */
    private boolean isMore = false;
    private String url;
    private Context mContext;
    /**
     * True gives primary-colored text on ic_c_3 backgrounds, false gives white text on ic_c_1;
     * onInflateData reads it once per bind.
     */
    private boolean style = true;

    public HomeCpAdapter(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> data, boolean style) {
        super(context, data, R.layout.adapter_cp);
        this.style = style;
        this.mContext = context;
    }

    /**
     * Only stores the values and triggers no rebind, so rows already drawn keep their old "more"
     * state until they are bound again.
     */
    public void setMore(boolean isMore, String couponUrl) {
        this.isMore = isMore;
        this.url = couponUrl;
    }

    private void setStyle(boolean style) {
        this.style = style;
    }

    @Override
    protected void onInflateData(final RBViewHolder holder, final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean, int position) {

        // Copied into a local so every branch of this bind uses the same value.
        final boolean style = this.style;
        final RelativeLayout mRelTop = (RelativeLayout) holder.getViewById(R.id.top_rel);
        final LinearLayout mLlCoupon = (LinearLayout) holder.getViewById(R.id.coupon_ll);
        final ImageView mImgyz = (ImageView) holder.getViewById(R.id.cp_yz);
        // The stamp image starts hidden on every bind; only status codes 50102 and 50107 show it
        // again.
        mImgyz.setVisibility(View.GONE);

        final LinearLayout mCpMore = (LinearLayout) holder.getViewById(R.id.mCpMore);
        mCpMore.setVisibility(View.GONE);
        // The entry is shown only on the row whose position is the last index of the data, e.g.
        // position 4 of 5 items.
        if (this.isMore) {
            if (position == (this.getData().size() - 1) && (this.isMore)) {
                mCpMore.setVisibility(View.VISIBLE);
            }
        }
        // Attached on every row even though only the last row shows it; url is read when tapped,
        // so a later setMore changes the target without a rebind.
        mCpMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", url)
                        .navigation();
            }
        });

        final RotateTextView mTvStatus = (RotateTextView) holder.getViewById(R.id.coupon_statu);
        mTvStatus.setVisibility(View.GONE);
        mTvStatus.setTextSize(10);

        final TextView mTvFH = (TextView) holder.getViewById(R.id.coupon_fh);
        final TextView mTvPrice1 = (TextView) holder.getViewById(R.id.coupon_price1);
        final TextView mTvPriceFH = (TextView) holder.getViewById(R.id.coupon_price_dian);
        final TextView mTvPrice2 = (TextView) holder.getViewById(R.id.coupon_price2);
        final TextView mTvFree = (TextView) holder.getViewById(R.id.coupon_free_charge);
        final TextView mTvfold = (TextView) holder.getViewById(R.id.coupon_fold);
        final TextView mTvMain = (TextView) holder.getViewById(R.id.coupon_main);
        final TextView mTvTips = (TextView) holder.getViewById(R.id.coupon_tips);
        final TextView mTvTime = (TextView) holder.getViewById(R.id.coupon_time);
        final TextView mTvStatuS = (TextView) holder.getViewById(R.id.coupon_tx);
        // coupon_tx is emptied on each bind, and the click handler below reads this text before
        // falling back to statusForTake.
        mTvStatuS.setVisibility(View.GONE);
        mTvStatuS.setText("");

        // Every bind starts from all-hidden, so each discountType case below only turns on the
        // views it needs.
        mTvFH.setVisibility(View.GONE);
        mTvPrice1.setVisibility(View.GONE);
        mTvPriceFH.setVisibility(View.GONE);
        mTvPrice2.setVisibility(View.GONE);
        mTvFree.setVisibility(View.GONE);
        mTvfold.setVisibility(View.GONE);
        mTvMain.setVisibility(View.GONE);
        mTvTips.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);

        // These colors hold unless status 50100 later repaints every text view grey.
        if (style) {
            mTvFH.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvPrice1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvPriceFH.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvPrice2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvFree.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvfold.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvMain.setTextColor(mContext.getResources().getColor(R.color.font_666666));
            mTvTips.setTextColor(mContext.getResources().getColor(R.color.colorPrimary2));
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.font_666666));
        } else {
            mTvFH.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvPrice1.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvPriceFH.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvPrice2.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvFree.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvfold.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvMain.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvTips.setTextColor(mContext.getResources().getColor(R.color.colorPrimary3));
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        //首先设置背景
        final int defaultBg = style ? R.drawable.ic_c_3 : R.drawable.ic_c_1;

        // Used only by status 50102 as the stamp image.
        final int bgRes = style ? R.drawable.ic_c_7 : R.drawable.ic_c_6;

        // 0 and 1 show a cash amount, 2 and 3 show a fold value; any other value shows only the
        // threshold text.
        int disCountType = itemsBean.discountType;

        // "#.##" keeps at most two decimals and drops trailing zeros: 10.0 gives "10", 12.50 gives
        // "12.5", 3.456 gives "3.46". The separator is always ".", which triggers the
        // integer/fraction split below.
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // Threshold text built from startFee, e.g. startFee 100 gives "满100可用" and 99.9 gives
        // "满99.9可用".
        final String tempMaxFee = "满" + decimalFormat.format(itemsBean.startFee) + "可用";

        // Set before the status switch so that codes which don't touch the background, and blank
        // codes, keep this one.
        mLlCoupon.setBackgroundResource(defaultBg);

        if (JkxStringUtils.isNotBlank(itemsBean.instruction)) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(JkxStringUtils.valueOf(itemsBean.instruction));
        } else {
            mTvTips.setVisibility(View.GONE);
        }

        // Shown for every discountType, including values no case handles.
        mTvMain.setText(tempMaxFee);
        mTvMain.setVisibility(View.VISIBLE);
        switch (disCountType) {
            case 0:
                // 保留俩位小数点操作
                String format = decimalFormat.format(itemsBean.discount);
                if (format.contains(".")) {
                    mTvPriceFH.setVisibility(View.VISIBLE);
                    // The amount is split into whole and fraction views: 12.5 formats as "12.5",
                    // becomes "12,5", and splits to "12" and "5". The pattern has no grouping, so
                    // the only comma is the replaced point.
                    String[] replace = format.replace(".", ",").split(",");
                    mTvPrice1.setText(replace[0]);
                    mTvPrice2.setText(replace[1]);
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvPriceFH.setVisibility(View.VISIBLE);
                } else {
                    // A whole amount such as 10 leaves the fraction and point views hidden from
                    // the reset.
                    mTvPrice1.setText(format);
                }
                // coupon_fh appears next to the amount only for the cash types 0 and 1.
                mTvFH.setVisibility(View.VISIBLE);
                mTvMain.setText(tempMaxFee);
                mTvPrice1.setVisibility(View.VISIBLE);
                break;
            case 1:
                // 保留俩位小数点操作
                format = decimalFormat.format(itemsBean.discount);
                if (format.contains(".")) {
                    mTvPriceFH.setVisibility(View.VISIBLE);
                    String[] replace = format.replace(".", ",").split(",");
                    mTvPrice1.setText(replace[0]);
                    mTvPrice2.setText(replace[1]);
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvPriceFH.setVisibility(View.VISIBLE);
                } else {
                    mTvPrice1.setText(format);
                }
                mTvFH.setVisibility(View.VISIBLE);
                // Type 1 replaces the threshold text with a fixed label, whatever startFee holds.
                mTvMain.setText("无门槛券");
                mTvMain.setVisibility(View.VISIBLE);
                mTvPrice1.setVisibility(View.VISIBLE);
                break;
            case 2:
                // An exact zero discount shows the coupon_free_charge view instead of a number;
                // any nonzero value, even 0.001, takes the number path.
                if (itemsBean.discount == 0f) {
                    mTvMain.setText("免单");
                    mTvFH.setVisibility(View.GONE);
                    mTvFree.setVisibility(View.VISIBLE);
                } else {
                    // 保留俩位小数点操作
                    format = decimalFormat.format(itemsBean.discount);
                    if (format.contains(".")) {
                        mTvPriceFH.setVisibility(View.VISIBLE);
                        String[] replace = format.replace(".", ",").split(",");
                        mTvPrice1.setText(replace[0]);
                        mTvPrice2.setText(replace[1]);
                    } else {
                        mTvPrice1.setText(format);
                    }
                    // Fold types use coupon_fold instead of coupon_fh, e.g. 8.5 shows "8", the
                    // point and "5".
                    mTvfold.setVisibility(View.VISIBLE);
                    mTvPrice1.setVisibility(View.VISIBLE);
                    // The fraction view follows the same test as the split, so "9" shows only the
                    // whole part.
                    mTvPrice2.setVisibility(format.contains(".") ? View.VISIBLE : View.GONE);
                }
                // Runs after both branches of type 2, so the main text ends as the threshold text.
                mTvMain.setText(tempMaxFee);
                break;
            case 3:
                // 保留俩位小数点操作

                if (itemsBean.discount == 0f) {
                    mTvMain.setText("免单");
                    mTvFH.setVisibility(View.GONE);
                    mTvFree.setVisibility(View.VISIBLE);
                    mTvMain.setText("无门槛券");
                    mTvMain.setVisibility(View.VISIBLE);
                    // Each branch breaks out of the switch on its own.
                    break;
                } else {
                    format = decimalFormat.format(itemsBean.discount);
                    if (format.contains(".")) {
                        mTvPriceFH.setVisibility(View.VISIBLE);
                        String[] replace = format.replace(".", ",").split(",");
                        mTvPrice1.setText(replace[0]);
                        mTvPrice2.setText(replace[1]);
                        mTvPrice2.setVisibility(View.VISIBLE);
                    } else {
                        mTvPrice1.setText(format);
                    }
                    mTvfold.setVisibility(View.VISIBLE);
                    mTvPrice1.setVisibility(View.VISIBLE);
                    mTvMain.setText("无门槛券");
                    mTvMain.setVisibility(View.VISIBLE);
                    break;
                }
        }

        // A blank code overlays nothing and leaves the tap handler only the coupon_tx text to act
        // on.
        final String statusForTake = itemsBean.statusForTake;
        if (JkxStringUtils.isNotBlank(statusForTake)) {
            // 置灰背景，用于未开始/不可领取
            int disabledBg = R.drawable.ic_c_2;

            // Codes not listed here keep the background and colors chosen above.
            switch (statusForTake) {
                //50100: #  未开始
                case "50100":
                    mTvStatus.setVisibility(View.VISIBLE);
                    // Greys the card: ic_vxc_c when style is false, ic_c_2 when true.
                    mLlCoupon.setBackgroundResource(!style ? R.drawable.ic_vxc_c : disabledBg);
                    mTvStatus.setText("未开始");
                    mTvStatus.setBackgroundResource(R.drawable.bg_home_999995);

                    // Overrides the style colors set earlier, so every text view in the row turns
                    // cccccc.
                    mTvFH.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvPrice1.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvPriceFH.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvPrice2.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvFree.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvfold.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvMain.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvTips.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvTime.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    break;
                case "50102":
                    // Shows the stamp with bgRes, ic_c_7 or ic_c_6 by style.
                    mImgyz.setVisibility(View.VISIBLE);
                    mImgyz.setBackgroundResource(bgRes);
                    break;
                case "50103":
                    // Only the background changes; the badge stays hidden.
                    mLlCoupon.setBackgroundResource(!style ? R.drawable.icon_activity_cp_bg : disabledBg);
                    break;
                case "50107":
                    // Same stamp behavior as 50102, but with ic_c_5 or ic_c_4.
                    int bgLlRes = (style) ? R.drawable.ic_c_5 : R.drawable.ic_c_4;
                    mImgyz.setVisibility(View.VISIBLE);
                    mImgyz.setBackgroundResource(bgLlRes);
                    break;
                //50108: #  立即领取
                case "50108":
                    mTvStatus.setVisibility(View.VISIBLE);
                    // Resolves to the same drawable as defaultBg for each style, so the card keeps
                    // its normal background while the badge asks the user to take the coupon.
                    int defaultBg2 = R.drawable.ic_c_3;
                    if (style) {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvStatus.setBackgroundResource(R.drawable.bg_coupon_ff5b2c3);
                        mTvStatus.setText("立即领取");

                        defaultBg2 = R.drawable.ic_c_3;
                    } else {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        mTvStatus.setBackgroundResource(R.drawable.bg_home_white3);
                        mTvStatus.setText("立即领取");

                        defaultBg2 = R.drawable.ic_c_1;
                    }
                    mLlCoupon.setBackgroundResource(defaultBg2);
                    break;

                // Identical to 50108 except for the badge text.
                case "50109":
                    mTvStatus.setVisibility(View.VISIBLE);
                    int defaultBg3 = R.drawable.ic_c_3;
                    if (style) {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvStatus.setBackgroundResource(R.drawable.bg_coupon_ff5b2c3);
                        mTvStatus.setText("继续领取");

                        defaultBg3 = R.drawable.ic_c_3;
                    } else {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        mTvStatus.setBackgroundResource(R.drawable.bg_home_white3);
                        mTvStatus.setText("继续领取");

                        defaultBg3 = R.drawable.ic_c_1;
                    }
                    mLlCoupon.setBackgroundResource(defaultBg3);
                    break;
            }

        }
        final RotateTextView mTvStatus2 = mTvStatus;
        // A new listener is built on each bind, so it captures this item's tplKey and
        // statusForTake.
        mRelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads coupon_tx, not the status badge; the badge only receives the in-progress
                // text below.
                String text = mTvStatuS.getText().toString();
                if (JkxStringUtils.isNotBlank(text) && text.contains("领取")) {

                    // The login flag comes from shared preferences and defaults to false when it
                    // was never stored.
                    boolean isLogin = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
                    if (isLogin) {
                        // The row is disabled before the request so extra taps can't start another
                        // one; HomeUtils receives the row, the badge and the text shown before the
                        // tap.
                        mRelTop.setEnabled(false);
                        mTvStatus2.setText("领取中…");
                        // 请求领券接口
                        HomeUtils.getCouponTakeMoreNew2(mContext, mRelTop, itemsBean.tplKey, mTvStatus2, text);
                    } else {
                        // Without login, the coupon's tplKey is carried to the login route as
                        // couponTakenId.
                        ARouter.getInstance().build("/app/login")
                                .withString("couponTakenId", itemsBean.tplKey)
                                .navigation();
                    }


                } else {

                    //如果没有文字，就依据这个标准判定
                    if (JkxStringUtils.isNotBlank(statusForTake)) {

                        // Only codes 50108 and 50109 act on a tap; every other code, such as
                        // 50100, does nothing.
                        switch (statusForTake) {
                            //50108: #  立即领取
                            case "50108":
                            case "50109":
                                boolean isLogin = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
                                if (isLogin) {
                                    mRelTop.setEnabled(false);
                                    // Rebuilds the badge label this bind gave the code, so
                                    // HomeUtils gets the same kind of text as in the first branch.
                                    String takeText = (statusForTake.equals("50108")) ? "立即领取" : "继续领取";
                                    mTvStatus2.setText("领取中…");
                                    HomeUtils.getCouponTakeMoreNew2(mContext, mRelTop, itemsBean.tplKey, mTvStatus2, takeText);
                                } else {
                                    ARouter.getInstance().build("/app/login")
                                            .withString("couponTakenId", itemsBean.tplKey)
                                            .navigation();
                                }
                                break;
                        }
                    }


                }


            }
        });


    }
}
