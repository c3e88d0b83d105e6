package com.nordavia.android.App.mvp.model.response;

/**
 * 轮播图一页：图片地址 url，点击链接 openUrl。
 */
public class BannerData {
    public String url;
    public String openUrl;
    public boolean isCheck;

    public BannerData(String url, String openUrl) {
        this(url, openUrl, false);
    }

    public BannerData(String url, String openUrl, boolean isCheck) {
        this.url = url;
        this.openUrl = openUrl;
        this.isCheck = isCheck;
    }

    public String getUrl() {
        return url;
    }
}
