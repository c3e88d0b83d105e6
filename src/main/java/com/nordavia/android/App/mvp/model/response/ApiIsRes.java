/*
 * Response nesting a single integer isReg flag two levels deep, under data and then detail.
 */
package com.nordavia.android.App.mvp.model.response;

public class ApiIsRes extends ApiResponse {
    public DataBean data;
    public static class DataBean {
        public DetailBean detail;
        public static class DetailBean {
            public int isReg;

        }
    }
}
