/*
 * Response carrying service statistics, all as strings, so counts and rates need parsing before
 * any arithmetic.
 */
package com.nordavia.android.App.mvp.model.response;

public class AppraiseCountResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class DataBean {

        public DetailBean detail;

        public static class DetailBean {

            /**
             * Kept as a string like the other figures; its format is whatever the server sends.
             */
            public String good_appraise_rate;
            public String total_appointment; //累计预约数
            public String ondoor_city_coverage;  //上门覆盖城市
            public String engineer_number;  //工程师数量
            public String ondoor_speed; //平均上门速度
            public String total_repair; //累计了解用户
        }
    }

    public static class MetaBean {
    }
}
