/*
 * An animated header for SmartRefreshLayout that shows one image. The image changes with pull
 * distance and plays a frame animation during a refresh. While pulling, one of the first 16 frames
 * is chosen from how far the header has been dragged. When the refresh starts, the full 38-frame
 * sequence plays at 50 ms per frame. On finish, the method returns a delay long enough for that
 * sequence to complete its first pass.
 */
package com.nordavia.android.App.utils.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordavia.android.App.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartHeaders extends LinearLayout implements RefreshHeader {
    private ImageView mProgressView;
    private Context mContext;
    /**
     * Built once in initView from both frame lists, 16 plus 22 frames at 50 ms each, so one pass
     * lasts 1900 ms.
     */
    private AnimationDrawable mLoadingAnim = null;//动画
    /**
     * Frames for the pull phase. onPulling indexes only into this list.
     */
    private int[] mHeadImgList = {R.drawable.con0, R.drawable.con1, R.drawable.con2, R.drawable.con3,
            R.drawable.con4, R.drawable.con5, R.drawable.con6, R.drawable.con7, R.drawable.con8,
            R.drawable.con9, R.drawable.con10, R.drawable.con11,
            R.drawable.con12, R.drawable.con13, R.drawable.con14, R.drawable.con15};
    private int[] mHeadImgList2 = {R.drawable.con16, R.drawable.con17, R.drawable.con18, R.drawable.con19,
            R.drawable.con20, R.drawable.con21, R.drawable.con22, R.drawable.con23, R.drawable.con24,
            R.drawable.con25, R.drawable.con26, R.drawable.con27, R.drawable.con28, R.drawable.con29,
            R.drawable.con30, R.drawable.con31, R.drawable.con32,
            R.drawable.con33, R.drawable.con34, R.drawable.con35, R.drawable.con36, R.drawable.con37};
    //动画开始时间
    private long startTime = 0;
    //动画总帧数
    private int allNumber = 0;

    public SmartHeaders(Context context) {
        super(context);
        initView(context);
    }

    public SmartHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmartHeaders(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        setGravity(Gravity.CENTER);

        //动画
        mLoadingAnim = new AnimationDrawable();
        for (int i = 0; i < mHeadImgList.length; i++) {
            mLoadingAnim.addFrame(mContext.getResources().getDrawable(mHeadImgList[i]), 50);
        }
        for (int i = 0; i < mHeadImgList2.length; i++) {
            mLoadingAnim.addFrame(mContext.getResources().getDrawable(mHeadImgList2[i]), 50);
        }

        //加载动画帧数
        allNumber = mHeadImgList.length + mHeadImgList2.length;
        //图片
        mProgressView = new ImageView(mContext);
        // The image starts on the last pull frame, the same frame onPulling approaches at full
        // drag.
        mProgressView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.con15));
        // A 34 dp icon centred in a header at least 60 dp tall.
        addView(mProgressView, DensityUtil.dp2px(34), DensityUtil.dp2px(34));
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // The extended drag range is split into 16 steps. With extendHeight 160, i is 10, so an
        // offset of 45 shows frame 4. Step 0 and offsets at the end of the range leave the image
        // unchanged.
        if (offset <= extendHeight) {
            final int i = extendHeight / 16;
            if (offset / i > 0 && offset / i < 16) {
                mProgressView.setImageResource(mHeadImgList[offset / i]);
            }

        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        //获取开始时间
        startTime = System.currentTimeMillis();
        //切换图片为最后一帧
        mProgressView.setImageResource(mHeadImgList[15]);
        // The recorded start time lets onFinish work out how many frames have played. Setting the
        // animation drawable is what puts the animation on screen, and start runs it from its
        // first frame.
        mProgressView.setImageDrawable(mLoadingAnim);
        mLoadingAnim.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Frames played are counted from the start, not per loop. Once 1900 ms have passed, the
        // animation stops at once and the default 500 ms is returned.
        try {
            //已播放的帧数
            int played = (int) ((System.currentTimeMillis() - startTime) / 50);
            //清空时长
            startTime = 0;
            //动画未播完时,等剩余帧播完再停止
            if (allNumber > played) {
                // Example: finishing after 1000 ms gives 20 frames played and 18 left. The stop is
                // posted at 880 ms and 900 is returned as the close delay, so the stop runs 20 ms
                // before that delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingAnim.stop();
                    }
                }, (allNumber - played) * 50 - 20);
                return (allNumber - played) * 50;
            }
            this.mLoadingAnim.stop();
            return 500;
        } catch (Exception e) {
            // On any exception the animation is still stopped and the default 500 ms delay is
            // returned.
            e.printStackTrace();
            this.mLoadingAnim.stop();
            return 500;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The image is made visible again only in the idle, pulling and refreshing states. Both
        // release states leave its visibility unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mProgressView.setVisibility(View.VISIBLE);
                break;
            case Refreshing:
                mProgressView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                break;
            case ReleaseToLoad:
                break;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
