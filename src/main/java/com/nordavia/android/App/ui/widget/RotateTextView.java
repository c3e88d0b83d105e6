/*
 * Draws its text turned 15 degrees counter-clockwise about the view's centre, while the view's
 * size stays that of the unrotated text.
 */
package com.nordavia.android.App.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 优惠券状态印章：文字斜着画。
 */
public class RotateTextView extends AppCompatTextView {

    private static final int DEGREES = -15;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the rotation off anything drawn later on the same canvas.
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
