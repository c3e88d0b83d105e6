package com.nordavia.android.App.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nordavia.android.App.ui.adapter.hot.CustomViewpager;

/**
 * ViewPager inside a list row: measures to the height of its current page.
 */
public class RecyclerViewPager extends CustomViewpager {

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the pass above adds the adapter's pages: measure again to take the current page's height
        if (getMeasuredHeight() == 0 && getChildCount() > 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
