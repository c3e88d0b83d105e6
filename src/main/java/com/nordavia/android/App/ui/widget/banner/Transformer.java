package com.nordavia.android.App.ui.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformers for Banner.
 */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> ScaleRight = ScaleRightTransformer.class;

    /**
     * Pages beside the current one shrink a little, pivoting on their left edge.
     */
    public static class ScaleRightTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
