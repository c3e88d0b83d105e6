/*
 * Menu entry with id, key, name, url, sort and type. clientId is a String, though the sample shows
 * the number 4.
 */
package com.nordavia.android.App.mvp.model.response;

public class UserItemBean {
    /**
     * id : 1375
     * name : 用户指南
     * sort : 1
     * type : 2
     * clientId : 4
     */

    public int id;

    public String key;

    public String name;

    public String url;

    public int sort;

    public int type;

    public String clientId;
}
