// Stand-in for BRVAH BaseMultiItemQuickAdapter, in this project's form: T is not bound to
// MultiItemEntity and the overridable getItemType(T, int) picks the view type, so the layout.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int TYPE_NOT_FOUND = -404;
    private SparseIntArray mLayouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (mLayouts == null) mLayouts = new SparseIntArray();
        mLayouts.put(type, layoutResId);
    }

    public int getItemType(T item, int position) {
        return ((MultiItemEntity) item).getItemType();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(mData.get(position), position);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = mLayouts == null ? TYPE_NOT_FOUND : mLayouts.get(viewType, TYPE_NOT_FOUND);
        // A view type with no added layout throws IllegalStateException here; in BRVAH the -404 id
        // goes on to inflation, which fails there instead.
        if (layoutResId == TYPE_NOT_FOUND) throw new IllegalStateException("no layout added for item type " + viewType);
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }
}
