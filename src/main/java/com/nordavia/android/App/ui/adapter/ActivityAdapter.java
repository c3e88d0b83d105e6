/*
 * Fills each search-activity row with an icon loaded by Glide and the bean's text.
 */
package com.nordavia.android.App.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.ActivityBean;

public class ActivityAdapter extends BaseQuickAdapter<ActivityBean,BaseViewHolder> {
    public ActivityAdapter() {
        super(R.layout.item_search_activity);
    }
    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        ImageView tv = helper.getView(R.id.tv);
        // Glide loads the icon asynchronously into the ImageView, using the base adapter's
        // context.
        Glide.with(mContext).load(item.icon).into(tv);
        helper.setText(R.id.tv2, item.text);
    }
}
