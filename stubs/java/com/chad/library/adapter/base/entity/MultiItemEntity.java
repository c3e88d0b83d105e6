// Stand-in for BRVAH (BaseRecyclerViewAdapterHelper 2.9.x, support library) entity.MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
