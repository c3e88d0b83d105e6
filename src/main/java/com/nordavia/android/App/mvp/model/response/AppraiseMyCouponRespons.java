/*
 * Paged response of the user's coupons; meta reports page, rows per page and total rows, and each
 * entry carries discount, status, validity and a flag that starts false.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class AppraiseMyCouponRespons extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class DataBean {
        public List<DataList> list;

        public static class DataList {


            /**
             * Amounts are doubles here, whereas the order coupon bean uses floats for the same
             * kind of value.
             */
            public double discount;
            public int id;
            /**
             * 优惠券类型：1-元， 2-% 3,-阶梯满减元 4,-阶梯满减%'
             */
            public int discountType;
            public String transferFlag;
            public int userId;
            /**
             * 1：未使用
             * 2：已使用，待报单
             * 3：已使用，待完成
             * 4：已失效
             */
            public int status;
            public long endTime;
            public String instruction;
            public int tplId;
            public long leftTime;
            public String name;
            public double startFee;
            public long startTime;

            /**
             * Starts false; Gson overwrites it only if the JSON has an isUpDown key.
             */
            public boolean isUpDown=false;
        }
    }
    public static class MetaBean {

        public int page;
        public int rows;
        public int totalRows;
    }
}
