/*
 * Binds the hot-repair list for one device: type-0 rows show a fault name with its price, and
 * type-1 rows are a "more" link. A type-0 row takes its prices from the first source present, in
 * this order: a promotion DTO, an advance-promotion DTO, or the row's own price and official
 * price. getprice turns each amount into display text.
 */
package com.nordavia.android.App.ui.adapter.hot;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.LogUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.mvp.model.response.Hot3Entity;
import com.nordavia.android.App.ui.widget.progress.RxTextRoundProgressBar;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DeviceAdapter extends RBMultiAdapter<Hot3Entity> {
    /**
     * Device whose id and categoryId go into the "more" link; it may be null, in which case that
     * link does nothing.
     */
    private HomePageResponse.DataBean.ListBean.Item item;

    public DeviceAdapter(Context context, List<Hot3Entity> list, HomePageResponse.DataBean.ListBean.Item item) {
        super(context, list);
        mContext = context;
        this.item = item;
    }

    private Context mContext;

    @Override
    protected void onInflateItemType() {
        addItemType(0, R.layout.item_device_x);
        addItemType(1, R.layout.item_device_y);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, Hot3Entity data, int position) {
        if (data.itemTypeT == 0) {
            TextView mTvName = holder.getViewById(R.id.mTvName);
            LinearLayout hotrepair_progress_ll = holder.getViewById(R.id.hotrepair_progress_ll);//进度条隐藏显示ll
            RxTextRoundProgressBar hot_progress = holder.getViewById(R.id.hot_progress);//进度条
            TextView hot_progress_number = holder.getViewById(R.id.hot_progress_number);//进度条显示
            TextView mDNowStart = holder.getViewById(R.id.mDNowStart);


            // The progress row is hidden and mTvPrice0 shown first, so a recycled row starts from
            // the plain state before a branch below changes it.
            hotrepair_progress_ll.setVisibility(View.GONE);

            TextView mTvPrice0 = holder.getViewById(R.id.mTvPrice0);
            TextView mTvPrice1 = holder.getViewById(R.id.mTvPrice1);
            TextView mTvPrice2 = holder.getViewById(R.id.mTvPrice2);

            mTvPrice0.setVisibility(View.VISIBLE);

            mTvName.setText(data.malfunctionName);
            // Clears any drawables left on the name by an earlier bind; a tag icon may be set
            // again below.
            mTvName.setCompoundDrawables(null, null, null, null);

            if (data.smPromotionInfoDTO != null) {
                hotrepair_progress_ll.setVisibility(View.VISIBLE);//显示进度
                // The bar gets the ratio's whole part through intValue, while the label prints the
                // ratio as is.
                hot_progress.setProgress(data.smPromotionInfoDTO.ratio.intValue());//设置进度
                hot_progress_number.setText("已售" + data.smPromotionInfoDTO.ratio + "%");
                // 到店活动价格
                if (data.smPromotionInfoDTO.promotionPrice == -1) {
                    mTvPrice1.setText("待检测");
                    mTvPrice0.setVisibility(View.GONE);
                    mTvPrice2.setText("");
                    mTvPrice2.setVisibility(View.INVISIBLE);
                } else {
                    mTvPrice1.setText(getprice(data.smPromotionInfoDTO.promotionPrice));
                    mTvPrice2.setVisibility(View.VISIBLE);
                    // The strike-through flag is ORed into the existing paint flags so other flags
                    // are kept; the struck text is the regular price.
                    mTvPrice2.getPaint().setFlags(mTvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvPrice2.setText("¥" + getprice(data.price));
                }
                // The DTO's tag icon wins and the row's promotionPic is the fallback; with
                // neither, the name keeps no icon.
                if (JkxStringUtils.isNotBlank(data.smPromotionInfoDTO.promotionTagIcon)) {
                    GlideUtils.setBitmap2(mContext, mTvName, data.smPromotionInfoDTO.promotionTagIcon,true);
                }else if(JkxStringUtils.isNotBlank(data.promotionPic)){
                    GlideUtils.setBitmap2(mContext, mTvName, data.promotionPic,true);
                }

            } else if (data.smPromotionAdvanceInfoDTO != null) {
                // Advance promotion uses the same progress row and icon fallback as above, but
                // here mTvPrice0 stays visible even when the price is pending.
                hotrepair_progress_ll.setVisibility(View.VISIBLE);
                hot_progress.setProgress(data.smPromotionAdvanceInfoDTO.ratio.intValue());//设置进度
                hot_progress_number.setText("已售" + data.smPromotionAdvanceInfoDTO.ratio + "%");
                if (JkxStringUtils.isNotBlank(data.smPromotionAdvanceInfoDTO.promotionTagIcon)) {//名字后面标签
                    GlideUtils.setBitmap2(mContext, mTvName, data.smPromotionAdvanceInfoDTO.promotionTagIcon,true);
                }else if(JkxStringUtils.isNotBlank(data.promotionPic)){
                    GlideUtils.setBitmap2(mContext, mTvName, data.promotionPic,true);
                }

                if (data.smPromotionAdvanceInfoDTO.promotionPrice == -1) {
                    mTvPrice2.setText("");
                    mTvPrice2.setVisibility(View.INVISIBLE);
                    mTvPrice1.setText("待检测");
                    mTvPrice1.setText("待检测");

                } else {
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvPrice2.getPaint().setFlags(mTvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvPrice2.setText("¥" + getprice(data.price));
                    mTvPrice1.setText(getprice(data.smPromotionAdvanceInfoDTO.promotionPrice));
                }

            } else {
                // Without a promotion, -1 again means pending; any other value, including 0, goes
                // through getprice.
                if (data.price == -1) {
                    mTvPrice1.setText("待检测");
                    mTvPrice1.setText("待检测");
                } else {
                    mTvPrice1.setText(getprice(data.price));
                }
                // The official price is shown struck through only when positive; otherwise the
                // view is blanked and made invisible, keeping its space in the layout.
                if (data.officialPrice > 0) {
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvPrice2.getPaint().setFlags(mTvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvPrice2.setText("¥" + getprice(data.officialPrice));
                } else {
                    mTvPrice2.setText("");
                    mTvPrice2.setVisibility(View.INVISIBLE);
                }
            }
        } else if (data.itemTypeT == 1) {
            LinearLayout mMoreLl = holder.getViewById(R.id.mMoreLl);
            // Each bind sets a new listener, replacing the earlier one; the URL appends the
            // constructor item's deviceId and categoryId to URL_DEVICE_MORE and opens through the
            // /app/web_js route.
            mMoreLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DeviceAdapter.this.item != null) {
                        String urls = UserPreference.URL_DEVICE_MORE + "deviceId=" + DeviceAdapter.this.item.id + "&categoryId=" + DeviceAdapter.this.item.categoryId;
                        ARouter.getInstance().build("/app/web_js").withString("url", urls).navigation();
                    }
                }
            });
        }
    }

    /**
     * Formats an amount for display, and zero gives an empty string. Otherwise the amount's Java
     * string form is split at the dot: 12.0 gives fraction "0", so the result is "12"; 12.5 gives
     * fraction "5", so DecimalFormat yields "12.50"; 1.0E7 gives fraction "0E7", so it also goes
     * to DecimalFormat, giving "10000000.00". Any exception falls back to the two-decimal form.
     */
    private String getprice(double price) {
        LogUtils.e("axa", price);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = "";
        if (price != 0) {
            try {
                p = price + "";
                if (p.contains(".")) {
                    String[] s = p.split("\\.");
                    if (s[1].equals("0"))
                        p = s[0];
                    else
                        p = decimalFormat.format(price);
                }
            } catch (Exception e) {
                LogUtils.e("axa", e);
                e.printStackTrace();
                p = decimalFormat.format(price);
            }
        }
        return p;
    }


    @Override
    public int getItemType(Hot3Entity data, int position) {
        return data.itemTypeT;
    }
}
