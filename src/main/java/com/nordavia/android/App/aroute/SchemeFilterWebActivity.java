/*
 * Routes an incoming jkx deep link to an app screen, choosing the branch by substring tests on the
 * "path" query parameter, or on the last URI segment when that parameter is absent. Checks run in
 * a fixed order and the first match wins. The home and mine links write the tab index to
 * preferences before opening /app/main. Unmatched links are routed by their rebuilt URI, with
 * /app/main used when no route exists, and any exception closes the activity.
 */
package com.nordavia.android.App.aroute;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.ArouterCommonEntity;
import com.nordavia.android.App.network.okhttp.util.LogUtils;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.lang.reflect.Type;

/**
 * 支持Scheme调用，
 * <p>
 * 过滤主界面跳转
 * 过滤从网页H5跳转登录
 * 过滤跳转到优惠券
 */
public class SchemeFilterWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Uri uri = getIntent().getData();
            String target = uri.getQueryParameter("path");
            //没有path参数时，取链接的最后一段作为路径
            String targetUri = "jkx://app/app/" + target + "?" + uri.getEncodedQuery();
            if (target == null && uri.toString().contains("jkx://app")) {
                targetUri = uri.toString();
                String[] split = targetUri.split("/");
                if (split.length > 0) {
                    target = split[split.length - 1];
                }
                targetUri = targetUri.replaceFirst("jkx://app", "jkx://app/app");
            }
            if (target.contains("usecoupon")) {
                String orderId = uri.getQueryParameter("orderId");
                // The order id travels as mOrderId; without one the activity closes and nothing
                // opens.
                if (JkxStringUtils.isNotBlank(orderId)) {
                    ARouter.getInstance().build(Uri.parse(targetUri))
                            .withString("mOrderId", orderId)
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    // Closing on arrival keeps this screen until the routed page
                                    // is shown.
                                    SchemeFilterWebActivity.this.finish();
                                }
                            });
                } else {
                    finish();
                }
            } else if (target.contains("webview")) {
                String url = uri.getQueryParameter("url");
                boolean login = uri.getBooleanQueryParameter("login", false);
                // Only URLs passing isAppWebUrl open in /app/web_js; others just close the
                // activity.
                if (UserPreference.isAppWebUrl(url)) {
                    ARouter.getInstance().build("/app/web_js")
                            .withString("url", url)
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    SchemeFilterWebActivity.this.finish();
                                }
                            });
                } else {
                    finish();
                }
            } else if (target.contains("home") || target.contains("mine")){

                // The tab index 0 is stored for a target containing "home" and 2 for any other
                // match here, that is "mine", before /app/main opens.
                if(target.contains("home")){//跳到首页
                    JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB,0);
                }else{
                    JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB,2);
                }

                ARouter.getInstance().build("/app/main")
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                SchemeFilterWebActivity.this.finish();
                            }
                        });

            }  else if (target.contains("execute")) {
                String function = uri.getQueryParameter("function");
                String params = uri.getQueryParameter("params");
                // takeCoupon parses params as JSON into ArouterCommonEntity and uses its tplKey
                // for both the direct request and the login hand-off.
                if ("takeCoupon".equals(function)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArouterCommonEntity>(){}.getType();
                    ArouterCommonEntity entity = null;
                    entity = gson.fromJson(params, type);
                    // The SP_IS_LOGIN preference, defaulting to false, decides whether the coupon
                    // request runs now or login opens first.
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        // This activity goes to HomeUtils and is not finished on this path.
                        HomeUtils.getCouponTakeAll(SchemeFilterWebActivity.this, entity.tplKey, null);
                    } else {
                        ARouter.getInstance().build("/app/login")
                                .withString("funtionName", function)
                                .withString("funtionParams", entity.tplKey)
                                .navigation();
                        finish();
                    }
                } else {
                    // login=true defers the call to the login screen with the raw params;
                    // otherwise HomeUtils posts the function and params directly.
                    boolean login = uri.getBooleanQueryParameter("login", false);
                    if (login) {
                        ARouter.getInstance().build("/app/login")
                                .withString("funtionName", function)
                                .withString("funtionParams", params)
                                .navigation();
                    } else {
                        HomeUtils.postCommonHttp(SchemeFilterWebActivity.this,function, params);
                    }
                    // Reached after either choice, so the activity closes right after starting
                    // login or sending the request.
                    finish();
                }

            } else if (uri.getQueryParameter("url") != null && !UserPreference.isAppWebUrl(uri.getQueryParameter("url"))) {
                finish();//外部链接只打开自家网页
            } else {
                // Any other link is routed by its rebuilt URI; onLost covers a URI with no
                // registered route.
                ARouter.getInstance().build(Uri.parse(targetUri))
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                SchemeFilterWebActivity.this.finish();
                            }

                            @Override
                            public void onFound(Postcard postcard) {
                                super.onFound(postcard);
                                LogUtils.e("aaaa");
                            }

                            @Override
                            public void onLost(Postcard postcard) {
                                super.onLost(postcard);
                                LogUtils.e("vbbbbb");
                                // With no matching route, /app/main opens and this activity
                                // finishes once it arrives.
                                ARouter.getInstance().build("/app/main")
                                        .navigation(SchemeFilterWebActivity.this, new NavCallback() {
                                            @Override
                                            public void onArrival(Postcard postcard) {
                                                SchemeFilterWebActivity.this.finish();
                                            }
                                        });
                            }
                        });
            }
        } catch (Exception e) {
            // Any failure, such as missing intent data or params that are not valid JSON, closes
            // the activity.
            e.printStackTrace();
            finish();
        }


    }


}
