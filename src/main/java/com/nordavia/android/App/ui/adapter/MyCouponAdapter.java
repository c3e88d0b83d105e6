/*
 * Binds each coupon record into a card row: the amount or discount text depends on discountType,
 * and the background and badges depend on the item's status. A list-wide mode in mDataStatus is
 * applied after that, and the row ends with an instruction block that can be collapsed.
 * mDataStatus is read only while binding, so setMCouponStatu affects rows bound after it is
 * called. The transfer button calls sendCp, which uses RxJava to fetch a share configuration on an
 * IO thread. On the main thread it then puts the coupon id into the share link and path and starts
 * the share flow. The activity's loading indicator covers the request.
 */
package com.nordavia.android.App.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.LogUtils;
import com.google.gson.Gson;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.AppraiseMyCouponRespons;
import com.nordavia.android.App.mvp.model.response.CpEntity;
import com.nordavia.android.App.mvp.model.response.CpSendEntity;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.ui.widget.CouTextView;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.TimeUtil;
import com.nordavia.android.App.utils.web.WebShareUtils2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

/**
 * 我的优惠券adapter
 */
public class MyCouponAdapter extends RBAdapter<AppraiseMyCouponRespons.DataBean.DataList> {

    /**
     * Activity used for resources, for the loading indicator and as the share host passed into
     * sendCp.
     */
    private BaseActivity mContext;
    /**
     * Must not be null: binding calls equals on it and switches on it, and both dereference the
     * string.
     */
    private String mDataStatus = "1";//当前的状态： 1-未使用  2-已过期  3-已使用  4 可转赠

    public MyCouponAdapter(BaseActivity context) {
        // Starts with no initial item and inflates item_coupon_can_my for each row.
        super(context, (AppraiseMyCouponRespons.DataBean.DataList) null, R.layout.item_coupon_can_my);
        mContext = context;
    }

    /**
     * 设置当前的优惠券状态  1-未使用  2-已过期  3-已使用  4 可转赠
     * @param pDataStatus
     */
    public void setMCouponStatu(String pDataStatus) {
        // Nothing here triggers a rebind, so rows already on screen keep the old mode until they
        // are bound again.
        mDataStatus = pDataStatus;
    }

    @Override
    public int getItemCount() {
        // Counts the data rows plus header and footer rows from the base adapter, so mData must be
        // non-null here.
        return mData.size() + getFooterLayoutCount() + getHeaderLayoutCount();
    }

    /**
     * Steps run top-down and later ones overwrite earlier ones on the same views. For a status 1
     * item with under a week left, the validity range written to tv5 is replaced by the remaining
     * time, and its color changes.
     */
    @Override
    protected void onInflateData(RBViewHolder rbViewHolder, final AppraiseMyCouponRespons.DataBean.DataList item, final int position) {
        //查找转赠控件
        TextView mSendCp = (TextView) rbViewHolder.getViewById(R.id.mSendCp);
        // Hidden before the check so a recycled row never keeps the button from an earlier item.
        mSendCp.setVisibility(View.GONE);
        String isShow = item.transferFlag;//转赠 1-可转赠  2-不可转赠
        // Shown only when transferFlag is "1" and the list mode is "1". The blank check comes
        // first, so equals is never called on a null flag.
        if (JkxStringUtils.isNotBlank(isShow) && isShow.equals("1") && mDataStatus.equals("1")) {
            mSendCp.setVisibility(View.VISIBLE);
        } else {
            mSendCp.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so the click sends this row's item.id, not the
        // id of an earlier item.
        mSendCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里是转赠事件
                sendCp(mContext, item.id);
            }
        });
        rbViewHolder.setText(R.id.tv4, item.name);
        //这里做下难受变体 - 3种状态就有不同的字  排版乱代码多（这里要参考设计图）
        TextView mCoupT2 = (TextView) rbViewHolder.getView(R.id.tv2);
        CouTextView mCoupT_2 = (CouTextView) rbViewHolder.getView(R.id.tv_2);
        TextView mCoupT3 = (TextView) rbViewHolder.getView(R.id.tv3);
        int discountType = item.discountType;//优惠券类型：0=上每价优惠（满减券），1-无门槛优惠（无门槛券），2=折扣（打几折），3=免单
        //满减条件文案
        String mTcoup3 = "\u6ee1" + new DecimalFormat("#.##").format(item.startFee) + "\u53ef\u7528";
        // Types 0 and 1 show the amount through setStartFee and keep tv_2. Types 2 and 3 show a
        // discount through setStartFeeZK, or a fixed text when the discount is 0, and hide tv_2.
        // Only types 0 and 2 show the condition text in tv3. Any other type leaves the three views
        // as the recycled row had them.
        switch (discountType) {
            case 0:
                setStartFee(item.discount, mCoupT2);
                mCoupT3.setText(mTcoup3);
                mCoupT3.setVisibility(View.VISIBLE);
                mCoupT_2.setVisibility(View.VISIBLE);
                break;
            case 1:
                setStartFee(item.discount, mCoupT2);
                mCoupT_2.setVisibility(View.VISIBLE);
                mCoupT3.setVisibility(View.GONE);
                break;
            case 2:
                //折扣：和满加一样
                if (0 == item.discount) {
                    mCoupT2.setText("\u514d\u5355");
                } else {
                    setStartFeeZK(item.discount, mCoupT2);
                }
                rbViewHolder.setText(R.id.tv3, mTcoup3);
                mCoupT3.setVisibility(View.VISIBLE);
                mCoupT_2.setVisibility(View.GONE);
                break;
            case 3:
                if (0 == item.discount) {
                    mCoupT2.setText("\u514d\u5355");
                } else {
                    setStartFeeZK(item.discount, mCoupT2);
                }
                mCoupT3.setVisibility(View.GONE);
                mCoupT_2.setVisibility(View.GONE);
                break;
        }
        // The default dark color is set again here because an earlier bind of this recycled row
        // may have switched tv5 to the countdown color.
        rbViewHolder.setText(R.id.tv5, TimeUtil.stampToDateT(item.startTime) + " ~ " + TimeUtil.stampToDateT(item.endTime));
        rbViewHolder.setTextColor(R.id.tv5, mContext.getResources().getColor(R.color.background_333333));
        //操作页面UI
        LinearLayout mC1 = (LinearLayout) rbViewHolder.getView(R.id.tv1);//整体背景
        ImageView mC2 = (ImageView) rbViewHolder.getView(R.id.iv1);
        ImageView mC3 = (ImageView) rbViewHolder.getView(R.id.iv2);
        ImageView mC6 = (ImageView) rbViewHolder.getView(R.id.iv_lock);//未生效状态
        ImageView mC7 = (ImageView) rbViewHolder.getView(R.id.iv_outtime); //已过期

        final TextView mC9 = (TextView) rbViewHolder.getView(R.id.tv6);//描述信息
        LinearLayout mCC5 = (LinearLayout) rbViewHolder.getView(R.id.linearLayout2);//描述信息父容器
        final ImageView mC5 = (ImageView) rbViewHolder.getView(R.id.coupon_down);//下箭头
        final ImageView mC4 = (ImageView) rbViewHolder.getView(R.id.coupon_up);//上箭头
        final LinearLayout mCC4 = (LinearLayout) rbViewHolder.getView(R.id.coupon_down_up);//箭头父容器
        // Status 1 uses the normal background and hides all three badges. Statuses 2, 3 and 4 use
        // the other background and show only iv_lock, iv2 or iv_outtime respectively. Other values
        // leave these views from recycling.
        switch (item.status) {
            case 1:
                //未使用
                mC1.setBackground(mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_normal));
                // leftTime is taken as milliseconds; integer division truncates to whole minutes.
                long offTime = item.leftTime / 1000 / 60;//剩余分钟数
                //不足一周时显示剩余的天时分
                if (offTime < 10080) {
                    long numA = offTime / 1440;
                    long numA_1 = offTime / 60 % 24;
                    long numA_2 = offTime % 60;
                    rbViewHolder.setTextColor(R.id.tv5, mContext.getResources().getColor(R.color.tv_coupon_fa5e24));
                    rbViewHolder.setText(R.id.tv5, numA + "\u5929" + numA_1 + "\u65f6" + numA_2 + "\u5206\u540e\u5230\u671f");
                }
                mC6.setVisibility(View.GONE);
                mC3.setVisibility(View.GONE);
                mC7.setVisibility(View.GONE);
                break;
            case 2:
                //未生效
                mC6.setVisibility(View.VISIBLE);
                mC3.setVisibility(View.GONE);
                mC7.setVisibility(View.GONE);
                mC1.setBackground(mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_no_normal));
                break;
            case 3:
                //已使用
                mC6.setVisibility(View.GONE);
                mC3.setVisibility(View.VISIBLE);
                mC7.setVisibility(View.GONE);
                mC1.setBackground(mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_no_normal));
                break;
            case 4:
                //已过期
                mC6.setVisibility(View.GONE);
                mC3.setVisibility(View.GONE);
                mC7.setVisibility(View.VISIBLE);
                mC1.setBackground(mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_no_normal));
                break;
        }
        //这里可能会过滤执行两次
        switch (mDataStatus) {
            case "3"://已使用过滤
                mC6.setVisibility(View.GONE);
                mC3.setVisibility(View.VISIBLE);
                mC7.setVisibility(View.GONE);
                break;
        }
        //处理描述信息
        if (JkxStringUtils.isBlank(item.instruction)) {
            mCC5.setVisibility(View.GONE);
        } else {
            mCC5.setVisibility(View.VISIBLE);
            mC9.setText(item.instruction);
            //根据条件长度处理箭头的展示
            final int textSize = item.instruction.length() / 25;//条件占位行数
            if (textSize > 0) {
                mCC4.setVisibility(View.VISIBLE);
                //默认下收起 箭头向下
                item.isUpDown = false;
                mC9.setMaxLines(1);
                mC5.setVisibility(View.VISIBLE);
                mC4.setVisibility(View.GONE);
                // The click toggles between one line with the down arrow and textSize + 1 lines
                // with the up arrow, using the views and item captured in this bind.
                mCC5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击执行收缩与松开事件
                        if (item.isUpDown) {
                            //这里就是收起
                            item.isUpDown = false;
                            mC9.setMaxLines(1);
                            mC5.setVisibility(View.VISIBLE);
                            mC4.setVisibility(View.GONE);
                        } else {
                            //这里就是松开
                            item.isUpDown = true;
                            mC9.setMaxLines(textSize + 1);
                            mC5.setVisibility(View.GONE);
                            mC4.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                // Text under 25 characters needs no toggle, so the arrow container is hidden.
                mCC4.setVisibility(View.GONE);
            }
        }
    }

    // 格式化金额  10.0
    private void setStartFee(double pStartFee, TextView textView) {
        // "#.##" rounds to two decimals and drops trailing zeros: 10.0 shows as "10" and 9.5 as
        // "9.5".
        DecimalFormat df = new DecimalFormat("#.##");
        String format = df.format(pStartFee);
        textView.setText(JkxStringUtils.valueOf(format));
    }

    // 设置折扣文字大小  10.0折
    private void setStartFeeZK(double pStartFee, TextView textView) {
        DecimalFormat df = new DecimalFormat("#.##");
        String format = df.format(pStartFee);
        //文案处理
        SpannableString spannableString = new SpannableString(format + "\u6298");//初始化一个SpannableString对象
        // The number gets 24dp (dip = true) and the single appended character gets 15dp. For "8.5"
        // plus the suffix, the first span covers indices 0–2 and the second covers index 3.
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 单个优惠券转赠事件
     */
    private void sendCp(final BaseActivity context, final int cpId) {
        // Paired with hideLoading in onNext and onError; onComplete does nothing, so the indicator
        // relies on those two paths.
        context.showLoading();
        OpenPlatApi.getJkxTokenClientService()
                .getSendCouponInfo("event_act_config:app_coupon_transfer")
                .subscribeOn(Schedulers.io())               // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Observer<CpSendEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CpSendEntity pCpSendEntity) {
                        //处理获取回调事件
                        LogUtils.e(pCpSendEntity);
                        // Needs a response, its data and a non-blank detail. Otherwise nothing is
                        // shared, but the loading indicator is still hidden below.
                        if (null != pCpSendEntity && null != pCpSendEntity.data && JkxStringUtils.isNotBlank(pCpSendEntity.data.detail)) {
                            // detail holds JSON text that Gson parses into CpEntity.
                            CpEntity cpEntity = new Gson().fromJson(pCpSendEntity.data.detail, CpEntity.class);
                            if (null != cpEntity) {
                                //替换回调文案中的 couponId
                                String link = cpEntity.shareData.link;
                                if (JkxStringUtils.isNotBlank(link)) {
                                    // Every occurrence of the literal placeholder %{couponId} is
                                    // replaced, so with cpId 42 ".../%{couponId}" becomes
                                    // ".../42".
                                    String linkLast = link.replace("%{couponId}", "" + cpId);
                                    cpEntity.shareData.link = linkLast;
                                }
                                String pathR = cpEntity.shareData.path;
                                if (JkxStringUtils.isNotBlank(pathR)) {
                                    String pathLast = pathR.replace("%{couponId}", "" + cpId);
                                    cpEntity.shareData.path = pathLast;
                                }
                                // The share utility gets the updated entity, the coupon id and the
                                // activity as host.
                                WebShareUtils2.clickShare(context, cpEntity, cpId);
                            }
                        }
                        // Runs whether or not the share step was reached.
                        context.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only clears the loading state; the user sees no message
                        // from here.
                        context.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
