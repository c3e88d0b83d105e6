/*
 * Pager adapter that builds each page view once through onCreateItem and keeps it in a cache keyed
 * by position. A destroyed page is re-added rather than rebuilt. Subclasses supply the views and
 * the page count.
 */
package com.company.common.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyPagerAdapter extends PagerAdapter {

    private SparseArray<View> mCacheContainer = new SparseArray<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item = mCacheContainer.get(position);
        if (item != null) {
            container.addView(item);
        } else {
            item = onCreateItem(position);
            container.addView(item);
            mCacheContainer.put(position, item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View item = mCacheContainer.get(position);
        // The view stays cached after removal, so the next instantiateItem at this position reuses
        // it.
        container.removeView(item);
    }

    /**
     * Returns null for a position whose view has not yet been created.
     */
    public View getItem(int position) {
        return mCacheContainer.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View onCreateItem(int position);

    public abstract void onSelectItem(View item, int position);
}
