/*
 * Configures Glide at startup. The memory cache is sized by Glide's own calculator for the device.
 * The disk cache, named "Jkx", is stored externally when the SD card is available and in the
 * internal cache otherwise.
 */
package com.nordavia.android.App.app;

import android.content.Context;

import com.blankj.utilcode.util.SDCardUtils;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // Apply a memory cache size calculated for the device (max size in bytes)
        final long memoryCacheSizeBytes = new MemorySizeCalculator.Builder(context).build().getMemoryCacheSize();
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));

        // Apply an explicit disk cache size (max size in bytes)
        final long diskCacheSizeBytes = 1024 * 1024 * 1024; // 1024 MB
        // The size product, 1,073,741,824, is computed in int arithmetic and stays below
        // Integer.MAX_VALUE, so it does not overflow before widening to long.
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, "Jkx", diskCacheSizeBytes));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "Jkx", diskCacheSizeBytes));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
