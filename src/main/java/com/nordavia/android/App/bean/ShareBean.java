/*
 * An image id and name pair; the constructor takes imgId first, then name.
 */
package com.nordavia.android.App.bean;

public class ShareBean  {

    public String name;//名字
    public int imgId;

    public ShareBean(int imgId,String name) {
        this.name = name;
        this.imgId = imgId;
    }

}
