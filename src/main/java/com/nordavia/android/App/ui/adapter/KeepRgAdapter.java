/*
 * Binds each province entry's name into the mKeepRtTv text of the adapter_keep_right layout. It
 * keeps no state of its own.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;

import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.ProvinceListBean;

import java.util.List;

/**
 * Unlike the left adapter, it has no selected state; each row shows only the name.
 */
public class KeepRgAdapter extends RBAdapter<ProvinceListBean> {

    public KeepRgAdapter(Context context, List<ProvinceListBean> datas) {
        super(context, datas, R.layout.adapter_keep_right);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, ProvinceListBean data, int position) {
        holder.setText(R.id.mKeepRtTv, data.name);
    }
}
