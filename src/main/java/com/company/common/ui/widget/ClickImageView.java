/*
 * Image view that tints itself through a color matrix while pressed and fires its own click when
 * the finger lifts. One touch listener, installed by both constructors, handles the whole gesture
 * and returns true for every event, so clicks come from that listener and not from the default
 * touch handling.
 */
package com.company.common.ui.widget;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ClickImageView extends ImageView {

    public View.OnTouchListener VIEW_TOUCH_DARK = new View.OnTouchListener() {
            // Each row offsets red, green and blue by 50 and leaves alpha unchanged.
            public final float[] BT_SELECTED_DARK = new float[] {1, 0, 0, 0, 50,
                            0, 1, 0, 0, 50,
                            0, 0, 1, 0, 50,
                            0, 0, 0, 1, 0};

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((ImageView) v).setColorFilter(new ColorMatrixColorFilter(BT_SELECTED_DARK));
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    ((ImageView)v).clearColorFilter();
                    // Runs on any lift, even outside the view's bounds, because the listener does
                    // no hit test.
                    mPerformClick();
                } else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    ((ImageView) v).clearColorFilter();
                }

                return true;
            }

    };

    public ClickImageView(Context context) {
        super(context);
        setOnTouchListener(VIEW_TOUCH_DARK);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(VIEW_TOUCH_DARK);
    }

    private void mPerformClick(){
        performClick();
    }
}
