/*
 * Puts a DWebView that fills this FrameLayout in place and sets up its WebSettings, including
 * JavaScript, storage, wide viewport, file access and geolocation, before any page loads. Pages
 * are then loaded with caller-supplied headers, and getWebView gives direct access for everything
 * else.
 */
package com.nordavia.android.App.ui.web;

import android.content.Context;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.nordavia.android.App.constant.DynamicValues;

import java.util.Map;

import wendu.dsbridge.DWebView;

/**
 * 承载 DWebView 的容器：统一 WebSettings，带公共头加载页面
 */
public class LoadWebView extends FrameLayout {

    private DWebView mWebView;

    public LoadWebView(Context context) {
        super(context);
        mWebView = new DWebView(context);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        // The app string is appended, so the stock user agent stays in front of it.
        settings.setUserAgentString(settings.getUserAgentString() + DynamicValues.Companion.getWEB_HEAD_UA_APP());
        addView(mWebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public DWebView getWebView() {
        return mWebView;
    }

    /**
     * The headers go with this load request only.
     */
    public void loadUrl(String url, Map<String, String> headers) {
        mWebView.loadUrl(url, headers);
    }
}
