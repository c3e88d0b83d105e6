package com.company.common.utils.loader;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import java.io.File;

/**
 * Image loading as the app uses it.
 */
public interface ILoader {

    /**
     * @param defaultOptions used by the loads that pass none; null for none
     */
    void init(Context context, Options defaultOptions);

    void loadNet(ImageView target, String url);

    void loadNet(ImageView target, String url, Options options);

    void loadResource(ImageView target, @DrawableRes int resId);

    void loadFile(ImageView target, File file);

    void loadListener(Context context, String url, IOnImageLoadListener listener);
}
