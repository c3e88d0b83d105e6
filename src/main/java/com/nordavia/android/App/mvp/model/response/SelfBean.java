package com.nordavia.android.App.mvp.model.response;

/**
 * Fields bind by name. The ints read as 0 when their keys are missing.
 */
public class SelfBean {

    /**
     * id : 7
     * troubleId : 37780
     * brandId : 204
     * categoryId : 7
     * model : Mate 30 Pro
     * pic : upload/supportManagment/2bf3ae19d82546b5b89ca0400d79c53b.png
     * name : 华为
     * tips :
     */

    public int id;

    public int troubleId;

    public int brandId;

    public int categoryId;

    public String model;

    public String pic;

    public String name;

    public String tips;
}
