/*
 * Generic response; the non-static DataBean shares T, which types its list field.
 */
package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:项目 我用的bean
 */
public class ACommonBean<T> extends ApiResponse {

    public int total;
    public DataBean data;

    public class DataBean {
        public T list;

    }

}
