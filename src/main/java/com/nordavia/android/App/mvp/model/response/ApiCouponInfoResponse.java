/*
 * Response listing coupon templates, each with discount amounts, a fee threshold, use and take
 * windows, a template key, and flags saying whether it can be applied to an order. Gson fills
 * every field; numbers absent from the JSON stay at zero and strings at null.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

/**
 * @Description:旷世优惠券
 */
public class ApiCouponInfoResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            /**
             * How discount is read depends on discountType, so format it only after checking that
             * type.
             */
            public float discount;
            public float discountForOrder;
            public long endTime;
            public String instruction;
            public long leftTime;
            public String name;
            public float startFee;
            public long startTime;
            public String statusForTake;
            public String tplKey; //优惠标识（领取必传
            public boolean ableForOrder;
            public String unableForOrderReason;
            /**
             * 优惠券类型：1-元， 2-% 3,-阶梯满减元 4,-阶梯满减%'
             */
            public int discountType;

            /**
             * status 不为 ok 时表示该优惠券暂时无法领用。
             * 暂不可用领用：status 值为 beforeTakeTime
             * 已抢光：status 值为 runout
             * 其它：status 值为 other
             */
            public long takeStartTime;
            /**
             * Paired with takeStartTime to bound when the coupon can be taken, separate from
             * startTime and endTime that bound its use.
             */
            public long takeEndTime;

        }
    }

    public static class MetaBean {
    }
}
