/*
 * Same response shape as the banner response, but each list entry reuses the shared BannerEntity
 * type.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class AdsBannerResponseX extends ApiResponse {

    public DataBean data;
    public String version;
    public MetaBean meta;

    public static class DataBean {
        public List<BannerEntity> bannerList;
    }

    public static class MetaBean {
    }
}
