package com.nordavia.android.App.ui.adapter.hot;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager sized to the height of its current page.
 */
public  class CustomViewpager extends ViewPager {
    private boolean pageListenerAdded;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are the attached pages in the order they were attached, not by page: the
        // current page is the child laid out at its place, page * page width.
        View child = null;
        int left = getPaddingLeft() + getCurrentItem() * (getWidth() - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount() && child == null; i++) {
            if (getChildAt(i).getLeft() == left) {
                child = getChildAt(i);
            }
        }
        int height=0;
        if (child!=null){
            // With UNSPECIFIED the child reports its natural height, which then becomes an EXACTLY
            // spec for the pager. When there is no child yet, the height is 0.
            child.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            height=child.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
        // The listener is added once, on the first measure, so repeated measure passes don't stack
        // listeners.
        if (pageListenerAdded) {
            return;
        }
        pageListenerAdded = true;
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int oldPositon;
            private int position;
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                position = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 2 is ViewPager.SCROLL_STATE_SETTLING.
                if (state == 2) { // ViewPager切换结束后, 重新设置新一页的高度
                    requestLayout();
                }
            }
        });
    }}
