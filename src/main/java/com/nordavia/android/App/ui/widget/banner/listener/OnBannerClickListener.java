package com.nordavia.android.App.ui.widget.banner.listener;

import java.util.List;

/**
 * Tap on a banner page: the page list and the tapped position.
 */
public interface OnBannerClickListener {

    void onBannerClick(List datas, int position);
}
