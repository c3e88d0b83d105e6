/*
 * Holds a start and end time, both kept as unparsed strings.
 */
package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:广告时
 */
public class AdsEntity {
    public String start_time;
    public String end_time;

}
