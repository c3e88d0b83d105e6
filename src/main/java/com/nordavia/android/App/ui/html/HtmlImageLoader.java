/*
 * Contract for loading images in HTML content: the implementer gives sizing limits plus
 * placeholder and error drawables, and reports each load through Callback as a bitmap or a
 * failure.
 */
package com.nordavia.android.App.ui.html;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface HtmlImageLoader {
    /**
     * 图片是否跟随父容器的宽度
     */
    boolean fitWidth();

    /**
     * 返回图片最大的宽度限制
     */
    int getMaxWidth();

    /**
     * 返回图片加载过程当中显示给用户的图片
     */
    Drawable getDefaultDrawable();

    /**
     * 返回加载图片失败的图片
     */
    Drawable getErrorDrawable();

    void loadImage(String url, Callback callback);

    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
