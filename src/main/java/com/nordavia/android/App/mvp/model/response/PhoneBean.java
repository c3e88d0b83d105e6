package com.nordavia.android.App.mvp.model.response;

public class PhoneBean {

    /**
     * promotionPic : null
     * deviceId : 2671
     * deviceName : 绿米Aqara
     * categoryId : 3016
     * categoryName : 智能家居
     * seriesStatus : 1
     * brandId : 2616
     * categoryStatus : 1
     * deviceStatus : 1
     * devicePic : upload/deviceImage/73fd21ae60d449609e2d04fc344dab89.png
     * brandStatus : 1
     * seriesId : 3
     * senriesName : 美的
     */

    public Object promotionPic;
    public int deviceId;
    public String deviceName;
    public String brandName;
    public int categoryId;
    public String categoryName;
    public int seriesStatus;
    public int brandId;
    public int categoryStatus;
    public int deviceStatus;
    public String devicePic;
    public int brandStatus;
    public int seriesId;
    /**
     * Binds only the key seriesName. A key spelled otherwise leaves this null.
     */
    public String seriesName;
}
