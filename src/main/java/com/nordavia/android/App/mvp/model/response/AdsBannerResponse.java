/*
 * Response carrying a list of ad banners, each with two image urls, a title, a link, a version and
 * a start and end time.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

/**
 * @Description:广告
 */
public class AdsBannerResponse extends ApiResponse {

    public DataBean data;
    public String version;
    public MetaBean meta;

    public static class DataBean {
        public List<BannerListBean> bannerList;

        public static class BannerListBean {

            public String pic;
            public String picx;
            public String title;
            public String url;
            /**
             * Start and end times arrive as strings; any comparison against the current time needs
             * parsing by the caller first.
             */
            public String start_time;
            public String end_time;
            public String version;
        }
    }

    public static class MetaBean {
    }
}
