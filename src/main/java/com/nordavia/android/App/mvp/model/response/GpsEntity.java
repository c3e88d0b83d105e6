package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:定位
 */
public class GpsEntity {
    public String province;//省
    public String city;//市
    public String district;//区
    public String town;//镇
    public String street;//街道

    /**
     * Doubles default to 0.0 if never assigned, which can't be told apart from a real zero.
     */
    public double lat;
    public double lon;

}
