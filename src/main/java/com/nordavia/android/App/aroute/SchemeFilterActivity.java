/*
 * Handles an incoming deep-link URI by picking a destination from the "path" query parameter, or
 * from the link's last segment, and routing there with ARouter. The branches test the path with
 * contains() in a fixed order, and the first match wins. Most branches close this activity once
 * the target arrives or the request is dropped. The home and mine links first write the tab index
 * to preferences and then open /app/main. Any exception thrown while parsing or routing ends in
 * finish().
 */
package com.nordavia.android.App.aroute;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.ArouterCommonEntity;
import com.nordavia.android.App.network.okhttp.util.LogUtils;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;

/**
 * 支持Scheme调用，
 * <p>
 * 过滤主界面跳转
 * 过滤从网页H5跳转登录
 * 过滤跳转到优惠券
 */
public class SchemeFilterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            //通过getData() 就可以获取到link下面的内容
            Uri uri = getIntent().getData();

            String path = uri.getQueryParameter("path");
            //没有path参数时，取链接的最后一段作为路径
            String targetUri = "jkx://app/app/" + path + "?" + uri.getEncodedQuery();
            if (path == null && uri.toString().contains("jkx://app")) {
                targetUri = uri.toString();
                String[] split = targetUri.split("/");
                if (split.length > 0) {
                    path = split[split.length - 1];
                }
                targetUri = targetUri.replaceFirst("app", "app/app");
            }

            // Because these are substring tests taken in order, a path containing both "usecoupon"
            // and "home" takes this branch.
            if (path.contains("usecoupon")) {
                String orderId = uri.getQueryParameter("orderId");
                // The order id is passed to the target as mOrderId; with a blank or missing id
                // nothing opens and the activity just closes.
                if (JkxStringUtils.isNotBlank(orderId)) {
                    ARouter.getInstance().build(Uri.parse(targetUri))
                            .withString("mOrderId", orderId)
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    // Finishing only on arrival keeps this activity alive until
                                    // the target screen is actually shown.
                                    SchemeFilterActivity.this.finish();
                                }
                            });
                } else {
                    finish();
                }
            } else if (path.contains("webview")) {
                String url = uri.getQueryParameter("url");
                boolean login = uri.getBooleanQueryParameter("login", false);
                // Only URLs that UserPreference.isAppWebUrl accepts are opened in /app/web_js; any
                // other URL closes the activity without navigating.
                if (UserPreference.isAppWebUrl(url)) {
                    ARouter.getInstance().build("/app/web_js")
                            .withString("url", url)
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    SchemeFilterActivity.this.finish();
                                }
                            });
                } else {
                    finish();
                }
            } else if (path.contains("home") || path.contains("mine")){

                // The tab index is stored before /app/main is opened: 0 for a path containing
                // "home", 3 for one containing "mine".
                if(path.contains("home")){//跳到首页
                    JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB,0);
                }else if(path.contains("mine")){//跳到个人中心
                    JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB,3);
                }else{
                    JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB,1);
                }

                ARouter.getInstance().build("/app/main")
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                SchemeFilterActivity.this.finish();
                            }
                        });

            }
            else if (path.contains("execute")) {
                String function = uri.getQueryParameter("function");
                String params = uri.getQueryParameter("params");
                // For takeCoupon the params value is JSON parsed into ArouterCommonEntity, and
                // only its tplKey is used afterwards.
                if ("takeCoupon".equals(function)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArouterCommonEntity>(){}.getType();
                    ArouterCommonEntity entity = null;
                    entity = gson.fromJson(params, type);
                    // Login state is read from the SP_IS_LOGIN preference, defaulting to false
                    // when the key is absent.
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        // When logged in, this activity is handed to HomeUtils and is not finished
                        // here.
                        HomeUtils.getCouponTakeAll(SchemeFilterActivity.this, entity.tplKey, null);
                    } else {
                        // A user who is not logged in goes to login with the function name and
                        // tplKey under the keys "funtionName" and "funtionParams".
                        ARouter.getInstance().build("/app/login")
                                .withString("funtionName", function)
                                .withString("funtionParams", entity.tplKey)
                                .navigation();
                        finish();
                    }
                } else {
                    // For any other function, login=true in the link sends the raw params to
                    // login; otherwise the request is posted directly. Either way the activity
                    // closes right after.
                    boolean login = uri.getBooleanQueryParameter("login", false);
                    if (login) {
                        ARouter.getInstance().build("/app/login")
                                .withString("funtionName", function)
                                .withString("funtionParams", params)
                                .navigation();
                    } else {
                        //直接发起通用请求
                        HomeUtils.postCommonHttp(SchemeFilterActivity.this,function, params);
                    }
                    finish();
                }
            } else if (path.contains("wechatService")){//打开微信客服
                String id = UserPreference.WEIXIN_APPID;
                final IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), id);
                // The request is sent only when the reported support level is at least the fixed
                // minimum below; otherwise nothing is sent and the activity simply closes.
                int supportApi = api.getWXAppSupportAPI();
                if (supportApi >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = UserPreference.WEIXIN_COMPANY_APPID;
                    req.url = "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER";
                    api.sendReq(req);
                }
                finish();

            }else if (path.contains("brands")){//跳转到品牌界面去
                String categoryId = uri.getQueryParameter("categoryId");
                String brandId = uri.getQueryParameter("brandId");
                String troubleId = uri.getQueryParameter("troubleId");
                // A non-empty categoryId opens /app/brands with the category, brand and trouble
                // ids, where the last two may be null. Otherwise /app/brands opens with no extras.
                if (!StringUtils.isEmpty(categoryId)){ //跳到指定类别界面
                    ARouter.getInstance().build("/app/brands")
                            .withString("categoryId",categoryId)  //品类id
                            .withString("brandId",brandId)  //品牌id
                            .withString("troubleId",troubleId)  //故障id
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    SchemeFilterActivity.this.finish();
                                }
                            });
                }else {
                    ARouter.getInstance().build("/app/brands")
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    SchemeFilterActivity.this.finish();
                                }
                            });
                }
            } else if (uri.getQueryParameter("url") != null && !UserPreference.isAppWebUrl(uri.getQueryParameter("url"))) {
                finish();//外部链接只打开自家网页
            }

            else {//按uri跳转，找不到路由时回到主界面
                // The built target URI is routed as is, and an unknown route falls through to
                // onLost.
                ARouter.getInstance().build(Uri.parse(targetUri))
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                SchemeFilterActivity.this.finish();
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
                                // When no route matches, /app/main opens instead, and this
                                // activity closes once it arrives.
                                ARouter.getInstance().build("/app/main")
                                        .navigation(SchemeFilterActivity.this, new NavCallback() {
                                            @Override
                                            public void onArrival(Postcard postcard) {
                                                SchemeFilterActivity.this.finish();
                                            }
                                        });
                            }
                        });
            }
        } catch (Exception e) {
            // Any exception, such as intent data without a URI or params that fail to parse as
            // JSON, ends in finish() so the activity never stays open blank.
            e.printStackTrace();
            finish();
        }


    }




}
