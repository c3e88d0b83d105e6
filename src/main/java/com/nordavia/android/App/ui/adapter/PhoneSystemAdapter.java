/*
 * Fills the common phone item layout from each bean's background image resource, name and size
 * text, one bean per row.
 */
package com.nordavia.android.App.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSystemBean;

public class PhoneSystemAdapter extends BaseQuickAdapter<PhoneSystemBean, BaseViewHolder> {

    public PhoneSystemAdapter() {
        super(R.layout.item_phone_common_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneSystemBean item) {
        helper.setBackgroundRes(R.id.item_phone_common_adapter_image, item.image);
        helper.setText(R.id.item_phone_common_adapter_text, item.name);
        helper.setText(R.id.item_phone_common_adapter_size, item.sizes);
    }
}
