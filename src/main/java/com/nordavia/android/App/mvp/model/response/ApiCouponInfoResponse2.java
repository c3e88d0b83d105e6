/*
 * Response whose list reuses home-page item beans instead of a dedicated coupon type, so both
 * screens share one item shape.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

/**
 * @Description:用聚合卡服产品线
 */
public class ApiCouponInfoResponse2 extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class DataBean {
        public List<HomePageResponse.DataBean.ListBean.ItemsBean> list;

    }

    public static class MetaBean {
    }
}
