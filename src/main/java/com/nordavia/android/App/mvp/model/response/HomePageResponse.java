/*
 * Models the home page payload as nested beans with public fields and no logic. data.list holds
 * the page sections, and each ListBean section can carry one Item and a list of ItemsBean. Product
 * cards nest further down, reusing Hot3Entity for subItems and NotifyV2 for notice rows. Gson
 * fills the beans, and the only mapping hint is the @SerializedName on codeX. Absent keys leave
 * primitives at 0 or false and object types such as Integer or List at null.
 */
package com.nordavia.android.App.mvp.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomePageResponse extends ApiResponse {


    /**
     * MetaBean declares no fields, so any keys inside meta are ignored. The field is non-null only
     * when the payload carries a meta object.
     */
    public MetaBean meta;


    /**
     * Declared as Object, so any JSON value is accepted unchecked: Gson turns a number into Double
     * and a string into String. Callers must test the runtime type before use.
     */
    public Object version;


    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        public List<ListBean> list;

        /**
         * Both item and items are declared, so a section may arrive with either, both or neither.
         * Readers must null-check each one.
         */
        public static class ListBean {

            public String type;
            public String msg;

            public int typeId;

            public String minvid;


            public Item item;


            public List<ItemsBean> items;

            public static class Item {

                public String clickArea;

                public int categoryId;

                public int id;

                public String url;

                public String upImageUrl;

                public String downImageUrl;

                public String backgroundImgUrl;

                public String jawImageUrl;

                public String imageUrl;

                public int urlType;

                public String tips;

                public String title;

                public String text;

                /**
                 * Notice rows are NotifyV2, which is Parcelable, so this ArrayList can go into a
                 * Bundle as a Parcelable list.
                 */
                public ArrayList<NotifyV2> items;

                public ArrayList<CouponBean> couponList;

                public String style;
                public int columns;
                //marginTop 间距
                public int marginTop;
                public String icon;
                public String model;
                public String pic;
                public String remark;
                /**
                 * imageHeight and imageWidth both read 0 when omitted, so any height-over-width
                 * ratio must guard against a zero width.
                 */
                public int imageHeight;
                public int imageWidth;
                public String moreUrl;
                /**
                 * A JSON array such as [1, 2] maps element by element into this array. A missing
                 * key leaves it null, not empty.
                 */
                public int[] win;
                /**
                 * Integer rather than int, so an absent brandId stays null instead of reading as
                 * 0.
                 */
                public Integer brandId;

            }

            public static class ItemsBean {


                public long startTime;

                public long endTime;

                public String instruction;

                /**
                 * These entries reuse Hot3Entity, so each one can be put in a Parcel on its own.
                 */
                public List<Hot3Entity> subItems;

                public List<ItemsBeanX> items;
                public AppraiseBean appraise;

                public int id;

                public String name;

                public String address;

                public String groupName;


                public boolean ableForOrder;

                /**
                 * Has no annotation, so it binds only to a JSON key literally named imageUrlX.
                 */
                public String imageUrlX;
                /**
                 * Binds the JSON key code to codeX. The Java name can change freely, but editing
                 * the annotation value breaks the binding.
                 */
                @SerializedName("code")
                public String codeX;

                public String unableForOrderReason;

                public String tplKey;

                public String path;

                public float startFee;

                public String moreUrlHot;

                public String icon;

                public String tel;

                public String moreUrl;

                /**
                 * Coordinates stay as text; parsing them throws on null or non-numeric values, so
                 * check before converting.
                 */
                public String longtitude;

                public String latitude;

                public int days;

                public String text;

                public String busRoute;

                /**
                 * isReceive, isShow, isCheck, isShowMore and appraiseOpen start false, and
                 * itemTypeT starts at 0. Gson builds the object with its no-arg constructor, so
                 * these start values survive whenever the payload omits the key.
                 */
                public boolean isReceive = false;

                public UserBean user;

                public String modelName;

                public int deviceId;

                public String devicePic;

                public int malfunctionFid;

                public int malfunctionId;

                public String malfunctionName;

                public int validityType;

                //类型
                public int discountType;
                /**
                 * Money fields mix types: discountPrice, officialPrice and price are double, while
                 * discountForOrder, discount and startFee are float. Adding them widens the
                 * floats, and 0.1f, for example, becomes 0.10000000149011612.
                 */
                public double discountPrice;
                public float discountForOrder;
                //原价
                public double officialPrice;
                //现价
                public double price;
                public float discount;

                public String title;

                public String url;

                public int urlType;

                public String imageUrl;

                public String backgroundImgUrl;

                public String statusForTake;

                public String urlToOrder;

                public long takeStartTime;

                public long takeEndTime;

                public long leftTime;

                public boolean isShow = false;

                public boolean isCheck = false;
                public int itemTypeT = 0;

                public boolean isShowMore = false;

                public String officeStartHours;
                public String officeEndHours;
                public boolean appraiseOpen = false;

                public String promotionPic;
                /**
                 * These promotion classes have the same shape as those in Hot3Entity but are
                 * distinct Java types, so copying between them needs field-by-field assignment.
                 */
                public SmPromotionAdvanceInfoDTO smPromotionAdvanceInfoDTO;

                public SmPromotionInfoDTOBean smPromotionInfoDTO;


                /**
                 * Nested entries under items. Here price and discount are both double, unlike the
                 * float discount of the parent.
                 */
                public static class ItemsBeanX {

                    public int id;

                    public int groupId;

                    public int refId;

                    public int type;

                    public int isOrig;

                    public String name;

                    public double price;

                    public double discount;

                    public int discountType;

                    public String orderId;

                    public String solution;

                    public int warrantyPeriod;

                    public int repairLevel;
                }

                public static class AppraiseBean {

                    public String orderId;

                    public String mobile;

                    public int id;

                    public int appraise;

                    public long appraiseTime;

                    public String content;
                }

                public static class EngineerBean {
                }


                public static class UserBean {

                    public int id;

                    public String userName;

                    public int userId;


                    public String cityName;
                }

                public static class SmPromotionInfoDTOBean {
                    public String promotionId;

                    public String privateName;

                    public String promotionTag;

                    public String promotionTagIcon;

                    /**
                     * ratio is Integer, so it can be null, and unboxing it into an int then throws
                     * NullPointerException.
                     */
                    public Integer ratio;

                    public float promotionPrice;

                    public long beginTime;

                    public long endTime;
                }


                public static class SmPromotionAdvanceInfoDTO {

                    public String promotionId;

                    public String privateName;

                    public String promotionTag;

                    public String promotionTagIcon;

                    public Integer ratio;

                    public float promotionPrice;

                    public long beginTime;

                    public long endTime;
                }


            }
        }
    }
}
