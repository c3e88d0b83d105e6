package com.nordavia.android.App.ui.adapter.hot;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager sized to the height of the child at index getCurrentItem().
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
        View child= getChildAt(getCurrentItem());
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
