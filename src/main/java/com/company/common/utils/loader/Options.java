package com.company.common.utils.loader;

import android.support.annotation.DrawableRes;

/**
 * Placeholder and error images of one load, and how the image fills its view.
 */
public class Options {
    /** Centre-crop the image into the view (the default). */
    public static final int MODE_CENTER_CROP = 1;
    /** Fit the whole image inside the view. */
    public static final int MODE_FIT_CENTER = 2;

    final int placeholderRes;
    final int errorRes;
    final int mode;

    public Options(@DrawableRes int placeholderRes, @DrawableRes int errorRes) {
        this(placeholderRes, errorRes, MODE_CENTER_CROP);
    }

    public Options(@DrawableRes int placeholderRes, @DrawableRes int errorRes, int mode) {
        this.placeholderRes = placeholderRes;
        this.errorRes = errorRes;
        this.mode = mode;
    }
}
