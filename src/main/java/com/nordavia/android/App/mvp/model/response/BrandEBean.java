/*
 * Response whose data.detail lists ServiceBean entries, unlike sibling responses that use a list
 * key.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.ArrayList;

/**
 * @Description:设备型号
 */
public class BrandEBean extends ApiResponse {

    public MetaBean meta;
    public DataBean data;

    public static class MetaBean {

        public int pageTotal;
    }

    public static class DataBean {

        public ArrayList<ServiceBean> detail;
    }
}
