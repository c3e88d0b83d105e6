/*
 * Holds a single tplKey string, null until set.
 */
package com.nordavia.android.App.mvp.model.response;

public class ArouterCommonEntity {

    public String tplKey;
}
