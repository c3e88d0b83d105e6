/*
 * Differs from BannerImageLoad in using FIT_XY, which stretches the image to the view's exact
 * bounds without keeping its aspect ratio, and in passing an Options that holds the same drawable
 * in both slots.
 */
package com.nordavia.android.App.utils;

import android.content.Context;
import android.widget.ImageView;

import com.company.common.utils.loader.LoaderFactory;
import com.company.common.utils.loader.Options;
import com.nordavia.android.App.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图图片加载：加载中和失败时显示默认图
 */
public class HomeBannerImageLoad extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LoaderFactory.getLoader().loadNet(imageView, String.valueOf(path), new Options(R.drawable.icon_dialog_default, R.drawable.icon_dialog_default));
    }
}
