/*
 * Supplies XBanner with each slide's image address, taken from the public url field.
 */
package com.nordavia.android.App.ui.adapter.news;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BannerBeans extends SimpleBannerInfo {
    public String url;

    @Override
    public String getXBannerUrl() {
        return url;
    }
}
