/*
 * Response listing category beans, each with nested brands, plus a page total in meta.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.ArrayList;

/**
 * @Description:分类
 */
public class BrandCBean extends ApiResponse {

    public MetaBean meta;
    public DataBean data;

    public static class MetaBean {

        public int pageTotal;
    }

    public static class DataBean {

        public ArrayList<BrandBean> list;
    }

}
