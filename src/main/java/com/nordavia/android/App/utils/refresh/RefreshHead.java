/*
 * A text-and-icon header for the pull-to-refresh frame. It updates its prompt as the frame reports
 * pull progress, the start of a refresh and its completion. The position callback compares the
 * current and previous offsets with the frame's refresh threshold to detect a pull crossing it,
 * and the prepare callback flips the icon once.
 */
package com.nordavia.android.App.utils.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavia.android.App.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHead extends FrameLayout implements PtrUIHandler {
    private ImageView mPush;
    private TextView mText;

    public RefreshHead(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflates into this view itself, so the returned root is this frame.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_refresh_head, this);
        mPush = (ImageView) root.findViewById(R.id.iv_refresh_head);
        mText = (TextView) root.findViewById(R.id.tv_refresh_head);
    }

    public void initAnim() {
        // Turns the icon half a turn over 500 ms. It always starts from 0, so each new pull
        // replays the same flip.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mPush, "rotation", 0f, 180f);
        rotation.setDuration(500);
        rotation.start();
    }

    @Override
    public void onUIReset(PtrFrameLayout in) {
        mText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout in) {
        initAnim();

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout in) {
        // With pull-to-refresh turned off, as PullRefreshUtil sets it, this branch shows the
        // loading text.
        if (in.isPullToRefresh()) {
            mText.setText("释放刷新");
        } else {
            mText.setText("加载中...");
        }

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout in) {
        mText.setText("加载完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout in, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        final int mOffsetToRefresh = in.getOffsetToRefresh();
        final int currentPos = indicator.getCurrentPosY();
        final int lastPos = indicator.getLastPosY();

        // Example with a threshold of 120 px: moving from 125 to 118 is an upward crossing, and
        // moving from 118 to 125 is a downward one. Only crossings made while the finger is down
        // in the prepare state change the text.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(in);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(in);
            }
        }

    }

    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            mText.setText("释放刷新");
        }
    }

    /**
     * Handles a pull that moves back above the threshold. Without pull-to-refresh, the prompt
     * returns to the pull-down text.
     */
    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        if (frame.isPullToRefresh()) {
            mText.setText("释放刷新");
        } else {
            mText.setText("下拉加载");
        }
    }
}
