/*
 * Response whose data carries a single detail string alongside the inherited code and message.
 */
package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:活动
 */
public class ActivityDataBean extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        public String detail;
    }

    public static class MetaBean {
    }
}
