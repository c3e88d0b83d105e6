/*
 * Brand record with an optional series list; many fields are typed Object, so their values are
 * whatever Gson produces for the JSON.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.ArrayList;

/**
 * @Description:一级品牌不需要型号
 */
public class BrandEntity {

    public int id;
    public String name;
    public Object englishName;
    public int isAuthorization;
    public String showName;
    public String url;
    public String categoryPic;
    public Object status;
    public int troubleId;
    public Object sequence;
    public Object checkFlag;
    public Object operatorId;
    public Object operatorName;
    public Object operationTime;
    public Object deviceList;
    public ArrayList<SeriesListBean> seriesList;
    /**
     * Both flags start false; Gson changes them only if the JSON has matching keys.
     */
    public boolean isOpen = false, isSelect = false;

    /**
     * One series under a brand, linked back to it by brandId and categoryId.
     */
    public static class SeriesListBean {

        public int id;
        public String seriesName;
        public int categoryId;
        public int brandId;
        public int sequence;
        public long createTime;
        public int creatorId;
        public String status;
    }
}
