/*
 * Lists search results by binding each PhoneBean in item_common_search to one text line: brand
 * name, a space, then device name, where a null field prints as "null".
 */
package com.nordavia.android.App.ui.adapter.de;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.PhoneBean;

public class CommonSearchAdapter extends BaseQuickAdapter<PhoneBean, BaseViewHolder> {
    public CommonSearchAdapter() {
        super(R.layout.item_common_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneBean item) {
        helper.setText(R.id.common_search_item_text, item.brandName + " " + item.deviceName);
    }
}
