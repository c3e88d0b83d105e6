/*
 * Response listing brand entities under data.list with a page total; its shape matches BrandDBean.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.ArrayList;

/**
 * @Description:设备型号
 */
public class BrandGBean extends ApiResponse {

    public MetaBean meta;
    public DataBean data;

    public static class MetaBean {

        public int pageTotal;
    }

    public static class DataBean {

        public ArrayList<BrandEntity> list;
    }

}
