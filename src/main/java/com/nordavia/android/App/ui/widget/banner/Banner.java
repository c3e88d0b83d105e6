/*
 * A FrameLayout holding a ViewPager whose pages are made up front by a BannerViewHolder, one per
 * data item. setPages builds the views and their click handlers, and start installs an adapter
 * over them and schedules auto-advance. The advance task moves one page forward, wrapping to the
 * first page, and reposts itself while there are at least two pages. It is cancelled on detach and
 * rescheduled on attach once an adapter exists. Call setPages before start, since the adapter
 * reads the list that setPages fills.
 */
package com.nordavia.android.App.ui.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nordavia.android.App.ui.widget.banner.holder.BannerViewHolder;
import com.nordavia.android.App.ui.widget.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一个 ViewPager，页面由 holder 生成，可自动翻页。
 */
public class Banner extends FrameLayout {

    private ViewPager mViewPager;
    private List mDatas = new ArrayList();
    private List<View> mViews = new ArrayList<>();
    private boolean mAutoPlay = true;
    private int mDelayTime = 3000;
    private OnBannerClickListener mListener;
    /**
     * Only onPageSelected is forwarded to this listener; its other methods are never called.
     */
    private ViewPager.OnPageChangeListener mPageListener;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the task neither moves nor reposts, so only start or a
            // reattach schedules it again.
            if (mViews.size() > 1) {
                // With 4 pages at index 3 this goes to (3 + 1) % 4 = 0, back to the first page.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
                postDelayed(mTask, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mPageListener != null) {
                    mPageListener.onPageSelected(position);
                }
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The transformer class needs a public no-argument constructor; if creating it fails,
            // the stack trace is printed and the pager keeps its current transformer.
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public <T> Banner setPages(List<T> datas, BannerViewHolder<T> holder) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViews.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            // Each view is made once here with its index, and a click hands the listener the whole
            // list with that index.
            View view = holder.createView(getContext(), i, datas.get(i));
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBannerClick(mDatas, position);
                    }
                }
            });
            mViews.add(view);
        }
        return this;
    }

    public Banner start() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Views are made once and reused, so one still attached elsewhere is detached
                // first, since addView throws for a view that already has a parent.
                View view = mViews.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing any pending task first keeps repeated start calls from queuing two advance
        // chains.
        removeCallbacks(mTask);
        if (mAutoPlay) {
            postDelayed(mTask, mDelayTime);
        }
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mTask);
        // Auto-advance resumes after a reattach only once start has installed an adapter.
        if (mAutoPlay && mViewPager.getAdapter() != null) {
            postDelayed(mTask, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the task from advancing pages while the banner is off screen.
        removeCallbacks(mTask);
    }
}
