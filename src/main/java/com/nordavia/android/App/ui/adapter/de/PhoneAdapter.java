/*
 * Builds the phone model list from PhCommonEntity rows of three kinds, chosen by itemView: 1 shows
 * the entity name as a title, 2 holds a three-column grid of its devices, and 3 uses its own
 * layout with nothing bound here.
 */
package com.nordavia.android.App.ui.adapter.de;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.DeviceBean;
import com.nordavia.android.App.mvp.model.response.PhCommonEntity;
import com.nordavia.android.App.utils.web.OrderUtils;

import java.util.List;

public class PhoneAdapter extends BaseMultiItemQuickAdapter<PhCommonEntity, BaseViewHolder> {

    public PhoneAdapter(List<PhCommonEntity> data) {
        super(data);
        this.addItemType(1, R.layout.item_p_r_1);
        this.addItemType(2, R.layout.item_p_r_2);
        this.addItemType(3, R.layout.item_p_r_3);
    }

    @Override
    public int getItemType(PhCommonEntity data, int position) {
        // This value picks the layout, so it must be 1, 2 or 3, as registered in the constructor.
        return data.itemView;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhCommonEntity item) {
        if (item.itemView == 1) {
            //--------------------------------------------------------------机型名稱
            helper.setText(R.id.mPhName, item.name);
        } else if (item.itemView == 2) {
            //--------------------------------------------------------------列表点击事件
            RecyclerView mPhRecycleView = helper.getView(R.id.mPhRecycleView);
            // A new device adapter and grid manager are created on each bind of a type-2 row.
            DeviceRgAdapter deviceRgAdapter = new DeviceRgAdapter();
            mPhRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
            deviceRgAdapter.setNewData(item.deviceBeans);
            mPhRecycleView.setAdapter(deviceRgAdapter);
            deviceRgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        // The tapped device comes from the nested adapter's data, and its id goes
                        // to OrderUtils.openWel with the stored ids; any exception is printed and
                        // nothing else happens.
                        DeviceBean item = (DeviceBean) adapter.getData().get(position);
                        OrderUtils.openWel(mContext, categoryId, brandId, Integer.valueOf(item.id), troubleId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private Integer categoryId;
    private Integer brandId;
    private Integer troubleId;

    /**
     * These ids are read at tap time, not at bind time, so they should be set before a device is
     * tapped; until then null is passed.
     */
    public void setCategoryBrandId(Integer categoryId, Integer brandId, Integer troubleId) {
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.troubleId = troubleId;
    }
}
