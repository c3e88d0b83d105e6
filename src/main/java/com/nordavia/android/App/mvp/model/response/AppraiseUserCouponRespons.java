/*
 * Response with three coupon counts under data.detail (normal, expired and used), each left at 0
 * when absent from the JSON.
 */
package com.nordavia.android.App.mvp.model.response;

public class AppraiseUserCouponRespons extends ApiResponse {

    public DataBean data;
    public MetaBean meta;

    public static class DataBean {

        public Detail detail;
        public static class Detail {
            public int countNormal;
            public int countExpire;
            public int countUsed;
        }
    }

    public static class MetaBean {
    }
}
