// Stand-in for Umeng U-Share's platform keys (not served here): keeps what the app configures.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<String, String> CONFIG = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        CONFIG.put("weixin", id);
    }

    public static void setQQZone(String id, String key) {
        CONFIG.put("qq", id);
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        CONFIG.put("sina", key);
    }

    public static void setWXFileProvider(String authority) {
        CONFIG.put("wx_file_provider", authority);
    }
}
