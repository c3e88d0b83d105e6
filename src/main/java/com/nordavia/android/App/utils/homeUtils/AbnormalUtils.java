/*
 * Collapses a LinearLayout by animating its layout height from a given value down to zero over 300
 * ms, then taking it out of layout with GONE.
 */
package com.nordavia.android.App.utils.homeUtils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 异常检测页的推荐卡片收起动画
 */
public class AbnormalUtils {

    /**
     * Shrinks the card from currentHeight to nothing in 300 ms, then hides it.
     */
    public static void startAbnormalDownAnimation(final LinearLayout view, int mHeightPixels, int currentHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(currentHeight, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Each frame writes the animated value back through setLayoutParams, which
                // requests a new layout with that height.
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
                // The value reaches 0 only on the final frame, so the view is hidden once the
                // shrink has finished.
                if (params.height == 0) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
