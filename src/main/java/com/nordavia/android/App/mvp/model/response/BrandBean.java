/*
 * Category entry with its brands; isOpen and isCheck start false unless the JSON sets them.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.ArrayList;

public class BrandBean {

    public boolean isOpen, isCheck;
    public int id;
    public String name;
    public int fid;
    public int sort;

    public ArrayList<BrandEntity> brandList;
    public int status;

}
