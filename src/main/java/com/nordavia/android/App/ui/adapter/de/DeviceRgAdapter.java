/*
 * Shows devices as grid cells of item_p_r: the model name, a device picture loaded by Glide, and a
 * promotion badge image that appears only when the device has a promotion picture.
 */
package com.nordavia.android.App.ui.adapter.de;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.DeviceBean;
import com.nordavia.android.App.utils.homeUtils.GlideUtils;

public class DeviceRgAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DeviceRgAdapter() {
        super(R.layout.item_p_r);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        TextView mPRTxt = helper.getView(R.id.mPRTxt);
        ImageView mPRImg = helper.getView(R.id.mPRImg);
        ImageView mPRImgTips = helper.getView(R.id.mPRImgTips);
        mPRTxt.setText(item.model);
        // Caches the decoded, transformed image on disk, shows the default phone drawable both
        // while loading and on failure, and skips the fade-in animation.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_deft_phone)
                .error(R.drawable.ic_deft_phone)
                .dontAnimate();
        Glide.with(mContext).load(item.pic).apply(options).into(mPRImg);

        // Both branches set visibility, so a recycled cell with a badge loses it when bound to a
        // device with a null or empty promotionPic.
        if (StringUtils.isEmpty(item.promotionPic)) {
            mPRImgTips.setVisibility(View.GONE);
        } else {
            GlideUtils.setBitmap3(mContext, mPRImgTips, item.promotionPic,false);
            mPRImgTips.setVisibility(View.VISIBLE);
        }
    }
}
