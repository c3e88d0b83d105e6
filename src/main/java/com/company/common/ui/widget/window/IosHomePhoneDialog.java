/*
 * Builds a centred, content-sized alert dialog with a title, message, custom top and centre views,
 * a large image, an icon with text and two buttons. Most of these sections start hidden and are
 * switched on by chainable setters. The setters only raise flags and fill views. show() then runs
 * setLayout, which turns the flags into visibility and padding, and afterwards starts a 1.5-second
 * timer that dismisses the dialog. Volume keys and the back key can optionally be forwarded to the
 * listener interfaces declared here. The constructor casts the Context to Activity, so it must be
 * one.
 */
package com.company.common.ui.widget.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.common.R;

import java.util.Timer;
import java.util.TimerTask;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 自定义IosHomePhone对话框
 */

public class IosHomePhoneDialog extends PopupDialog {

    /**
     * Context cast to Activity; used to resolve strings, the layout inflater and dimensions.
     */
    private Activity mActivity;

    private ViewGroup mVgTopGroup;
    private TextView mTvTitle;
    private ViewGroup mVgCenterGroup;
    private TextView mTvMessage;
    private View mIvDivisionHor;
    private View mView2;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;

    private FrameLayout mFragmentImage;
    private ImageView mBigImage;

    /**
     * Raised by the setters and read by setLayout at show time; no code here ever clears them back
     * to false.
     */
    private boolean mIsShowTitle;
    private boolean mIsShowMessage;
    private boolean mIsShowTopGroup;
    private boolean mIsShowCenterGroup;
    private boolean mIsShowCancel;
    private boolean mIsShowConfirm;

    private TextView mTxtVm;

    private Dialog mDialog;

    /**
     * Holds the pending auto-dismiss timer so a later show can cancel it before scheduling a new
     * one.
     */
    private Timer mTimer;

    private ImageView mImageViewHome;

    //监听返回事件
    private DialogOnKeyBackListener dialogOnKeyBackListener;
    //是否监听返回事件
    private boolean ON_KEY_BACK = false;

    //监听Down事件
    private DialogOnKeyDownListener dialogOnKeyDownListener;
    //是否监听Down事件
    private boolean ON_KEY_DOWN = false;

    //收到消息时关闭弹窗
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    public IosHomePhoneDialog(Context context) {
        super(context, R.layout.ios_popup_dialog_phone_alertdialog, R.style.FullScreenDialogTrans);
        initView();
    }

    private void initView() {

        mDialog = this;
        // Throws ClassCastException if the dialog was created with a context that is not an
        // Activity.
        mActivity = (Activity) mContext;
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setLayout(WRAP_CONTENT, WRAP_CONTENT);

        mVgTopGroup = (ViewGroup) mRootView.findViewById(R.id.fl_top);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mVgCenterGroup = (ViewGroup) mRootView.findViewById(R.id.fl_center);
        mTvMessage = (TextView) mRootView.findViewById(R.id.tv_message);
        mIvDivisionHor = findViewById(R.id.v_division_hor);
        mBtnCancel = (TextView) mRootView.findViewById(R.id.btn_cancel);
        mBtnConfirm = (TextView) mRootView.findViewById(R.id.btn_confirm);
        mFragmentImage = (FrameLayout) mRootView.findViewById(R.id.fl_image);
        mBigImage = (ImageView) mRootView.findViewById(R.id.tv_images);
        mView2 = findViewById(R.id.v_division_hor2);
        mImageViewHome = (ImageView) findViewById(R.id.tv_home_image);
        mTxtVm = (TextView) findViewById(R.id.tv_home_txt);

        // Every optional section starts hidden; the icon and its text are left as the layout
        // defines them.
        mVgTopGroup.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mVgCenterGroup.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.GONE);
        mIvDivisionHor.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mBtnConfirm.setVisibility(View.GONE);
        mFragmentImage.setVisibility(View.GONE);
        mView2.setVisibility(View.GONE);

    }

    public TextView getTvMessage() {
        return mTvMessage;
    }

    public TextView getPositiveButton() {
        return mBtnConfirm;
    }

    public void setTitleBackground(Drawable drawable) {
        mTvTitle.setBackgroundDrawable(drawable);
        // Replaces the top group's layout params with wrap-content and zero margins, which drops
        // any margins the layout gave it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        mVgTopGroup.setLayoutParams(layoutParams);
    }

    /**
     * 顶部文字
     *
     * @param title
     */
    public IosHomePhoneDialog setTitle(String title) {
        // The flag is raised even for empty text, so the title view is shown with whatever text it
        // already holds.
        mIsShowTitle = true;
        if (TextUtils.isEmpty(title)) {
            return this;
        }
        mTvTitle.setText(title);
        return this;
    }


    /**
     * 顶部图片与文字
     *
     * @param title
     */
    public IosHomePhoneDialog setImagTXT(int title, String txt) {
        // Also makes the dialog cancelable as a side effect; title is passed as a drawable
        // resource id.
        setDialogCancelable(true);
        mImageViewHome.setImageResource(title);
        // The comparison ignores case: "Ok" upper-cases to "OK" and is replaced with the fixed
        // success text, while "okay" is kept.
        if (!txt.isEmpty() && txt.toUpperCase().equals("OK")) {
            txt = "领取成功";
        }
        mTxtVm.setText(txt);
        return this;
    }

    /**
     * Called from show(); cancels any earlier timer and schedules dismiss 1500 ms later, so each
     * show restarts the countdown.
     */
    public void setImagTXTx() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        final Timer timer = new Timer();
        mTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the timer after this single run.
                timer.cancel();
                dismiss();
            }
        }, 1500);
    }

    /**
     * 消息文字
     *
     * @param message
     */
    public IosHomePhoneDialog setMessage(String message) {
        // As with setTitle, empty text still marks the message for display.
        mIsShowMessage = true;
        if (TextUtils.isEmpty(message)) {
            return this;
        }
        mTvMessage.setText(message);
        return this;
    }

    /**
     * 显示Message
     */
    public IosHomePhoneDialog setMessage(@StringRes int id) {
        return setMessage(mActivity.getText(id).toString());
    }


    public IosHomePhoneDialog setMessageGravity(int gravity) {
        mTvMessage.setGravity(gravity);
        return this;
    }

    /**
     * 顶部 添加自定义 View
     *
     * @param topView 顶部 添加自定义 View
     */
    public IosHomePhoneDialog setTopView(View topView) {
        if (topView == null) {
            return this;
        }
        // Raising this flag makes setLayout hide the title even if setTitle was called; repeated
        // calls keep adding views to the group.
        mVgTopGroup.addView(topView);
        mIsShowTopGroup = true;
        return this;
    }

    public IosHomePhoneDialog setTopView(@LayoutRes int layoutRes) {
        if (mActivity == null) {
            return this;
        }
        return setTopView(mActivity.getLayoutInflater(), layoutRes);
    }

    public IosHomePhoneDialog setTopView(LayoutInflater inflater, @LayoutRes int layoutRes) {
        if (inflater == null) {
            return this;
        }
        // Inflating against the group without attaching gives the view the group's layout params,
        // which the FrameLayout cast below depends on; gravity is then forced to centre.
        View topView = inflater.inflate(layoutRes, mVgTopGroup, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        mVgTopGroup.addView(topView, layoutParams);
        mIsShowTopGroup = true;
        return this;
    }

    /**
     * 添加大图片
     */
    public IosHomePhoneDialog setBigView(int layoutRes) {
        if (mActivity == null) {
            return this;
        }
        // Made visible immediately instead of through setLayout, since no flag tracks the image;
        // the argument is used as a drawable id.
        mFragmentImage.setVisibility(View.VISIBLE);
        mBigImage.setImageDrawable(mContext.getResources().getDrawable(layoutRes));
        return this;
    }

    /**
     * 中部 添加自定义 View
     *
     * @param centerView 中部 添加自定义 View
     */
    public IosHomePhoneDialog setCenterView(View centerView) {
        if (centerView == null) {
            return this;
        }
        // Like the top group, a custom centre view makes setLayout hide the message text.
        mVgCenterGroup.addView(centerView);
        mIsShowCenterGroup = true;
        return this;
    }

    public IosHomePhoneDialog setCenterView(@LayoutRes int layoutRes) {
        if (mActivity == null) {
            return this;
        }
        return setCenterView(mActivity.getLayoutInflater(), layoutRes);
    }

    public IosHomePhoneDialog setCenterView(LayoutInflater inflater, @LayoutRes int layoutRes) {
        if (inflater == null) {
            return this;
        }
        // Same inflate-then-centre steps as the top view, against the centre group.
        View centerView = inflater.inflate(layoutRes, mVgCenterGroup, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) centerView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        mVgCenterGroup.addView(centerView, layoutParams);
        mIsShowCenterGroup = true;
        return this;
    }

    /**
     * 取消按钮
     */
    public IosHomePhoneDialog setNegativeButton(@StringRes int text, View.OnClickListener listener) {
        return setNegativeButton(mActivity.getText(text).toString(), true, listener);
    }

    public IosHomePhoneDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, true, listener);
    }

    /**
     * The wrapper runs the caller's listener first, then dismisses if isDismiss is true; a null
     * listener still gets the dismiss. The shorter overloads pass true.
     */
    public IosHomePhoneDialog setNegativeButton(String text, final boolean isDismiss, final View.OnClickListener listener) {
        mIsShowCancel = true;
        mBtnCancel.setText(text);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onClick(v);
                }
                if (isDismiss) {
                    dismiss();
                }
            }
        });
        return this;
    }


    /**
     * 确认按钮
     */
    public IosHomePhoneDialog setPositiveButton(@StringRes int text, View.OnClickListener listener) {
        return setPositiveButton(mActivity.getText(text).toString(), true, listener);
    }

    public IosHomePhoneDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, true, listener);
    }


    /**
     * Changes GONE to INVISIBLE so the button keeps its space; if a positive button was set,
     * setLayout makes it VISIBLE again at show time.
     */
    public IosHomePhoneDialog setPositiveButtonc() {
        mBtnConfirm.setVisibility(View.INVISIBLE);
        return this;
    }

    public IosHomePhoneDialog setPositiveButton(String text, final boolean isDismiss, final View.OnClickListener listener) {
        mIsShowConfirm = true;
        mBtnConfirm.setText(text);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onClick(v);
                }
                if (isDismiss) {
                    dismiss();
                }
            }
        });
        return this;
    }

    @Override
    public IosHomePhoneDialog setDialogCancelable(boolean flag) {
        setCancelable(flag);
        return this;
    }

    @Override
    public void show() {
        // setLayout applies visibility before the window appears, and the auto-dismiss timer
        // starts only after super.show().
        setLayout();
        super.show();
        setImagTXTx();
    }

    private void setLayout() {
        // With neither title nor message set, the title view gets a default prompt and is made
        // visible; the top group's own visibility is still decided by the branches below.
        if (!mIsShowTitle && !mIsShowMessage) {
            mTvTitle.setText("提示");
            mTvTitle.setVisibility(View.VISIBLE);
        }
        // 显示 标题
        if (mIsShowTitle) {
            mVgTopGroup.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        // 是否显示 顶部内容主体
        if (mIsShowTopGroup) {
            // A custom top view wins over the title: setTitle plus setTopView leaves only the
            // custom view showing.
            mVgTopGroup.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        }
        // 是否显示 消息内容
        if (mIsShowMessage) {
            mVgCenterGroup.setVisibility(View.VISIBLE);
            mTvMessage.setVisibility(View.VISIBLE);
        }
        // 是否显示 中间内容主体
        if (mIsShowCenterGroup) {
            mVgCenterGroup.setVisibility(View.VISIBLE);
            mTvMessage.setVisibility(View.GONE);
        }
        // 是否显示 底部按钮
        if (!mIsShowCancel && !mIsShowConfirm) {
            // 没有底部按钮时调整 padding
            if (!mIsShowMessage && !mIsShowCenterGroup) {
                mVgTopGroup.setPadding(0, 0, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.ios_popup_dialog_padding_no_button));
            } else {
                mVgCenterGroup.setPadding(0, 0, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.ios_popup_dialog_padding_no_button));
            }
        }
        // 底部按钮的显示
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
     * Shows the second divider and hides the first; setLayout sets the first one VISIBLE again at
     * show time if any button was set.
     */
    public IosHomePhoneDialog setmIvDivisionHor() {
        mView2.setVisibility(View.VISIBLE);
        mIvDivisionHor.setVisibility(View.GONE);
        return this;
    }


    /**
     * 设置按键监听(default false)
     *
     * @param enabled true=重写;false=默认
     */
    public IosHomePhoneDialog setOnKeyDown(boolean enabled) {
        // Has effect only when a key-down listener is also set.
        this.ON_KEY_DOWN = enabled;
        return this;
    }

    public IosHomePhoneDialog setOnKeyBack(boolean enabled) {
        this.ON_KEY_BACK = enabled;
        return this;
    }

    /**
     * 按键监听
     * KeyCode {@link KeyEvent#KEYCODE_VOLUME_UP, KeyEvent#KEYCODE_VOLUME_DOWN}
     *
     * @param keyCode 按键码
     * @param event   键值事件
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Volume keys are consumed and passed to the listener only when both the flag and the
        // listener are set; all other keys fall through.
        if (ON_KEY_DOWN && dialogOnKeyDownListener != null
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            dialogOnKeyDownListener.onKeyDownListener(keyCode, event);
            return true;
        }

        // The back key notifies the listener but is not consumed, so super.onKeyDown still runs
        // its default back handling afterwards.
        if (ON_KEY_BACK && dialogOnKeyBackListener != null) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialogOnKeyBackListener.onCancel();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置按键监听
     *
     * @param listener
     */
    public void setDialogOnKeyDownListener(DialogOnKeyDownListener listener) {
        dialogOnKeyDownListener = listener;
    }

    /**
     * 外部返回事件
     */
    public void setDialogOnKeyBackListener(DialogOnKeyBackListener listener) {
        dialogOnKeyBackListener = listener;
    }

    public interface DialogOnKeyBackListener {
        void onCancel();
    }

    public interface DialogOnKeyDownListener {
        void onKeyDownListener(int keyCode, KeyEvent event);
    }


}
