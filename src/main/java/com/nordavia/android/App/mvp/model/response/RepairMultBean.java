/*
 * Pairs a RepairBean with a type number for list display. The two-argument constructor leaves list
 * null, while the three-argument one fills it.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class RepairMultBean {

    public int typeId;


    public  List<BrandEntity> list;

    public RepairMultBean(int itemView, RepairBean repair) {
        this.typeId = itemView;
        this.repair = repair;
    }

    public RepairBean repair;

    public RepairMultBean(int itemView, RepairBean repair, List<BrandEntity> list) {
        this.typeId = itemView;
        this.repair = repair;
        this.list = list;
    }
}
