/*
 * Response listing the user's coupons for an order: a top-level ableForOrder flag and, per coupon,
 * its code, discount, threshold, validity and order eligibility. Gson maps each field by name,
 * except codeX, which takes its JSON key from the annotation.
 */
package com.nordavia.android.App.mvp.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description:领劵
 */
public class ApiUserCouponResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;

    public static class DataBean {

        /**
         * 只有ableForOrder为true时，此属性有意义，false时，取值为该张券不可用的原因
         * 且值为：
         * 1、noAppraise:使用该券必须关联评价
         * 2、noEngineerInCity:区域工程师不足，暂无法下单
         * 3、ruEngineerInCity:其它数据异常，暂无法下单
         * 4、other:国际化key未定义的其它情况
         */
        public boolean ableForOrder;
        public List<DataList> list;
        public static class DataList {
            /**
             * Initialised to false; Gson changes it only if the JSON carries a matching key.
             */
            public boolean isCheckStatus=false;
            public boolean ableForOrder;
            /**
             * 优惠券code
             */
            @SerializedName("code")
            public String codeX;
            public float discount;
            public float discountForOrder;
            /**
             * 优惠券类型：1-元， 2-% 3,-阶梯满减元 4,-阶梯满减%'
             */
            public int discountType;
            public long endTime;
            public String instruction;
            public long leftTime;
            public String name;
            public float startFee;
            public long startTime;
            /**
             * Meaningful when ableForOrder is false; it then holds one of the reason keys listed
             * on the top-level flag.
             */
            public String unableForOrderReason;
            public int id;
        }
    }

    public static class MetaBean {
    }
}
