/*
 * A Dialog in one of two full-screen styles whose layout is inflated into the window's decor view,
 * so lookups through mRootView work before show(). By default it is cancelable and closes on an
 * outside touch. When the exit path applies, dismiss() plays a 600 ms scale-and-move of the
 * content onto the target and closes in a posted step after the animation ends. mExiting blocks
 * repeat calls while that runs.
 */
package com.company.common.ui.widget.window;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.company.common.R;

/**
 * Dialog whose layout is inflated into the window's decor view in the constructor, so views can be
 * looked up straight away. With the user-exit flag and setContentViewx, dismiss() first shrinks
 * the content onto the target view and closes at the end of that animation.
 */
public class PopupDialog extends Dialog {

    protected Context mContext;
    protected Window mWindow;
    protected View mRootView;

    private boolean mUserExit;
    private boolean mExiting;
    private View mContentView;
    private View mCloseView;
    private View mTargetView;

    public PopupDialog(Context context, @LayoutRes int layoutId, @StyleRes int themeId) {
        super(context, themeId);
        mContext = context;
        initView(layoutId);
    }

    public PopupDialog(Context context, @LayoutRes int layoutId, boolean fullScreen) {
        this(context, layoutId, fullScreen ? R.style.FullScreenDialog : R.style.FullScreenDialogTrans);
    }

    /**
     * @param userExit true: dismiss() plays the exit animation set up by setContentViewx
     */
    public PopupDialog(Context context, @LayoutRes int layoutId, boolean fullScreen, boolean userExit) {
        this(context, layoutId, fullScreen);
        mUserExit = userExit;
    }

    private void initView(@LayoutRes int layoutId) {
        mWindow = getWindow();
        // inflate with a root attaches the layout to the decor view and returns that root, so
        // mRootView is the decor view, not the layout's top view.
        mRootView = LayoutInflater.from(mContext).inflate(layoutId, (ViewGroup) mWindow.getDecorView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public PopupDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public void setWindowAnimations(@StyleRes int animStyle) {
        mWindow.setWindowAnimations(animStyle);
    }

    public void setDialogUserExit(boolean userExit) {
        mUserExit = userExit;
    }

    /**
     * @param content   the view the exit animation moves
     * @param closeView hidden while the exit animation plays, may be null
     * @param target    where the content shrinks to
     */
    public void setContentViewx(View content, View closeView, View target) {
        mContentView = content;
        mCloseView = closeView;
        mTargetView = target;
    }

    @Override
    public void dismiss() {
        if (!mUserExit || mContentView == null || mTargetView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        // A second dismiss during the animation is dropped, so the animation does not restart.
        if (mExiting) {
            return;
        }
        mExiting = true;
        if (mCloseView != null) mCloseView.setVisibility(View.GONE);
        mContentView.startAnimation(exitAnimation());
    }

    private Animation exitAnimation() {
        int[] from = new int[2];
        int[] to = new int[2];
        mContentView.getLocationOnScreen(from);
        mTargetView.getLocationOnScreen(to);
        // Scale is target size over content size: a 100 px target and 500 px content give 0.2. A
        // zero-sized content falls back to 0.4.
        float sx = mContentView.getWidth() == 0 ? 0.4f : (float) mTargetView.getWidth() / mContentView.getWidth();
        float sy = mContentView.getHeight() == 0 ? 0.4f : (float) mTargetView.getHeight() / mContentView.getHeight();
        // The scale pivots at the content's top-left corner, and the translate moves that corner
        // by the screen offset to the target's top-left.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, sx, 1f, sy));
        set.addAnimation(new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1]));
        set.setDuration(600);
        // fillAfter keeps the shrunk state on screen until the window is gone, instead of snapping
        // back first.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Deferred to a later main-thread message, after the animation callback returns.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        mExiting = false;
                        // Calls Dialog's own dismiss, which skips this override and so does not
                        // animate again; the content and close view are then reset for a later
                        // show.
                        PopupDialog.super.dismiss();
                        mContentView.clearAnimation();
                        if (mCloseView != null) mCloseView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return set;
    }
}
