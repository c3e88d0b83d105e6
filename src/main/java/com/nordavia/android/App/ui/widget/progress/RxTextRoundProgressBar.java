/*
 * Draws two rounded bars in onDraw: a light track over the whole view, then a darker fill from the
 * left edge to the progress share of the width. setProgress stores a clamped value and requests a
 * redraw.
 */
package com.nordavia.android.App.ui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角横向进度条（已售百分比），进度 0..100。
 */
public class RxTextRoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;

    public RxTextRoundProgressBar(Context context) {
        super(context);
    }

    public RxTextRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped, e.g. 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#FFE0D6"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // Only the right edge changes: width 200 and progress 40 give a fill 80 wide.
        mRect.right = getWidth() * mProgress / 100f;
        mPaint.setColor(Color.parseColor("#FF5E2C"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
    }
}
