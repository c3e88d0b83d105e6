/*
 * Carries the current time as data.detail.currentTime, next to an urlToOrder string. currentTime
 * is a long, though the sample 1594196449 would fit in an int.
 */
package com.nordavia.android.App.mvp.model.response;

public class TimeStampBean extends ApiResponse{


    /**
     * meta :
     * version : 1.0
     */

    public DataBean data;

    public static class DataBean {
        /**
         * detail : {"currentTime":1594196449}
         */

        public String urlToOrder;

        public Detail detail;

        public static class Detail {
            /**
             * currentTime : 1594196449
             */

            public long currentTime;
        }
    }
}
