/*
 * Wraps BaseQuickAdapter with RBViewHolder rows and a single layout. convert turns the holder's
 * layout position into a data index by subtracting the header count, then calls onInflateData.
 */
package com.company.common.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Single-layout adapter; subclasses fill each row in onInflateData with the row's data index.
 */
public abstract class RBAdapter<T> extends BaseQuickAdapter<T, RBViewHolder> {

    public RBAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        super(layoutId, data);
        mContext = context;
    }

    /**
     * A null item starts the adapter empty.
     */
    public RBAdapter(Context context, T data, @LayoutRes int layoutId) {
        // Wrapped in a new ArrayList because singletonList is immutable, so items can be added
        // later.
        this(context, data == null ? new ArrayList<T>() : new ArrayList<T>(Collections.singletonList(data)), layoutId);
    }

    @Override
    protected void convert(RBViewHolder holder, T item) {
        // Example: with one header, the row at layout position 3 gets data index 2.
        onInflateData(holder, item, holder.getLayoutPosition() - getHeaderLayoutCount());
    }

    @Override
    protected RBViewHolder createBaseViewHolder(View view) {
        return new RBViewHolder(view);
    }

    protected abstract void onInflateData(RBViewHolder holder, T data, int position);
}
