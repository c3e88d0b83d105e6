/*
 * Loads images by URL with Glide, either into an ImageView or as the right-hand compound drawable
 * of a TextView. When isTag is set, the image is capped at a 16 dp height and keeps its aspect
 * ratio.
 */
package com.nordavia.android.App.utils.homeUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 促销标签图片的加载：isTag 为 true 时按标签高度（16dp）缩放。
 */
public class GlideUtils {

    public static void setBitmap(Context context, ImageView imageView, String url, boolean isTag) {
        if (isTag) {
            imageView.setAdjustViewBounds(true);
            // adjustViewBounds lets the max height shrink the width in proportion.
            imageView.setMaxHeight(tagHeight(context));
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 把图片放到文字后面（右侧的 compound drawable）。
     */
    public static void setBitmap2(final Context context, final TextView textView, String url, final boolean isTag) {
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // The width follows the intrinsic aspect ratio. A 64×32 image as a tag on a
                // density-2 screen gets h = 32 and w = 64*32/32 = 64. A zero intrinsic height
                // falls back to a square of side h.
                int h = isTag ? tagHeight(context) : drawable.getIntrinsicHeight();
                int w = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicWidth() * h / drawable.getIntrinsicHeight() : h;
                drawable.setBounds(0, 0, w, h);
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setCompoundDrawablePadding(8);
            }
        });
    }

    public static void setBitmap3(Context context, ImageView imageView, String url, boolean isTag) {
        setBitmap(context, imageView, url, isTag);
    }

    private static int tagHeight(Context context) {
        // Converts 16 dp to pixels, truncated: density 1.5 gives 24.
        return (int) (16 * context.getResources().getDisplayMetrics().density);
    }
}
