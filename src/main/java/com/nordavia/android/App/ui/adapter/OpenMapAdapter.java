/*
 * Lists map choices: each MapDhEntity's getMapName() is written into the single text view of an
 * adapter_map_dh row.
 */
package com.nordavia.android.App.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.MapDhEntity;

/**
 * 打开地图选择
 */
public class OpenMapAdapter extends BaseQuickAdapter<MapDhEntity, BaseViewHolder> {
    public OpenMapAdapter() {
        super(R.layout.adapter_map_dh);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapDhEntity item) {
        helper.setText(R.id.adapter_map_dh, item.getMapName());//名称
    }
}
