/*
 * Shows an HTML string as styled text in a TextView, with pictures fetched through an
 * HtmlImageLoader and taps on pictures and links passed to an OnTagClickListener. Callers chain
 * from(), the two setters and then into(); into() reads the loader and listener while it builds
 * the text, so both must be set before it. While the HTML is parsed, each img tag gets an
 * ImageDrawable placeholder that first shows the loader's default picture and later the loaded or
 * error picture. When a listener is set, every picture and link span is also covered by a
 * ClickableSpan that calls it.
 */
package com.nordavia.android.App.ui.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 HTML 显示到 TextView：图片经 HtmlImageLoader 加载，图片和链接的点击交给 OnTagClickListener
 */
public class HtmlText {

    private final String mSource;
    private final Context mContext;
    private HtmlImageLoader mImageLoader;
    private OnTagClickListener mOnTagClickListener;

    private HtmlText(String source, Context context) {
        mSource = source;
        mContext = context;
    }

    public static HtmlText from(String source, Context context) {
        return new HtmlText(source, context);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
        return this;
    }

    public void into(final TextView textView) {
        // The ImageGetter runs for each img tag during parsing, so every placeholder exists before
        // the text is set at the end; a null source parses as empty text.
        Spanned spanned = Html.fromHtml(mSource == null ? "" : mSource, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return image(source, textView);
            }
        }, null);
        // Copied into a builder so click spans can be added and URL spans removed.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (mOnTagClickListener != null) {
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            // All image click actions share this one list, and index i matches images[i], so the
            // position passed to onImageClick points at the tapped picture's URL.
            final List<String> imageUrls = new ArrayList<>();
            for (ImageSpan image : images) {
                imageUrls.add(image.getSource());
            }
            for (int i = 0; i < images.length; i++) {
                final int position = i;
                click(text, images[i], new Runnable() {
                    @Override
                    public void run() {
                        mOnTagClickListener.onImageClick(mContext, imageUrls, position);
                    }
                });
            }
            for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
                click(text, link, new Runnable() {
                    @Override
                    public void run() {
                        mOnTagClickListener.onLinkClick(mContext, link.getURL());
                    }
                });
                // click() has already read the link's start and end. Removing the URLSpan
                // afterwards leaves the listener's span to handle the tap instead of URLSpan's own
                // handling.
                text.removeSpan(link);
            }
        }
        textView.setText(text);
    }

    private static void click(SpannableStringBuilder text, Object span, final Runnable action) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }
        }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Drawable image(String url, final TextView textView) {
        final ImageDrawable drawable = new ImageDrawable();
        // Without a loader the placeholder keeps empty bounds and no picture, so the image takes
        // no room and draws nothing.
        if (mImageLoader == null) {
            return drawable;
        }
        // If the loader's default or error drawable is null, show() returns at once and the
        // placeholder keeps its previous picture.
        drawable.show(mImageLoader.getDefaultDrawable(), textView);
        mImageLoader.loadImage(url, new HtmlImageLoader.Callback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                drawable.show(new BitmapDrawable(textView.getResources(), bitmap), textView);
            }

            @Override
            public void onLoadFailed() {
                drawable.show(mImageLoader.getErrorDrawable(), textView);
            }
        });
        return drawable;
    }

    /**
     * Holds the image's place in the text; its picture is swapped once the loader answers.
     */
    private class ImageDrawable extends Drawable {
        /**
         * Stays null until show() gets a non-null drawable; draw() skips until then.
         */
        private Drawable mDrawable;

        void show(Drawable drawable, TextView textView) {
            if (drawable == null) {
                return;
            }
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // show() is only reached after image() has found a loader, so mImageLoader is not null
            // here.
            int maxWidth = mImageLoader.getMaxWidth();
            // This scales the picture to maxWidth, keeping its aspect ratio. For example, 400x300
            // with maxWidth 200 becomes 200x150, and with fitWidth() a 100x50 picture grows to
            // 200x100. Integer division truncates the height.
            if (width > 0 && height > 0 && maxWidth > 0 && (mImageLoader.fitWidth() || width > maxWidth)) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            mDrawable = drawable;
            // Drawables without an intrinsic size report -1, which becomes 0 here.
            mDrawable.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
            // The ImageSpan sizes its line from this outer drawable's bounds, so they must match
            // the inner picture.
            setBounds(mDrawable.getBounds());
            // Setting the same text again makes the TextView lay out its lines anew with the
            // changed image size.
            textView.setText(textView.getText());
        }

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
