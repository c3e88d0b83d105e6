package com.nordavia.android.App.mvp.model.response;

public class ProvinceListBean {
    /**
     * regionCode : hubei
     * serviceCenterId : 0
     * id : 1
     * name : 湖北省
     * code : 120000
     * letter : H
     * isCheck : false
     */

    public String regionCode;

    /**
     * int, so a missing key and an explicit 0 both read as 0.
     */
    public int serviceCenterId;

    public int id;

    public String name;

    public String code;

    public String letter;

    /**
     * Starts false unless the JSON sets it.
     */
    public boolean isCheck;
}
