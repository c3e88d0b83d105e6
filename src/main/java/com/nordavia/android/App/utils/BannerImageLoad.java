/*
 * Sets CENTER_CROP, then converts the banner item with String.valueOf and hands it to the shared
 * network loader; a null item becomes the text "null".
 */
package com.nordavia.android.App.utils;

import android.content.Context;
import android.widget.ImageView;

import com.company.common.utils.loader.LoaderFactory;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载：网络地址，按比例裁剪铺满
 */
public class BannerImageLoad extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LoaderFactory.getLoader().loadNet(imageView, String.valueOf(path));
    }
}
