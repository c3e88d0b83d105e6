/*
 * Response listing good reviews: each detail entry joins the engineer who did the job, the review
 * itself, the reviewing user, a title and the order's item lines. Gson maps all the nested beans
 * by field name. Several fields are typed Object, so readers must check the runtime type before
 * using them.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class AppraiseGoodResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class DataBean {
        public List<DetailBean> detail;

        public static class DetailBean {

            /**
             * These records are independent fields; any of them is null when the JSON omits it, so
             * check each before reading.
             */
            public EngineerBean engineer;
            public AppraiseBean appraise;
            public UserBean user;
            public String title;
            public List<ItemsBean> items;

            public static class EngineerBean {

                public String address;
                public int age;
                /**
                 * Contract and stop times are longs here, unlike the string times used by the
                 * banner beans.
                 */
                public long contractEndtime;
                public long contractStarttime;
                /**
                 * Mobile is a long here but a String in AppraiseBean and UserBean, so comparing
                 * them needs conversion, and a long drops any leading zero.
                 */
                public long mobile;
                public String username;
                public String nickname;
                public String name;
                public String sharingRatio;
                public String remark;
                public int id;
                public int gender;
                public int cityId;
                public String cityName;
                public int type;
                public int star;
                public int serviceCenterId; //客服电话id
                public String serviceCenter; //客服电话号码
                /**
                 * An int code; the inline note lists three product lines without giving their
                 * values.
                 */
                public int status;     //聚合  商城  货车
                public long stopBeginTime;
                public long stopEndTime;
                public int platformRelation; //是否平台关联售后（货车）
                public String goodAt; //擅长项目（货车）
                public int grabFlag; //接单方式（货车）
                public int costFlag; //费用方式（货车）
                public String idNumber; //工程师身份证（货车）
                public int phoneType; //派单  0默认；1系统；2钉钉（货车）
                public int adminId;
                public long serverStartTime;
                public String u8Code;
                public String u8DepotCode;
                public String email;
                public String assignEmind;
                public String openId;
                public String password;
                public int repairRateNew;
                public String pic;// 头像
                public int monthRate;
            }

            public static class AppraiseBean {

                public String userName;
                /**
                 * Stored as an int score; the bean gives no range for it.
                 */
                public int appraise;
                public String mobile;
                public String orderId;
                public int userId;
                public int id;
                public int status;
                public int readState;
                public int type;
                /**
                 * appraiseSource and the other Object fields keep whatever Gson produces for the
                 * JSON value, such as a string, number or map.
                 */
                public Object appraiseSource;
                public int isAppend;
                public Object appraiseSc;
                public Object appraiseAcc;
                public Object length;
                public long appraiseTime;
                /**
                 * Wildcard lists: Gson fills them with its default element types, such as maps and
                 * strings, so elements need checking or casting.
                 */
                public List<?> appraiseTags;
                public List<?> appraisePics;

                public String content;
            }

            public static class UserBean {

                public int userId;
                /**
                 * Object-typed fields such as distId, lat and lng are not typed as numbers, so
                 * coordinates must be converted before use.
                 */
                public Object distId;
                public String cityName;
                public Object email;
                public int cityId;
                public int id;
                public Object lng;
                public String mobile;
                public Object lat;
                public Object ids;
                public String userName;
                /**
                 * updateTime is a long, while engineer timestamps above are also longs; both are
                 * numbers from the JSON.
                 */
                public long updateTime;
                public int updateFrom;
                public String address;
                public int updatorId;
                public Object idCardNum;
                public Object updatorName;

            }

            public static class ItemsBean {
                public String detail;
                public String name;
                /**
                 * Integer flag kept as sent by the server; no meaning is attached to it here.
                 */
                public int isOrig;
                public int id;
                public String orderId;
                public int type;
                public int refId; // 判断 跳转哪个商品
            }
        }
    }

    public static class MetaBean {
    }
}
