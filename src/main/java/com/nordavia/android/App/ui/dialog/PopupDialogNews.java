/*
 * Dialog that inflates a caller-given layout straight into its window, with helpers for text,
 * clicks, visibility, and window size, position, alpha and dim. Once setContentViewx supplies a
 * content layout, dismiss no longer closes at once. It starts a scale-down on that layout and a
 * chain of 3D flips: startAnimation plays a first half-turn, that turn's end listener plays the
 * second half, and its end calls startAnimation again, each step shrinking the content by 0.18.
 * The window really closes through super.dismiss, either from the exit animation's end or when
 * scale2 has fallen to 0.2. Back-key releases go to an optional IBackListener.
 */
package com.nordavia.android.App.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.common.ui.widget.Rotate3dAnimation;
import com.nordavia.android.App.R;

public class PopupDialogNews extends Dialog {

    /**
     * Called on each release of the back key; the dialog still handles the key itself afterwards,
     * because the key listener returns false.
     */
    public interface IBackListener {
        void onBack();
    }

    protected Context mContext;
    protected Window mWindow;
    protected View mRootView;
    protected IBackListener mBackListener;
    protected RelativeLayout mContentView;// 内容布局
    /**
     * Only setContentViewx sets this to true, and dismiss needs it, together with a non-null
     * mContentView, to take the animated path.
     */
    private boolean isUserExit = false;// 是否监听退出事件，true退出带动画
    protected ImageView mImgClose;// 关闭按钮

    private PopupDialogNews popupDialog;
    private boolean isOpen = false;// 是否打开了
    private Rotate3dAnimation openAnimation, closeAnimation;// 打开关闭3D动画
    /**
     * The pivot for the flip steps, half of the content view's width and height, recomputed on
     * every startAnimation call.
     */
    private int centerX, centerY, number;
    private int depthZ = 700;// 3D旋转的深度
    private int duration = 180;// 旋转动画时长
    /**
     * Start and end scale of the current flip step. Each step lowers both by 0.18, so the steps
     * run about 1→0.8, 0.82→0.62, 0.64→0.44 and 0.46→0.26. On the next startAnimation call scale2
     * is about 0.08, which triggers the close.
     */
    private float scale = 1f, scale2 = 0.8f;// 缩放
    /**
     * Replaced with a new set on every step, so it always holds the scale-and-rotation pair that
     * is currently playing.
     */
    private AnimationSet animationSet;// 动画集合

    /**
     * @param context
     * @param layoutId  自定义窗口的布局ID
     * @param themeId   自定义窗口样式
     */
    public PopupDialogNews(@NonNull Context context, int layoutId, int themeId) {
        super(context, themeId); //自定义属于自己的style
        mContext = context;
        initView(layoutId);
    }

    /**
     * @param context
     * @param layoutId
     * @param fullScreen   true使用FullScreenDialog样式，false使用FullScreenDialogTrans样式
     */
    public PopupDialogNews(@NonNull Context context, int layoutId, boolean fullScreen) {
        super(context, fullScreen ? R.style.FullScreenDialog : R.style.FullScreenDialogTrans);//自定义应用的style
        mContext = context;
        initView(layoutId);
    }

    /**
     * @param context
     * @param layoutId
     * @param fullScreen   true使用FullScreenDialog样式，false使用FullScreenDialogTrans样式
     * @param flag   未使用
     */
    public PopupDialogNews(@NonNull Context context, int layoutId, boolean fullScreen, boolean flag) {
        super(context, fullScreen ? R.style.FullScreenDialog : R.style.FullScreenDialogTrans);//自定义应用的style
        mContext = context;
        number = 0;
        initView(layoutId);
    }

    /**
     * @param view       内容布局，退出动画作用在此布局上
     * @param imgClose    关闭按钮，播放退出动画时隐藏，可为null
     * @return
     */
    public PopupDialogNews setContentViewx(RelativeLayout view, ImageView imgClose) {
        // Until this is called, dismiss closes the window immediately; afterwards every dismiss
        // plays the exit sequence on view instead.
        mImgClose = imgClose;
        mContentView = view;
        isUserExit = true;
        return this;
    }

    /**
     * 设置弹框是否可取消
     * @param isCan
     * @return
     */
    public PopupDialogNews setDialogCancelable(boolean isCan) {
        setCancelable(isCan);
        return this;
    }

    /**
     * 设置点击事件
     * @param viewId
     * @param l
     */
    public void setViewClickListener(int viewId, View.OnClickListener l) {
        // The lookup runs over the whole window, because mRootView is the decor view; an id that
        // is not found is ignored without error.
        View view = mRootView.findViewById(viewId);
        if (view != null) view.setOnClickListener(l);
    }

    /**
     * 设置文本内容
     * @param viewId
     * @param text
     */
    public void setText(int viewId, String text) {
        View view = mRootView.findViewById(viewId);
        // The call only takes effect when the id resolves to a TextView or a subclass of it; any
        // other view is skipped.
        if (view != null && view instanceof TextView) ((TextView)view).setText(text);
    }

    /**
     * 设置字体颜色
     * @param viewId
     * @param color
     */
    public void setTextColor(int viewId, @ColorInt int color) {
        View view = mRootView.findViewById(viewId);
        if (view != null && view instanceof TextView) ((TextView)view).setTextColor(color);
    }

    /**
     * 设置文本大小
     * @param viewId
     * @param textSize
     */
    public void setTextSize(int viewId, float textSize) {
        View view = mRootView.findViewById(viewId);
        // TextView.setTextSize(float) reads the value as scaled pixels (sp), not as raw pixels.
        if (view != null && view instanceof TextView) ((TextView)view).setTextSize(textSize);
    }

    /**
     * 设置可见度
     * @param viewId
     * @param visibility
     */
    public void setVisibility(int viewId, int visibility) {
        View view = mRootView.findViewById(viewId);
        if (view != null) view.setVisibility(visibility);
    }

    /**
     * 设置自定义动画
     * @param animStyle
     */
    public void setWindowAnimations(int animStyle) {
        getWindow().setWindowAnimations(animStyle);
    }

    private void initView(int layoutId) {
        mWindow = getWindow();
        // With a non-null root, inflate attaches the layout to the decor view and returns that
        // root, so mRootView is the decor view itself and not the inflated layout.
        mRootView = LayoutInflater.from(mContext).inflate(layoutId, (ViewGroup) mWindow.getDecorView());

        setCancelable(true);
        // By default both back and an outside touch close the dialog; setDialogCancelable can
        // later change the first of these.
        setCanceledOnTouchOutside(true);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Reacting only to ACTION_UP gives one onBack call per press, not one for the
                    // down event and one for the up event.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (mBackListener != null) mBackListener.onBack();
                    }
                }
                // Returning false leaves the event unconsumed, so the normal back handling, such
                // as cancelling when cancelable, still runs.
                return false;
            }
        });
        popupDialog = this;
    }

    /**
     * 设置返回键监听
     * @param listener
     */
    public void setBackListener(IBackListener listener) {
        mBackListener = listener;
    }

    /**
     * 设置窗口内容对齐方式
     * @param gravity
     */
    public void setGravity(int gravity) {
        mWindow.setGravity(gravity);
    }

    /**
     * 设置窗口透明度
     * @param alpha
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = alpha;
        mWindow.setAttributes(lp);
    }

    /**
     * 设置窗口宽度
     * @param width 窗口宽度。WRAP_CONTENT:设置成自适应,
     * MATCH_PARENT:设置成和父类一样宽高
     * 也可直接放像素值
     */
    public void setWindowWidth(int width) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = width;
        mWindow.setAttributes(lp);
    }

    /**
     * 设置窗口高度
     * @param height 窗口高度。WRAP_CONTENT:设置成自适应,
     * MATCH_PARENT:设置成和父类一样宽高
     * 也可直接放像素值
     */
    public void setWindowHeight(int height) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.height = height;
        mWindow.setAttributes(lp);
    }

    /**
     * 设置高度比例
     * @param x:
     * @param y:
     * @param cx: 窗口宽度(屏幕宽度比例) 0f -- 1f
     * @param cy: 窗口高度(屏幕高度比例) 0f -- 1f
     */
    public void setWindowRatio(int x, int y, float cx, float cy) {
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);// 获取屏幕宽、高用
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = x;
        lp.y = y;
        // The added 0.5f rounds to the nearest pixel: on a 1081-pixel-wide screen with cx 0.5,
        // 540.5 + 0.5 gives 541, and with cx 0.75 on 1080 pixels, 810.5 is cut to 810.
        lp.width = (int)(d.widthPixels * cx + 0.5f);// 窗口的宽度
        lp.height = (int) (d.heightPixels * cy + 0.5f);// 窗口高度
        mWindow.setAttributes(lp);
        // With TOP|LEFT gravity, x and y count from the screen's top-left corner instead of being
        // offsets from a centered position.
        setGravity(android.view.Gravity.TOP | android.view.Gravity.LEFT);
    }

    /**
     * 设置原点位置
     * @param x:0,0 在左上角
     * @param y:0,0 在左上角
     */
    public void setWindowPosition(int x, int y) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = x;
        lp.y = y;
        mWindow.setAttributes(lp);
        setGravity(android.view.Gravity.TOP | android.view.Gravity.LEFT);
    }

    /**
     * 获取窗口位置
     * @return
     */
    public Rect getWindowRect() {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The width and height are used as stored: if width is MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2), right becomes x - 1 or x - 2, not a pixel edge.
        return new Rect(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
    }

    /**
     * 设置窗口占位
     * @param r
     */
    public void setWindowRect(Rect r) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = r.left;
        lp.y = r.top;
        lp.width = r.width();
        lp.height = r.height();
        mWindow.setAttributes(lp);
        setGravity(Gravity.TOP | Gravity.LEFT);
    }

    /**
     * 设置窗口背景透明度
     * @param amount 0 --- 1.0f
     */
    public void setDimAmount(float amount) {
        // dimAmount only darkens what lies behind the window while FLAG_DIM_BEHIND is set, so the
        // flag is added before the amount.
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.dimAmount = amount;
        mWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 关闭弹框，设置了内容布局且isUserExit为true时带退出动画
     */
    @Override
    public void dismiss() {
        // Without a content layout from setContentViewx there is nothing to animate, so the base
        // dismiss closes the window at once.
        if ((mContentView != null) && isUserExit) {
            if (mImgClose != null) mImgClose.setVisibility(View.GONE);
            // Here both the scale-down and the first flip step are started on mContentView; the
            // window is closed later, from their callbacks, not in this call.
            mContentView.startAnimation(getExitAnimation());
            startAnimation();
        } else {
            super.dismiss();
        }
    }

    /**
     * 设置测量退出动画,返回退出动画,
     * @return
     */
    private Animation getExitAnimation() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        //缩小（或放大）动画
        AnimationSet animationSet = new AnimationSet(true);
        // The pivot values are pixels measured from the content view's top-left corner, here half
        // the screen size: on a 1080×1920 screen the content shrinks to 40% toward (540, 960).
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.4f, 1, 0.4f, width / 2, height / 2);
        animationSet.addAnimation(scaleAnimation);
        // Fill-after holds the content at its shrunken size, so it does not jump back to full size
        // before the window goes.
        animationSet.setFillAfter(true);
        animationSet.setDuration(1000);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mContentView != null) {
                    // Posting runs the close after this callback has returned, not from inside the
                    // animation pass that reports the end.
                    mContentView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The qualified super call skips the overridden dismiss, which would
                            // otherwise start the exit animations over again instead of closing.
                            PopupDialogNews.super.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        return animationSet;
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        // Once a step would end at 20% scale or less, the window is closed through the base
        // dismiss, bypassing the animated override.
        if (scale2 <= 0.2F) {
            super.dismiss();
        }
        number++;

        //获取矩形的中心点
        centerX = mContentView.getWidth() / 2;
        centerY = mContentView.getHeight() / 2;
        //内容缩放动画
        if (null == openAnimation) {
            initOpenAnim();
            initCloseAnim();
        }
        animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(scale, scale2, scale, scale2, centerX, centerY);
        animationSet.addAnimation(scaleAnimation);

        //旋转等待
        if (openAnimation.hasStarted() && !openAnimation.hasEnded()) {
            return;
        }
        if (closeAnimation.hasStarted() && !closeAnimation.hasEnded()) {
            return;
        }

        //根据调用顺序，镜像展开
        if (!isOpen) {
            animationSet.addAnimation(openAnimation);
            mContentView.startAnimation(animationSet);
        } else {
            animationSet.addAnimation(closeAnimation);
            mContentView.startAnimation(animationSet);
        }

        // Both scales are lowered after the step starts, so the next step begins from the value
        // this one shrinks to.
        scale = scale - 0.18f;
        scale2 = scale2 - 0.18F;
    }

    /**
     * 设置开启内容动画
     */
    private void initOpenAnim() {
        // First half-turn, from flat to edge-on at 90°, accelerating; the listener below continues
        // the flip from the other side.
        openAnimation = new Rotate3dAnimation(0, 90, centerX, centerY, depthZ, true);
        openAnimation.setDuration(duration);
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //宽高缩放
                Rotate3dAnimation rotationAnimation = new Rotate3dAnimation(270, 360, centerX, centerY, depthZ, false);
                rotationAnimation.setDuration(duration);
                rotationAnimation.setFillAfter(true);
                rotationAnimation.setInterpolator(new DecelerateInterpolator());
                rotationAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Loops back into startAnimation, which either begins another flip or
                        // closes the window once scale2 is small enough.
                        startAnimation();
                    }
                });
                animationSet = new AnimationSet(true);
                ScaleAnimation scaleAnimation = new ScaleAnimation(scale, scale2, scale, scale2, centerX, centerY);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(rotationAnimation);
                mContentView.startAnimation(animationSet);

                // Lowered again here, so each full flip uses two scale steps, one for each
                // half-turn.
                scale = scale - 0.18f;
                scale2 = scale2 - 0.18F;
            }
        });
    }

    /**
     * 设置关闭 动画
     */
    private void initCloseAnim() {
        // Mirror of the open flip: it turns from 360° down to 270°, then its listener finishes
        // from 90° back to 0°.
        closeAnimation = new Rotate3dAnimation(360, 270, centerX, centerY, depthZ, true);
        closeAnimation.setDuration(duration);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //宽高缩放
                Rotate3dAnimation rotationAnimation = new Rotate3dAnimation(90, 0, centerX, centerY, depthZ, false);
                rotationAnimation.setDuration(duration);
                rotationAnimation.setFillAfter(true);
                rotationAnimation.setInterpolator(new DecelerateInterpolator());
                rotationAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startAnimation();
                    }
                });
                animationSet = new AnimationSet(true);
                ScaleAnimation scaleAnimation = new ScaleAnimation(scale, scale2, scale, scale2, centerX, centerY);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(rotationAnimation);
                mContentView.startAnimation(animationSet);

                scale = scale - 0.18f;
                scale2 = scale2 - 0.18F;
            }
        });
    }
}
