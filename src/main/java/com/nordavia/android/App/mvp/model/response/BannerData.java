package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:轮播图一页：图片地址、点击打开的地址
 */
public class BannerData {
    public String url;
    public String openUrl;
    public boolean isVideo;

    public BannerData(String url, String openUrl) {
        this(url, openUrl, false);
    }

    public BannerData(String url, String openUrl, boolean isVideo) {
        this.url = url;
        this.openUrl = openUrl;
        this.isVideo = isVideo;
    }

    public String getUrl() {
        return url;
    }

    public String getOpenUrl() {
        return openUrl;
    }
}
