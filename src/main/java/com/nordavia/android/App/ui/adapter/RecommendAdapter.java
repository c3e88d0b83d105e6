/*
 * Shows each search result's model string in the single text view of the search item layout.
 */
package com.nordavia.android.App.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.SearchBean;

public class RecommendAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        helper.setText(R.id.tv, item.model);
    }
}
