/*
 * Plain data pairing a text name with a count.
 */
package com.nordavia.android.App.bean;

public class ShareAppraisBean {

    public String name;//内容
    public int number;

}
