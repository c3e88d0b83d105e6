// Stand-in for Umeng U-Share's platform keys (not served here): no platform is reached, so the
// keys the app configures are not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
