/*
 * Inflates a TextView from a layout into a parent found by walking up from a view. show() adds it
 * at the top, slides it down from 48 dp above over 250 ms, and schedules dismiss(). The codes
 * LENGTH_SHORT and LENGTH_LONG map to 1500 and 2750 ms; any other value is used as milliseconds.
 */
package com.company.common.ui.widget.TopSnackBar;

import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.company.common.R;

/**
 * A one-line message that slides in at the top of the nearest FrameLayout around the given view
 * (the view itself if it is one) and leaves by itself after its duration.
 */
public class TSnackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    public static final int APPEAR_FROM_TOP_TO_DOWN = 0;

    private final ViewGroup mParent;
    private final TextView mView;
    private final int mDuration;

    protected TSnackbar(ViewGroup parent, CharSequence text, int duration, @LayoutRes int layoutId) {
        mParent = parent;
        mDuration = duration;
        mView = (TextView) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        mView.setText(text);
    }

    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        return new TSnackbar(findParent(view), text, duration, R.layout.common_tsnackbar);
    }

    protected static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        // The first FrameLayout on the way up wins. Otherwise the fallback ends as the outermost
        // ViewGroup reached, and it is null if no ViewGroup is found.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) return (ViewGroup) v;
            if (v instanceof ViewGroup) fallback = (ViewGroup) v;
        }
        return fallback;
    }

    public TSnackbar setBackgroundColor(@ColorInt int color) {
        mView.setBackgroundColor(color);
        return this;
    }

    public View getView() {
        return mView;
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // In a FrameLayout, index -1 appends the bar above the other children; in any other
        // parent, index 0 puts it first.
        mParent.addView(mView, mParent instanceof FrameLayout ? -1 : 0, lp);
        mView.setTranslationY(-mView.getResources().getDisplayMetrics().density * 48);
        mView.animate().translationY(0).setDuration(250).start();
        // Example: LENGTH_LONG (0) waits 2750 ms, and a value of 4000 waits 4000 ms.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, mDuration == LENGTH_SHORT ? 1500 : mDuration == LENGTH_LONG ? 2750 : mDuration);
    }

    public void dismiss() {
        // Removes the bar only while it is still in its parent, so an early manual dismiss and the
        // timed one can both run.
        if (mView.getParent() == mParent) {
            mParent.removeView(mView);
        }
    }
}
