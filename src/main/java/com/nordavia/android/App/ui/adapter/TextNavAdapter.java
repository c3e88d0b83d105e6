package com.nordavia.android.App.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.NotifyV2;

public class TextNavAdapter extends BaseQuickAdapter<NotifyV2, BaseViewHolder> {

    public TextNavAdapter() {
        super(R.layout.item_text_nav);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyV2 item) {
        // Each row shows only the notification's text.
        helper.setText(R.id.tv, item.text);
    }
}
