/*
 * Price plans for a fault: data.sms lists SmsBean entries, and data.urlToOrder sits beside the
 * list. Each entry has a price, a warranty and an optional PromotionInfoBean. Keys in the sample
 * that have no field here, such as isSpecAttr and specAttrDto, are not kept.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class SmsByMalResponse extends ApiResponse{


    /**
     * meta : {}
     * version : 1.0
     */


    public MetaBean meta;


    public String version;


    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {

        public String urlToOrder;

        public List<SmsBean> sms;


        public static class SmsBean {
            /**
             * id : 121805
             * solutionId : 1
             * malfunctionId : 333
             * malfunctionName : 换屏
             * period : 10
             * isSpecAttr : 0
             * specAttrDto : null
             * groupId : 121805
             * warrantyPeriod : 30
             * price : 259.0
             * officialPrice : 0.0
             * urlToOrder :
             * intro :
             * method : 1
             * status : 2
             * promotionInfo : {"smId":121805,"promotionId":1,"promotionPrice":10,"discountPrice":249,"promotionTag":"常用","privateName":"超值优惠","beginTime":1590508960000,"endTime":1590508960000,"price":0}
             */


            public int id;

            public int solutionId;

            public int malfunctionId;

            public String malfunctionName;

            /**
             * period is a String although the sample gives the number 10. Parsing it with
             * Integer.parseInt throws on empty or non-numeric text.
             */
            public String period;


            //groupId
            public int groupId;

            //保修
            public int warrantyPeriod;

            public double price;

            public double officialPrice;

            public String urlToOrder;

            public String intro;

            /**
             * method is also text, though the sample's 1 is a number.
             */
            public String method;

            public int status;

            /**
             * promotionInfo may be absent, so check it for null before reading its prices.
             */
            public PromotionInfoBean promotionInfo;

            public static class PromotionInfoBean {
                /**
                 * smId : 121805
                 * promotionId : 1
                 * promotionPrice : 10.0
                 * discountPrice : 249.0
                 * promotionTag : 常用
                 * privateName : 超值优惠
                 * beginTime : 1590508960000
                 * endTime : 1590508960000
                 * price : 0.0
                 */

                public int smId;

                public int promotionId;

                public double promotionPrice;

                /**
                 * In the sample, discountPrice 249.0 equals price 259.0 minus promotionPrice 10.0.
                 * Nothing here computes it; the value arrives ready-made.
                 */
                public double discountPrice;

                public String promotionTag;

                public String privateName;

                /**
                 * beginTime and endTime are longs, since the sample 1590508960000 exceeds int
                 * range. In the sample the two are equal.
                 */
                public long beginTime;

                public long endTime;

                /**
                 * The sample gives 0.0 here while the outer SmsBean price is 259.0, so the two
                 * fields hold different figures.
                 */
                public double price;
            }
        }
    }
}
