/*
 * Builds a centered, iOS-style alert dialog on top of PopupDialog. It has an optional title or
 * custom top view, a message or custom center view, a large image and up to two buttons.
 * PopupDialog supplies the layout, window, root view and context that this class reuses. The
 * constructor hides every section. Most setters only store text, views and show flags, and show()
 * runs setLayout() to turn those flags into visibility and padding just before the dialog appears.
 * Key presses go through onKeyDown to two optional listener interfaces, each gated by its own
 * boolean switch.
 */
package com.company.common.ui.widget.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.company.common.R;

public class IosImagePopupDialog extends PopupDialog
{
    /*
     * member 内容区域部分
     */
    private ViewGroup mVgTopGroup;
    private TextView mTvTitle;
    private ViewGroup mVgCenterGroup;
    private TextView mTvMessage;
    // 图片布局
    private FrameLayout mFragmentImage;
    // 图片显示
    private ImageView mBigImage;
    private View mIvDivisionHor;
    // 按钮区域部分
    private TextView mBtnCancel;
    private TextView mBtnConfirm;

    private View mView2;
    /*
     * member 状态值参数部分
     */
    private boolean mIsShowTitle;
    private boolean mIsShowMessage;
    private boolean mIsShowTopGroup;
    private boolean mIsShowCenterGroup;
    private boolean mIsShowCancel;
    private boolean mIsShowConfirm;
    /*
     * member 其他参数部分
     */
    private Dialog mDialog;
    private Activity mActivity;

    /**
     * When true, volume up and down presses go to dialogOnKeyDownListener instead of the default
     * handling. ON_KEY_BACK gates the back key the same way for dialogOnKeyBackListener.
     */
    private boolean ON_KEY_DOWN = false;
    private boolean ON_KEY_BACK = false;

    /**
     * The layout and full-screen style go to PopupDialog, which provides mWindow, mRootView and
     * mContext used in initView.
     */
    public IosImagePopupDialog(Context context)
    {
        super(context, R.layout.ios_popup_dialog_image_alertdialog, R.style.FullScreenDialog);
        initView();
    }

    private void initView()
    {
        mDialog = this;
        // The context must be an Activity, because this cast throws otherwise. mActivity is null
        // only when the context itself was null, which is what the null checks in the setters test
        // for.
        mActivity = (Activity) mContext;

        // The window wraps its content and sits centered, so the dialog's size comes from
        // whichever sections setLayout reveals.
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mVgTopGroup = (ViewGroup) mRootView.findViewById(R.id.fl_top);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mVgCenterGroup = (ViewGroup) mRootView.findViewById(R.id.fl_center);
        mTvMessage = (TextView) mRootView.findViewById(R.id.tv_message);
        // These two dividers are looked up on the dialog rather than on mRootView. Both are hidden
        // below like the rest.
        mIvDivisionHor = findViewById(R.id.v_division_hor);
        mBtnCancel = (TextView) mRootView.findViewById(R.id.btn_cancel);
        mBtnConfirm = (TextView) mRootView.findViewById(R.id.btn_confirm);
        mFragmentImage = (FrameLayout) mRootView.findViewById(R.id.fl_image);
        mBigImage = (ImageView) mRootView.findViewById(R.id.tv_images);
        mView2=(View) findViewById(R.id.v_division_hor2);
        // Everything starts GONE and setLayout reveals sections at show time, so any view not
        // asked for by a setter stays hidden.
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


    public TextView getTvMessage()
    {
        return mTvMessage;
    }

    public TextView getPositiveButton()
    {
        return mBtnConfirm;
    }

    /**
     * The new LinearLayout params assume mVgTopGroup's parent is a LinearLayout. They size the
     * group to its content and reset any margins set in the XML to zero.
     */
    public void setTitleBackground(Drawable drawable)
    {
        mTvTitle.setBackgroundDrawable(drawable);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        mVgTopGroup.setLayoutParams(lp);
    }

    /**
     * An empty or null title still sets the flag, so the title row is shown with whatever text
     * mTvTitle already holds.
     */
    public IosImagePopupDialog setTitle(String message)
    {
        mIsShowTitle = true;
        if (TextUtils.isEmpty(message))
        {
            return this;
        }
        mTvTitle.setText(message);
        return this;
    }

    public IosImagePopupDialog setMessage(String message)
    {
        mIsShowMessage = true;
        if (TextUtils.isEmpty(message))
        {
            return this;
        }
        mTvMessage.setText(message);
        return this;
    }

    /**
     * Resolves the string through the Activity and delegates, so it behaves exactly like the
     * String overload.
     */
    public IosImagePopupDialog setMessage(@StringRes int resId)
    {
        String message = mActivity.getText(resId).toString();
        return setMessage(message);
    }

    public IosImagePopupDialog setMessageGravity(int gravity)
    {
        mTvMessage.setGravity(gravity);
        return this;
    }

    /**
     * Views are appended, so repeated calls stack several children in the top group. At show time
     * a custom top view also hides the title text.
     */
    public IosImagePopupDialog setTopView(View view)
    {
        if (view == null)
        {
            return this;
        }
        mVgTopGroup.addView(view);
        mIsShowTopGroup = true;
        return this;
    }

    public IosImagePopupDialog setTopView(@LayoutRes int resId)
    {
        if (mActivity == null)
        {
            return this;
        }
        return setTopView(mActivity.getLayoutInflater(), resId);
    }

    /**
     * Inflating with attachToRoot false gives the view layout params built for mVgTopGroup without
     * adding it. The cast relies on those params being FrameLayout ones, and gravity is forced to
     * CENTER before the view is added.
     */
    public IosImagePopupDialog setTopView(LayoutInflater inflater, @LayoutRes int resId)
    {
        if (inflater == null)
        {
            return this;
        }
        View view = inflater.inflate(resId, mVgTopGroup, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        mVgTopGroup.addView(view, lp);
        mIsShowTopGroup = true;
        return this;
    }

    // 两个BigView，一个传图片资源ID，一个传图片路径
    public IosImagePopupDialog setBigView(int resId) {
        if (mActivity == null) {
            return this;
        }
        mFragmentImage.setVisibility(View.VISIBLE);
        mBigImage.setImageDrawable(mContext.getResources().getDrawable(resId));
        return this;
    }
    //传路径下来，显示在对话框
    public IosImagePopupDialog setBigView2(String BigImgBen) {
        if (mActivity == null) {
            return this;
        }
        mFragmentImage.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(BigImgBen).into(mBigImage);

        return this;
    }


    /**
     * Same rules as setTopView: views stack, and a custom center view hides the message text at
     * show time.
     */
    public IosImagePopupDialog setCenterView(View view)
    {
        if (view == null)
        {
            return this;
        }
        mVgCenterGroup.addView(view);
        mIsShowCenterGroup = true;
        return this;
    }

    public IosImagePopupDialog setCenterView(@LayoutRes int resId)
    {
        if (mActivity == null)
        {
            return this;
        }
        return setCenterView(mActivity.getLayoutInflater(), resId);
    }

    public IosImagePopupDialog setCenterView(LayoutInflater inflater, @LayoutRes int resId)
    {
        if (inflater == null)
        {
            return this;
        }
        View view = inflater.inflate(resId, mVgCenterGroup, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        mVgCenterGroup.addView(view, lp);
        mIsShowCenterGroup = true;
        return this;
    }


    /**
     * The resource and short overloads pass canCancel as true, so a click dismisses the dialog
     * after the listener runs.
     */
    public IosImagePopupDialog setNegativeButton(@StringRes int resId, View.OnClickListener onClickListener)
    {
        return setNegativeButton(mActivity.getText(resId).toString(), true, onClickListener);
    }

    public IosImagePopupDialog setNegativeButton(String text, View.OnClickListener onClickListener)
    {
        return setNegativeButton(text, true, onClickListener);
    }


    /**
     * The wrapper runs the caller's listener first and then dismisses if canCancel is true. With a
     * null listener the button just dismisses, or does nothing. A later call replaces the
     * listener.
     */
    public IosImagePopupDialog setNegativeButton(String text, final boolean canCancel, final View.OnClickListener onClickListener)
    {
        mIsShowCancel = true;
        mBtnCancel.setText(text);
        mBtnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onClickListener != null)
                {
                    onClickListener.onClick(v);
                }
                if (canCancel)
                {
                    dismiss();
                }
            }
        });
        return this;
    }
    public IosImagePopupDialog setPositiveButton(@StringRes int resId, View.OnClickListener onClickListener)
    {
        return setPositiveButton(mActivity.getText(resId).toString(), true, onClickListener);
    }

    public IosImagePopupDialog setPositiveButton(String text, View.OnClickListener onClickListener)
    {
        return setPositiveButton(text, true, onClickListener);
    }
    // 隐藏确定按钮，但保留其占位
    public IosImagePopupDialog setPositiveButtonc() {
        mBtnConfirm.setVisibility(View.INVISIBLE);
        return this;
    }

    public IosImagePopupDialog setPositiveButton(String text, final boolean canCancel, final View.OnClickListener onClickListener)
    {
        mIsShowConfirm = true;
        mBtnConfirm.setText(text);
        mBtnConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onClickListener != null)
                {
                    onClickListener.onClick(v);
                }
                if (canCancel)
                {
                    dismiss();
                }
            }
        });
        return this;
    }

    @Override
    public IosImagePopupDialog setDialogCancelable(boolean cancelable)
    {
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void show()
    {
        setLayout();
        super.show();
    }

    private void setLayout()
    {
        // When neither title nor message was requested, a default text is put into mTvTitle as a
        // fallback.
        if (!mIsShowTitle && !mIsShowMessage)
        {
            mTvTitle.setText("提示");
            mTvTitle.setVisibility(View.VISIBLE);
        }

        if (mIsShowTitle)
        {
            mVgTopGroup.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
        }

        // This is checked after the title block so a custom top view wins. For example,
        // setTitle("A") plus setTopView(v) shows the group with v and hides the title text. The
        // center group works the same way for the message.
        if (mIsShowTopGroup)
        {
            mVgTopGroup.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        }

        if (mIsShowMessage)
        {
            mVgCenterGroup.setVisibility(View.VISIBLE);
            mTvMessage.setVisibility(View.VISIBLE);
        }
        if (mIsShowCenterGroup)
        {
            mVgCenterGroup.setVisibility(View.VISIBLE);
            mTvMessage.setVisibility(View.GONE);
        }

        // With no buttons, extra bottom padding goes on the lowest content section. Example: if
        // only setTitle was called, the top group gets the no-button padding. If a message or
        // center view exists, the center group gets it instead.
        if (!mIsShowCancel && !mIsShowConfirm)
        {
            if (!mIsShowMessage && !mIsShowCenterGroup)
            {
                mVgTopGroup.setPadding(0, 0, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.ios_popup_dialog_padding_no_button));
            }
            else
            {
                mVgCenterGroup.setPadding(0, 0, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.ios_popup_dialog_padding_no_button));
            }
        }

        // Any button turns on the shared horizontal divider, and each button is shown only if its
        // own setter ran.
        if (mIsShowConfirm && mIsShowCancel)
        {
            mIvDivisionHor.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.VISIBLE);
        }
        if (mIsShowConfirm && !mIsShowCancel)
        {
            mIvDivisionHor.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);
        }
        if (!mIsShowConfirm && mIsShowCancel)
        {
            mIvDivisionHor.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.VISIBLE);
        }
    }

    // 显示第二条分割线，隐藏默认分割线
    public IosImagePopupDialog setmIvDivisionHor()
    {
        mView2.setVisibility(View.VISIBLE);
        mIvDivisionHor.setVisibility(View.GONE);
        return this;
    }

    public IosImagePopupDialog setOnKeyDown(boolean on) {
        ON_KEY_DOWN = on;
        return this;
    }
    public IosImagePopupDialog setOnKeyBack(boolean on) {
        ON_KEY_BACK = on;
        return this;
    }

    /**
     * Volume keys are consumed by returning true, so the default volume handling is skipped. The
     * back key notifies its listener but still reaches super.onKeyDown, so default back handling
     * also runs. Both branches require their switch and a non-null listener.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (ON_KEY_DOWN && dialogOnKeyDownListener != null && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)){
            dialogOnKeyDownListener.onKeyDownListener(keyCode, event);
            return true;
        }else if (ON_KEY_BACK && dialogOnKeyBackListener != null && (keyCode == KeyEvent.KEYCODE_BACK)){
            dialogOnKeyBackListener.onCancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    private DialogOnKeyDownListener dialogOnKeyDownListener;
    private DialogOnKeyBackListener dialogOnKeyBackListener;

    public void setDialogOnKeyDownListener(IosImagePopupDialog.DialogOnKeyDownListener dialogOnKeyDownListener) {
        this.dialogOnKeyDownListener = dialogOnKeyDownListener;
    }

    public void setDialogOnKeyBackListener(IosImagePopupDialog.DialogOnKeyBackListener dialogOnKeyBackListener) {
        this.dialogOnKeyBackListener = dialogOnKeyBackListener;
    }

    /**
     * Receives the volume key code and event when ON_KEY_DOWN is on.
     */
    public interface DialogOnKeyDownListener {
        void onKeyDownListener(int keyCode, KeyEvent event);
    }
    /**
     * Called on a back press when ON_KEY_BACK is on. It is called before the default back
     * handling, not instead of it.
     */
    public interface DialogOnKeyBackListener {
        void onCancel();
    }
}
