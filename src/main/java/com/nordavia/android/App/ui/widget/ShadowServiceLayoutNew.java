/*
 * A FrameLayout with a white background and a 4 dp elevation, so it casts a shadow where elevation
 * is supported.
 */
package com.nordavia.android.App.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 单张优惠券卡片的外框，带阴影。
 */
public class ShadowServiceLayoutNew extends FrameLayout {

    public ShadowServiceLayoutNew(Context context) {
        this(context, null);
    }

    public ShadowServiceLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The opaque background gives the view the outline that the elevation shadow is drawn
        // from.
        setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 4 * getResources().getDisplayMetrics().density);
    }
}
