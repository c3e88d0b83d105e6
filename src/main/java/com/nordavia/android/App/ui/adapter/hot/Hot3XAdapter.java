/*
 * Binds one row of a home-page hot-repair list for each Hot3Entity: the model and fault names, a
 * device picture, and a price block whose layout depends on which promotion the entity carries.
 * onInflateData first resets every optional view to a default state. It then takes one of three
 * branches: an advance promotion (not started, running or ended), a current promotion, or no
 * promotion. Each branch sets the countdown, sold-ratio progress, prices and corner badge,
 * comparing times against the device clock shifted by an offset kept in SPUtils. getprice formats
 * every amount shown.
 */
package com.nordavia.android.App.ui.adapter.hot;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.LogUtils;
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

//带有滚动条
public class Hot3XAdapter extends RBAdapter<Hot3Entity> {

    /**
     * Context from the constructor, used for Glide loads and for reading colors and drawables.
     */
    private Context mContext;

    /**
     * Rows inflate item_home_self_hotrepair_adapter3; the list and context go to RBAdapter, and
     * the context is also kept here.
     */
    public Hot3XAdapter(Context context, List<Hot3Entity> data) {
        super(context, data, R.layout.item_home_self_hotrepair_adapter3);
        this.mContext = context;
    }

    /**
     * Binds entity to holder h at position. Views whose visibility varies are reset before
     * branching, so each branch only switches on what it needs. The check at the end relies on
     * hot_repart staying GONE unless the not-started branch showed it.
     */
    @Override
    protected void onInflateData(RBViewHolder h, Hot3Entity entity, int position) {
        // 添加分割线
        final View view_line = h.getViewById(R.id.mViewLine);
        // The divider is shown by default and hidden only for the last row, e.g. with 5 items only
        // position 4 has none.
        view_line.setVisibility(View.VISIBLE);

        if (getData().size() - 1 == position) {
            view_line.setVisibility(View.GONE);
        }

        // Stops RecyclerView from reusing this holder for another item, so visibility,
        // strike-through paint flags and the views passed to HomeUtils stay with this row.
        h.setIsRecyclable(false);

        final ImageView hot_img_promation = h.getViewById(R.id.hot_img_promation);
        TextView item_home_self_hotrepair_adapter_price = h.getViewById(R.id.item_home_self_hotrepair_adapter_price);
        TextView item_home_self_hotrepair_adapter_pricecx = h.getViewById(R.id.item_home_self_hotrepair_adapter_pricecx);
        TextView cxjPric = h.getViewById(R.id.cxjPric);
        TextView hot_now_start = h.getViewById(R.id.hot_now_start);
        //进度条
        LinearLayout hotrepair_progress_ll = h.getViewById(R.id.hotrepair_progress_ll);
        RxTextRoundProgressBar hot_progress = h.getViewById(R.id.hot_progress);
        TextView hot_progress_number = h.getViewById(R.id.hot_progress_number);
        TextView hot_repart = h.getViewById(R.id.hot_repart);//价格

        h.setText(R.id.item_home_self_hotrepair_adapter_model, JkxStringUtils.valueOf(entity.modelName));
        h.setText(R.id.item_home_self_hotrepair_adapter_problem, JkxStringUtils.valueOf(entity.malfunctionName));

        //倒计时
        final LinearLayout mTvDownTimeLl = h.getViewById(R.id.mTvDownTimeLl);
        ImageView mTvDownTimeImg = h.getViewById(R.id.mTvDownTimeImg);
        TextView mTvDownTimeTv = h.getViewById(R.id.mTvDownTimeTv);

        // Defaults: countdown, current-price line, start label and cxjPric are hidden; the
        // progress row is INVISIBLE so it keeps its space in the layout.
        mTvDownTimeLl.setVisibility(View.GONE);
        hot_repart.setVisibility(View.GONE);
        hotrepair_progress_ll.setVisibility(View.INVISIBLE);

        hot_now_start.setVisibility(View.GONE);
        cxjPric.setVisibility(View.GONE);
        final ImageView hot3Img = h.getViewById(R.id.hot3Img);
        try {
            // URLs containing ".gif" go through Glide as animated GIFs; all others, blank ones
            // included, go to the LoaderFactory loader. Any exception from either path is printed
            // and binding continues.
            if (JkxStringUtils.isNotBlank(entity.devicePic) && entity.devicePic.contains(".gif")) {
                Glide.with(mContext).asGif().load(entity.devicePic).into(hot3Img);
            } else {
                LoaderFactory.getLoader().loadNet(hot3Img, entity.devicePic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //服务器时间
        long newtimess =
            System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0);//新的系统时间
        // newtimess is the adjusted current time in ms: the local clock plus the stored
        // SYSTEM_TIME offset, or plus 0 if none is stored. An advance promotion takes precedence
        // over a current one.
        if (null != entity.smPromotionAdvanceInfoDTO) {
            long promotionStartTimes = entity.smPromotionAdvanceInfoDTO.beginTime;
            long promotionEndTimes = entity.smPromotionAdvanceInfoDTO.endTime;

            //未开始
            if (promotionStartTimes > 0 && promotionStartTimes >= newtimess) {
                // Not started: beginTime is set and not yet reached. The gap becomes whole
                // seconds, e.g. 90,500 ms gives 90. Dark text and a grey icon are used, and the
                // "现价购" line shows the normal price, or 待检测 when price is -1. The crossed-out
                // price is hidden.
                HomeUtils.openCountHoterpariStrart((promotionStartTimes - newtimess) / 1000, mTvDownTimeTv, this);
                mTvDownTimeTv.setTextColor(mContext.getResources().getColor(R.color.font_333333));
                mTvDownTimeImg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_sd_g));
                mTvDownTimeLl.setVisibility(View.VISIBLE);
                cxjPric.setVisibility(View.VISIBLE);
                hot_repart.setText(entity.price == -1 ? "现价购 待检测" : "现价购 ¥" + getprice(entity.price));
                hot_repart.setVisibility(View.VISIBLE);
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.GONE);
            } else {

                // Running: endTime is set and still ahead. The countdown row appears only within
                // the last HomeCouponDownNum seconds; e.g. with 7,200,000 ms left it shows only if
                // that constant is at least 7200. HomeUtils still receives the full 7200 seconds
                // either way.
                if (promotionEndTimes > 0 && promotionEndTimes - newtimess > 0) {//正在进行中
                    mTvDownTimeLl.setVisibility(View.GONE);
                    if ((promotionEndTimes - newtimess) <= UserPreference.HomeCouponDownNum * 1000L) {
                        mTvDownTimeLl.setVisibility(View.VISIBLE);
                    }

                    //红色底
                    mTvDownTimeTv.setTextColor(mContext.getResources().getColor(R.color.tv_orange_normal));
                    mTvDownTimeImg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_sd_r));
                    HomeUtils.openCountHoterpariEnd2(
                            (promotionEndTimes - newtimess) / 1000, entity, mTvDownTimeTv, mTvDownTimeLl, this);

                    //是否展示进度条
                    hotrepair_progress_ll.setVisibility(View.VISIBLE);
                    // The bar gets ratio.intValue(), while the label prints ratio as-is between
                    // "已售" and "%".
                    hot_progress.setProgress(entity.smPromotionAdvanceInfoDTO.ratio.intValue());
                    hot_progress_number.setText("已售" + entity.smPromotionAdvanceInfoDTO.ratio + "%");

                    // The crossed-out original price shows only when price is positive. Otherwise
                    // it is cleared and made INVISIBLE, so the layout keeps its width.
                    // Strike-through is ORed into the existing paint flags, so other flags stay
                    // set.
                    if (entity.price > 0) {
                        item_home_self_hotrepair_adapter_pricecx.setVisibility(View.VISIBLE);
                        item_home_self_hotrepair_adapter_pricecx.getPaint().setFlags(item_home_self_hotrepair_adapter_pricecx.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        item_home_self_hotrepair_adapter_pricecx.setText("¥" + getprice(entity.price));
                    } else {
                        item_home_self_hotrepair_adapter_pricecx.setText("");
                        item_home_self_hotrepair_adapter_pricecx.setVisibility(View.INVISIBLE);
                    }
                } else {//已结束
                    // Ended, or endTime is unset: the start label shows, with progress and
                    // crossed-out price as in the running case but no countdown.
                    hot_now_start.setVisibility(View.VISIBLE);

                    //是否显示进度条
                    hotrepair_progress_ll.setVisibility(View.VISIBLE);
                    hot_progress.setProgress(entity.smPromotionAdvanceInfoDTO.ratio.intValue());
                    hot_progress_number.setText("已售" + entity.smPromotionAdvanceInfoDTO.ratio + "%");

                    if (entity.price > 0) {
                        item_home_self_hotrepair_adapter_pricecx.setVisibility(View.VISIBLE);
                        item_home_self_hotrepair_adapter_pricecx.getPaint().setFlags(item_home_self_hotrepair_adapter_pricecx.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        item_home_self_hotrepair_adapter_pricecx.setText("¥" + getprice(entity.price));
                    } else {
                        item_home_self_hotrepair_adapter_pricecx.setText("");
                        item_home_self_hotrepair_adapter_pricecx.setVisibility(View.INVISIBLE);
                    }
                }
            }

            //是否显示待检测
            if (entity.smPromotionAdvanceInfoDTO.promotionPrice == -1) {
                // A promotion price of -1 shows 待检测 instead of an amount, in all three advance
                // states.
                item_home_self_hotrepair_adapter_price.setText("待检测");
            } else {
                item_home_self_hotrepair_adapter_price.setText(getprice(entity.smPromotionAdvanceInfoDTO.promotionPrice));
            }

            // For the badge, the promotion's own tag icon comes first, then entity.promotionPic.
            // With neither set, the badge keeps its earlier visibility. GIF URLs go to Glide;
            // others go to GlideUtils.setBitmap with false.
            if (JkxStringUtils.isNotBlank(entity.smPromotionAdvanceInfoDTO.promotionTagIcon)) {
                hot_img_promation.setVisibility(View.VISIBLE);

                if (JkxStringUtils.isNotBlank(entity.smPromotionAdvanceInfoDTO.promotionTagIcon) &&
                        entity.smPromotionAdvanceInfoDTO.promotionTagIcon.contains(".gif")) {
                    Glide.with(mContext).asGif().load(entity.smPromotionAdvanceInfoDTO.promotionTagIcon).into(hot_img_promation);
                } else {
                    GlideUtils.setBitmap(mContext, hot_img_promation, entity.smPromotionAdvanceInfoDTO.promotionTagIcon, false);
                }

            } else {
                if (JkxStringUtils.isNotBlank(entity.promotionPic)) {
                    hot_img_promation.setVisibility(View.VISIBLE);

                    if (JkxStringUtils.isNotBlank(entity.promotionPic) && entity.promotionPic.contains(".gif")) {
                        Glide.with(mContext).asGif().load(entity.promotionPic).into(hot_img_promation);
                    } else {
                        GlideUtils.setBitmap(mContext, hot_img_promation, entity.promotionPic, false);
                    }

                }
            }

        } else if (null != entity.smPromotionInfoDTO) {
            // Current promotion: the same badge choice as above, but the badge is made visible
            // afterwards even when neither icon is set.
            if (JkxStringUtils.isNotBlank(entity.smPromotionInfoDTO.promotionTagIcon)) {
                if (JkxStringUtils.isNotBlank(entity.smPromotionInfoDTO.promotionTagIcon) &&
                        entity.smPromotionInfoDTO.promotionTagIcon.contains(".gif")) {
                    Glide.with(mContext).asGif().load(entity.smPromotionInfoDTO.promotionTagIcon).into(hot_img_promation);
                } else {
                    GlideUtils.setBitmap(mContext, hot_img_promation, entity.smPromotionInfoDTO.promotionTagIcon, false);
                }

            } else {
                if (JkxStringUtils.isNotBlank(entity.promotionPic)) {
                    hot_img_promation.setVisibility(View.VISIBLE);

                    if (JkxStringUtils.isNotBlank(entity.promotionPic) && entity.promotionPic.contains(".gif")) {
                        Glide.with(mContext).asGif().load(entity.promotionPic).into(hot_img_promation);
                    } else {
                        GlideUtils.setBitmap(mContext, hot_img_promation, entity.promotionPic, false);
                    }

                }
            }

            hot_img_promation.setVisibility(View.VISIBLE);

            // The check below replaces this text with 待检测 when promotionPrice is -1. The
            // crossed-out price uses entity.price when that is positive.
            item_home_self_hotrepair_adapter_price.setText(getprice(entity.smPromotionInfoDTO.promotionPrice));
            //是否展示进度条
            hotrepair_progress_ll.setVisibility(View.VISIBLE);
            hot_progress.setProgress(entity.smPromotionInfoDTO.ratio.intValue());
            hot_progress_number.setText("已售" + entity.smPromotionInfoDTO.ratio + "%");

            if (entity.smPromotionInfoDTO.promotionPrice == -1) {
                item_home_self_hotrepair_adapter_price.setText("待检测");
            } else {
                item_home_self_hotrepair_adapter_price.setText(getprice(entity.smPromotionInfoDTO.promotionPrice));
            }
            if (entity.price > 0) {
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.VISIBLE);
                item_home_self_hotrepair_adapter_pricecx.getPaint().setFlags(item_home_self_hotrepair_adapter_pricecx.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                item_home_self_hotrepair_adapter_pricecx.setText("¥" + getprice(entity.price));
            } else {
                item_home_self_hotrepair_adapter_pricecx.setText("");
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.INVISIBLE);
            }

            // The countdown runs only while endTime is set and ahead, with the same
            // HomeCouponDownNum window and red styling as the running advance case. Otherwise the
            // start label shows.
            long promotionEndTimes = entity.smPromotionInfoDTO.endTime;//活动结束时间
            long endTime = promotionEndTimes - newtimess;//差距时间
            if (promotionEndTimes > 0 && endTime > 0) {//正在进行中
                mTvDownTimeLl.setVisibility(View.GONE);
                if ((endTime) <= UserPreference.HomeCouponDownNum * 1000L) {
                    mTvDownTimeLl.setVisibility(View.VISIBLE);
                }

                mTvDownTimeTv.setTextColor(mContext.getResources().getColor(R.color.tv_orange_normal));
                mTvDownTimeImg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_sd_r));
                HomeUtils.openCountHoterpariEnd2(endTime / 1000, entity, mTvDownTimeTv, mTvDownTimeLl, this);
            } else {
                hot_now_start.setVisibility(View.VISIBLE);
            }

            hot_img_promation.setVisibility(View.VISIBLE);

        } else {
            // No promotion: the start label shows and the badge is hidden unless promotionPic is
            // set. The price comes from entity.price (-1 gives 待检测), and the crossed-out price
            // from officialPrice when that is positive.
            hot_now_start.setVisibility(View.VISIBLE);
            hot_img_promation.setVisibility(View.GONE);
            //维修价格
            if (entity.price == -1) {
                item_home_self_hotrepair_adapter_price.setText("待检测");
            } else {
                item_home_self_hotrepair_adapter_price.setText(getprice(entity.price));
            }
            if (entity.officialPrice > 0) {//原价
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.VISIBLE);
                item_home_self_hotrepair_adapter_pricecx.getPaint().setFlags(item_home_self_hotrepair_adapter_pricecx.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                item_home_self_hotrepair_adapter_pricecx.setText("¥" + getprice(entity.officialPrice));
            } else {
                item_home_self_hotrepair_adapter_pricecx.setText("");
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.INVISIBLE);
            }

            //促销价格角标
            if (JkxStringUtils.isNotBlank(entity.promotionPic)) {
                hot_img_promation.setVisibility(View.VISIBLE);
                // Unlike the promotion branches, this uses no GIF check and passes true to
                // GlideUtils.setBitmap.
                GlideUtils.setBitmap(mContext, hot_img_promation, entity.promotionPic, true);
            }
        }

        // Only the not-started branch makes hot_repart visible, so every other row ends with the
        // start label shown, running promotions included.
        if (hot_repart.getVisibility() == View.GONE) {
            hot_now_start.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats an amount. 0 gives "", whole numbers drop ".0" (12.0 gives "12"), and fractions get
     * two decimals (12.5 gives "12.50"). Exponent forms also reach DecimalFormat: "1.0E7" splits
     * into "1" and "0E7", which is not "0", so the result is "10000000.00".
     */
    private String getprice(double prices) {
        String price = "";
        if (prices != 0.0) {
            try {
                price = prices + "";

                if (price.contains(".")) {
                    String[] regs = price.split("\\.");
                    price = regs[0];
                    if (!regs[1].equals("0")) {
                        DecimalFormat format = new DecimalFormat("0.00");
                        price = format.format(prices);
                    }
                }

            } catch (Exception e) {
                // If splitting throws, the exception is logged and the amount is still formatted
                // with two decimals.
                LogUtils.e("axa", e);
                e.printStackTrace();
                DecimalFormat format = new DecimalFormat("0.00");
                price = format.format(prices);
            }

        }
        return price;
    }
}
