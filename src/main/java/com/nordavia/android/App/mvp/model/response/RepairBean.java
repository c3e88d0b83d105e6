/*
 * Repair category with id, parent fid, icon, advert image and key, style, a selection flag and a
 * banner list.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class RepairBean {


    public int id;

    public int fid;

    public String name;

    public String sub_ids;

    public String icon;

    public String adv_img;

    public String adv_key;

    public String style;

    public boolean isSelect;


    public List<BannerEntity> bannerList;

}
