/*
 * Reports an image load result: the model with its Bitmap, or the error.
 */
package com.company.common.utils.loader;

import android.graphics.Bitmap;

public interface IOnImageLoadListener {

    void onSuccess(Object model, Bitmap resource);

    void onFail(Throwable throwable);

}
