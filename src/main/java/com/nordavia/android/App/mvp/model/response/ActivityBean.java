/*
 * Plain holder of four text fields for one activity banner entry.
 */
package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:活动banner
 */
public class ActivityBean {

    public String icon;
    public String text;
    public String path;
    public String url;
}
