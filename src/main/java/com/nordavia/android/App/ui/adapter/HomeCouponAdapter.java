/*
 * Binds home-page coupon items into cards built from R.layout.item_home_coupon_more_new_adater.
 * onInflateData resets every price view and fills the price area according to discountType. It
 * then picks a status label and a set of resources (rl, rs, tc, tc2) from statusForTake and the
 * take start and end times, and applies them in one pass near the end. A hidden TextView,
 * statusTip, records whether a 50100 row is already open for taking. The card's click listener
 * reads it, together with the status code and the takeEnded flag, to choose between
 * HomeUtils.getCouponTakeMoreNew and the login route.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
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

public class HomeCouponAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    /**
     * Used to resolve drawables and colors, and passed to HomeUtils for the countdowns and the
     * take request.
     */
    private Context mContext;


    public HomeCouponAdapter(Context mContext, List<HomePageResponse.DataBean.ListBean.ItemsBean> datas) {
        super(mContext, datas, R.layout.item_home_coupon_more_new_adater);
        this.mContext = mContext;
    }

    @Override
    protected void onInflateData(final RBViewHolder holder, final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean, int position) {
        // Marked non-recyclable, so the countdown views and the click listener bound here stay
        // tied to this position.
        holder.setIsRecyclable(false);
        final RelativeLayout topRel = holder.getViewById(R.id.top_rel);
        // A new WRAP_CONTENT params object each bind replaces any earlier margins. The first card
        // gets a 12 dp left margin and the last a 12 dp right margin. With a single item, position
        // 0 matches the first branch, so it gets only the left margin.
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        if (position == 0) {
            layoutParams2.setMargins(SizeUtils.dp2px(12), 0, 0, 0);
            topRel.setLayoutParams(layoutParams2);
        } else if (position == getData().size() - 1) {
            layoutParams2.setMargins(0, 0, SizeUtils.dp2px(12), 0);
            topRel.setLayoutParams(layoutParams2);
        } else {
            layoutParams2.setMargins(0, 0, 0, 0);
            topRel.setLayoutParams(layoutParams2);
        }


        final LinearLayout mCouponLl = holder.getViewById(R.id.coupon_ll);
        final RelativeLayout mCouponImg = holder.getViewById(R.id.left_img);
        final TextView discountInfo = holder.getViewById(R.id.coupon_fh);
        final TextView discount = holder.getViewById(R.id.coupon_price1);
        final TextView axis = holder.getViewById(R.id.coupon_price_dian);
        final TextView discountInfo2 = holder.getViewById(R.id.coupon_price2);
        final TextView type = holder.getViewById(R.id.coupon_free_charge);
        final TextView type2 = holder.getViewById(R.id.coupon_fold);
        final TextView meetPrice = holder.getViewById(R.id.coupon_main);
        final TextView usageRules = holder.getViewById(R.id.coupon_tips);
        final TextView validityText = holder.getViewById(R.id.coupon_time);
        final RotateTextView mTvStatus = holder.getViewById(R.id.coupon_statu);
        final TextView statusTip = holder.getViewById(R.id.coupon_tx);
        // statusTip stays hidden and is emptied on every bind. Its text is set only when a 50100
        // row's take start has already passed, and the click listener reads that text as the
        // signal to take the coupon.
        statusTip.setVisibility(View.GONE);
        statusTip.setText("");
        discountInfo.setVisibility(View.GONE);
        discount.setVisibility(View.GONE);
        axis.setVisibility(View.GONE);
        discountInfo2.setVisibility(View.GONE);
        type.setVisibility(View.GONE);
        type2.setVisibility(View.GONE);
        meetPrice.setVisibility(View.GONE);
        usageRules.setVisibility(View.GONE);
        validityText.setVisibility(View.GONE);
        int discountType = itemsBean.discountType;
        // Default-locale format, used only for the threshold label; at most two decimals, so 100.0
        // gives "100".
        DecimalFormat df = new DecimalFormat("#.##");

        String numAll = df.format(itemsBean.startFee);
        numAll = "满" + numAll + "可用";
        if (JkxStringUtils.isNotBlank(itemsBean.instruction)) {
            usageRules.setVisibility(View.VISIBLE);
            usageRules.setText(JkxStringUtils.valueOf(itemsBean.instruction));
        } else {
            usageRules.setVisibility(View.GONE);
        }

        // meetPrice starts visible with the threshold label; types 1 and 3 hide it again.
        meetPrice.setText(numAll);
        meetPrice.setVisibility(View.VISIBLE);
        meetPrice.setVisibility(View.VISIBLE);
        switch (discountType) {
            case 2:
                // A zero discount shows the type view and no number.
                if (0.0f == itemsBean.discount) {
                    meetPrice.setText("免单");
                    discountInfo.setVisibility(View.GONE);
                    type.setVisibility(View.VISIBLE);
                } else {
                    // Locale.US symbols make "." the decimal separator, which the split below
                    // depends on; a default-locale format could print a comma, and then the whole
                    // value would land in discount.
                    DecimalFormat mRatio = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    String strRatio = mRatio.format(itemsBean.discount);
                    // Splits the value around the point. For example, "8.55" puts "8" in discount
                    // and "55" in discountInfo2, with axis showing the point.
                    if (strRatio.contains(".")) {
                        axis.setVisibility(View.VISIBLE);
                        int length = strRatio.length();
                        String str = strRatio.substring(0, strRatio.indexOf("."));
                        String str2 = strRatio.substring(strRatio.indexOf(".") + 1, length);
                        discount.setText(str);
                        discountInfo2.setText(str2);
                    } else {
                        discount.setText(strRatio);
                    }
                    type2.setVisibility(View.VISIBLE);
                    discount.setVisibility(View.VISIBLE);
                    discountInfo2.setVisibility(View.VISIBLE);
                }
                meetPrice.setText(numAll);
                break;
            case 3:
                // Same split as type 2, but discountInfo2 is shown only when there is a decimal
                // part.
                if (0.0f == itemsBean.discount) {
                    meetPrice.setText("免单");
                    discountInfo.setVisibility(View.GONE);
                    type.setVisibility(View.VISIBLE);
                } else {
                    DecimalFormat mRatio = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    String strRatio = mRatio.format(itemsBean.discount);
                    if (strRatio.contains(".")) {
                        axis.setVisibility(View.VISIBLE);
                        int length = strRatio.length();
                        String str = strRatio.substring(0, strRatio.indexOf("."));
                        String str2 = strRatio.substring(strRatio.indexOf(".") + 1, length);
                        discount.setText(str);
                        discountInfo2.setText(str2);
                        discountInfo2.setVisibility(View.VISIBLE);
                    } else {
                        discount.setText(strRatio);
                    }
                    type2.setVisibility(View.VISIBLE);
                    discount.setVisibility(View.VISIBLE);
                }
                meetPrice.setVisibility(View.GONE);
                break;
            // Types 0 and 1 show discountInfo beside the split amount: 12.5 puts "12" in discount
            // and "5" in discountInfo2 with the point shown, while 20.0 gives just "20". Type 0
            // keeps the threshold label and type 1 hides it.
            case 0:
                DecimalFormat mPrice = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                String strPrice = mPrice.format(itemsBean.discount);

                if (strPrice.contains(".")) {
                    axis.setVisibility(View.VISIBLE);
                    int length = strPrice.length();
                    String str = strPrice.substring(0, strPrice.indexOf("."));
                    String str2 = strPrice.substring(strPrice.indexOf(".") + 1, length);
                    discount.setText(str);
                    discountInfo2.setText(str2);
                    discountInfo2.setVisibility(View.VISIBLE);
                    axis.setVisibility(View.VISIBLE);
                } else {
                    discount.setText(strPrice);

                }

                discountInfo.setVisibility(View.VISIBLE);
                meetPrice.setText(numAll);
                discount.setVisibility(View.VISIBLE);
                break;
            case 1:
                DecimalFormat mMoleyPrice = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                String strMPrice = mMoleyPrice.format(itemsBean.discount);

                if (strMPrice.contains(".")) {
                    axis.setVisibility(View.VISIBLE);
                    int length = strMPrice.length();
                    String str = strMPrice.substring(0, strMPrice.indexOf("."));
                    String str2 = strMPrice.substring(strMPrice.indexOf(".") + 1, length);
                    discount.setText(str);
                    discountInfo2.setText(str2);
                    discountInfo2.setVisibility(View.VISIBLE);
                    axis.setVisibility(View.VISIBLE);
                } else {
                    discount.setText(strMPrice);

                }
                discountInfo.setVisibility(View.VISIBLE);
                meetPrice.setVisibility(View.GONE);
                discount.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        String sureStatue = itemsBean.statusForTake;
        long takeStartTime = itemsBean.takeStartTime;
        long takeEndTime = itemsBean.takeEndTime;
        // The device clock plus a stored offset, with 0 when none is stored, in milliseconds like
        // the take times.
        long systemTime = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0);

        // Greyed-out style unless the coupon can be taken right now
        int rl = R.drawable.icon_couponnew_bg_white;
        int rs = R.drawable.icon_couponnew_bg_white_right;
        int tc = R.color.font_999999;
        int tc2 = R.color.tv_couponw;

        if (JkxStringUtils.isNotBlank(sureStatue)) {
            switch (sureStatue) {
                // If take start is still ahead, the status stays as a label and a countdown in
                // validityText starts once the whole-second gap is below HomeCouponDownNum. For
                // example, start 10,000,000 ms and now 9,400,500 ms give 600 s.
                case "50100":
                    mTvStatus.setText("未开始");

                    if (takeStartTime > systemTime) {
                        takeStartTime = takeStartTime / 1000;
                        systemTime = systemTime / 1000;
                        long endTimeGap = takeStartTime - systemTime;
                        if (endTimeGap < UserPreference.HomeCouponDownNum) {
                            validityText.setVisibility(View.VISIBLE);
                            HomeUtils.openCountDownNew(mContext, endTimeGap, validityText, HomeCouponAdapter.this);

                        }
                    } else {
                        // Take start has passed or equals now: the same label goes on mTvStatus
                        // and statusTip with the active resources, which makes the card tappable
                        // through the statusTip check in the listener.
                        mTvStatus.setText("立即领取");
                        statusTip.setText("立即领取");
                        tc2 = R.color.white;
                        rs = R.drawable.select_img_alpha2;
                        rl = R.drawable.select_img_alpha1;
                        tc = R.color.white;
                    }
                    break;
                // These three codes assign the same resources as the defaults; only the label
                // differs.
                case "50102":
                    mTvStatus.setText("已领取");
                    tc2 = R.color.tv_couponw;
                    rs = R.drawable.icon_couponnew_bg_white_right;
                    rl = R.drawable.icon_couponnew_bg_white;
                    tc = R.color.font_999999;
                    break;
                case "50103":
                    mTvStatus.setText("已结束");
                    tc2 = R.color.tv_couponw;
                    rs = R.drawable.icon_couponnew_bg_white_right;
                    rl = R.drawable.icon_couponnew_bg_white;
                    tc = R.color.font_999999;

                    break;

                case "50107":

                    mTvStatus.setText("已抢光");
                    tc2 = R.color.tv_couponw;
                    rs = R.drawable.icon_couponnew_bg_white_right;
                    rl = R.drawable.icon_couponnew_bg_white;
                    tc = R.color.font_999999;
                    break;
                // 50108 and 50109 get the active resources; the listener's second path lets taps
                // on them start the take flow.
                case "50108":

                    mTvStatus.setText("立即领取");
                    tc2 = R.color.white;
                    rs = R.drawable.select_img_alpha2;
                    rl = R.drawable.select_img_alpha1;
                    tc = R.color.white;

                    break;
                case "50109":
                    mTvStatus.setText("继续领取");
                    tc2 = R.color.white;
                    rs = R.drawable.select_img_alpha2;
                    rl = R.drawable.select_img_alpha1;
                    tc = R.color.white;

                    break;

                default:
                    break;


            }
        }

        // For any status other than 50100, with an end time set and still ahead, a countdown runs
        // through openCountDownNew2 when the remaining seconds are at most HomeCouponDownNum. This
        // check uses <=, while the start countdown uses <. Both values are divided together, so
        // the check below still compares like units.
        if (!"50100".equals(sureStatue) && takeEndTime > 0 && takeEndTime > systemTime) {
            takeEndTime = takeEndTime / 1000;
            systemTime = systemTime / 1000;
            long endTimeGap = takeEndTime - systemTime;
            if (endTimeGap <= UserPreference.HomeCouponDownNum) {
                validityText.setVisibility(View.VISIBLE);
                HomeUtils.openCountDownNew2(mContext, endTimeGap, validityText, HomeCouponAdapter.this);
            }
        }


        // If the block above ran, both values are now seconds with the end still later, so this is
        // false. Otherwise both are still milliseconds. When true, the grey label and resources
        // replace whatever the status chose, but tc2 is left as it was. It is final so the click
        // listener can read it.
        final boolean takeEnded = !"50100".equals(sureStatue) && takeEndTime > 0 && takeEndTime < systemTime;
        if (takeEnded) {
            mTvStatus.setText("已结束");
            rs = R.drawable.icon_couponnew_bg_white_right;
            rl = R.drawable.icon_couponnew_bg_white;
            tc = R.color.font_999999;
        }
        // The chosen resources are applied only here, so each branch above just picks values.
        Drawable mCouponImg2 = mContext.getResources().getDrawable(rl);
        mCouponImg.setBackground(mCouponImg2);

        mTvStatus.setBackground(mContext.getResources().getDrawable(rs));
        discountInfo.setTextColor(mContext.getResources().getColor(tc));
        discount.setTextColor(mContext.getResources().getColor(tc));
        axis.setTextColor(mContext.getResources().getColor(tc));
        discountInfo2.setTextColor(mContext.getResources().getColor(tc));
        type.setTextColor(mContext.getResources().getColor(tc));
        type2.setTextColor(mContext.getResources().getColor(tc));
        meetPrice.setTextColor(mContext.getResources().getColor(tc));
        usageRules.setTextColor(mContext.getResources().getColor(tc));
        // Only validityText takes tc2, so the countdown text keeps its own color.
        validityText.setTextColor(mContext.getResources().getColor(tc2));

        topRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first path fires only when statusTip holds the take label, which only the
                // 50100 branch sets.
                String result = statusTip.getText().toString();
                if (JkxStringUtils.isNotBlank(result) && result.equals("立即领取")) {
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        // topRel is disabled so further taps are ignored until something enables
                        // it again. The in-progress label shows on mTvStatus while
                        // HomeUtils.getCouponTakeMoreNew receives the views it needs to update.
                        topRel.setEnabled(false);
                        mTvStatus.setText("领取中…");
                        HomeUtils.getCouponTakeMoreNew(mContext, topRel, itemsBean.tplKey, mCouponImg, mTvStatus, HomeCouponAdapter.this);
                    } else {
                        // Logged-out users go to the /app/login route, with the coupon's tplKey
                        // passed as couponTakenId.
                        ARouter.getInstance().build("/app/login").withString("couponTakenId", itemsBean.tplKey).navigation();
                    }
                } else if (JkxStringUtils.isNotBlank(sureStatue) && !takeEnded) {
                    switch (sureStatue) {
                        case "50108":
                        case "50109":
                            if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                topRel.setEnabled(false);
                                mTvStatus.setText("领取中…");
                                HomeUtils.getCouponTakeMoreNew(mContext, topRel, itemsBean.tplKey, mCouponImg, mTvStatus, HomeCouponAdapter.this);
                            } else {
                                ARouter.getInstance().build("/app/login").withString("couponTakenId", itemsBean.tplKey).navigation();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

}
