/*
 * Does not extend ApiResponse, so it declares code, msg, meta and version itself. data.detail
 * lists UserItemBean entries.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.ArrayList;

public class UserDatailBean {


    /**
     * code : 1
     * meta : {}
     * msg :
     * version :
     */


    public int code;


    public MetaBean meta;


    public DataBean data;


    public String msg;


    public Object version;

    public static class MetaBean {
    }

    public static class DataBean {
        public ArrayList<UserItemBean> detail;

    }
}
