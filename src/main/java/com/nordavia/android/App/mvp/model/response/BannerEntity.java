/*
 * Banner entry with image, title, link, version and start and end times, all as strings.
 */
package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:广告bean
 */
public class BannerEntity {
    public String pic;
    public String picx;
    public String title;
    public String url;
    public String start_time;
    public String end_time;
    public String version;
}
