/*
 * Response carrying one pending-payment count under data.detail; a missing value leaves the int at
 * 0.
 */
package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:订单小红点
 */
public class AppraiseUserWxRespons extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class DataBean {

        public DetailBean detail;

        public static class DetailBean {

            public int waitPaymentNum;
        }
    }

    public static class MetaBean {
    }
}
