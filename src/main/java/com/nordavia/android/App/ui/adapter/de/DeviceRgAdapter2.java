/*
 * Fills the same item_p_r grid cell as the device grid, but from BrandEntity data: it shows the
 * entity's name and its categoryPic picture, and the badge image is always hidden.
 */
package com.nordavia.android.App.ui.adapter.de;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.BrandEntity;

public class DeviceRgAdapter2 extends BaseQuickAdapter<BrandEntity, BaseViewHolder> {

    public DeviceRgAdapter2() {
        super(R.layout.item_p_r);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEntity item) {
        TextView mPRTxt = helper.getView(R.id.mPRTxt);
        ImageView mPRImg = helper.getView(R.id.mPRImg);
        ImageView mPRImgTips = helper.getView(R.id.mPRImgTips);
        mPRTxt.setText(item.name);
        // Uses the same options as the device grid: resource disk cache, the default phone
        // drawable as placeholder and error image, and no animation.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_deft_phone)
                .error(R.drawable.ic_deft_phone)
                .dontAnimate();
        Glide.with(mContext).load(item.categoryPic).apply(options).into(mPRImg);
        // Hidden on every bind because this cell never loads a badge.
        mPRImgTips.setVisibility(View.GONE);
    }
}
