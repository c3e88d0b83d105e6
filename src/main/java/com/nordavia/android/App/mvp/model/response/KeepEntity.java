/*
 * Service-center record holding address, contact, region and opening hours as flat fields.
 * Coordinates and hours are strings, and isStore, isDispatch, isOrder and isSelf are ints rather
 * than booleans.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class KeepEntity {


    public int id;
    public String name;
    public int sort;
    public String latitude;
    public String longtitude;
    public String tel;
    public String busRoute;
    public String address;
    public int regionId;
    public int serviceManagerId;
    public String serviceManagerName;
    /**
     * A wildcard list: its elements come back as untyped objects, so callers must cast.
     */
    public List<?> ids;
    public int distId;
    public String distName;
    public int provinceId;
    public String provinceName;
    public int cityId;
    public String cityName;
    public String u8Code;
    public String receiver;
    public String zipcode;
    public String remark;
    public String company;
    public String announcement;
    public String officeStartHours;
    public String officeEndHours;
    public int isStore;
    public int isDispatch;
    public int isOrder;
    public int isSelf;
    public int type;
    public int status;
    public int cpId;
    public String choiceState;

}
