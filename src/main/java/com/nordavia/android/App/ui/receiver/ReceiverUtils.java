/*
 * Turns a push payload's URL into navigation. receiverIntent reads the "path" query parameter and
 * acts on the first keyword the path contains. Some keywords yield an Intent for the caller to
 * start. Others act directly (WeChat customer service, ARouter routes, HTTP calls through
 * HomeUtils) and return null. Login state is read from the shared JkxSP preferences, and the
 * chosen main tab is written there before MainActivity is targeted. Any exception while parsing or
 * routing is printed and becomes a null return, so callers must treat null as nothing to start.
 */
package com.nordavia.android.App.ui.receiver;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.ArouterCommonEntity;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.activity.CouponUserActivity;
import com.nordavia.android.App.ui.activity.JsWebActivity;
import com.nordavia.android.App.ui.activity.LoginActivity;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.ui.activity.MyUCouponActivity;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ReceiverUtils {
    /**
     * Branch order matters because every test uses contains, so the first matching keyword wins.
     * "usecoupon" is tested before the broader "coupon", and a path such as "home_coupon" lands in
     * the tab branch rather than the coupon list.
     */
    public static Intent receiverIntent(JkxJgEntity entity) {
        Intent nativeIntent = null;
        try {
            Uri uri = Uri.parse(entity.url);
            String path = uri.getQueryParameter("path");
            if (JkxStringUtils.isBlank(path)) {
                return null;
            } else {
                // Route rebuilt from the path. Only the coupon-list branch uses it, passing it to
                // LoginActivity when the user is not logged in.
                String routerKey = "jkx://app/app/" + path;

                if (path.contains("usecoupon")) {
                    String orderId = uri.getQueryParameter("orderId");
                    // Without an orderId no Intent is built, and the method returns null.
                    if (JkxStringUtils.isNotBlank(orderId)) {
                        nativeIntent = new Intent(JkxClientApplication.getInstance(), CouponUserActivity.class);
                        nativeIntent.putExtra("mOrderId", orderId);
                    }
                } else if (path.contains("webview")) {
                    String url = uri.getQueryParameter("url");
                    nativeIntent = new Intent(JkxClientApplication.getInstance(), JsWebActivity.class);
                    nativeIntent.putExtra("url", url);
                } else if (path.contains("home")
                        || path.contains("mine")
                        || path.contains("findview")) {
                    // Maps the keyword to a tab index: home 0, findview 1, otherwise (mine) 2. If
                    // both home and findview appear, home wins. The index goes into preferences
                    // under SP_NOW_TAB, not into an Intent extra.
                    int tabInt = 0;
                    if (path.contains("home")) {
                        tabInt = 0;
                    } else if (path.contains("findview")) {
                        tabInt = 1;
                    } else {
                        tabInt = 2;
                    }
                    JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB, tabInt);
                    nativeIntent = new Intent(JkxClientApplication.getInstance(), MainActivity.class);

                } else if (path.contains("coupon")) {//优惠券列表

                    // A logged-in user goes to the coupon list. Otherwise the login screen opens,
                    // carrying routerKey.
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        nativeIntent = new Intent(JkxClientApplication.getInstance(), MyUCouponActivity.class);
                    } else {
                        nativeIntent = new Intent(JkxClientApplication.getInstance(), LoginActivity.class);
                        nativeIntent.putExtra("arouteUrl", routerKey);
                    }

                } else if (path.contains("wechatService")) {// 跳转微信客服

                    // The request goes straight to WeChat. nativeIntent stays null, so this branch
                    // returns null.
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(JkxClientApplication.clientApplication
                            , UserPreference.WEIXIN_APPID);
                    /**
                     * 更多调用参数补充说明
                     *
                     * 使用方式与普通的 openWXApp 相同，但是由于客服号为企业微信相关产品，因此在参数中需要多输入一个 corpId。
                     *
                     * corpId 的值是企业微信相关产品客户自己公司的 id，具体可参照 企业微信开发文档 中的“身份验证”章节获取到，只需在调用的时候作为参数传递一下即可，不需要进行格式处理。
                     */
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = UserPreference.WEIXIN_COMPANY_APPID;
                    req.url = "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER";
                    // The request is sent only when the installed WeChat reports an API level at
                    // or above this threshold. Otherwise nothing happens and no error is raised.
                    if (wxapi.getWXAppSupportAPI() >= 671090490) {
                        wxapi.sendReq(req);
                    }

                } else if (path.contains("brands")) {//打开品牌搜索
                    String categoryId = uri.getQueryParameter("categoryId");

                    String brandId = uri.getQueryParameter("brandId");
                    String troubleId = uri.getQueryParameter("troubleId");
                    // The three ids are forwarded only when categoryId is present. Without it,
                    // brandId and troubleId are dropped even if the URL carries them.
                    if (!StringUtils.isEmpty(categoryId)) {
                        ARouter.getInstance()
                                .build("/app/brands")
                                .withString("categoryId", categoryId)
                                .withString("brandId", brandId)
                                .withString("troubleId", troubleId)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/app/brands")
                                .navigation();
                    }

                } else if (path.contains("execute")) {//默认认为 execute 是点击调用

                    // params is a raw string: JSON for takeCoupon, passed through unparsed for
                    // every other function.
                    String function = uri.getQueryParameter("function");
                    String params = uri.getQueryParameter("params");

                    if("takeCoupon".equals(function)){//领取优惠券
                        // If params is missing, Gson yields null and reading data.tplKey throws.
                        // Invalid JSON makes Gson throw. Either way the catch returns null.
                        ArouterCommonEntity data = new Gson().fromJson(params, new TypeToken<ArouterCommonEntity>() {}.getType());
                        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {

                            HomeUtils.getCouponTakeAll(JkxClientApplication.getInstance(), data.tplKey,null);
                        } else {
                            // The login route receives only the template key, not the whole params
                            // string, so the call can be repeated later under the same function
                            // name.
                            ARouter.getInstance()
                                    .build("/app/login")
                                    .withString("funtionName", function)
                                    .withString("funtionParams", data.tplKey)
                                    .navigation();
                        }
                    }else {

                        // login=true in the URL defers the call to the login route with the raw
                        // params. Without it, the call is posted at once through postCommonHttp.
                        boolean isLogin = uri.getBooleanQueryParameter("login",false);
                        if(isLogin){//需要登录
                            ARouter.getInstance()
                                    .build("/app/login")
                                    .withString("funtionName", function)
                                    .withString("funtionParams", params)
                                    .navigation();
                        }else {
                            HomeUtils.postCommonHttp(JkxClientApplication.getInstance(), function, params);

                        }
                    }

                } else {
                    // An unknown keyword produces no Intent and no side effect.
                    return null;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Null here means either a direct-action branch already ran or the coupon branch had no
        // orderId.
        return nativeIntent;
    }
}
