/*
 * Series record with its devices nested: the outer object names a series under a category and
 * brand, and each DevicesBean repeats the fields of the flat device bean.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

/**
 * @Description:品牌设备
 */
public class DeviceNewEntity {

    public int categoryId;
    public Object categoryName;
    public int brandId;
    public Object brandName;
    public String seriesName;
    public int id;
    public long createTime;
    /**
     * updateTime is an Object here but a long inside DevicesBean, so the two cannot be compared
     * directly.
     */
    public Object updateTime;
    public int status;
    public int sequence;
    public int creatorId;
    public Object updatorId;
    /**
     * Null if the JSON omits devices, so check before iterating.
     */
    public List<DevicesBean> devices;

    public static class DevicesBean {

        public int id;
        public String model;
        public String pic;
        public String promotionPic;
        public int status;
        public Object creatorId;
        public Object creatorName;
        public long createTime;
        public long updateTime;
        public String updator;
        public int sequence;
        public int seriesId;
        public int categoryId;
        public int brandId;
        public String u8Code;
        public String indexPath;
    }
}
