package com.nordavia.android.App.ui.marqueen.util;

import android.view.View;

/**
 * Click callback typed by the view class V and the item type E.
 */
public interface OnItemClickListener<V extends View, E> {

    /**
     * 点击事件
     *
     * @param view     父视图
     * @param item     当前item
     * @param position 当前item的索引
     */
    void onItemClickListener(V view, E item, int position);

}
