/*
 * Offers a static shareImage entry point that accepts a WebShareEntity.
 */
package com.nordavia.android.App.utils.web;

import com.nordavia.android.App.mvp.model.response.WebShareEntity;

public class UmShareUtils {

    public static void shareImage(WebShareEntity webShareEntity) {
    }
}
