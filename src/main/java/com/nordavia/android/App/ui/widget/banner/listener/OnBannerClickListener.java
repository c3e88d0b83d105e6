package com.nordavia.android.App.ui.widget.banner.listener;

import java.util.List;

/**
 * Called with the banner's items and the index of the tapped page.
 */
public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
