/*
 * Plain data for one anomaly group: titles, type id, text and its PhoneSelfBean items. isAbNormal
 * defaults to true.
 */
package com.nordavia.android.App.bean;

import java.util.List;

public class AbNormalBean  {

    //是否全异常
    public boolean isAbNormal = true;
    public String name;//标题
    public String abNormalName;//喇叭显示标题
    public int typeId;
    public String title;
    public String content;
    public List<PhoneSelfBean> list;

}
