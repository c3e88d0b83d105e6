/*
 * A single shared builder that assembles a query URL: addHeadUrl starts a new URL ending in "?",
 * each append adds one key=value pair, and toString returns the result. addHeadUrl must run before
 * append or toString.
 */
package com.company.common.utils;

import android.text.TextUtils;

public class UrlGenerater {
	private UrlGenerater() {
	}

	private static class UrlGeneraterHolder {
		private static final UrlGenerater INSTANCE = new UrlGenerater();
	}

	public static UrlGenerater getInstance() {
		return UrlGeneraterHolder.INSTANCE;
	}

	private StringBuilder mUrl;

	public UrlGenerater addHeadUrl(String url) {
		mUrl = new StringBuilder("");
		mUrl.append(url).append("?");
		return this;
	}

	/**
	 * A pair goes straight after the "?" but otherwise gets a leading "&", so
	 * addHeadUrl("base").append("a", 1).append("b", 2) yields "base?a=1&b=2".
	 */
	public UrlGenerater append(Object key, Object value) {
		if (mUrl.length() > 0) {
			if (!TextUtils.equals("?", String.valueOf(mUrl.charAt(mUrl.length() - 1)))) {
				mUrl.append("&");
			}
			mUrl.append(String.valueOf(key)).append("=").append(String.valueOf(value));
		}
		return this;
	}

	@Override
	public String toString() {
		return mUrl.toString();
	}
}
