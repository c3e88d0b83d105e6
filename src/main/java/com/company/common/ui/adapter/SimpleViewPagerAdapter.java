/*
 * Pager adapter over a fixed list of prebuilt views, where each page is the view at its index.
 */
package com.company.common.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SimpleViewPagerAdapter extends PagerAdapter {

    private List<View> mViewContainer;

    public SimpleViewPagerAdapter(List<View> viewList) {
        // The list is kept by reference, so the page count follows its current size.
        this.mViewContainer = viewList;
    }

    @Override
    public int getCount() {
        return mViewContainer.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, which matches the identity check in
        // isViewFromObject.
        container.addView(mViewContainer.get(position));
        return mViewContainer.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewContainer.get(position));
    }
}
