package com.company.common.utils.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Hands out the one ILoader of the app, which loads through Glide.
 */
public class LoaderFactory {

    private static final ILoader sLoader = new GlideLoader();

    public static ILoader getLoader() {
        return sLoader;
    }

    private static class GlideLoader implements ILoader {
        private Options mDefaultOptions;

        @Override
        public void init(Context context, Options defaultOptions) {
            mDefaultOptions = defaultOptions;
        }

        @Override
        public void loadNet(ImageView target, String url) {
            loadNet(target, url, mDefaultOptions);
        }

        @Override
        public void loadNet(ImageView target, String url, Options options) {
            into(Glide.with(target.getContext()).load(url), target, options);
        }

        @Override
        public void loadResource(ImageView target, int resId) {
            into(Glide.with(target.getContext()).load(resId), target, mDefaultOptions);
        }

        @Override
        public void loadFile(ImageView target, File file) {
            into(Glide.with(target.getContext()).load(file), target, mDefaultOptions);
        }

        @Override
        public void loadListener(Context context, final String url, final IOnImageLoadListener listener) {
            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    listener.onSuccess(url, resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    listener.onFail(new IllegalStateException("image load failed: " + url));
                }
            });
        }

        private void into(RequestBuilder<Drawable> request, ImageView target, Options options) {
            if (options != null) {
                RequestOptions ro = new RequestOptions().placeholder(options.placeholderRes).error(options.errorRes);
                request = request.apply(options.mode == Options.MODE_FIT_CENTER ? ro.fitCenter() : ro.centerCrop());
            }
            request.into(target);
        }
    }
}
