package com.nordavia.android.App.mvp.model.response;

public class SearchBean {
    /**
     * id : 1233725
     * pic : upload/deviceList/6ce6-ftkvxpr2705175.png
     * model : Mi CC
     * categoryId : 250
     * brandId : 250
     * status : 1
     * createTime : 1593577407000
     * updateTime : 1593577407000
     * creatorId : 17856
     * sequence : 0
     * tips : -
     * indexPath : 20200703
     * u8Code : 1678790
     */

    public int id;

    public String pic;

    public String model;

    public int categoryId;

    public int brandId;

    public int status;

    /**
     * Times are double. A value like 1593577407000 is exact, but String.valueOf prints it as
     * 1.593577407E12.
     */
    public double createTime;

    public double updateTime;

    public int creatorId;

    public String creatorName;

    public String updator;

    public double sequence;

    public String tips;

    public String indexPath;

    public String u8Code;

    public int deviceId;
}
