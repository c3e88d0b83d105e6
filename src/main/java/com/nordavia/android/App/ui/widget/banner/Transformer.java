/*
 * Supplies, as a Class object in ScaleRight, a transformer that scales each page's height by its
 * distance from the centered page.
 */
package com.nordavia.android.App.ui.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformers for {@link Banner}.
 */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> ScaleRight = ScaleRightTransformer.class;

    /**
     * Shrinks the pages beside the current one.
     */
    public static class ScaleRightTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Height only: 1 at position 0, falling linearly to 0.9 at ±1 (0.5 gives 0.95), then
            // held at 0.9 beyond that.
            float scale = position < -1 || position > 1 ? 0.9f : 1 - 0.1f * Math.abs(position);
            page.setScaleY(scale);
        }
    }
}
