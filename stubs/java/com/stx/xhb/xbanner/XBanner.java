// Stand-in for XBanner (com.stx.xhb.xbanner.XBanner): a ViewPager with one ImageView page per
// banner model, filled by the XBannerAdapter, a tap reported to the OnItemClickListener, a row
// of dots, and a page turn every 5 s.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    private final java.util.Map<View, Integer> mPositions = new java.util.WeakHashMap<>();
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    private final ViewPager mViewPager;
    private final CirclePageIndicator mIndicator;
    private final List<SimpleBannerInfo> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mPointsIsVisible = true;
    private boolean mShowIndicatorOnlyOne = false;
    private int mAutoPlayTime = 5000;
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            // Steps to the next page with a plain scroll, jumping from the last page back to page
            // 0, and keeps running while the banner is touched; the library loops through a much
            // larger page count and pauses auto-play on touch.
            if (mModels.size() > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mModels.size());
            postDelayed(this, mAutoPlayTime);
        }
    };

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new CirclePageIndicator(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(padding, padding, padding, padding);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPointPosition(CENTER);
    }

    public void setBannerData(@NonNull List<? extends SimpleBannerInfo> models) {
        mModels.clear();
        mModels.addAll(models);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                final ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mPositions.put(page, position);
                page.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), v, position);
                });
                if (mAdapter != null) mAdapter.loadBanner(XBanner.this, mModels.get(position), page, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.setViewPager(mViewPager);
        updateIndicator();
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, mAutoPlayTime);
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            Integer position = mPositions.get(page);
            if (position != null && position < mModels.size()) adapter.loadBanner(this, mModels.get(position), page, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setShowIndicatorOnlyOne(boolean showIndicatorOnlyOne) {
        mShowIndicatorOnlyOne = showIndicatorOnlyOne;
        updateIndicator();
    }

    public void setPointsIsVisible(boolean isVisible) {
        mPointsIsVisible = isVisible;
        updateIndicator();
    }

    public void setPointPosition(int position) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_LEFT, position == LEFT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, position == CENTER ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, position == RIGHT ? TRUE : 0);
        mIndicator.setLayoutParams(params);
    }

    private void updateIndicator() {
        boolean show = mPointsIsVisible && (mModels.size() > 1 || (mShowIndicatorOnlyOne && mModels.size() == 1));
        mIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, mAutoPlayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }
}
