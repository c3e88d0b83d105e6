/*
 * Returns a new HashMap on each call, holding "Authorization: Bearer <token>" only when the login
 * flag is set and the stored token is not blank, and empty otherwise; callers may add to it.
 */
package com.nordavia.android.App.utils;

import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.sp.JkxSP;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页和直连请求的默认请求头：已登录时带上 token
 */
public class JKX_HeaderUtil {

    public static Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        boolean isLogin = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN);
        String token = JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN);
        if (isLogin && JkxStringUtils.isNotBlank(token)) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
