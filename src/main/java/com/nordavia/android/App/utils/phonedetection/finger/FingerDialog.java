/*
 * Builds a centred popup dialog whose sections all start hidden: a top image, title, message,
 * custom top and centre views, a list, and cancel and confirm buttons. Most chained setters only
 * store text and listeners and raise a flag. show() then runs setLayout(), which turns those flags
 * into visibility and padding just before the dialog appears, so those setters belong before
 * show(). setTitleAnimation() slides a retry label in from the right while the current title
 * slides out to the left, and it picks which views to use by whether it has run before. Key
 * presses go to optional listeners when the matching flag is on, and the superclass then handles
 * them as usual.
 */
package com.nordavia.android.App.utils.phonedetection.finger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.widget.window.PopupDialog;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;
import com.nordavia.android.App.ui.adapter.PhoneFinishAdapter;
import com.nordavia.android.App.ui.widget.phone.animation.RotateAnimation;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * Relies on mRootView, mWindow and mContext being ready from PopupDialog by the time the
 * constructor calls initView().
 */
public class FingerDialog extends PopupDialog {
    private Dialog mDialog;
    private Activity mActivity;
    private TextView mTvTitle;
    private TextView mTvTitleRight, mTvTitleLeft;
    private ImageView mIgTop;
    private TextView mTvMessage;
    private View mIvDivisionHor;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private ViewGroup mVgTopGroup;
    private ViewGroup mVgCenterGroup;
    private RecyclerView mRecycle;

    /**
     * Written by the setters and read only by setLayout() during show(). Nothing ever resets them,
     * so a flag that has been raised stays on for every later show() call.
     */
    private boolean mIsShowTopGroup;
    private boolean mIsShowCenterGroup;
    private boolean mIsShowTitle;
    private boolean mIsShowMessage;
    private boolean mIsShowCancel;
    private boolean mIsShowConfirm;

    /**
     * When true, onKeyDown passes every key to dialogOnKeyDownListener. It is off by default and
     * is set through setOnKeyDown().
     */
    private boolean ON_KEY_DOWN = false;
    /**
     * When true, onKeyDown calls dialogOnKeyBackListener.onCancel() for the back key only. It is
     * off by default.
     */
    private boolean ON_KEY_BACK = false;

    private FrameLayout mFrameImage;
    private RotateAnimation animation;
    /**
     * Stays true until the first setTitleAnimation() call, and it selects which pair of title
     * views that call animates.
     */
    private boolean isFirst = true;

    public FingerDialog(Context context) {
        // The superclass inflates the layout, so the views are looked up in initView() only after
        // super returns.
        super(context, R.layout.ios_finger_view_alertdialog, R.style.FullScreenDialog);
        initView();
    }

    private DialogOnKeyDownListener dialogOnKeyDownListener;

    private DialogOnKeyBackListener dialogOnKeyBackListener;

    private BaseQuickAdapter.OnItemClickListener mBaseOnItemClickListener;

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mDialog = this;
        // The cast throws ClassCastException unless the dialog is built with an Activity context.
        // The Activity supplies getText, resources and the layout inflater used by the setters.
        mActivity = (Activity) mContext;
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mVgTopGroup = mRootView.findViewById(R.id.fl_top);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvTitleRight = mRootView.findViewById(R.id.tv_title_right);
        mTvTitleLeft = mRootView.findViewById(R.id.tv_titleleft);
        mVgCenterGroup = mRootView.findViewById(R.id.fl_center);
        mTvMessage = mRootView.findViewById(R.id.tv_message);
        mIvDivisionHor = findViewById(R.id.v_division_hor);
        mBtnCancel = mRootView.findViewById(R.id.btn_cancel);
        mBtnConfirm = mRootView.findViewById(R.id.btn_confirm);

        mIgTop = findViewById(R.id.image_top);
        mRecycle = findViewById(R.id.finger_dialog_recycle);
        mFrameImage = findViewById(R.id.fl_image);
        initAnimation();
        // Every section starts GONE, and setLayout() reveals only the ones the flag-based setters
        // marked. setTopImage and setRecycle make their views visible themselves.
        mFrameImage.setVisibility(View.GONE);
        mIgTop.setVisibility(View.GONE);
        mVgTopGroup.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mVgCenterGroup.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.GONE);
        mIvDivisionHor.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mBtnConfirm.setVisibility(View.GONE);
    }

    /**
     * Configures the rotate animation as linear with a 100 ms duration, repeated twice more with
     * REVERSE mode. That gives three passes, about 300 ms, with the middle pass played backwards.
     */
    private void initAnimation() {
        animation = RotateAnimation.getCustomRotateAnim();
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Used on the first run. mRight1 becomes visible with the retry label in the accent colour and
     * moves from 400 px to the right into place. Over the same 200 ms, mRight2 moves 400 px to the
     * left and is set GONE only when its animation ends, so it stays visible while it slides out.
     */
    private void rightAnimation(TextView mRight1, View mRight2) {
        mRight1.setVisibility(View.VISIBLE);
        mRight1.setText("再试一次");
        mRight1.setTextColor(mContext.getResources().getColor(R.color.ff5e2c));
        // Passing true makes the child translation share the set's interpolator.
        AnimationSet animationSetLeft = new AnimationSet(true);
        TranslateAnimation translateAnimationLeft = new TranslateAnimation(400f, 0f, 0, 0);
        translateAnimationLeft.setDuration(200);
        animationSetLeft.addAnimation(translateAnimationLeft);
        animationSetLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRight1.startAnimation(animationSetLeft);


        AnimationSet animationSetRight = new AnimationSet(true);
        TranslateAnimation translateAnimationRight = new TranslateAnimation(0f, -400f, 0, 0);
        translateAnimationRight.setDuration(200);
        animationSetRight.addAnimation(translateAnimationRight);
        animationSetRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Hiding here, rather than before the animation starts, keeps the outgoing view drawn
            // until it has left.
            @Override
            public void onAnimationEnd(Animation animation) {
                mRight2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRight2.startAnimation(animationSetRight);
    }

    /**
     * Used on later runs. mTvTitle and mRight1 are tinted in the accent colour and mRight2 gets
     * the retry label. mRight1 then slides in from 400 px to the right while mRight2 slides 400 px
     * to the left and ends GONE.
     */
    private void rightAnimation2(TextView mRight1, TextView mRight2) {
        mTvTitle.setTextColor(mContext.getResources().getColor(R.color.ff5e2c));
        // mRight2 is made visible here so that its slide-out can be seen, even though it is hidden
        // again once the slide finishes.
        mRight2.setVisibility(View.VISIBLE);
        mRight2.setText("再试一次");
        mRight1.setTextColor(mContext.getResources().getColor(R.color.ff5e2c));
        AnimationSet animationSetLeft = new AnimationSet(true);
        TranslateAnimation translateAnimationLeft = new TranslateAnimation(400f, 0f, 0, 0);
        translateAnimationLeft.setDuration(200);
        animationSetLeft.addAnimation(translateAnimationLeft);
        animationSetLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRight1.startAnimation(animationSetLeft);


        AnimationSet animationSetRight = new AnimationSet(true);
        TranslateAnimation translateAnimationRight = new TranslateAnimation(0f, -400f, 0, 0);
        translateAnimationRight.setDuration(200);
        animationSetRight.addAnimation(translateAnimationRight);
        animationSetRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRight2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRight2.startAnimation(animationSetRight);
    }

    public TextView getTvMessage() {
        return mTvMessage;
    }

    public TextView getPositiveButton() {
        return mBtnConfirm;
    }

    /**
     * Gives the top group new WRAP_CONTENT LinearLayout params with zero margins, which discards
     * any size, weight or margins it had from the layout.
     */
    public void setTitleBackground(Drawable drawable) {
        mTvTitle.setBackgroundDrawable(drawable);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        mVgTopGroup.setLayoutParams(layoutParams);
    }

    /**
     * 顶部图片
     *
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setTopImage(int src) {
        mIgTop.setVisibility(View.VISIBLE);
        mFrameImage.setVisibility(View.VISIBLE);
        mIgTop.setImageResource(src);
        return this;
    }

    /**
     * 设置列表
     *
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setRecycle(List<PhoneSelfBean> list) {
        mRecycle.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycle.setLayoutManager(linearLayoutManager);
        PhoneFinishAdapter adapter = new PhoneFinishAdapter();
        if (list != null && list.size() > 4) {
            ViewGroup.LayoutParams zLayoutParams = mRecycle.getLayoutParams();
            if (list.size() > 4) {
                zLayoutParams.height = DensityUtil.dp2px(180);
            }
            mRecycle.setLayoutParams(zLayoutParams);
        }
        mRecycle.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mBaseOnItemClickListener != null) {
                    mBaseOnItemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
        return this;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setTitle(String title) {
        mIsShowTitle = true;
        if (TextUtils.isEmpty(title)) {
            return this;
        }
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Uses the same accent colour that the slide animations apply.
     */
    public FingerDialog setTitleColor() {
        mTvTitle.setTextColor(mContext.getResources().getColor(R.color.ff5e2c));
        return this;
    }

    /**
     * 滑动动画
     */
    public void setTitleAnimation() {
        if (isFirst){
            isFirst = false;
            rightAnimation(mTvTitleLeft, mTvTitle);

        }else {
            rightAnimation2(mTvTitleLeft, mTvTitleRight);
        }
    }

    /**
     * 设置正文
     *
     * @param msg 正文文本
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setMessage(String msg) {
        mIsShowMessage = true;
        if (TextUtils.isEmpty(msg)) {
            return this;
        }
        mTvMessage.setText(msg);
        return this;
    }

    /**
     * 设置字体颜色
     *
     * @param msg 颜色
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setMessageColor(int msg) {
        mIsShowMessage = true;
        mTvMessage.setTextColor(msg);
        return this;
    }

    /**
     * 设置正文
     *
     * @param msgId 正文文本
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setMessage(@StringRes int msgId) {
        // Resolves the text through the Activity. An unknown id throws
        // Resources.NotFoundException.
        return setMessage(mActivity.getText(msgId).toString());
    }

    /**
     * 设置正文样式
     *
     * @param gravity 正文文本Gravity
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setMessageGravity(int gravity) {
        mTvMessage.setGravity(gravity);
        return this;
    }

    /**
     * 设置顶部组件
     *
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setTopView(View topView) {
        if (topView == null) {
            return this;
        }
        mVgTopGroup.addView(topView);
        mIsShowTopGroup = true;
        return this;
    }

    /**
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setTopView(@LayoutRes int topResId) {
        if (mActivity == null) {
            return this;
        }
        return setTopView(mActivity.getLayoutInflater(), topResId);
    }

    /**
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setTopView(LayoutInflater inflater,
                                   @LayoutRes int topResId) {
        if (inflater == null) {
            return this;
        }
        // Inflating with the group as root but attachToRoot false produces params from
        // mVgTopGroup. The FrameLayout.LayoutParams cast below therefore requires that group to be
        // a FrameLayout.
        View mTopView = inflater.inflate(topResId, mVgTopGroup, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTopView
                .getLayoutParams();
        params.gravity = Gravity.CENTER;
        mVgTopGroup.addView(mTopView, params);
        mIsShowTopGroup = true;
        return this;
    }

    /**
     * @param centerView 中间自定义组件
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setCenterView(View centerView) {
        if (centerView == null) {
            return this;
        }
        mVgCenterGroup.addView(centerView);
        mIsShowCenterGroup = true;
        return this;
    }

    public FingerDialog setCenterView(@LayoutRes int centerResId) {
        if (mActivity == null) {
            return this;
        }
        return setCenterView(mActivity.getLayoutInflater(), centerResId);
    }

    /**
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setCenterView(LayoutInflater inflater,
                                      @LayoutRes int centerResId) {
        if (inflater == null) {
            return this;
        }
        // As in setTopView, the cast below works only because mVgCenterGroup produces FrameLayout
        // params.
        View mCenterView = inflater.inflate(centerResId, mVgCenterGroup,
                false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCenterView
                .getLayoutParams();
        params.gravity = Gravity.CENTER;
        mVgCenterGroup.addView(mCenterView, params);
        mIsShowCenterGroup = true;
        return this;
    }

    /**
     * 放回 this 对象用于链式调用
     */
    public FingerDialog setNegativeButton(@StringRes int btn,
                                          final View.OnClickListener btnListener) {
        return setNegativeButton(mActivity.getText(btn).toString(), true,
                btnListener);
    }

    public FingerDialog setNegativeButton(String btn,
                                          final View.OnClickListener btnListener) {
        return setNegativeButton(btn, true, btnListener);
    }

    /**
     * 放回 this 对象用于链式调用
     */
    public FingerDialog setNegativeButton(String btn, final boolean clickDismiss,
                                          final View.OnClickListener btnListener) {
        mIsShowCancel = true;
        mBtnCancel.setText(btn);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListener != null) {
                    btnListener.onClick(v);
                }
                if (clickDismiss) {
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * 放回 this 对象用于链式调用
     */
    public FingerDialog setPositiveButton(@StringRes int btn,
                                          final View.OnClickListener btnListener) {
        return setPositiveButton(mActivity.getText(btn).toString(), true,
                btnListener);
    }

    /**
     * 放回 this 对象用于链式调用
     */
    public FingerDialog setPositiveButton(String btn,
                                          final View.OnClickListener btnListener) {
        return setPositiveButton(btn, true, btnListener);
    }

    /**
     * @return 放回 this 对象用于链式调用
     */
    public FingerDialog setPositiveButton(String btn, final boolean clickDismiss,
                                          final View.OnClickListener btnListener) {
        mIsShowConfirm = true;
        mBtnConfirm.setText(btn);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListener != null) {
                    btnListener.onClick(v);
                }
                if (clickDismiss) {
                    dismiss();
                }
            }
        });
        return this;
    }

    @Override
    public FingerDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        // Flags set after show() take effect only at the next show(), because setLayout() runs
        // only here.
        setLayout();
        super.show();
    }

    /**
     * Later blocks override earlier ones. For example, with setTitle and setTopView both called,
     * the title block shows mTvTitle and the top-group block then hides it, leaving only the
     * custom view. The message and centre-view blocks work the same way.
     */
    private void setLayout() {
        if (!mIsShowTitle && !mIsShowMessage) {
            mTvTitle.setText("提示");
            mTvTitle.setVisibility(View.VISIBLE);
        }

        if (mIsShowTitle) {
            mVgTopGroup.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
        }

        if (mIsShowTopGroup) {
            mVgTopGroup.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        }

        if (mIsShowMessage) {
            mVgCenterGroup.setVisibility(View.VISIBLE);
            mTvMessage.setVisibility(View.VISIBLE);
        }

        if (mIsShowCenterGroup) {
            mVgCenterGroup.setVisibility(View.VISIBLE);
            mTvMessage.setVisibility(View.GONE);
        }

        // With no buttons, the bottom padding goes on the lowest section. That is the top group
        // when there is neither a message nor a centre view, and the centre group otherwise.
        if (!mIsShowCancel && !mIsShowConfirm) {

            if (!mIsShowMessage && !mIsShowCenterGroup) {
                mVgTopGroup.setPadding(0, 0, 0, mActivity
                        .getResources().getDimensionPixelOffset(
                                R.dimen.ios_popup_dialog_padding_no_button));
            } else {
                mVgCenterGroup.setPadding(0, 0, 0, mActivity
                        .getResources().getDimensionPixelOffset(
                                R.dimen.ios_popup_dialog_padding_no_button));
            }
        }

        // The divider appears whenever at least one button does. Together the three blocks cover
        // every case except the one with no buttons.
        if (mIsShowConfirm && mIsShowCancel) {
            mIvDivisionHor.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.VISIBLE);
        }
        if (mIsShowConfirm && !mIsShowCancel) {
            mIvDivisionHor.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);
        }
        if (!mIsShowConfirm && mIsShowCancel) {
            mIvDivisionHor.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Only switches forwarding on or off. The listener comes from setDialogOnKeyDownListener, and
     * the two calls can be made in either order.
     */
    public FingerDialog setOnKeyDown(boolean ON_KEY_DOWN) {
        this.ON_KEY_DOWN = ON_KEY_DOWN;
        return this;
    }

    public FingerDialog setOnKeyBack(boolean ON_KEY_BACK) {
        this.ON_KEY_BACK = ON_KEY_BACK;
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (ON_KEY_DOWN) {
            if (dialogOnKeyDownListener != null)
                dialogOnKeyDownListener.onKeyDownListener(keyCode, event);
        }
        if (ON_KEY_BACK) {
            if (dialogOnKeyBackListener != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogOnKeyBackListener.onCancel();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setDialogOnKeyDownListener(DialogOnKeyDownListener dialogOnKeyDownListener) {
        this.dialogOnKeyDownListener = dialogOnKeyDownListener;
    }


    public void setDialogOnKeyBackListener(DialogOnKeyBackListener dialogOnKeyBackListener) {
        this.dialogOnKeyBackListener = dialogOnKeyBackListener;
    }


    /**
     * Used by the item-click wrapper that setRecycle installs, and read at each click.
     */
    public void setBaseOnItemClickListener(BaseQuickAdapter.OnItemClickListener mBaseOnItemClickListener) {
        this.mBaseOnItemClickListener = mBaseOnItemClickListener;
    }

    /**
     * Receives every key while ON_KEY_DOWN is on. It returns void, so it cannot stop the default
     * handling.
     */
    public interface DialogOnKeyDownListener {
        void onKeyDownListener(int keyCode, KeyEvent keyEvent);
    }


    /**
     * Called for the back key while ON_KEY_BACK is on, before the superclass handles that key.
     */
    public interface DialogOnKeyBackListener {
        void onCancel();
    }
}
