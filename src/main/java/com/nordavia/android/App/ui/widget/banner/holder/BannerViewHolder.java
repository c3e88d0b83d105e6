package com.nordavia.android.App.ui.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds the page view of one banner item.
 */
public interface BannerViewHolder<T> {

    View createView(Context context, int position, T data);
}
