/*
 * List row for a multi-type adapter: getItemType returns itemView, so the adapter chooses the
 * layout from that number.
 */
package com.nordavia.android.App.mvp.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class PhCommonEntity implements MultiItemEntity {

    public String name;

    public int itemView;

    public ArrayList<DeviceBean> deviceBeans;

    @Override
    public int getItemType() {
        return itemView;
    }
}
