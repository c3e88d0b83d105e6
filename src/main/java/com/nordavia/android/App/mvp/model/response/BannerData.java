package com.nordavia.android.App.mvp.model.response;

/**
 * One banner page: url is the image, openUrl the link opened on tap.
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
