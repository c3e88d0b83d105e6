/*
 * Series group holding a name and its DeviceBean list, as in the sample. It also has isOpen and
 * isSelect flags, which read false unless set.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.ArrayList;

public class ServiceBean {

    public boolean isOpen;
    /**
     * seriesName : 智能穿戴
     * devices : [{"deviceId":2409,"brandId":3,"categoryId":2,"deviceName":"小米智能手表","devicePic":"upload/deviceImage/e0d4421cb6c846fb9c0440381c0a282f.png","brandName":"小米","categoryName":"手机"},{"deviceId":2409,"brandId":3,"categoryId":2,"deviceName":"小米智能手表","devicePic":"upload/deviceImage/e0d4421cb6c846fb9c0440381c0a282f.png","brandName":"小米","categoryName":"手机"}]
     */

    public String seriesName;

    public boolean isSelect;

    public ArrayList<DeviceBean> devices;


}
