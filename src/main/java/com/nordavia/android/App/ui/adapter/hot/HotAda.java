/*
 * Binds the tab headers of the hot section: each item shows its title, and the item whose isCheck
 * is set is enlarged, colored orange and marked.
 */
package com.nordavia.android.App.ui.adapter.hot;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;

import java.util.List;

public class HotAda extends BaseQuickAdapter<HomePageResponse.DataBean.ListBean.ItemsBean, BaseViewHolder> {
    public HotAda(@Nullable List<HomePageResponse.DataBean.ListBean.ItemsBean> data) {
        super(R.layout.item_hot3_top, data);
    }

    /**
     * Grey 14sp text with the marker hidden is reapplied on every bind, because holders are
     * reused. Checked items then switch to 18sp orange with the marker shown.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomePageResponse.DataBean.ListBean.ItemsBean item) {
        TextView hot3Name = helper.getView(R.id.hot3Name);
        View hot3Check = helper.getView(R.id.hot3Check);

        hot3Check.setVisibility(View.GONE);
        hot3Name.setTextColor(mContext.getResources().getColor(R.color.font_666666));
        hot3Name.setTextSize(14);
        if (item.isCheck) {
            hot3Name.setTextSize(18);
            hot3Name.setTextColor(mContext.getResources().getColor(R.color.tv_orange_normal));
            hot3Check.setVisibility(View.VISIBLE);
        }

        hot3Name.setText(item.title);
    }

}
