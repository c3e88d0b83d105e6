/*
 * Binds home-page item beans into image cells of the item_home_imgs4 layout. Each cell loads its
 * imageUrl, with any URL containing ".gif" going through Glide as an animation.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;

import java.util.List;

public class Img4Adapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {
    private Context mContext;

    public Img4Adapter(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> datas) {
        super(context, datas, R.layout.item_home_imgs4);
        mContext = context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean data, int position) {
        ImageView img = holder.getView(R.id.img);
        // The check is a plain substring test on a non-null imageUrl, so a ".gif" in a query
        // string also counts.
        if (data.imageUrl.contains(".gif")) {
            Glide.with(mContext).asGif()
                    .load(data.imageUrl)
                    .into(img);
        } else {
            // Non-GIF URLs are loaded through the shared network loader.
            LoaderFactory.getLoader().loadNet(img, data.imageUrl);
        }
    }
}
