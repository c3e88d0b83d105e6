/*
 * Groups a list of home-page items, one item chosen for a popup, and an int array into a single
 * holder.
 */
package com.nordavia.android.App.event;

import com.nordavia.android.App.mvp.model.response.HomePageResponse;

import java.util.List;

/**
 * @Description:红包雨
 */
public class JkxRedRainEvent {
    public HomePageResponse.DataBean.ListBean.ItemsBean popItems;
    public int[] reds;
    public List<HomePageResponse.DataBean.ListBean.ItemsBean> list;

    /**
     * Argument order (list, popItems, reds) differs from field order; the list and array are
     * stored by reference, so later changes to them show through.
     */
    public JkxRedRainEvent(List<HomePageResponse.DataBean.ListBean.ItemsBean> list,HomePageResponse.DataBean.ListBean.ItemsBean popItems,int[] reds) {
        this.popItems = popItems;
        this.list = list;
        this.reds = reds;
    }
}
