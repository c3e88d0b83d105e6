package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.ILoader;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.widget.ShadowServiceLayoutNew;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.text.DecimalFormat;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {


    /**
     * Set only on a successful tap in single-coupon mode, just before the take request is sent.
     */
    private String mCouponName;//领取前的状态文字

    private Context mContext;


    /**
     * Every computed size in initHomeCoupon is scaled by this value.
     */
    private int mHeightPixels = 0;

    //优惠券横向滚动的位置记录
    private int mCouponLastPositionNew = 0;
    /**
     * These persist across binds and are written only by the scroll listener. They restore the
     * horizontal list's position after a rebind.
     */
    private int mCouponLastOffsetNew = 0;

    /**
     * 优惠券
     *
     * @param holder
     * @param mtitle
     */
    private void
    initHomeCoupon(final RBViewHolder holder, HomePageResponse.DataBean.ListBean mtitle) {
        // The holder is never reused for another row, so the listeners, layout params and status
        // text set below cannot leak into a different position. Each bind also builds a new inner
        // adapter and layout manager.
        holder.setIsRecyclable(false);
        // Coupons come from HomeUtils.getHomeCouponList(), not from mtitle. Only the background
        // image and the left-side link come from mtitle.item.
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mItems = HomeUtils.getHomeCouponList();
        final HomePageResponse.DataBean.ListBean.Item mItemBean = mtitle.item;

        final RelativeLayout mCouponRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_rel);
        // The else below belongs to this if, not to the try. A null or empty coupon list hides the
        // whole section. An exception during binding is printed and dropped, and the section stays
        // visible with whatever was applied before the throw.
        if (mItems != null && mItems.size() > 0) try {
            mCouponRel.setVisibility(View.VISIBLE);

            final RelativeLayout mJkxCouponRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_list_rel);
            final ImageView mJkxCouponBg = (ImageView) holder.getViewById(R.id.item_home_coupon_bg);

            //一张优惠券
            final RelativeLayout mJkxOneCouponRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_one);
            final ShadowServiceLayoutNew mJkxOneCouponRelShadow = (ShadowServiceLayoutNew) holder.getViewById(R.id.item_home_coupon_one_shaservice);
            final RelativeLayout mJkxOneCouponRelRight = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_one_right_rel);
            final TextView mJkxOneCouponRelRightBg = (TextView) holder.getViewById(R.id.item_home_coupon_one_right_view7);
            final LinearLayout mJkxOneCouponRelLeft = (LinearLayout) holder.getViewById(R.id.item_home_coupon_one_left_ll);
            final TextView mJkxOneCouponRelLeftZf = (TextView) holder.getViewById(R.id.item_home_coupon_one_left_center);
            final TextView mJkxOneCouponRelLeftX = (TextView) holder.getViewById(R.id.item_home_coupon_one_left_x);
            final View mJkxOneCouponRelLeftClick = holder.getViewById(R.id.item_home_coupon_one_left_onclick);

            //多张优惠券
            final RecyclerView mJkxMoreCouponCycleView = (RecyclerView) holder.getViewById(R.id.item_home_coupon_more_cycle);


            // Every size is a design number multiplied by mHeightPixels in int arithmetic and then
            // widened to double. It is passed to divto together with 375 and 2.
            double mItemLayoutHeight = 248 * mHeightPixels;
            double mItemRightWidth = 7 * mHeightPixels;
            double mItemOneWidth = 232 * mHeightPixels;
            double mItemOneHeight = 70 * mHeightPixels;
            double mItemOneRightContent = 55 * mHeightPixels;//右侧点击立即领取容器尺寸
            double mItemOneRightViewWidth = 7 * mHeightPixels;

            double mItemOneLeftZfWidth = 150 * mHeightPixels;
            double mItemOneLeftShapeWidth = 3 * mHeightPixels;
            double mItemOneLeftMoneyWidth = 8 * mHeightPixels;
            double mItemOneLeftDiscountWidth = 76 * mHeightPixels;
            double mItemOneLeftMoneyTxtWidth = 8 * mHeightPixels;
            double mItemMoreLayoutWidth = 6 * mHeightPixels;
            double mItemMoreContentWidth = 90 * mHeightPixels;
            double mItemMoreContentHeight = 23 * mHeightPixels;
            double mItemMoreContentMargin = 5 * mHeightPixels;
            double mItemMoreListLayoutWidth = 255 * mHeightPixels;

            double mItemOneLeftCenterClickWidth = 120 * mHeightPixels;


            float mLayoutHeightNew = HomeUtils.divto(110.0 * mHeightPixels, 375, 2);
            float mItemLayoutWidthNew = HomeUtils.divto(mItemLayoutHeight, 375, 2);
            float mItemLayoutHeightNew = HomeUtils.divto(86.0 * mHeightPixels, 375, 2);
            float mItemOneWidthMarginWidthNew = HomeUtils.divto(mItemRightWidth, 375, 2);
            float mItemOneWidthNew = HomeUtils.divto(mItemOneWidth, 375, 2);
            float mItemOneHeightNew = HomeUtils.divto(mItemOneHeight, 375, 2);
            float mItemOneRightContentNew = HomeUtils.divto(mItemOneRightContent, 375, 2);
            float mItemOneRightViewWidthNew = HomeUtils.divto(mItemOneRightViewWidth, 375, 2);
            float mItemOneLeftZfWidthNew = HomeUtils.divto(mItemOneLeftZfWidth, 375, 2);

            float mItemOneLeftCenterClickWidthNew = HomeUtils.divto(mItemOneLeftShapeWidth, 375, 2);
            float mItemOneLeftMoneyWidthNew = HomeUtils.divto(mItemOneLeftMoneyWidth, 375, 2);

            HomeUtils.divto(mItemOneLeftDiscountWidth, 375, 2);
            float mItemOneLeftMoneyTxtWidthNew = HomeUtils.divto(mItemOneLeftMoneyTxtWidth, 375, 2);
            HomeUtils.divto(mItemMoreLayoutWidth, 375, 2);
            float mItemMoreContentWidthNew = HomeUtils.divto(mItemMoreContentWidth, 375, 2);
            float mItemMoreContentHeightNew = HomeUtils.divto(mItemMoreContentHeight, 375, 2);
            HomeUtils.divto(mItemMoreContentMargin, 375, 2);
            float mItemMoreListLayoutWidthNew = HomeUtils.divto(mItemMoreListLayoutWidth, 375, 2);

            float mItemOneLeftCenterClickHeightNew = HomeUtils.divto(mItemOneLeftCenterClickWidth, 375, 2);


            //控制父窗口的大小
            RelativeLayout.LayoutParams mJkxCouponRelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mLayoutHeightNew);

            //top
            double mItemLayoutTop = 21 * mHeightPixels;

            //bottom
            double mItemLayoutBottom = 17 * mHeightPixels;
            float mItemLayoutTopNew = HomeUtils.divto(mItemLayoutTop, 375, 2);
            float mItemLayoutBottomNew = HomeUtils.divto(mItemLayoutBottom, 375, 2);
            float mItemLayoutTopMarginNew = 0;
            mJkxCouponRelLp.setMargins((int) mItemLayoutTopMarginNew, (int) mItemLayoutTopNew, (int) mItemLayoutTopMarginNew, (int) mItemLayoutBottomNew);
            //父窗口
            mCouponRel.setLayoutParams(mJkxCouponRelLp);
            // Exactly one coupon uses the fixed single-coupon layout; two or more use the
            // horizontal list, and the other set of views is hidden.
            if (mItems.size() == 1) {//一张券
                mJkxOneCouponRel.setVisibility(View.VISIBLE);
                mJkxOneCouponRelShadow.setVisibility(View.VISIBLE);
                mJkxMoreCouponCycleView.setVisibility(View.GONE);
                mJkxOneCouponRelLeftClick.setVisibility(View.VISIBLE);

                // In single mode, the container is sized from 248×86 and aligned right with a
                // margin derived from 7.
                RelativeLayout.LayoutParams mJkxOneCouponRelLp = new RelativeLayout.LayoutParams((int) mItemLayoutWidthNew, (int) mItemLayoutHeightNew);
                mJkxOneCouponRelLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mJkxOneCouponRelLp.addRule(RelativeLayout.CENTER_VERTICAL);
                mJkxOneCouponRelLp.setMargins(0, 0, (int) mItemOneWidthMarginWidthNew, 0);
                mJkxCouponRel.setLayoutParams(mJkxOneCouponRelLp);


                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLpNew = mJkxOneCouponRel.getLayoutParams();
                mJkxOneCouponRelLpNew.width = (int) mItemOneWidthNew;
                mJkxOneCouponRelLpNew.height = (int) mItemOneHeightNew;
                mJkxOneCouponRel.setLayoutParams(mJkxOneCouponRelLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelRightLpNew = mJkxOneCouponRelRight.getLayoutParams();
                mJkxOneCouponRelRightLpNew.height = (int) mItemOneRightContentNew;
                mJkxOneCouponRelRightLpNew.width = (int) mItemOneRightContentNew;
                mJkxOneCouponRelRight.setLayoutParams(mJkxOneCouponRelRightLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelRightBgLpNew = mJkxOneCouponRelRightBg.getLayoutParams();
                mJkxOneCouponRelRightBgLpNew.width = (int) mItemOneRightViewWidthNew;
                mJkxOneCouponRelRightBgLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelRightBg.setLayoutParams(mJkxOneCouponRelRightBgLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLeftXLpNew = mJkxOneCouponRelLeftX.getLayoutParams();
                mJkxOneCouponRelLeftXLpNew.width = (int) mItemOneLeftMoneyWidthNew;
                mJkxOneCouponRelLeftXLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelLeftX.setLayoutParams(mJkxOneCouponRelLeftXLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLeftZfLpNew = mJkxOneCouponRelLeftZf.getLayoutParams();
                mJkxOneCouponRelLeftZfLpNew.width = (int) mItemOneLeftCenterClickWidthNew;
                mJkxOneCouponRelLeftZfLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelLeftZf.setLayoutParams(mJkxOneCouponRelLeftZfLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLeftLpNew = mJkxOneCouponRelLeft.getLayoutParams();
                mJkxOneCouponRelLeftLpNew.width = (int) mItemOneLeftZfWidthNew;
                mJkxOneCouponRelLeftLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelLeft.setLayoutParams(mJkxOneCouponRelLeftLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLeftClickLpNew = mJkxOneCouponRelLeftClick.getLayoutParams();
                mJkxOneCouponRelLeftClickLpNew.width = (int) mItemOneLeftCenterClickHeightNew;
                mJkxOneCouponRelLeftClickLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelLeftClick.setLayoutParams(mJkxOneCouponRelLeftClickLpNew);

                //一个优惠券内容
                TextView mItemLayoutPrice = (TextView) holder.getViewById(R.id.item_home_coupon_one_price);
                TextView mItemLayoutHowMany = (TextView) holder.getViewById(R.id.item_home_coupon_one_how_many);

                TextView mItemLayoutCondition = (TextView) holder.getViewById(R.id.item_home_coupon_one_condotion);

                ImageView mImageStatus = (ImageView) holder.getViewById(R.id.item_home_coupon_one_txt_bg);
                TextView mTvStatus = (TextView) holder.getViewById(R.id.item_home_coupon_one_txt);

                TextView mLeftDiscount = (TextView) holder.getViewById(R.id.item_home_coupon_one_zk);

                // Final, so the click listeners below act on this first coupon.
                final HomePageResponse.DataBean.ListBean.ItemsBean item = mItems.get(0);

                //条件
                String mCondition = JkxStringUtils.valueOf(item.name);
                mItemLayoutCondition.setText(mCondition);


                int mItemDiscountType = item.discountType;
                // "#.##" drops trailing zeros and keeps at most two decimals. A start fee of 100.0
                // reads "满100可用" and 99.5 reads "满99.5可用".
                DecimalFormat formatter = new DecimalFormat("#.##");
                float mStartFee = item.startFee;
                //满多少钱可以用
                String mCouponCanUsed = "满" + formatter.format(mStartFee) + "可用";
                // The size is reset on every bind because the free-coupon branches below shrink it
                // to 28. Without the reset, a coupon shown after a "免单" coupon would keep the
                // smaller text.
                mItemLayoutPrice.setTextSize(40f);
                // discountType values other than 0–3 leave the price and type texts as they were.
                // For types 2 and 3, a discount of exactly 0 is shown as "免单" instead of an
                // amount.
                switch (mItemDiscountType) {
                    case 0://满减券。
                        HomeUtils.setStartFee(item.discount, mItemLayoutPrice);
                        mItemLayoutHowMany.setText(mCouponCanUsed);
                        mItemLayoutHowMany.setVisibility(View.VISIBLE);
                        mLeftDiscount.setVisibility(View.GONE);
                        break;
                    case 1://立减卷
                        HomeUtils.setStartFee(item.discount, mItemLayoutPrice);
                        mItemLayoutHowMany.setText("立减券");
                        mLeftDiscount.setVisibility(View.GONE);
                        break;
                    case 2:
                        if (0f == item.discount) {//是免费券
                            mLeftDiscount.setVisibility(View.GONE);
                            mItemLayoutPrice.setText("免单");
                            mItemLayoutPrice.setTextSize(28f);
                        } else {//不是免费券

                            HomeUtils.setStartFeeZKOnly(item.discount, mItemLayoutPrice);
                            mLeftDiscount.setVisibility(View.VISIBLE);
                        }


                        mItemLayoutHowMany.setText(mCouponCanUsed);
                        mItemLayoutHowMany.setVisibility(View.VISIBLE);
                        break;
                    case 3://折扣券
                        if (0f == item.discount) {//是免费券
                            mItemLayoutPrice.setText("免单");
                            mItemLayoutPrice.setTextSize(28f);
                            mLeftDiscount.setVisibility(View.GONE);

                        } else {//不是免费券
                            mLeftDiscount.setVisibility(View.VISIBLE);
                            HomeUtils.setStartFeeZKOnly(item.discount, mItemLayoutPrice);
                        }
                        mItemLayoutHowMany.setText("折扣券");
                        break;
                }

                String mTakeStatus = item.statusForTake;

                long mStartTime = item.takeStartTime;
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                int mGetColor = R.color.white;
                if (JkxStringUtils.isNotBlank(mTakeStatus))
                    switch (mTakeStatus) {
                        case "50102":
                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                            mTvStatus.setText("已领取");


                            break;
                        case "50103":
                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                            mTvStatus.setText("已结束");


                            break;
                        case "50107":
                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                            mTvStatus.setText("已抢光");


                            break;
                        case "50108":
                            //立即领取

                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_now_time);
                            mTvStatus.setText("立即\n领取");

                            break;
                        case "50109":
                            //继续领取

                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_now_time);
                            mTvStatus.setText("继续\n领取");

                            break;
                        case "50100":
                            //未开始

                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_nostart_time);
                            mTvStatus.setText("未开始");
                            // The stored SYSTEM_TIME offset, default 0, is added to the device
                            // clock. The sum goes through a string and back to long unchanged.
                            String mNowTime = (System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0L)) + "";
                            if (mStartTime > Long.parseLong(mNowTime)) {
                                // Both times are truncated to whole seconds before subtracting.
                                // For example, a start of 1000005500 ms and a now of 1000000900 ms
                                // give 1000005 − 1000000 = 5 seconds.
                                long mSurplusTime = mStartTime / 1000 - Long.parseLong(mNowTime) / 1000;
                                // The countdown starts only when fewer than HomeCouponDownNum
                                // seconds remain. If the start time is not after now, neither
                                // branch runs and the plain "未开始" label stays.
                                if (mSurplusTime < UserPreference.HomeCouponDownNum) {
                                    HomeUtils.openCountDown(mContext, mTvStatus, mImageStatus, mSurplusTime);

                                } else {

                                    mTvStatus.setTextSize(10f);
                                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                    mTvStatus.setVisibility(View.VISIBLE);
                                    mTvStatus.setText("未开始");
                                }
                            }

                            mGetColor = R.color.colorPrimary;

                            break;
                    }


                // This runs after the switch, so it overrides the colors set earlier in this
                // method. The text is primary-colored only for "50100"; every other status,
                // including blank or unknown ones, ends up white.
                mTvStatus.setTextColor(mContext.getResources().getColor(mGetColor));


                mJkxOneCouponRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //立即领取=50108|继续领取 =50109
                        String mStatusTips = mTvStatus.getText().toString();//获取状态
                        // The decision comes from the text on screen, not from statusForTake. Once
                        // the label is replaced with "领取中\n...", it no longer contains "立即" or
                        // "继续", so repeat taps do nothing while a take is in progress.
                        if (JkxStringUtils.isNotBlank(mStatusTips))
                            if (mStatusTips.contains("立即") || mStatusTips.contains("继续")) {//点击立即领取执行事件

                                if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                    // The label is saved before it is overwritten, so
                                    // getCouponTake receives the original "立即\n领取" or "继续\n领取"
                                    // text and not the in-progress text. The field is shared, so
                                    // the last tap wins.
                                    mCouponName = mTvStatus.getText().toString();
                                    mTvStatus.setText("领取中\n...");
                                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                    mImageStatus.setImageResource(R.drawable.icon_home_coupon_nostart_time);


                                    HomeUtils.getCouponTake(mContext, HomeMultiNewAdapter.this, mTvStatus, mImageStatus, item.tplKey, mCouponName);

                                } else
                                    ARouter.getInstance().build("/app/login").withString("couponTakenId", item.tplKey).navigation();

                            }


                    }
                });

                mJkxOneCouponRelRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //立即领取=50108|继续领取 =50109
                        String mStatusTips = mTvStatus.getText().toString();//获取状态
                        if (JkxStringUtils.isNotBlank(mStatusTips))
                            if (mStatusTips.contains("立即") || mStatusTips.contains("继续")) {//点击立即领取执行事件


                                if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                    mCouponName = mTvStatus.getText().toString();
                                    mTvStatus.setText("领取中\n...");
                                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                    mImageStatus.setImageResource(R.drawable.icon_home_coupon_nostart_time);


                                    HomeUtils.getCouponTake(mContext, HomeMultiNewAdapter.this, mTvStatus, mImageStatus, item.tplKey, mCouponName);
                                } else
                                    ARouter.getInstance().build("/app/login").withString("couponTakenId", item.tplKey).navigation();
                            }

                    }
                });
            } else {//多张

                mJkxOneCouponRel.setVisibility(View.GONE);
                mJkxOneCouponRelShadow.setVisibility(View.GONE);
                mJkxOneCouponRelLeftClick.setVisibility(View.GONE);
                mJkxMoreCouponCycleView.setVisibility(View.VISIBLE);
                //控制右侧布局
                RelativeLayout.LayoutParams mJkxMoreCouponRelLp = new RelativeLayout.LayoutParams((int) mItemMoreListLayoutWidthNew, (int) HomeUtils.divto(86 * mHeightPixels + 14 * mHeightPixels, 375, 2));
                mJkxMoreCouponRelLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mJkxMoreCouponRelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mJkxMoreCouponRelLp.addRule(RelativeLayout.CENTER_VERTICAL);
                mJkxMoreCouponRelLp.setMargins(0, 0, 0, 0);
                mJkxCouponRel.setLayoutParams(mJkxMoreCouponRelLp);
                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxMoreCouponRelLpNew = mJkxMoreCouponCycleView.getLayoutParams();
                mJkxMoreCouponRelLpNew.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxMoreCouponRelLpNew.height = (int) HomeUtils.divto(86 * mHeightPixels, 375, 2);
                mJkxMoreCouponCycleView.setLayoutParams(mJkxMoreCouponRelLpNew);

                // The inner adapter binds the same list that was checked above, so it has two or
                // more entries.
                RBAdapter mCycleCouponAdapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext, mItems, R.layout.item_home_coupon_more_cycle_adapter) {
                    @Override
                    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean mItemBean, int i) {
                        RelativeLayout mMoreCouponItemRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_more_cycle_adapter_rel);
                        RelativeLayout mMoreCouponItemAllRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_more_cycle_adapter_rel_all);
                        RelativeLayout mMoreCouponItemRelTimes = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_more_times_rel);

                        //控制item布局宽高
                        mMoreCouponItemRel.setLayoutParams(new RelativeLayout.LayoutParams((int) HomeUtils.divto(100 * mHeightPixels, 375, 2), (int) HomeUtils.divto(75 * mHeightPixels, 375, 2)));
                        RelativeLayout.LayoutParams mJkxMoreCouponItemRelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //控制右间距
                        double mLeftWidthNew;
                        // The last item gets a positive right margin. Every other item gets a
                        // negative one, so neighbouring items are pulled together. This list
                        // always has at least two items, so index 0 and the last index never
                        // coincide.
                        if (i == mItems.size() - 1)
                            mLeftWidthNew = HomeUtils.divto(13 * mHeightPixels, 375, 2);
                        else
                            mLeftWidthNew = -HomeUtils.divto(5 * mHeightPixels, 375, 2);
                        // Only the first item gets a left margin, which sets its inset from the
                        // list edge.
                        if (i == 0)//第一个控制左边距
                            mJkxMoreCouponItemRelLp.setMargins((int) mItemOneLeftMoneyTxtWidthNew, 0, (int) mLeftWidthNew, 0);
                        else
                            mJkxMoreCouponItemRelLp.setMargins(0, 0, (int) mLeftWidthNew, 0);

                        mJkxMoreCouponItemRelLp.addRule(RelativeLayout.CENTER_VERTICAL);
                        mJkxMoreCouponItemRelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        mJkxMoreCouponItemRelLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mMoreCouponItemAllRel.setLayoutParams(mJkxMoreCouponItemRelLp);

                        //直接计算出图层宽度
                        ViewGroup.LayoutParams mMoreCouponItemRelTimesLpNew = mMoreCouponItemRelTimes.getLayoutParams();
                        mMoreCouponItemRelTimesLpNew.width = (int) mItemMoreContentWidthNew;
                        mMoreCouponItemRelTimesLpNew.height = (int) mItemMoreContentHeightNew;
                        mMoreCouponItemRelTimes.setLayoutParams(mMoreCouponItemRelTimesLpNew);

                        //一个优惠券内容
                        TextView mItemLayoutPrice = (TextView) holder.getViewById(R.id.item_home_coupon_more_price);
                        TextView mItemLayoutHowMany = (TextView) holder.getViewById(R.id.item_home_coupon_more_how_many);
                        TextView mItemLayoutCondition = (TextView) holder.getViewById(R.id.item_home_coupon_more_condotion);

                        TextView mMoreCouponItemRelTimesYuan = (TextView) holder.getViewById(R.id.item_home_coupon_more_price_money);
                        TextView mMoreCouponItemRelTimesZheKou = (TextView) holder.getViewById(R.id.item_home_coupon_more_price_discount);
                        ImageView mImageMoreStatus = (ImageView) holder.getViewById(R.id.item_home_coupon_more_f_image);
                        RelativeLayout mRelTips = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_more_times_rel);
                        TextView mTxtTips = (TextView) holder.getViewById(R.id.item_home_coupon_more_times_txt);
                        LinearLayout mLlOnClick = (LinearLayout) holder.getViewById(R.id.item_home_coupon_more_cycle_adapter_onclick);

                        //条件
                        String mCondition = JkxStringUtils.valueOf(mItemBean.name);
                        mItemLayoutCondition.setText(mCondition);


                        int mItemDiscountType = mItemBean.discountType;
                        DecimalFormat formatter = new DecimalFormat("#.##");
                        float mStartFee = mItemBean.startFee;
                        //满多少钱可以用
                        String mCouponCanUsed = "满" + formatter.format(mStartFee) + "可用";
                        // The same reset for the list items: 31 normally, 26 for "免单".
                        mItemLayoutPrice.setTextSize(31f);
                        switch (mItemDiscountType) {
                            case 0://满减券。
                                HomeUtils.setStartFee(mItemBean.discount, mItemLayoutPrice);
                                mItemLayoutHowMany.setText(mCouponCanUsed);
                                mItemLayoutHowMany.setVisibility(View.VISIBLE);
                                mMoreCouponItemRelTimesYuan.setVisibility(View.VISIBLE);
                                mMoreCouponItemRelTimesZheKou.setVisibility(View.GONE);

                                break;
                            case 1://立减卷
                                HomeUtils.setStartFee(mItemBean.discount, mItemLayoutPrice);
                                mItemLayoutHowMany.setText("立减券");
                                mMoreCouponItemRelTimesYuan.setVisibility(View.VISIBLE);
                                mMoreCouponItemRelTimesZheKou.setVisibility(View.GONE);
                                break;
                            case 2:
                                if (0f == mItemBean.discount) {//是免费券
                                    mItemLayoutPrice.setText("免单");
                                    mItemLayoutPrice.setTextSize(26f);

                                    mMoreCouponItemRelTimesZheKou.setVisibility(View.GONE);
                                } else {//不是免费券
                                    HomeUtils.setStartFeeZKMore(mItemBean.discount, mItemLayoutPrice);
                                    mMoreCouponItemRelTimesZheKou.setVisibility(View.VISIBLE);

                                }


                                mItemLayoutHowMany.setText(mCouponCanUsed);
                                mItemLayoutHowMany.setVisibility(View.VISIBLE);
                                mMoreCouponItemRelTimesYuan.setVisibility(View.GONE);
                                break;
                            case 3://折扣券
                                if (0f == mItemBean.discount) {//是免费券
                                    mItemLayoutPrice.setTextSize(26f);
                                    mItemLayoutPrice.setText("免单");

                                    mMoreCouponItemRelTimesZheKou.setVisibility(View.GONE);

                                } else {//不是免费券
                                    HomeUtils.setStartFeeZKMore(mItemBean.discount, mItemLayoutPrice);
                                    mMoreCouponItemRelTimesZheKou.setVisibility(View.VISIBLE);

                                }
                                mItemLayoutHowMany.setText("折扣券");
                                mMoreCouponItemRelTimesYuan.setVisibility(View.GONE);
                                break;
                        }

                        String mTakeStatus = mItemBean.statusForTake;
                        long mStartTime = mItemBean.takeStartTime;

                        // The tip is hidden first on every item bind. Only a "50100" status or a
                        // take tap makes it visible again, so it cannot stay from an earlier bind
                        // of the same inner holder.
                        mRelTips.setVisibility(View.GONE);
                        if (JkxStringUtils.isNotBlank(mTakeStatus)) {
                            switch (mTakeStatus) {
                                case "50102":
                                    mImageMoreStatus.setVisibility(View.VISIBLE);
                                    mImageMoreStatus.setImageResource(R.drawable.icon_home_coupon_more_get);
                                    break;
                                case "50103":
                                    mImageMoreStatus.setVisibility(View.VISIBLE);
                                    mImageMoreStatus.setImageResource(R.drawable.icon_home_coupon_more_finish);
                                    break;
                                case "50107":
                                    mImageMoreStatus.setVisibility(View.VISIBLE);
                                    mImageMoreStatus.setImageResource(R.drawable.icon_home_coupon_more_gone);
                                    break;
                                case "50108":
                                    mImageMoreStatus.setVisibility(View.GONE);

                                    break;
                                case "50109":
                                    mImageMoreStatus.setVisibility(View.GONE);

                                    break;
                                case "50100":
                                    mRelTips.setVisibility(View.VISIBLE);
                                    mTxtTips.setText("未开始");
                                    String mNowTime = (System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0L)) + "";
                                    if (mStartTime > Long.parseLong(mNowTime)) {
                                        long mSurplusTime = mStartTime / 1000 - Long.parseLong(mNowTime) / 1000;
                                        // In the list, a far-off start shows only the static "未开始"
                                        // tip, with no countdown. The inner adapter itself is
                                        // passed along.
                                        if (mSurplusTime < UserPreference.HomeCouponDownNum)
                                            HomeUtils.openCountDownMore(mTxtTips, mRelTips, mSurplusTime, mItemBean, this);


                                    }

                                    break;
                            }
                        }


                        mLlOnClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //立即领取=50108|继续领取 =50109

                                if (JkxStringUtils.isNotBlank(mTakeStatus))
                                    switch (mTakeStatus) {
                                        case "50108":
                                        case "50109":
                                            if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                                mLlOnClick.setEnabled(false);
                                                mRelTips.setVisibility(View.VISIBLE);
                                                mTxtTips.setText("领取中...");

                                                HomeUtils.getCouponTakeMore(HomeMultiNewAdapter.this.mContext, mTxtTips, mRelTips, mLlOnClick, mImageMoreStatus, mItemBean.tplKey, HomeMultiNewAdapter.this);
                                            } else
                                                ARouter.getInstance().build("/app/login").withString("couponTakenId", mItemBean.tplKey).navigation();
                                            break;
                                    }


                            }
                        });


                    }
                };


                LinearLayoutManager mManager = new LinearLayoutManager(mContext);
                mManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                //调回之前的位置信息
                mManager.scrollToPositionWithOffset(mCouponLastPositionNew, mCouponLastOffsetNew);
                mJkxMoreCouponCycleView.setLayoutManager(mManager);
                mJkxMoreCouponCycleView.setAdapter(mCycleCouponAdapter);
                mJkxMoreCouponCycleView.setHorizontalScrollBarEnabled(false);

                // The platform edge glow is turned off, and the decorator on the next line
                // supplies its own horizontal over-scroll effect.
                mJkxMoreCouponCycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);//防止过度滚动
                OverScrollDecoratorHelper.setUpOverScroll(mJkxMoreCouponCycleView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setOnScrollChangeListener exists only from API 23. Below that the position
                    // and offset are never recorded, and the list reopens at position 0 with
                    // offset 0.
                    mJkxMoreCouponCycleView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            try {
                                // getChildAt(0) is null when nothing is laid out. The resulting
                                // exception is caught here, so the last good position is kept.
                                View itemView = mManager.getChildAt(0);
                                mCouponLastOffsetNew = itemView.getLeft() - 20;
                                mCouponLastPositionNew = mManager.getPosition(itemView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }


            }

            //设置图片
            if (mItemBean != null) {
                ILoader loader = LoaderFactory.getLoader();
                loader.loadNet(mJkxCouponBg, mItemBean.backgroundImgUrl);//背景图片

                // The left area is clickable only when a url is present. urlType 1 opens the web
                // route; any other value goes through openARouter.
                if (JkxStringUtils.isNotBlank(mItemBean.url))
                    mJkxOneCouponRelLeftClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mItemBean.urlType == 1)
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mItemBean.url)
                                        .navigation();
                            else
                                HomeUtils.openARouter(mContext, mItemBean.url);
                        }
                    });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        else
            mCouponRel.setVisibility(View.GONE);

    }

}
