/*
 * Loads each banner's picture URL into the row image with Glide. One drawable serves as both
 * placeholder and error image, and Glide does not animate the load.
 */
package com.nordavia.android.App.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse;

public class UserImgAdapter extends BaseQuickAdapter<AdsBannerResponse.DataBean.BannerListBean, BaseViewHolder> {

    public UserImgAdapter() {
        super(R.layout.item_mine_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdsBannerResponse.DataBean.BannerListBean itme) {
        ImageView imageView = helper.getView(R.id.img);
        // `RESOURCE` keeps the decoded, transformed image on disk rather than the original
        // download. Turning off animation makes the image replace the placeholder in one step.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.icon_home_self_phone_delfut) //图片加载出来前，显示的图片
                .error(R.drawable.icon_home_self_phone_delfut) //图片加载失败后，显示的图片
                .dontAnimate();
        Glide.with(mContext).load(itme.pic).apply(options).into(imageView);
    }
}
