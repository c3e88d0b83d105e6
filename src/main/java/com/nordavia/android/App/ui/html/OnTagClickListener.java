package com.nordavia.android.App.ui.html;

import android.content.Context;

import java.util.List;

/**
 * HtmlText 中图片和链接的点击
 */
public interface OnTagClickListener {

    /**
     * @param imageUrls 文本中全部图片的地址
     * @param position  被点击图片在 imageUrls 中的位置
     */
    void onImageClick(Context context, List<String> imageUrls, int position);

    void onLinkClick(Context context, String url);
}
