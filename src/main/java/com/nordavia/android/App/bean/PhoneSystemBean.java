/*
 * Plain data: an image id, a name and a sizes string.
 */
package com.nordavia.android.App.bean;

public class PhoneSystemBean {

    public int image;
    public String name;
    public String sizes;

}
