/*
 * Registers a global-layout listener on the activity's decor view that compares the window's
 * visible display height with the last height it recorded, reporting large drops as the keyboard
 * showing and large rises as it hiding. Each setListener call creates its own instance whose
 * mVisibleHeight is shared only with that call's listener.
 */
package com.nordavia.android.App.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible height of an activity's window and reports the soft keyboard showing and hiding.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int mVisibleHeight;

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final SoftKeyBoardListener state = new SoftKeyBoardListener();
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // mVisibleHeight starts at 0, so the first layout only records a baseline, and an
                // unchanged height needs no report.
                if (state.mVisibleHeight == 0 || height == state.mVisibleHeight) {
                    state.mVisibleHeight = height;
                    return;
                }
                // A change of more than 200 px is a keyboard; smaller ones are bars.
                if (state.mVisibleHeight - height > 200) {
                    // Example: a baseline of 1800 and a new height of 1000 report 800 and make
                    // 1000 the baseline. A change of 200 or less keeps the old baseline, so it
                    // still counts toward the next comparison.
                    listener.keyBoardShow(state.mVisibleHeight - height);
                    state.mVisibleHeight = height;
                } else if (height - state.mVisibleHeight > 200) {
                    listener.keyBoardHide(height - state.mVisibleHeight);
                    state.mVisibleHeight = height;
                }
            }
        });
    }
}
