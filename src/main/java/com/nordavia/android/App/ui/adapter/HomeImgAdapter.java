/*
 * Binds the coupon entries of the home-page response into `adapter_cp` rows and turns taps into
 * coupon claims or navigation. Each bind first hides the amount, status and tip views, then picks
 * a colour set and background from the `style` flag. Next it shows the amount in a layout chosen
 * by `discountType`, then lets the `statusForTake` string override the overlay image, background,
 * label and colours. `setMore` supplies the "more" link shown under the last row. The tap handler
 * checks the login flag in shared preferences and either calls `HomeUtils` to claim the coupon or
 * routes to the login page.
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

public class HomeImgAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {
    /**
     * When true, the last row shows the "more" entry; read at bind time, so rows already bound
     * keep their old state until they are bound again.
     */
    private boolean isMore = false;
    /**
     * Route parameter for the "more" entry; read when the entry is tapped, not when the row is
     * bound, so a later `setMore` takes effect on the next tap.
     */
    private String url;
    /**
     * True gives primary-coloured text on `ic_c_3`; false gives white text on `ic_c_1`. Status
     * handling below picks its drawables by this flag too.
     */
    private boolean style = true;
    /**
     * Kept for resource colour lookups and passed to `HomeUtils` when a coupon is claimed.
     */
    private Context mContext;

    public HomeImgAdapter(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> data, boolean style) {
        super(context, data, R.layout.adapter_cp);
        this.style = style;
        this.mContext = context;
    }

    /**
     * Only stores the values and requests no redraw, so the caller must refresh the list for a
     * changed `more` flag to appear.
     */
    public void setMore(boolean more, String href) {
        isMore = more;
        url = href;
    }

    private void setStyle(boolean style) {
        this.style = style;
    }

    /**
     * Builds one row in a fixed order: reset views, colour by style, format the amount by discount
     * type, apply the status overrides, then attach the tap handler. Later steps overwrite earlier
     * ones, so status colours must stay after the style colours.
     */
    @Override
    protected void onInflateData(RBViewHolder mRbViewHolder, HomePageResponse.DataBean.ListBean.ItemsBean mItemBean, int mPosition) {
        // Local copy so the whole bind uses one consistent style value.
        boolean historyStyle = this.style;
        RelativeLayout mRelTop = mRbViewHolder.getViewById(R.id.top_rel);
        LinearLayout mRelContent = mRbViewHolder.getViewById(R.id.coupon_ll);
        ImageView mImageYzBg = mRbViewHolder.getViewById(R.id.cp_yz);
        mImageYzBg.setVisibility(View.GONE);
        // "more" entry only on the last item
        LinearLayout mCpMore = mRbViewHolder.getViewById(R.id.mCpMore);
        mCpMore.setVisibility(View.GONE);
        // Only the row at index size - 1 can show the entry; with an empty list no row is bound,
        // so the check never runs.
        if (isMore && mPosition == getData().size() - 1) {
            mCpMore.setVisibility(View.VISIBLE);
        }
        // Attached on every row, but tappable only where the entry was made visible above.
        mCpMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/web_js").withString("url", url).navigation();
            }
        });
        // Status label starts hidden at size 10; only the status cases below show it.
        RotateTextView mTvStatus = mRbViewHolder.getViewById(R.id.coupon_statu);
        mTvStatus.setVisibility(View.GONE);
        mTvStatus.setTextSize(10);
        TextView mTvFh = mRbViewHolder.getViewById(R.id.coupon_fh);
        TextView mTvPrice = mRbViewHolder.getViewById(R.id.coupon_price1);
        TextView mTvDian = mRbViewHolder.getViewById(R.id.coupon_price_dian);
        TextView mTvPrice2 = mRbViewHolder.getViewById(R.id.coupon_price2);
        TextView mTvMF = mRbViewHolder.getViewById(R.id.coupon_free_charge);
        TextView mTvPriceUnit = mRbViewHolder.getViewById(R.id.coupon_fold);
        TextView mTvRequest = mRbViewHolder.getViewById(R.id.coupon_main);
        TextView mTvTip = mRbViewHolder.getViewById(R.id.coupon_tips);
        TextView mTvTime = mRbViewHolder.getViewById(R.id.coupon_time);
        TextView mTvStatuS = mRbViewHolder.getViewById(R.id.coupon_tx);
        // Cleared and hidden on each bind; the tap handler below reads this view's text to decide
        // whether a claim label is present.
        mTvStatuS.setVisibility(View.GONE);
        // Clearing the text makes the tap handler's blank check hold unless something else has set
        // the label since this bind.
        mTvStatuS.setText("");
        // All amount, threshold, tip and time views start hidden, so only the branches below
        // decide what is visible for this item.
        mTvFh.setVisibility(View.GONE);
        mTvPrice.setVisibility(View.GONE);
        mTvDian.setVisibility(View.GONE);
        mTvPrice2.setVisibility(View.GONE);
        mTvMF.setVisibility(View.GONE);
        mTvPriceUnit.setVisibility(View.GONE);
        mTvRequest.setVisibility(View.GONE);
        mTvTip.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        if (historyStyle) {
            mTvFh.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvPrice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvDian.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvPrice2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvMF.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvPriceUnit.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTvRequest.setTextColor(mContext.getResources().getColor(R.color.font_666666));
            mTvTip.setTextColor(mContext.getResources().getColor(R.color.colorPrimary2));
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.font_666666));
        } else {
            mTvFh.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvDian.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvPrice2.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvMF.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvPriceUnit.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvRequest.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvTip.setTextColor(mContext.getResources().getColor(R.color.colorPrimary3));
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        mRelContent.setBackgroundResource(historyStyle ? R.drawable.ic_c_3 : R.drawable.ic_c_1);
        int type = mItemBean.discountType;
        // `#.##` keeps at most two fraction digits and drops trailing zeros, using the device's
        // default locale symbols; startFee 100.0 gives 满100可用 and 99.5 gives 满99.5可用.
        String request = "满" + new DecimalFormat("#.##").format(mItemBean.startFee) + "可用";
        // The tip row appears only for a non-blank instruction.
        if (JkxStringUtils.isNotBlank(mItemBean.instruction)) {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText(JkxStringUtils.valueOf(mItemBean.instruction));
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        mTvRequest.setText(request);
        mTvRequest.setVisibility(View.VISIBLE);
        // Types 0 and 1 show the currency sign before the amount; types 2 and 3 show the unit view
        // after it and use the free-charge view when discount is 0. Any other type shows only the
        // threshold line and tip.
        switch (type) {
            case 0:
                // US symbols guarantee '.' as the decimal separator, so the contains check below
                // works in any locale; discount 12.5 gives "12.5".
                String price = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(mItemBean.discount);
                if (price.contains(".")) {
                    mTvDian.setVisibility(View.VISIBLE);
                    // `split` takes a regex in which "." matches any character, so the dot is
                    // first swapped for a comma; "12.5" becomes "12,5" and splits into "12" and
                    // "5" for the integer and fraction views.
                    String[] price2 = price.replace(".", ",").split(",");
                    mTvPrice.setText(price2[0]);
                    mTvPrice2.setText(price2[1]);
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvDian.setVisibility(View.VISIBLE);
                } else {
                    // Whole amounts such as 20.0 format as "20" and fill only the integer view.
                    mTvPrice.setText(price);
                }
                mTvFh.setVisibility(View.VISIBLE);
                mTvRequest.setText(request);
                mTvPrice.setVisibility(View.VISIBLE);
                mTvRequest.setVisibility(View.VISIBLE);
                break;
            // Same amount layout as type 0, but the threshold text is replaced by 无门槛券 instead of
            // the minimum-spend line.
            case 1:
                String price1 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(mItemBean.discount);
                if (price1.contains(".")) {
                    mTvDian.setVisibility(View.VISIBLE);
                    String[] price2 = price1.replace(".", ",").split(",");
                    mTvPrice.setText(price2[0]);
                    mTvPrice2.setText(price2[1]);
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvDian.setVisibility(View.VISIBLE);
                } else {
                    mTvPrice.setText(price1);
                }
                mTvFh.setVisibility(View.VISIBLE);
                mTvRequest.setText("无门槛券");
                mTvRequest.setVisibility(View.VISIBLE);
                mTvPrice.setVisibility(View.VISIBLE);
                break;
            case 2:
                // A discount of 0 hides the amount and shows the free-charge view instead.
                if (0 == mItemBean.discount) {
                    mTvRequest.setText("免单");
                    mTvFh.setVisibility(View.GONE);
                    mTvMF.setVisibility(View.VISIBLE);
                } else {
                    String pricem = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(mItemBean.discount);
                    if (pricem.contains(".")) {
                        mTvDian.setVisibility(View.VISIBLE);
                        String[] price2 = pricem.replace(".", ",").split(",");
                        mTvPrice.setText(price2[0]);
                        mTvPrice2.setText(price2[1]);
                        mTvPrice2.setVisibility(View.VISIBLE);
                    } else {
                        mTvPrice.setText(pricem);
                    }
                    // The unit view replaces the currency sign for this type, so the sign stays
                    // hidden.
                    mTvPriceUnit.setVisibility(View.VISIBLE);
                    mTvPrice.setVisibility(View.VISIBLE);
                }
                mTvRequest.setText(request);
                break;
            // Laid out like type 2, with 无门槛券 shown as the requirement text in both branches.
            case 3:
                if (0 == mItemBean.discount) {
                    mTvRequest.setText("免单");
                    mTvFh.setVisibility(View.GONE);
                    mTvMF.setVisibility(View.VISIBLE);
                    mTvRequest.setText("无门槛券");
                    mTvRequest.setVisibility(View.VISIBLE);
                } else {
                    String pricem = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(mItemBean.discount);
                    if (pricem.contains(".")) {
                        mTvDian.setVisibility(View.VISIBLE);
                        String[] price2 = pricem.replace(".", ",").split(",");
                        mTvPrice.setText(price2[0]);
                        mTvPrice2.setText(price2[1]);
                        mTvPrice2.setVisibility(View.VISIBLE);
                    } else {
                        mTvPrice.setText(pricem);
                    }
                    mTvPriceUnit.setVisibility(View.VISIBLE);
                    mTvPrice.setVisibility(View.VISIBLE);
                    mTvRequest.setText("无门槛券");
                    mTvRequest.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }

        String couponStatus = mItemBean.statusForTake;
        // A blank status, or a code none of the cases match, leaves the style-based look from
        // above unchanged.
        if(JkxStringUtils.isNotBlank(couponStatus)){
            switch (couponStatus) {
                // This code and 50107 only reveal the overlay image, with a different drawable
                // pair each; the amount views are untouched.
                case "50102":
                    mImageYzBg.setVisibility(View.VISIBLE);
                    mImageYzBg.setBackgroundResource(historyStyle ? R.drawable.ic_c_7 : R.drawable.ic_c_6);
                    break;
                case "50103":
                    // Only the coupon background is swapped; the text colours stay as set by
                    // style.
                    mRelContent.setBackgroundResource(historyStyle ? R.drawable.ic_c_2 : R.drawable.icon_activity_cp_bg);
                    break;
                case "50107":
                    mImageYzBg.setVisibility(View.VISIBLE);
                    mImageYzBg.setBackgroundResource(historyStyle ? R.drawable.ic_c_5 : R.drawable.ic_c_4);
                    break;
                case "50108":
                    // Shows the claim label 立即领取 and resets the background to the plain style
                    // drawable, which overrides nothing else set above.
                    mTvStatus.setVisibility(View.VISIBLE);
                    if (historyStyle) {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvStatus.setBackgroundResource(R.drawable.bg_coupon_ff5b2c3);
                        mTvStatus.setText("立即领取");
                        mRelContent.setBackgroundResource(R.drawable.ic_c_3);
                    } else {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        mTvStatus.setBackgroundResource(R.drawable.bg_home_white3);
                        mTvStatus.setText("立即领取");
                        mRelContent.setBackgroundResource(R.drawable.ic_c_1);
                    }
                    break;
                // Same as 50108 except the label reads 继续领取; the tap handler relies on these two
                // labels matching the codes.
                case "50109":
                    mTvStatus.setVisibility(View.VISIBLE);
                    if (historyStyle) {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvStatus.setBackgroundResource(R.drawable.bg_coupon_ff5b2c3);
                        mTvStatus.setText("继续领取");
                        mRelContent.setBackgroundResource(R.drawable.ic_c_3);
                    } else {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        mTvStatus.setBackgroundResource(R.drawable.bg_home_white3);
                        mTvStatus.setText("继续领取");
                        mRelContent.setBackgroundResource(R.drawable.ic_c_1);
                    }
                    break;
                case "50100":
                    // not started yet: grey out the coupon
                    mTvStatus.setVisibility(View.VISIBLE);
                    mRelContent.setBackgroundResource(historyStyle ? R.drawable.ic_c_2 : R.drawable.ic_vxc_c);
                    mTvStatus.setText("未开始");
                    mTvStatus.setBackgroundResource(R.drawable.bg_home_999995);
                    // Every text view is recoloured here, after the style colours, so this grey
                    // wins over both style sets.
                    mTvFh.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvPrice.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvDian.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvPrice2.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvMF.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvPriceUnit.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvRequest.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvTip.setTextColor(mContext.getResources().getColor(R.color.cccccc));
                    mTvTime.setTextColor(mContext.getResources().getColor(R.color.cccccc));

                    break;
            }
        }


        // The handler captures this item's `couponStatus` and `tplKey` from bind time, so a tap
        // acts on the status the row was bound with.
        mRelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTvStatuS.getText().toString();
                // A label containing 领取 is used as-is and passed on to the claim call.
                if (JkxStringUtils.isNotBlank(text) && text.contains("领取")) {
                    // The login flag defaults to false when it is absent, so a missing preference
                    // sends the user to login.
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        // Disabling the row blocks repeated taps while the claim runs; `HomeUtils`
                        // receives the row and label views along with the original label text.
                        mRelTop.setEnabled(false);
                        mTvStatus.setText("领取中…");
                        HomeUtils.getCouponTakeMoreNew2(mContext, mRelTop, mItemBean.tplKey, mTvStatus, text);
                    } else {
                        // Routes to login with the coupon key so the claim can continue after
                        // sign-in.
                        ARouter.getInstance().build("/app/login").withString("couponTakenId", mItemBean.tplKey).navigation();
                    }
                } else {
                    if (JkxStringUtils.isNotBlank(couponStatus)) {
                        switch (couponStatus) {
                            // Without a claim label, these two codes still allow a claim; the
                            // label text is rebuilt from the code so `HomeUtils` gets the same
                            // text the bind step showed.
                            case "50109":
                            case "50108":
                                if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                    mRelTop.setEnabled(false);
                                    String tex = couponStatus.equals("50108") ? "立即领取" : "继续领取";
                                    mTvStatus.setText("领取中…");
                                    HomeUtils.getCouponTakeMoreNew2(mContext, mRelTop, mItemBean.tplKey, mTvStatus, tex);
                                } else {
                                    ARouter.getInstance().build("/app/login").withString("couponTakenId", mItemBean.tplKey).navigation();
                                }
                                break;
                        }
                    }
                }
            }
        });

    }


}
