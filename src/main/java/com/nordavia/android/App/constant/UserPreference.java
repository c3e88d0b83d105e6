/*
 * Holds app-wide values: preference key names, server and web base addresses, page URLs, analytics
 * event names and route paths, plus isAppWebUrl, which checks whether a link is an https page on a
 * host in WEB_HOSTS. HOST_PATH, HOST_SSO_PATH, WEB_URL and WEB_URL_SSR are read from the JkxSP
 * singleton during class initialization. Several page URLs are then concatenated from them, so all
 * of these are fixed when the class first loads. Many fields are public and non-final, so any code
 * can reassign them, yet strings already built from them keep their old values.
 */
package com.nordavia.android.App.constant;

import android.net.Uri;

import com.nordavia.android.App.sp.JkxSP;

/**
 * 全局静态变量
 */

public class UserPreference {

    /**
     * A non-final static, so it is shared across the process, can be changed by any caller, and is
     * false again after a process restart.
     */
    public static boolean IS_SHOW_GLIDE = false;//是否显示欢迎页面

    public static final String POP_IMG_URL = "http://img.service.example/appresources/images/kefu/wx-cservice.png";

    public static String WEIXIN_APPID = "YOUR_WEIXIN_APPID";

    public static String WEIXIN_COMPANY_APPID = "YOUR_WEIXIN_COMPANY_APPID";

    public static String FileProviderAuthority = "com.nordavia.android.App.fileprovider";

    //帮助中心电话
    public static String HELP_PHONE = "400-000-0000";

    //正式
    public static String HOST_PATH_REAL = "https://api.service.example/";

    //测试
    public static String HOST_PATH_TEST = "http://api-test.service.example/";

    //正式
    public static String HOST_SSO_PATH_REAL = "https://account.service.example/";

    //测试
    public static String HOST_SSO_PATH_TEST = "http://account-test.service.example/";


    public static int LAUNCHER_ADS_DISPLAY_TIME = 3;

    //欢迎页面滚动数据
    public static String LAUNCHER_ADS_JSON = "launcher_ads_json";

    public static int LAUNCHER_LOGO_DISPLAY_TIME_MIN = 0;

    public static int LAUNCHER_LOGO_DISPLAY_TIME = 1;

    public static String LAUNCHER_ADS_PATH = "launcher_ads_path";

    //系统时间
    public static String SYSTEM_TIME = "system_time";

    public static int LoginCodeCountDownNum = 60;
    /**
     * 24 * 60 * 60 evaluates to 86400, the number of seconds in one day. The product is computed
     * in int and then widened to long, which is safe at this size.
     */
    public static long HomeCouponDownNum = 24 * 60 * 60;


    //服务器接口的code码
    public static String SERVER_CODE_SUCCESS = "200";

    //修复记录评价积分
    public static String APPRAISE_GOOD_MY = "appraise_good_my";

    //服务器的message
    public static String SERVER_MESSAGE = "msg";

    //当前登录的标识
    public static String SP_IS_LOGIN = "sp_is_login";

    public static String SP_SCOPE = "scope";

    public static String SP_JTI = "jti";

    //用户id
    public static String SP_USER_ID = "userId";

    //用户手机号
    public static String SP_PHONE = "sp_phone";

    //接口的Token方式
    public static String SP_TOKEN_TYPE = "token_type";

    //还有多少时间才过期的超时时间
    public static String SP_TOKEN_TIME = "token_time";

    //用户token
    public static String SP_ACCESS_TOKEN = "sp_access_token";

    //刷新用户token
    public static String SP_REFRESH_TOKEN = "sp_refresh_token";

    //用户保存token的当前时间
    public static String SP_SAVE_TOKEN_TIME = "sp_save_token_time";

    //app当前版本名
    public static String SP_APP_CUR_VERSION = "sp_app_cur_version";

    //app当前版本最新的
    public static String SP_NET_APP_VERSION = "net_app_version";

    public static String SP_IS_SHOW_UPDATE = "is_show_update";

    public static String SP_NOW_TAB = "now_tab";

    public static String SP_ADS_BANNER = "ads_banner";

    public static String SP_ADS_TG = "ads_tg";

    public static String SP_ADS_ZT = "ads_zt";

    public static int SP_TOKEN_TIME_NUM = 2;

    //首页轮回广告推广的值
    public static String ADS_KP_ANDROID_KEY_VALUE = "app_android_kaiping";

    //首页轮回广告推广的值
    public static String ADS_BANNER_ANDROID_KEY_VALUE = "app_android_banner";

    //首页轮回广告推广的值
    public static String ADS_POPU_ANDROID_KEY_VALUE = "app_android_index_popup";
    public static String ADS_POPU_ANDROID_KEY_VALUE_NEW = "app_android_index_popup_v2";


    //首页轮回广告推广的值
    public static String ADS_TG_ANDROID_KEY_VALUE = "app_android_ad";

    //首页轮回广告推广的值
    public static String ADS_ZT_ANDROID_KEY_VALUE = "app_android_zt";

    //评价文字
    public static String APPRAISE_COUNT = "appraise_count";
    //评价多少好评
    public static String APPRAISE_GOOD = "appraise_good";

    //首页的底部
    public static String HOME_BANNER_LIST = "home_banner_list";
    //在线客服
    public static String HOME_FOUR_LIST_URL_THREE = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM";

    //首页的底部
    public static String HOME_APPRAISE_LIST = "home_appriasess_list";

    //首页的底部
    public static String HOME_COUPON_LIST = "home_coupon_list";
    //地址城市
    public static String LOCATION_CITY = "location_city";

    public static String POP_ADS_VERSION = "pop_ads_version";

    //首页的底部
    public static String HOME_ITEM_LIST = "home_item_list";

    //统计事件
    public static String YM_USER_NEW = "new_user_statistics";

    public static String YM_USER_OLD = "old_user_statistics";

    public static String YM_ADS_SHOW = "client_ads_show";

    public static String YM_ADS_CLICK = "client_ads_click";

    /**
     * Evaluated in declaration order during class initialization. JkxSP.getInstance() therefore
     * runs the first time any member of this class is touched, and whatever it depends on must
     * already be set up by then. The host is captured once, and a later change in JkxSP is not
     * seen here unless this field is reassigned.
     */
    public static String HOST_PATH = JkxSP.getInstance().HOSTPATH();

    /**
     * Read once from JkxSP, like HOST_PATH. A changed stored value takes effect here only when the
     * class loads again in a new process, or if the field is reassigned.
     */
    public static String HOST_SSO_PATH = JkxSP.getInstance().HOSTSSOPATH();

    //正式
    public static String WEB_URL_REAL = "https://m.service.example";

    //测试
    public static String WEB_URL_SSR_TEST = "http://ssr-test.service.example";

    //检修订单
    public static String WEB_URL_TEST = "http://ssr-test.service.example/user/orders/fix";

    //web地址H5
    public static String WEB_URL = JkxSP.getInstance().WEBURL();

    //自家网页的域名: 只有这些域名下的 https 网页可由外部链接打开、取得定位、调用 execute
    public static final String[] WEB_HOSTS = {"service.example", "repairshop.example", "repairapp.example",
            "repair-shop.example", "repair.example", "shop.example", "fixsite.example"};

    /**
     * Accepts the link only when the scheme is exactly https and the host equals a WEB_HOSTS entry
     * or ends with a dot followed by one. For a listed host H, H and m.H pass over https, the same
     * hosts fail over http, and xH fails because the suffix test needs the dot. Null and empty
     * input return false.
     */
    public static boolean isAppWebUrl(String url) {
        // Null is mapped to the empty string so Uri.parse is never handed null; the empty URI then
        // has no scheme and fails the next check.
        Uri uri = Uri.parse(url == null ? "" : url);
        // getHost returns null for URIs without an authority, such as relative links, so it is
        // tested here before the loop dereferences it.
        if (!"https".equals(uri.getScheme()) || uri.getHost() == null) {
            return false;
        }
        for (String host : WEB_HOSTS) {
            // Returns on the first matching entry; the order of WEB_HOSTS affects only how soon a
            // match is found, not the result.
            if (uri.getHost().equals(host) || uri.getHost().endsWith("." + host)) {
                return true;
            }
        }
        return false;
    }

    //web地址H5
    public static String WEB_URL_SSR = JkxSP.getInstance().WEBURLSSR();

    //服务条款
    public static String WEB_URL_LOGIN_TEXT = "https://m.service.example/article/detail/9736";

    //服务条款
    public static String WEB_URL_JG_LOGIN_TEXT = "https://m.service.example/article/detail/9736";

    //隐私政策
    public static String WEB_URL_PRIVACY_POLICY = "https://m.service.example/article/detail/9733";

    public static String WEB_URL_PRIVACY_POLICY2 = "https://m.service.example/article/detail/9733";

    //关于我们
    public static String WEB_URL_ABOUT_ME_REAL = "https://m.service.example/user/aboutUs";

    public static String WEB_URL_ABOUT_ME_TEST = "http://ssr-test.service.example/user/aboutUs";

    //app下载
    public static String APP_DOWNLOAD_URL = "https://rs.service.example/resources/app/download.html";

    //app二维码
    public static String SHARE_QR_CODE = "https://rs.service.example/resources/app/share.html";

    //用户评价
    public static String URL_APPRAISE = "https://m.service.example/appraise/list/all";

    //一键下单
    public static String URL_A_KEY_ORDER = "https://m.service.example/repair/brands?categoryId=12";

    /**
     * Built by concatenation from WEB_URL, which is declared earlier and so is already initialized
     * here. The result is computed once, so reassigning WEB_URL later leaves this and the other
     * WEB_URL-based addresses unchanged.
     */
    public static String WEB_URL_ORDER = WEB_URL + "/h5/orderbrand/12";

    /**
     * A fixed absolute address that, unlike WEB_URL_ORDER, does not follow WEB_URL.
     */
    public static String WEB_URL_ORDER_X = "https://m.service.example/repair/brands?categoryId=12";

    /**
     * Same value as WEB_URL_ORDER, built separately from WEB_URL.
     */
    public static String HOME_ONE_LIST_URL_ONE = WEB_URL + "/h5/orderbrand/12";

    public static String HOME_ONE_LIST_URL_TWO = WEB_URL + "/h5/trouble?categoryId=13&brandId=8&id=515";

    public static String HOME_ONE_LIST_URL_THREE = WEB_URL + "/h5/trouble?categoryId=15&brandId=8&id=369";

    public static String HOME_ONE_LIST_URL_FOUR = WEB_URL + "/h5/orderbrand/15";

    public static String HOME_ONE_LIST_URL_FIVE = WEB_URL + "/h5/trouble?categoryId=20&brandId=8&id=542";

    /**
     * Resolves to the same address as HOME_FOUR_LIST_URL_TWO.
     */
    public static String HOME_ONE_LIST_URL_SIX = WEB_URL + "/resources/zt/aihuishou/index.html";

    /**
     * Resolves to the same address as WEB_URL_WEI_XIU.
     */
    public static String HOME_FOUR_LIST_URL_ONE = WEB_URL + "/order/appServiceCenterMap";

    public static String HOME_FOUR_LIST_URL_TWO = WEB_URL + "/resources/zt/aihuishou/index.html";

    //设备搜索
    public static String URL_HOME_SEARCH = "https://m.service.example/repair/search?isinsurance=0&solutionId=";

    //在线客服
    public static String URL_HOME_ONLINE_CUSTOMER = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM";

    /**
     * Ends with a question mark so callers can append query parameters directly.
     */
    public static String URL_DEVICE_MORE = "https://m.service.example/repair/trouble?";

    // 跳转订单地址
    public static String WEB_URL_ORDER_DETAIL = WEB_URL_SSR + "/user/orders/fix";

    // 微修中心
    public static String WEB_URL_WEI_XIU = WEB_URL + "/order/appServiceCenterMap";

    //我的优惠券
    public static String WEB_URL_COUPON = WEB_URL + "/user/mycoupons";

    //优惠券说明
    public static String WEB_URL_COUPON_MORE_INSTRUCT = "https://m.service.example/article/articleDetails/67.html";

    /**
     * Unlike the non-final fields above, the route paths are compile-time constants and are
     * inlined into callers. Each must stay unique, since two equal paths could not be told apart.
     */
    public static final String ROUTE_LAUNCE = "/app/launch";
    public static final String ROUTE_MAP = "/app/map";
    public static final String ROUTE_HOME = "/app/home";
    public static final String ROUTE_LOGIN = "/app/login";
    public static final String ROUTE_WEB = "/app/web";
    public static final String ROUTE_WEB_JS = "/app/web_js";
    public static final String ROUTE_WEB_JS2 = "/app/web_js2";
    public static final String ROUTE_UPDATE = "/app/update";
    public static final String ROUTE_MAIN = "/app/main";
    public static final String ROUTE_MINE = "/app/mine";
    public static final String ROUTE_MYORDER = "/app/myorder";
    public static final String ROUTE_PLACE_ORDER = "/app/brands";
    public static final String ROUTE_ORDER_BRAND = "/app/orderbrands";
    public static final String ROUTE_KEEP = "/app/keep";
    public static final String ROUTE_COUPON = "/app/mycoupon";
    public static final String ROUTE_COUPON_USER = "/app/usecoupon";
    public static final String ROUTE_SERACH = "/app/search";
    public static final String ROUTE_SETTING = "/app/setting";
    public static final String ROUTE_SERACH_PHONE = "/app/searchphone";
    //自测手机
    public static final String ROUTE_PHONE_SELF = "/app/phoneself";
    //自测手机异常页面
    public static final String ROUTE_PHONE_ABNORMAL = "/app/abnornal";
    //自测手机开始锤炼
    public static final String ROUTE_PHONE_START = "/app/phonestartsx";
    //陀螺仪
    public static final String ROUTE_PHONE_SELF_GYROSENER = "/app/phonegyrossener";
    //触控
    public static final String ROUTE_PHONE_SELF_TOUCH = "/app/phoneselftouch";
    //液晶屏
    public static final String ROUTE_PHONE_SELF_LCD = "/app/phoneselflcd";
    //摄像头
    public static final String ROUTE_PHONE_SELF_CAMERA = "/app/phoneselfcamera";
    //摄像头
    public static final String ROUTE_PHONE_SELF_CAMERATWO = "/app/phoneselfcameratwo";
    //手机检测
    public static final String ROUTE_PHONE_DETETION = "/app/phonedetetion";

    //是否显示检测状态栏
    public static String PHONE_DETECTION_SHOW = "phone_detection_show";

    //是否显示检测状态栏名字
    public static String PHONE_DETECTION_DEVICENAME = "phone_detection_show_deviceName";

    //是否显示检测状态栏id
    public static String PHONE_DETECTION_DEVICEID = "phone_detection_show_deviceid";

    //帮助中心电话
    public static String HELP_PHONE_SP = "HELP_PHONE_SP";

}
