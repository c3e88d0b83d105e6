/*
 * Response listing PhoneBean entries under data.list, with a page total in meta.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.ArrayList;

/**
 * @Description:品牌型号
 */
public class BrandFBean extends ApiResponse {

    public MetaBean meta;
    public DataBean data;

    public static class MetaBean {

        public int pageTotal;
    }

    public static class DataBean {

        public ArrayList<PhoneBean> list;
    }

}
