/*
 * Plain data holder for one row of a multi-type list adapter; getItemType returns itemId, so
 * itemId, not type, decides which view type the row uses.
 */
package com.nordavia.android.App.ui.widget.share;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonEntity implements MultiItemEntity {
    public int type;
    public String tips;
    public int img;
    public int bg;
    public int bgT;
    public String size;
    public String name;
    public String temp;
    public String battery;
    public String timeType;
    public boolean connect = false;
    public String time;
    public String unit;
    public double batteryX;
    public int itemId;
    public boolean isCheck = false;
    public boolean isShow = false;
    public boolean isShowLine = false;

    @Override
    public int getItemType() {
        // Uses itemId; the type field plays no part in this choice.
        return itemId;
    }
}
