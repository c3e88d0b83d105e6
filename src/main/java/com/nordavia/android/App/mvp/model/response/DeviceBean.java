/*
 * Flat device model record linked to category, brand and series by id; times are longs while the
 * creator fields are untyped Object.
 */
package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:品牌设备
 */
public class DeviceBean {

    public int id;
    public String model;
    public String pic;
    public int sequence;
    public long updateTime;
    public String updator;
    public int status;
    public int categoryId;
    public int brandId;
    public int seriesId;
    public String promotionPic;
    public Object creatorName;
    public String indexPath;
    public Object creatorId;
    public String u8Code;
    public long createTime;
}
