package com.company.common.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * Several layouts: subclasses register them in onInflateItemType (run from the constructor) and
 * map each item to its type in getItemType.
 */
public abstract class RBMultiAdapter<T> extends BaseMultiItemQuickAdapter<T, RBViewHolder> {

    public RBMultiAdapter(Context context, List<T> data) {
        super(data);
        mContext = context;
        onInflateItemType();
    }

    @Override
    protected void convert(RBViewHolder holder, T item) {
        onInflateData(holder, item, holder.getLayoutPosition() - getHeaderLayoutCount());
    }

    @Override
    protected RBViewHolder createBaseViewHolder(View view) {
        return new RBViewHolder(view);
    }

    protected abstract void onInflateItemType();

    @Override
    public abstract int getItemType(T data, int position);

    protected abstract void onInflateData(RBViewHolder holder, T data, int position);
}
