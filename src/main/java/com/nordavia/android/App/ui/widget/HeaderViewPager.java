/*
 * A vertical LinearLayout measured taller than its parent by its first child's height, so
 * scrolling the layout by up to that height slides the header out and leaves the rest filling the
 * screen. Vertical drags past the touch slop move the layout itself while the header can still
 * move: up until it is hidden, and down only when the inner scrollable view is at its top. Every
 * position is clamped to [0, header height] and sent to the OnScrollListener.
 */
package com.nordavia.android.App.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the inner scrollable
 * view takes over; the content below gets the full height once the header is gone.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private OnScrollListener mOnScrollListener;
    private int mMaxY;
    private int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /**
     * true while the current tab is empty: the header then stays where it is.
     */
    private boolean mIsDownScll;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mScrollHelper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setmIsDownScll(boolean isDownScll) {
        mIsDownScll = isDownScll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // An unspecified height lets the header take its natural height, which becomes the
            // scroll limit mMaxY.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            mMaxY = header.getMeasuredHeight();
        }
        // A 1600 px parent and a 400 px header give an exact 2000 px, so at scrollY 400 the
        // children below the header fill the 1600 px on screen.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up, which collapses the header.
                float dy = mLastY - y;
                mLastY = y;
                // The slop is measured from the down point, not per move, and once passed it holds
                // for the rest of the gesture.
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                // While the header moves the event is consumed and the children never see it;
                // otherwise, or while mIsDownScll is set, it goes on so the inner view scrolls.
                if (mDragging && !mIsDownScll && ((dy > 0 && getScrollY() < mMaxY) || (dy < 0 && getScrollY() > 0 && mScrollHelper.isTop()))) {
                    scrollBy(0, (int) dy);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamping here covers every scroll path, scrollBy included, so a 50 px move at scrollY
        // 380 with a 400 px header stops at 400.
        int target = Math.max(0, Math.min(y, mMaxY));
        super.scrollTo(x, target);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(target, mMaxY);
        }
    }
}
