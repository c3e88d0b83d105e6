/*
 * Binds a Hot3Entity into a fixed-layout hot-repair card, using the same state selection as the
 * home-page item. The states are advance-promotion countdowns or progress, a running promotion, or
 * plain pricing, with times taken from the device clock plus a stored offset. There is no more
 * tile. After the branches, price strips a trailing .00 from the four price views, and the
 * progress row is hidden, so it ends GONE after every bind.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.Hot3Entity;
import com.nordavia.android.App.ui.widget.progress.RxTextRoundProgressBar;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.GlideUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HotrepairTtAdapter extends RBAdapter<Hot3Entity> {

    /**
     * Context from the constructor, used for drawable lookups and for GlideUtils image loads.
     */
    private Context mContext;

    /**
     * The layout is fixed to item_home_self_hotrepairnew_adapter3 rather than passed in, so every
     * view ID read in onInflateData must exist in it.
     */
    public HotrepairTtAdapter(Context context, List<Hot3Entity> data) {
        super(context, data, R.layout.item_home_self_hotrepairnew_adapter3);
        this.mContext = context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, Hot3Entity data, int position) {
        // The holder is asked not to be recycled, yet each bind still resets the visibility of
        // every optional view below.
        holder.setIsRecyclable(false);
        RelativeLayout home_hot_rel = holder.getViewById(R.id.home_hot_rel);
        // Margins depend only on position. With 3 items, position 0 gets 12dp on the left,
        // position 2 gets 12dp on the right and position 1 gets none. A single item gets only the
        // left margin because position 0 is checked first.
        RelativeLayout.LayoutParams home_hot_relparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //首位距左间距12，末位置距右间距12（左右间距是动态的，根据数量来的）
        if (position == 0) {
            home_hot_relparams.setMargins(SizeUtils.dp2px(12), 0, 0, 0);
            home_hot_rel.setLayoutParams(home_hot_relparams);
        } else if (position == getData().size() - 1) {
            home_hot_relparams.setMargins(0, 0, SizeUtils.dp2px(12), 0);
            home_hot_rel.setLayoutParams(home_hot_relparams);
        } else {
            home_hot_relparams.setMargins(0, 0, 0, 0);
            home_hot_rel.setLayoutParams(home_hot_relparams);
        }

        LinearLayout homehotrepair_t_more = holder.getViewById(R.id.hotrepair_t_more);
        RelativeLayout homehotrepair_t = holder.getViewById(R.id.hotrepair_t);
        TextView countdownTime = holder.getViewById(R.id.hotrepair_countdown_time);
        ImageView hotrepair_phone_img = holder.getViewById(R.id.hotrepair_phone_img);
        ImageView hotrepair_phone_img_promotion = holder.getViewById(R.id.hotrepair_phone_img_promotion);
        TextView hotrepair_price = holder.getViewById(R.id.hotrepair_price);
        TextView hotrepair_price_two = holder.getViewById(R.id.hotrepair_price_two);
        TextView hotrepair_price2 = holder.getViewById(R.id.hotrepair_price2);
        TextView hotrepair_price_two2 = holder.getViewById(R.id.hotrepair_price_two2);
        holder.setText(R.id.hotrepair_phone_model, JkxStringUtils.valueOf(data.modelName));
        holder.setText(R.id.hotrepair_phone_des, JkxStringUtils.valueOf(data.malfunctionName));
        LoaderFactory.getLoader().loadNet(hotrepair_phone_img, data.devicePic);
        TextView hotrepair_original_repair = holder.getViewById(R.id.hotrepair_original_repair);
        LinearLayout hotrepair_original_repair_ll = holder.getViewById(R.id.hotrepair_original_repair_ll);
        LinearLayout hotrepair_price_ll = holder.getViewById(R.id.hotrepair_price_ll);
        LinearLayout hotrepair_progress_ll = holder.getViewById(R.id.hotrepair_progress_ll);
        RxTextRoundProgressBar hotrepair_progress_view = holder.getViewById(R.id.hotrepair_progress_view);
        TextView hotrepair_progress_number = holder.getViewById(R.id.hotrepair_progress_number);
        // Baseline: all optional blocks start GONE, and each branch turns on only what its state
        // needs.
        hotrepair_original_repair_ll.setVisibility(View.GONE);
        hotrepair_original_repair.setVisibility(View.GONE);
        hotrepair_price_two.setVisibility(View.GONE);
        countdownTime.setVisibility(View.GONE);
        hotrepair_progress_ll.setVisibility(View.GONE);
        hotrepair_price_ll.setVisibility(View.GONE);
        hotrepair_phone_img_promotion.setVisibility(View.GONE);

        // The normal card is always shown, because this entity has no isShowMore check and the
        // more tile stays hidden.
        homehotrepair_t.setVisibility(View.VISIBLE);
        homehotrepair_t_more.setVisibility(View.GONE);
        //系统时间
        long nowDateTime = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0);

        // nowDateTime is the device clock in milliseconds plus the SYSTEM_TIME preference offset,
        // or 0 when that is unset. An advance promotion wins over smPromotionInfoDTO, and plain
        // pricing runs only when both are null.
        if (data.smPromotionAdvanceInfoDTO != null) {
            long beginTime = data.smPromotionAdvanceInfoDTO.beginTime;
            long endTime = data.smPromotionAdvanceInfoDTO.endTime;
            // A beginTime of 0 skips this state. A beginTime 2999 ms ahead starts the countdown at
            // 2 seconds, because the division truncates.
            if (beginTime > 0 && beginTime >= nowDateTime) {
                //即将开始

                //即将开始响应时间(秒)
                long coutDate = (beginTime - nowDateTime) / 1000;
                countdownTime.setVisibility(View.VISIBLE);
                HomeUtils.openCountHoterpariStrart(coutDate, countdownTime, this);
                countdownTime.setBackground(mContext.getResources().getDrawable(R.drawable.bg_promation_333333));
                hotrepair_original_repair.setVisibility(View.VISIBLE);
                // A price of -1 shows a placeholder label after the prefix; any other price is
                // formatted with two decimals, for example 89 → 89.00.
                hotrepair_original_repair.setText(data.price == -1 ? "现价购 待检测" : "现价购 ¥" + getprice(data.price));
            } else if (endTime > 0 && (endTime - nowDateTime) > 0 && ((endTime - nowDateTime - (UserPreference.HomeCouponDownNum * 1000L)) < 0)) {
                //正在开抢
                long countDate = (endTime - nowDateTime);
                // Reached when beginTime is 0 or past and 0 < endTime − now < HomeCouponDownNum ×
                // 1000. For example, 12800 ms left gives a 12-second countdown.
                countdownTime.setVisibility(View.VISIBLE);
                countdownTime.setBackground(mContext.getResources().getDrawable(R.drawable.bg_promation_ff5b2c));
                HomeUtils.openCountHoterpariEnd(countDate / 1000, countdownTime, this);
                hotrepair_progress_ll.setVisibility(View.VISIBLE);
                hotrepair_progress_view.setProgress(data.smPromotionAdvanceInfoDTO.ratio);
                hotrepair_progress_number.setText("已售" + data.smPromotionAdvanceInfoDTO.ratio + "%");
                if (data.price != 0) {
                    hotrepair_price_two2.setVisibility(View.VISIBLE);
                    hotrepair_price_two2.setText(getprice(data.price));
                } else {
                    hotrepair_price_two2.setVisibility(View.GONE);
                }

            } else {
                //进度条
                hotrepair_progress_ll.setVisibility(View.VISIBLE);
                // Fallback when the promotion has ended, endTime is 0, or more time remains than
                // the countdown window: sold ratio and reference price only, with no countdown. A
                // zero price hides the reference.
                hotrepair_progress_view.setProgress(data.smPromotionAdvanceInfoDTO.ratio);
                hotrepair_progress_number.setText("已售" + data.smPromotionAdvanceInfoDTO.ratio + "%");
                if (data.price != 0) {
                    hotrepair_price_two2.setVisibility(View.VISIBLE);
                    hotrepair_price_two2.setText(getprice(data.price));
                } else {
                    hotrepair_price_two2.setVisibility(View.GONE);
                }

            }

            // The promotional price fills the second price row in every advance state.
            hotrepair_price2.setText(getprice(data.smPromotionAdvanceInfoDTO.promotionPrice));

            //原价购
            hotrepair_original_repair_ll.setVisibility(View.VISIBLE);

            // The promotion's tag icon takes precedence over promotionPic. If both are blank,
            // nothing is loaded here, although the badge is still made visible.
            if (JkxStringUtils.isNotBlank(data.smPromotionAdvanceInfoDTO.promotionTagIcon)) {
                GlideUtils.setBitmap(mContext, hotrepair_phone_img_promotion, data.smPromotionAdvanceInfoDTO.promotionTagIcon, false);
            } else if (JkxStringUtils.isNotBlank(data.promotionPic)) {
                GlideUtils.setBitmap(mContext, hotrepair_phone_img_promotion, data.promotionPic, false);

            }

            hotrepair_phone_img_promotion.setVisibility(View.VISIBLE);

        }

        else if (data.smPromotionInfoDTO != null) {
            // Unformatted promotion price. It stays hidden in the countdown case because
            // hotrepair_price_ll remains GONE, and it is replaced in the other case below.
            hotrepair_price.setText(JkxStringUtils.valueOf(Float.valueOf(data.smPromotionInfoDTO.promotionPrice)));
            if (JkxStringUtils.isNotBlank(data.smPromotionInfoDTO.promotionTagIcon)) {
                GlideUtils.setBitmap(mContext, hotrepair_phone_img_promotion, data.smPromotionInfoDTO.promotionTagIcon, false);
            } else if (JkxStringUtils.isNotBlank(data.promotionPic)) {
                GlideUtils.setBitmap(mContext, hotrepair_phone_img_promotion, data.promotionPic, false);
            }

            long endTime = data.smPromotionInfoDTO.endTime;
            long countDate = (endTime - nowDateTime);
            // In the ending-soon window, the countdown, progress row and original-price block are
            // shown, and the plain price row stays hidden.
            if (endTime > 0 && (endTime - nowDateTime) > 0 && ((endTime - nowDateTime - (UserPreference.HomeCouponDownNum * 1000L)) < 0)) {
                countdownTime.setVisibility(View.VISIBLE);
                countdownTime.setBackground(mContext.getResources().getDrawable(R.drawable.bg_promation_ff5b2c));
                HomeUtils.openCountHoterpariEnd(countDate / 1000, countdownTime, this);
                hotrepair_progress_ll.setVisibility(View.VISIBLE);
                hotrepair_original_repair_ll.setVisibility(View.VISIBLE);
            } else {
                // Outside the window, the plain price row replaces the original-price block. The
                // progress row is shown only while endTime is still ahead, though the final step
                // of the method hides it anyway.
                hotrepair_phone_img_promotion.setVisibility(View.GONE);

                hotrepair_original_repair_ll.setVisibility(View.GONE);
                hotrepair_price_ll.setVisibility(View.VISIBLE);
                if ((endTime - nowDateTime) > 0) {
                    hotrepair_progress_ll.setVisibility(View.VISIBLE);
                } else {
                    hotrepair_progress_ll.setVisibility(View.GONE);
                }
                hotrepair_price.setVisibility(View.VISIBLE);
                if (data.smPromotionInfoDTO.promotionPrice == -1) {
                    hotrepair_price.setText("待检测");
                } else {
                    hotrepair_price.setText(getprice(data.smPromotionInfoDTO.promotionPrice));
                }
                hotrepair_price_two.setVisibility(View.VISIBLE);

                // A positive price becomes the struck-through reference. Otherwise the view turns
                // INVISIBLE, keeping its space, rather than GONE.
                if (data.price > 0) {
                    hotrepair_price_two.setVisibility(View.VISIBLE);
                    hotrepair_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    hotrepair_price_two.setText("\u00A5" + getprice(data.price));
                } else {
                    hotrepair_price_two.setText("");
                    hotrepair_price_two.setVisibility(View.INVISIBLE);
                }
            }
            hotrepair_price2.setText(getprice(data.smPromotionInfoDTO.promotionPrice));
            //原价购
            hotrepair_price_two2.setVisibility(View.VISIBLE);
            // Reference falls back from price to officialPrice and is hidden when both are 0. For
            // example, price 0 with officialPrice 120 shows 120.00, which price later trims to
            // 120.
            if (data.price != 0) {
                hotrepair_price_two2.setText(getprice(data.price));
            } else if (data.officialPrice != 0) {
                hotrepair_price_two2.setText(getprice(data.officialPrice));
            } else {
                hotrepair_price_two2.setVisibility(View.GONE);
            }
            hotrepair_phone_img_promotion.setVisibility(View.VISIBLE);

            hotrepair_progress_view.setProgress(data.smPromotionInfoDTO.ratio);
            hotrepair_progress_number.setText("已售" + data.smPromotionInfoDTO.ratio + "%");

        } else {
            hotrepair_price_ll.setVisibility(View.VISIBLE);
            hotrepair_price.setVisibility(View.VISIBLE);
            if (data.price == -1.0f) {
                hotrepair_price.setText("待检测");
            } else {
                hotrepair_price.setText(getprice(data.price));
            }
            hotrepair_price_two.setVisibility(View.VISIBLE);

            if (data.officialPrice > 0) {
                hotrepair_price_two.setVisibility(View.VISIBLE);
                hotrepair_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                hotrepair_price_two.setText("\u00A5" + getprice(data.officialPrice));
            } else {
                hotrepair_price_two.setText("");
                hotrepair_price_two.setVisibility(View.INVISIBLE);
            }
        }
        // setFlags replaces all flags, so both reference views end with strike-through and
        // anti-aliasing whichever branch ran.
        hotrepair_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        hotrepair_price_two2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A non-blank promotionPic forces the badge visible and issues another load into it, after
        // any tag-icon load, even where a branch hid the badge.
        if (JkxStringUtils.isNotBlank(data.promotionPic)) {

            hotrepair_phone_img_promotion.setVisibility(View.VISIBLE);
            GlideUtils.setBitmap(mContext, hotrepair_phone_img_promotion, data.promotionPic, false);
        }

        // This runs after all branches, so the four price views lose a trailing .00: 199.00 → 199
        // and ¥59.00 → ¥59. Values such as 12.50 and placeholder labels are left as they are. The
        // countdown text is not touched.
        price(hotrepair_price);
        price(hotrepair_price2);
        price(hotrepair_price_two);
        price(hotrepair_price_two2);
        // Hidden last, which overrides every branch that showed the progress row.
        hotrepair_progress_ll.setVisibility(View.GONE);

    }


    //去掉价格末尾的.00
    public  void price(TextView hotrepair_price){
        // Works on whatever text the view already holds, so it must be called after the text is
        // set. Blank text and text of 3 characters or fewer are left alone, so ".00" stays but
        // "0.00" becomes "0".
        String price = hotrepair_price.getText().toString();
        if (JkxStringUtils.isNotBlank(price)&&price.length()>3){
            // substring包头不包尾
            String substring = price.substring(price.length() - 3, price.length());

           if (substring.equals(".00")){
               hotrepair_price.setText(price.substring(0, price.length() - 3));
           }
        }
    }


    /**
     * Always two decimals with no grouping (5 → 5.00, 19.999 → 20.00), which price then trims when
     * the decimals are .00.
     */
    private String getprice(double number) {
        DecimalFormat df = new DecimalFormat("0.00");
        String result = df.format(number);
        return result;
    }

}
