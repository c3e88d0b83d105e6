/*
 * Unlike most responses here it does not extend ApiResponse, so it has no code or message.
 */
package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:再发送
 */
public class CpSendEntity {


    public DataBean data;
    public MetaBean meta;

    public static class DataBean {

        public String detail;
    }

    public static class MetaBean {
    }
}
