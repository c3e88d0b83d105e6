/*
 * Holds one response check that returns false for every response.
 */
package com.nordavia.android.App.utils;

import com.company.common.network.bean.CommonApiResponse;

/**
 * 是否拦截接口返回结果，目前始终不拦截
 */
public class NetworkInterceptorUtil {
    public static boolean interceptor(CommonApiResponse response) {
        return false;
    }
}
