/*
 * Binds home-page item beans into promotion cards. Each card shows the model, the fault and a
 * price state picked from three cases: an advance promotion, a running promotion, or no promotion.
 * The current time is the device clock plus the stored SYSTEM_TIME offset. That time decides
 * whether a card shows a countdown to the start, a countdown to the end, or only the sold-ratio
 * progress bar. Every branch formats prices through getprice, and a price of -1 is shown as the
 * pending text "待检测".
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.ui.widget.progress.RxTextRoundProgressBar;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.GlideUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HotrepairXAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {
    /**
     * Kept for loading drawables and for handing to GlideUtils when setting promotion images.
     */
    private Context mContext;

    public HotrepairXAdapter(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> datas) {
        super(context, datas, R.layout.item_home_self_hotrepair_adapter);
        mContext = context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, final HomePageResponse.DataBean.ListBean.ItemsBean data, int position) {
        // The holder is marked non-recyclable, so these views, including the countdown TextView
        // handed to HomeUtils, are not reused for another position.
        holder.setIsRecyclable(false);
        RelativeLayout rl = holder.getViewById(R.id.item_home_self_hotrepair_adapter_rl);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The first item gets a 12dp left margin and the last gets a 12dp right margin. A list of
        // one item has position 0 equal to size-1, so its card gets both.
        params.setMargins((int) (position == 0 ? SizeUtils.dp2px(12f) : 0), 0, (int) (position == getData().size() - 1 ? SizeUtils.dp2px(12f) : 0), 0);
        rl.setLayoutParams(params);
        ImageView promotionic = holder.getViewById(R.id.hot_img_promation);
        TextView price = holder.getViewById(R.id.item_home_self_hotrepair_adapter_price);
        TextView pricecx = holder.getViewById(R.id.item_home_self_hotrepair_adapter_pricecx);
        TextView hot_now_start = holder.getViewById(R.id.hot_now_start);
        LinearLayout hotrepair_progress_ll = holder.getViewById(R.id.hotrepair_progress_ll);
        RxTextRoundProgressBar hot_progress = holder.getViewById(R.id.hot_progress);
        TextView hot_progress_number = holder.getViewById(R.id.hot_progress_number);
        TextView count_down_time = holder.getViewById(R.id.count_down_time);
        TextView hot_repart = holder.getViewById(R.id.hot_repart);
        holder.setText(R.id.item_home_self_hotrepair_adapter_model, JkxStringUtils.valueOf(data.modelName));
        holder.setText(R.id.item_home_self_hotrepair_adapter_problem, JkxStringUtils.valueOf(data.malfunctionName));
        // All optional views start hidden, and each branch below turns on only the ones it needs.
        count_down_time.setVisibility(View.GONE);
        hot_repart.setVisibility(View.GONE);
        hotrepair_progress_ll.setVisibility(View.GONE);
        hot_now_start.setVisibility(View.GONE);
        // Current time in milliseconds, shifted by the SYSTEM_TIME offset read from SPUtils; the
        // offset defaults to 0 when it was never stored.
        long time = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0L);
        if (data.smPromotionAdvanceInfoDTO != null) {
            long startTime = data.smPromotionAdvanceInfoDTO.beginTime;
            long endTime = data.smPromotionAdvanceInfoDTO.endTime;
            long xiajiangtime;
            // The advance promotion has not started yet, so a countdown to its start is shown.
            // Integer division truncates; for example, a start 90,500 ms ahead gives 90 seconds.
            if (startTime > 0 && startTime >= time) {
                long xianshitime = (startTime - time) / 1000;
                count_down_time.setVisibility(View.VISIBLE);
                HomeUtils.openCountHoterpariStrart(xianshitime, count_down_time, this);
                count_down_time.setBackground(mContext.getResources().getDrawable(R.drawable.bg_promation_333333));
                // The upcoming case shows the current price in hot_repart and hides the
                // crossed-out price.
                hot_repart.setText(data.price == -1 ? "现价购 待检测" : "现价购 ¥" + getprice(data.price));
                hot_repart.setVisibility(View.VISIBLE);
                pricecx.setVisibility(View.GONE);
            } else if (endTime > 0 && (xiajiangtime = endTime - time) > 0 && (xiajiangtime - 1000L * UserPreference.HomeCouponDownNum < 0)) {
                count_down_time.setVisibility(View.VISIBLE);
                count_down_time.setBackground(mContext.getResources().getDrawable(R.drawable.bg_promation_ff5b2c));
                HomeUtils.openCountHoterpariEnd(xiajiangtime / 1000, count_down_time, this);
                hotrepair_progress_ll.setVisibility(View.VISIBLE);
                // intValue drops any fraction for the bar, while the label shows the full ratio
                // value.
                hot_progress.setProgress(data.smPromotionAdvanceInfoDTO.ratio.intValue());
                hot_progress_number.setText("已售" + data.smPromotionAdvanceInfoDTO.ratio + "%");
                if (data.price > 0) {
                    pricecx.setVisibility(View.VISIBLE);
                    // The strike-through flag is added to the paint's existing flags.
                    pricecx.getPaint().setFlags(pricecx.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    pricecx.setText("¥" + getprice(data.price));
                } else {
                    pricecx.setText("");
                    pricecx.setVisibility(View.INVISIBLE);
                }
            } else {
                // Any other advance state, such as running with more time left than the window or
                // having no times, shows progress and the crossed-out price but no countdown.
                hotrepair_progress_ll.setVisibility(View.VISIBLE);
                hot_progress.setProgress(data.smPromotionAdvanceInfoDTO.ratio.intValue());
                hot_progress_number.setText("已售" + data.smPromotionAdvanceInfoDTO.ratio + "%");
                if (data.price > 0) {
                    pricecx.setVisibility(View.VISIBLE);
                    pricecx.getPaint().setFlags(pricecx.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    pricecx.setText("¥" + getprice(data.price));
                } else {
                    pricecx.setText("");
                    pricecx.setVisibility(View.INVISIBLE);
                }
            }
            // The promotion price overrides the main price text in every advance sub-case.
            if (data.smPromotionAdvanceInfoDTO.promotionPrice == -1) {
                price.setText("待检测");
            } else {
                price.setText(getprice(data.smPromotionAdvanceInfoDTO.promotionPrice));
            }
            // The promotion's tag icon takes priority over the item's promotionPic. If both are
            // blank, the icon's visibility is left unchanged.
            if (JkxStringUtils.isNotBlank(data.smPromotionAdvanceInfoDTO.promotionTagIcon)) {
                promotionic.setVisibility(View.VISIBLE);
                GlideUtils.setBitmap(mContext, promotionic, data.smPromotionAdvanceInfoDTO.promotionTagIcon, true);
            } else if (JkxStringUtils.isNotBlank(data.promotionPic)) {
                promotionic.setVisibility(View.VISIBLE);
                GlideUtils.setBitmap(mContext, promotionic, data.promotionPic, false);
            }
        } else {
            // Regular promotion: there is no start countdown, and hot_now_start is shown.
            if (data.smPromotionInfoDTO != null) {
                hot_now_start.setVisibility(View.VISIBLE);
                if (JkxStringUtils.isNotBlank(data.smPromotionInfoDTO.promotionTagIcon)) {
                    GlideUtils.setBitmap(mContext, promotionic, data.smPromotionInfoDTO.promotionTagIcon, true);
                } else if (JkxStringUtils.isNotBlank(data.promotionPic)) {
                    promotionic.setVisibility(View.VISIBLE);
                    GlideUtils.setBitmap(mContext, promotionic, data.promotionPic, false);
                }
                promotionic.setVisibility(View.VISIBLE);
                price.setText(getprice(data.smPromotionInfoDTO.promotionPrice));
                hotrepair_progress_ll.setVisibility(View.VISIBLE);
                hot_progress.setProgress(data.smPromotionInfoDTO.ratio.intValue());
                hot_progress_number.setText("已售" + data.smPromotionInfoDTO.ratio + "%");
                if (data.smPromotionInfoDTO.promotionPrice == -1) {
                    price.setText("待检测");
                } else {
                    price.setText(getprice(data.smPromotionInfoDTO.promotionPrice));
                }
                if (data.price > 0) {
                    pricecx.setVisibility(View.VISIBLE);
                    pricecx.getPaint().setFlags(pricecx.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    pricecx.setText("¥" + getprice(data.price));
                } else {
                    pricecx.setText("");
                    pricecx.setVisibility(View.INVISIBLE);
                }
                // A countdown to the end appears only when time remains and it is inside the same
                // HomeCouponDownNum-second window as above.
                long endTime = data.smPromotionInfoDTO.endTime;
                if (endTime > 0) {
                    long xiajiangtime = endTime - time;
                    if (xiajiangtime > 0) {
                        if (xiajiangtime - 1000L * UserPreference.HomeCouponDownNum < 0) {
                            count_down_time.setVisibility(View.VISIBLE);
                            count_down_time.setBackground(mContext.getResources().getDrawable(R.drawable.bg_promation_ff5b2c));
                            HomeUtils.openCountHoterpariEnd(xiajiangtime / 1000, count_down_time, this);
                        }
                    }
                }
                promotionic.setVisibility(View.VISIBLE);
            } else {
                // No promotion: the item price is the main price, and officialPrice, when
                // positive, is shown crossed out.
                hot_now_start.setVisibility(View.VISIBLE);
                promotionic.setVisibility(View.GONE);
                if (data.price == -1) {
                    price.setText("待检测");
                } else {
                    price.setText(getprice(data.price));
                }
                if (data.officialPrice > 0) {
                    pricecx.setVisibility(View.VISIBLE);
                    pricecx.getPaint().setFlags(pricecx.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    pricecx.setText("¥" + getprice(data.officialPrice));
                } else {
                    pricecx.setText("");
                    pricecx.setVisibility(View.INVISIBLE);
                }
                if (JkxStringUtils.isNotBlank(data.promotionPic)) {
                    promotionic.setVisibility(View.VISIBLE);
                    GlideUtils.setBitmap(mContext, promotionic, data.promotionPic, false);
                }
            }
        }
    }

    /**
     * Formats with pattern "0.00", so 12.5 gives "12.50" and 0 gives "0.00". Callers check the -1
     * sentinel first.
     */
    private String getprice(double price) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(price);
    }
}
