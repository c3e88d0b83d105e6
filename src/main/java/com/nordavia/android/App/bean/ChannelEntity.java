/*
 * Plain data for one channel: a numeric id, a name and nameSpell.
 */
package com.nordavia.android.App.bean;

/**
 * 频道实体类
 */
public class ChannelEntity {
    /**
     * 频道id
     */
    public int id;
    /**
     * 频道名字
     */
    public String name;
    public String nameSpell;

}
