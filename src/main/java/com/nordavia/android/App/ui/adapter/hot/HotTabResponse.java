/*
 * Plain data holders for a hot-section tab response: a header item plus a list of tabs, each
 * holding repair offers that may carry promotion details. All fields are public and there is no
 * logic.
 */
package com.nordavia.android.App.ui.adapter.hot;

import java.util.List;

public class HotTabResponse {

    public String msg;
    public String type;
    public String minvid;
    public ItemBean item;
    public List<ItemsBean> items;

    public static class ItemBean {

        public String title;
        public String icon;
        public int marginTop;
        public String moreUrl;
        public Object style;

    }

    /**
     * One tab; subItems are the offers listed under it.
     */
    public static class ItemsBean {

        public String title;
        public String icon;
        public String moreUrl;
        public List<SubItemsBean> subItems;

        /**
         * One offer. price and officialPrice are whole numbers here, while promotionPrice is a
         * double.
         */
        public static class SubItemsBean {

            public int id;
            public int brandId;
            public String modelName;
            public int deviceId;
            public int malfunctionId;
            public String malfunctionName;
            public int solutionId;
            public int price;
            public String urlToOrder;
            public int officialPrice;
            public SmPromotionInfoDTOBean smPromotionInfoDTO;
            public int malfunctionFid;
            public String devicePic;

            /**
             * Promotion details. beginTime and endTime are longs, and ratio is a plain int here.
             */
            public static class SmPromotionInfoDTOBean {

                public int smId;
                public int promotionId;
                public String promotionTag;
                public String promotionTagIcon;
                public int receiveNum;
                public int ratio;
                public int num;
                public String privateName;
                public double promotionPrice;
                public long beginTime;
                public long endTime;
            }
        }
    }
}
