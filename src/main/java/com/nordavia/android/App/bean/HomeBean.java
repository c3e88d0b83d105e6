/*
 * Pairs a click type id with the name shown for it.
 */
package com.nordavia.android.App.bean;

public class HomeBean  {

    public int typeId;//点击图片的标志
    public String name;//显示名字

    public HomeBean(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

}
