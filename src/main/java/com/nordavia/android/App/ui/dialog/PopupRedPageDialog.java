/*
 * Coupon popup built on PopupDialog with the dialog_red layout, centered and sized to its content.
 * setData stores one coupon item and fills the price, unit and condition texts according to its
 * discountType. The claim button claims the coupon through HomeUtils when the stored login flag is
 * true, and otherwise routes to the login screen with the coupon's tplKey. That button pops in and
 * then pulses without end. Each time the dialog stops, a JkxPopEvent is posted on the default
 * EventBus.
 */
package com.nordavia.android.App.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.ui.widget.window.PopupDialog;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.event.JkxPopEvent;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class PopupRedPageDialog extends PopupDialog {

    private Dialog mDialog;

    private Activity mActivity;

    private TextView mTvFH, mTvClose, mTvPrice, mTvZk, mTvTips, mTvNowLq;

    private HomePageResponse.DataBean.ListBean.ItemsBean itemsBean;

    public PopupRedPageDialog(@NonNull Context context) {
        super(context, R.layout.dialog_red, R.style.FullScreenDialog);

        initView();
    }

    private void initView() {
        mDialog = this;
        // The cast throws ClassCastException unless mContext is an Activity.
        mActivity = (Activity) mContext;
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mTvFH = (TextView) findViewById(R.id.redFhTv);
        mTvPrice = (TextView) findViewById(R.id.redPrice);
        mTvZk = (TextView) findViewById(R.id.redDwTv);
        mTvTips = (TextView) findViewById(R.id.redTips);
        mTvNowLq = (TextView) findViewById(R.id.redClick);
        mTvClose = (TextView) findViewById(R.id.redClose);

        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvNowLq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state comes from shared preferences and defaults to false when the key
                // has never been written.
                boolean isLogin = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
                if (isLogin) {
                    // Only the logged-in path dismisses the popup; the login path leaves it open
                    // behind the login screen.
                    HomeUtils.getCouponTakeMoreNew3(mContext, itemsBean.tplKey);
                    dismiss();
                } else {
                    // Passes tplKey as couponTakenId so the login screen receives which coupon was
                    // being claimed; itemsBean must already be set by setData.
                    ARouter.getInstance().build("/app/login").withString("couponTakenId", itemsBean.tplKey).navigation();
                }

            }
        });

        // Pop-in: the button grows from nothing to 110% around its own center in 300 ms, and
        // fill-after holds it at 110% until the pulse takes over.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The pulse then swings between 100% and 110% every 750 ms; REVERSE with INFINITE
                // repeats makes it grow and shrink back forever.
                ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                );
                scaleAnimation1.setDuration(750);
                scaleAnimation1.setRepeatMode(Animation.REVERSE);
                scaleAnimation1.setRepeatCount(Animation.INFINITE);
                mTvNowLq.setAnimation(scaleAnimation1);
                mTvNowLq.startAnimation(mTvNowLq.getAnimation());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.setFillAfter(true);
        mTvNowLq.startAnimation(scaleAnimation);
    }

    private class ReStartAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animation.reset();
            animation.setAnimationListener(new ReStartAnimationListener());
            animation.start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    /**
     * Fills the texts immediately, so it has to run before the popup is shown and before the claim
     * button is tapped.
     */
    public PopupRedPageDialog setData(HomePageResponse.DataBean.ListBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
        initData();
        return this;
    }

    @Override
    public PopupRedPageDialog setDialogCancelable(boolean isCan) {
        setCancelable(isCan);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 根据类型判断优惠券展示类型
     */
    private void initData() {
        int type = itemsBean.discountType;//0 满减  1 无门槛立减  2 满折  3 无门槛立折
        String txt1, txt2, txt3;


        txt1 = "￥";
        // "#.##" drops trailing zeros and keeps at most two decimals: a discount of 10.0 shows as
        // "10" and 8.50 as "8.5".
        txt2 = new DecimalFormat("#.##").format(itemsBean.discount);
        txt3 = "元";
        //设置满多少可用
        String limit = "满" + new DecimalFormat("#.##").format(itemsBean.startFee) + "可用";
        switch (type) {
            case 0:
                mTvFH.setText(txt1);
                mTvPrice.setText(txt2);
                mTvZk.setText(txt3);
                mTvTips.setText(limit);
                break;
            case 1:
                mTvFH.setText(txt1);
                mTvPrice.setText(txt2);
                mTvZk.setText(txt3);
                mTvTips.setText("无门槛立减券");
                break;
            case 2:
                // A zero discount on a percentage coupon is shown as free of charge, with both the
                // currency symbol and the unit hidden.
                if (0f == itemsBean.discount) {
                    mTvPrice.setText("免单");
                    mTvFH.setVisibility(View.GONE);
                    mTvZk.setVisibility(View.GONE);
                } else {
                    txt2 = new DecimalFormat("#.##").format(itemsBean.discount);
                    mTvFH.setVisibility(View.GONE);
                    mTvPrice.setText(txt2);
                    mTvZk.setText("折");
                }
                mTvTips.setText(limit);

                break;
            case 3:
                if (0f == itemsBean.discount) {
                    mTvPrice.setText("免单");
                    mTvFH.setVisibility(View.GONE);
                    mTvZk.setVisibility(View.GONE);
                } else {
                    txt2 = new DecimalFormat("#.##").format(itemsBean.discount);
                    mTvFH.setVisibility(View.GONE);
                    mTvPrice.setText(txt2);
                    mTvZk.setText("折");
                }
                mTvTips.setText("无门槛立折券");
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted after the base onStop, so subscribers are told each time the popup goes away,
        // whether through the close button, a claim or a cancel.
        EventBus.getDefault().post(new JkxPopEvent());
    }
}
