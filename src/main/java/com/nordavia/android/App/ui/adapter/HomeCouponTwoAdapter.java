/*
 * Binds each coupon item from the home page response to one row of an RBAdapter list that uses a
 * single row layout. Each bind first hides every optional view. It then lays out the discount
 * amount by discount type, and picks background and text colour resources from the take status and
 * the take window, applying them all at the end. Time checks use the device clock shifted by an
 * offset kept in SPUtils. Rows near a start or end time hand a countdown to HomeUtils. A tap on
 * the row either starts taking the coupon through HomeUtils or opens the login route.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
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

/**
 * Desc:            首页优惠劵
 */
public class HomeCouponTwoAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    /**
     * Kept to resolve drawables and colours while binding, and passed to HomeUtils for countdowns
     * and for taking coupons.
     */
    private Context mContext;

    /**
     * Every item uses the same row layout; getData(), used below for the last-position check,
     * comes from RBAdapter.
     */
    public HomeCouponTwoAdapter(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> list) {
        super(context, list, R.layout.item_home_coupon_more_new_adater_two);
        this.mContext = context;
    }

    /**
     * Fills one row from itemsBean in a fixed order: reset visibility, lay out the amount, choose
     * status resources from status and times, apply them, then attach the tap handler that reads
     * the state set earlier in this method.
     */
    @Override
    protected void onInflateData(final RBViewHolder holder, final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean, int position) {
        // Marks the holder as not recyclable, so RecyclerView will not hand these views to another
        // item while the countdown and listener set below are attached to them.
        holder.setIsRecyclable(false);
        //  绑定视图
        final RelativeLayout mRelTop = holder.getViewById(R.id.top_rel);// 头部背景区域
        // New wrap-content params are built on every bind, so a margin chosen for an edge position
        // is never carried over.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The first item gets a 12dp left margin, the last a 12dp right margin, and all others
        // none. With one item, position 0 is also the last, but only the first branch runs, so it
        // gets just the left margin.
        if (position == 0) {
            relParams.setMargins(SizeUtils.dp2px(12), 0, 0, 0);
            mRelTop.setLayoutParams(relParams);
        } else if (position == getData().size() - 1) {
            relParams.setMargins(0, 0, SizeUtils.dp2px(12), 0);
            mRelTop.setLayoutParams(relParams);
        } else {
            relParams.setMargins(0, 0, 0, 0);
            mRelTop.setLayoutParams(relParams);
        }

        final LinearLayout mLlCoupon = holder.getViewById(R.id.coupon_ll);// 优惠区域背景
        final RelativeLayout mRelLeft = holder.getViewById(R.id.left_img);// 优惠区域背景
        final TextView mTvFh = holder.getViewById(R.id.coupon_fh);// 符号 ￥
        final TextView mTvPrice1 = holder.getViewById(R.id.coupon_price1);
        final TextView mTvPriceDian = holder.getViewById(R.id.coupon_price_dian);// 点
        final TextView mTvPrice2 = holder.getViewById(R.id.coupon_price2);// 小数部分
        final TextView mTvFreeCharge = holder.getViewById(R.id.coupon_free_charge);// 免单
        final TextView mTvZhekou = holder.getViewById(R.id.coupon_fold);// 折扣
        final TextView mTvPriceMain = holder.getViewById(R.id.coupon_main);// 主标题
        final TextView mTvPriceUse = holder.getViewById(R.id.coupon_tips);// 可用范围
        final TextView mTvCountDown = holder.getViewById(R.id.coupon_time);// 倒计时
        final RotateTextView mTvStatus = holder.getViewById(R.id.coupon_statu);// 状态
        final LinearLayout mTvStatusBg = holder.getViewById(R.id.coupon_bg);
        final TextView mTvStatuS = holder.getViewById(R.id.coupon_tx);// 状态


        //  默认隐藏视图
        mTvStatuS.setVisibility(View.GONE);
        // The hidden status text is cleared on every bind because the tap handler reads it; only
        // this bind's status logic can set it to the take label.
        mTvStatuS.setText("");
        mTvFh.setVisibility(View.GONE);
        mTvPrice1.setVisibility(View.GONE);
        mTvPriceDian.setVisibility(View.GONE);
        mTvPrice2.setVisibility(View.GONE);
        mTvFreeCharge.setVisibility(View.GONE);
        mTvZhekou.setVisibility(View.GONE);
        mTvPriceMain.setVisibility(View.GONE);
        mTvPriceUse.setVisibility(View.GONE);
        mTvCountDown.setVisibility(View.GONE);

        //  绑定数据
        int discountType = itemsBean.discountType;  // 优惠券类型
        // Minimum-spend label built from startFee with the default locale's symbols; for example,
        // 100.0 gives "满100可用" and 99.5 gives "满99.5可用".
        String useRange = "满" + new DecimalFormat("#.##").format(itemsBean.startFee) + "可用";// 可用范围

        //	可用介绍信息
        if (JkxStringUtils.isNotBlank(itemsBean.instruction)) {
            mTvPriceUse.setVisibility(View.VISIBLE);
            mTvPriceUse.setText(JkxStringUtils.valueOf(itemsBean.instruction));
        } else {
            mTvPriceUse.setVisibility(View.GONE);
        }
        mTvPriceMain.setText(useRange);
        mTvPriceMain.setVisibility(View.VISIBLE);

        // Each known type lays out the amount differently. Any type outside 0 to 3 keeps only the
        // spend label and the note, with no amount shown.
        switch (discountType) {
            case 0:
                DecimalFormat df5 = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
                // "0.##" rounds to at most two decimals and drops trailing zeros. It always uses
                // '.' as the separator, which the split below looks for. Examples:
                // 12.50 gives "12.5", shown as "12" and "5"; 10.0 gives "10", with no dot; 0.456
                // gives "0.46", keeping a leading zero.
                String moneyxx = df5.format(itemsBean.discount);// 保留两位小数
                // Splits at the dot so the whole part and the decimals go to separate views;
                // "12.5" becomes "12" and "5". Without a dot, only the whole-number view gets text
                // and the dot and decimal views stay hidden.
                if (moneyxx.contains(".")) {// 有小数点
                    mTvPriceDian.setVisibility(View.VISIBLE);
                    int strs = moneyxx.length();
                    int dot = moneyxx.indexOf(".");
                    String strs1 = moneyxx.substring(0, dot);
                    String strs2 = moneyxx.substring(dot + 1, strs);
                    mTvPrice1.setText(strs1);
                    mTvPrice2.setText(strs2);
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvPriceDian.setVisibility(View.VISIBLE);
                } else {
                    mTvPrice1.setText(moneyxx);
                }


                // Type 0 shows the currency sign and keeps the spend label as the main title.
                mTvFh.setVisibility(View.VISIBLE);
                mTvPriceMain.setText(useRange);
                mTvPrice1.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Unlike "0.##" in type 0, "#.##" has no minimum integer digit, so 0.5 formats as
                // ".5". The split then leaves the whole-number view empty, with "5" as the
                // decimals.
                DecimalFormat df7 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                String money1 = df7.format(itemsBean.discount);// 保留两位小数
                if (money1.contains(".")) {// 有小数点
                    mTvPriceDian.setVisibility(View.VISIBLE);
                    int strs = money1.length();
                    int dot = money1.indexOf(".");
                    String strs1 = money1.substring(0, dot);
                    String strs2 = money1.substring(dot + 1, strs);
                    mTvPrice1.setText(strs1);
                    mTvPrice2.setText(strs2);
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvPriceDian.setVisibility(View.VISIBLE);
                } else {
                    mTvPrice1.setText(money1);
                }

                // Type 1 shows the currency sign but hides the spend label.
                mTvFh.setVisibility(View.VISIBLE);
                mTvPriceMain.setVisibility(View.GONE);
                mTvPrice1.setVisibility(View.VISIBLE);
                break;
            case 2:
                // A discount of exactly 0.0 means a free coupon. The currency sign stays hidden
                // and the free-charge view replaces the amount.
                if (0.0 == itemsBean.discount) {
                    mTvPriceMain.setText("免单");
                    mTvFh.setVisibility(View.GONE);
                    mTvFreeCharge.setVisibility(View.VISIBLE);
                } else {

                    DecimalFormat df6 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    String money3 = df6.format(itemsBean.discount);// 保留两位小数
                    if (money3.contains(".")) {// 有小数点
                        mTvPriceDian.setVisibility(View.VISIBLE);
                        int strs = money3.length();
                        int dot = money3.indexOf(".");
                        String strs1 = money3.substring(0, dot);
                        String strs2 = money3.substring(dot + 1, strs);
                        mTvPrice1.setText(strs1);
                        mTvPrice2.setText(strs2);
                    } else {
                        mTvPrice1.setText(money3);
                    }


                    // A non-free type 2 shows the discount label and both number views; the
                    // decimal view is made visible even when the formatted value has no dot.
                    mTvZhekou.setVisibility(View.VISIBLE);
                    mTvPrice1.setVisibility(View.VISIBLE);
                    mTvPrice2.setVisibility(View.VISIBLE);
                }
                // In both branches, type 2 ends with the spend label as its main title.
                mTvPriceMain.setText(useRange);
                break;
            case 3:
                // Type 3 repeats the free and discount layout of type 2. It differs in two ways:
                // it shows the decimal view only when there is a dot, and it hides the main title
                // at the end.
                if (0.0 == itemsBean.discount) {
                    mTvPriceMain.setText("免单");
                    mTvFh.setVisibility(View.GONE);
                    mTvFreeCharge.setVisibility(View.VISIBLE);
                } else {

                    DecimalFormat df6 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    String money3 = df6.format(itemsBean.discount);// 保留两位小数
                    if (money3.contains(".")) {// 有小数点
                        mTvPriceDian.setVisibility(View.VISIBLE);
                        int strs = money3.length();
                        int dot = money3.indexOf(".");
                        String strs1 = money3.substring(0, dot);
                        String strs2 = money3.substring(dot + 1, strs);
                        mTvPrice1.setText(strs1);
                        mTvPrice2.setText(strs2);
                        mTvPrice2.setVisibility(View.VISIBLE);
                    } else {
                        mTvPrice1.setText(money3);
                    }

                    mTvZhekou.setVisibility(View.VISIBLE);
                    mTvPrice1.setVisibility(View.VISIBLE);
                }

                mTvPriceMain.setVisibility(View.GONE);
                break;
        }

        //  绑定状态
        String statu = itemsBean.statusForTake;// 状态    50100 未开始、50102 已领取、50103 已结束、50107 已抢光、50108 立即领取、50109 继续领取
        long makeStartTime = itemsBean.takeStartTime;// 开始时间
        long makeEndTime = itemsBean.takeEndTime;   // 结束时间
        // Device time plus an offset stored under SYSTEM_TIME, which is 0 when absent. It is in
        // milliseconds, like the take start and end times, and is read once per bind; the tap
        // handler reuses this same value.
        long currentTime = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0);
        mTvStatus.setTextColor(R.color.colorPrimary);
        mTvStatus.setVisibility(View.VISIBLE);
        // These resource ids hold the defaults. The status switch and time checks below may
        // overwrite them, and they are applied together at the end.
        int bgColor = R.drawable.bg_coupon_ff5b2c;// 状态背景
        int tvColor = R.color.white;// 文字颜色
        int statuColor = R.color.colorPrimary;
        int statuBg = R.drawable.select_img_alpha1;// 左侧背景色
        int statuBgRight = R.drawable.select_img_alpha2;// 右侧背景色
        int colorTime = R.color.tv_couponw;// 倒计时
        // A blank status falls back to the grey look with the default button background set
        // explicitly. An unknown non-blank status gets the same grey look through the default
        // case.
        if (JkxStringUtils.isNotBlank(statu)) {
            switch (statu) {
                // Sold out, taken and ended (50107, 50102, 50103) share one grey look and differ
                // only in the button text.
                case "50107":
                    //抢光了
                    mTvStatus.setText("已抢光");
                    bgColor = R.color.transparent;
                    statuBg = R.drawable.icon_couponnew_bg_white;
                    statuBgRight = R.drawable.icon_couponnew_bg_white_right;
                    tvColor = R.color.font_999999;
                    colorTime = R.color.tv_couponw;
                    break;
                // Both take codes share one look and differ only in the label.
                case "50109":
                case "50108":
                    if (statu.equals("50108")) {
                        mTvStatus.setText("立即领取");
                    } else {
                        mTvStatus.setText("继续领取");
                    }
                    colorTime = R.color.white;
                    bgColor = R.drawable.bg_coupon_white;
                    statuColor = R.color.colorPrimary;
                    tvColor = R.color.white;
                    break;
                case "50102":// 已领取
                    mTvStatus.setText("已领取");
                    bgColor = R.color.transparent;
                    statuBg = R.drawable.icon_couponnew_bg_white;
                    statuBgRight = R.drawable.icon_couponnew_bg_white_right;
                    tvColor = R.color.font_999999;
                    colorTime = R.color.tv_couponw;
                    break;
                case "50103":// 已结束
                    mTvStatus.setText("已结束");
                    bgColor = R.color.transparent;
                    statuBg = R.drawable.icon_couponnew_bg_white;
                    statuBgRight = R.drawable.icon_couponnew_bg_white_right;
                    tvColor = R.color.font_999999;
                    colorTime = R.color.tv_couponw;
                    break;
                // Not started: while the start time is ahead, the row is grey, and a countdown to
                // start shows only when fewer than HomeCouponDownNum seconds remain. Times are cut
                // to whole seconds first; for example, start 1,000,900,000 ms and now
                // 1,000,000,500 ms give 1,000,900 - 1,000,000 = 900 seconds.
                case "50100":// 未开始
                    mTvStatus.setTextColor(R.color.white);
                    mTvStatus.setText("未开始");
                    if (makeStartTime > currentTime) {
                        long startTime = makeStartTime / 1000;
                        long currentTime1 = currentTime / 1000;
                        if ((startTime - currentTime1) < UserPreference.HomeCouponDownNum) {
                            mTvCountDown.setVisibility(View.VISIBLE);
                            HomeUtils.openCountDownNew(mContext, (startTime - currentTime1), mTvCountDown, this);
                        }
                        bgColor = R.drawable.bg_coupon_cccccc;
                        statuBg = R.drawable.icon_couponnew_bg_white;
                        statuBgRight = R.drawable.icon_couponnew_bg_white_right;
                        tvColor = R.color.font_999999;
                        colorTime = R.color.tv_couponw;
                        statuColor = R.color.white;
                    } else {
                        mTvStatus.setText("立即领取");
                        mTvStatuS.setText("立即领取");
                        colorTime = R.color.white;
                        bgColor = R.drawable.bg_coupon_cccccc;
                        statuColor = R.color.white;
                        tvColor = R.color.white;
                    }
                    break;
                default:
                    statuBg = R.drawable.icon_couponnew_bg_white;
                    statuBgRight = R.drawable.icon_couponnew_bg_white_right;
                    tvColor = R.color.font_999999;
                    colorTime = R.color.tv_couponw;
                    break;
            }
        } else {
            statuBg = R.drawable.icon_couponnew_bg_white;
            statuBgRight = R.drawable.icon_couponnew_bg_white_right;
            tvColor = R.color.font_999999;
            colorTime = R.color.tv_couponw;
            bgColor = R.drawable.bg_coupon_ff5b2c;
        }

        //  未到结束时间，显示倒计时
        if (!"50100".equals(statu) && (makeEndTime > 0 && makeEndTime > currentTime)) {
            long endTime = makeEndTime / 1000;
            long currentTime1 = currentTime / 1000;
            if ((endTime - currentTime1) <= UserPreference.HomeCouponDownNum) {
                mTvCountDown.setVisibility(View.VISIBLE);
                HomeUtils.openCountDownNew2(mContext, (endTime - currentTime1), mTvCountDown, this);
            }
        }
        //  已过结束时间
        if (!"50100".equals(statu) && (makeEndTime > 0 && makeEndTime < currentTime)) {
            mTvStatus.setText("已结束");
            statuBg = R.drawable.icon_couponnew_bg_white;
            statuBgRight = R.drawable.icon_couponnew_bg_white_right;
            tvColor = R.color.font_999999;
        }

        // 赋值
        mRelLeft.setBackground(mContext.getResources().getDrawable(statuBg));
        mTvStatusBg.setBackground(mContext.getResources().getDrawable(statuBgRight));
        mTvStatus.setBackground(mContext.getResources().getDrawable(bgColor));
        mTvStatus.setTextColor(mContext.getResources().getColor(statuColor));
        mTvFh.setTextColor(mContext.getResources().getColor(tvColor));
        mTvPrice1.setTextColor(mContext.getResources().getColor(tvColor));
        mTvPriceDian.setTextColor(mContext.getResources().getColor(tvColor));
        mTvPrice2.setTextColor(mContext.getResources().getColor(tvColor));
        mTvFreeCharge.setTextColor(mContext.getResources().getColor(tvColor));
        mTvZhekou.setTextColor(mContext.getResources().getColor(tvColor));
        mTvPriceMain.setTextColor(mContext.getResources().getColor(tvColor));
        mTvPriceUse.setTextColor(mContext.getResources().getColor(tvColor));
        mTvCountDown.setTextColor(mContext.getResources().getColor(colorTime));

        //  点击领取
        mRelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textData = mTvStatuS.getText().toString();

                // The hidden text equals the take label only after the not-started branch found
                // the start time passed. That path takes the coupon without checking the end time.
                if (JkxStringUtils.isNotBlank(textData) && textData.equals("立即领取")) {// 立即领取
                    //	判断是否登录
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        mRelTop.setEnabled(false);
                        mTvStatus.setText("领取中…");
                        HomeUtils.getCouponTakeMoreNew(mContext, mRelTop, itemsBean.tplKey, mRelLeft, mTvStatus, mTvStatusBg, HomeCouponTwoAdapter.this);
                    } else {
                        ARouter.getInstance().build("/app/login").withString("couponTakenId", itemsBean.tplKey).navigation();
                    }
                } else {
                    //	判断优惠券领取状态
                    if (JkxStringUtils.isNotBlank(statu)) {
                        // Only 50108 and 50109 can be taken on tap, and only when the end time is
                        // unset or not yet past. Every other status does nothing.
                        switch (statu) {
                            case "50108":// 立即领取
                            case "50109":// 继续领取
                                if (makeEndTime > 0 && makeEndTime < currentTime) {
                                    break;// 已结束
                                }
                                //	判断是否登录
                                if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                    mRelTop.setEnabled(false);
                                    mTvStatus.setText("领取中…");
                                    HomeUtils.getCouponTakeMoreNew(mContext, mRelTop, itemsBean.tplKey, mRelLeft, mTvStatus, mTvStatusBg, HomeCouponTwoAdapter.this);
                                } else {
                                    ARouter.getInstance().build("/app/login").withString("couponTakenId", itemsBean.tplKey).navigation();
                                }

                                break;
                            default:
                                break;
                        }
                    }
                }

            }
        });
    }

}
