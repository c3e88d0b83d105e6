/*
 * Exposes native methods to page JavaScript over DSBridge. Each @JavascriptInterface method takes
 * the page's JSONObject and passes it to the one static ISetWebTitle listener. It then either
 * answers at once through its CompletionHandler or parks the handler in a static field. The static
 * methods setShareBack, setmlaunchNativeLogin and setmCouponData complete those parked handlers
 * from outside the bridge instance, so each field answers only the latest call of its kind. Phone,
 * login flag, token and location come from JkxSP; sign-in goes through OpenPlatApi and token
 * refresh through RefreshTokenUtil. setOnTitleListener has to run before the page calls any method
 * that reaches the listener.
 */
package com.nordavia.android.App.ui.web;

import android.webkit.JavascriptInterface;

import com.company.common.utils.LogUtils;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.GpsEntity;
import com.nordavia.android.App.mvp.model.response.LoginResponse;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.RefreshTokenUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class JsApi {

    /**
     * Shared by every JsApi instance; each setOnTitleListener call replaces it, so only the last
     * registered listener receives page events.
     */
    private static ISetWebTitle sISetWebTitle;

    public static void setOnTitleListener(ISetWebTitle iSetWebTitle) {
        sISetWebTitle = iSetWebTitle;
    }

    /**
     * When "title" is missing, getString throws and the catch leaves title null, so the listener
     * is still called, with null.
     */
    @JavascriptInterface
    public void webTitle(Object msg) {
        JSONObject json = (JSONObject) msg;
        String title = null;
        try {
            title = json.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sISetWebTitle.onGetTitle(title);
    }

    /**
     * isShow starts at true, so a message without "isShow" still shows the button; org.json's
     * getBoolean also accepts the strings "true"/"false", e.g. {"isShow":"false"} hides it.
     */
    @JavascriptInterface
    public void backButton(Object msg) {
        JSONObject json = (JSONObject) msg;
        Boolean isShow = true;
        try {
            isShow = json.getBoolean("isShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sISetWebTitle.onBackButton(isShow);
    }

    /**
     * Same default-true parsing as backButton, routed to onCloseButton.
     */
    @JavascriptInterface
    public void closeButton(Object msg) {
        JSONObject json = (JSONObject) msg;
        Boolean isShow = true;
        try {
            isShow = json.getBoolean("isShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sISetWebTitle.onCloseButton(isShow);
    }

    /**
     * Same default-true parsing as backButton, routed to onOptionMenu.
     */
    @JavascriptInterface
    public void optionMenu(Object msg) {
        JSONObject json = (JSONObject) msg;
        Boolean isShow = true;
        try {
            isShow = json.getBoolean("isShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sISetWebTitle.onOptionMenu(isShow);
    }

    /**
     * Handler of the latest updateShareTimelineData call; setShareBack completes it when the share
     * type is WEIXIN_CIRCLE, and each new call overwrites it.
     */
    public static CompletionHandler mCompletionHandlerWXC;

    /**
     * Hands the share data to the listener and keeps the handler, so the page gets no answer until
     * setShareBack reports a WEIXIN_CIRCLE result.
     */
    @JavascriptInterface
    public void updateShareTimelineData(Object msg, CompletionHandler handler) {
        JSONObject json = (JSONObject) msg;
        sISetWebTitle.onUpdateShareTimelineData(json);
        mCompletionHandlerWXC = handler;
    }

    /**
     * Handler of the latest updateMenuShareAppMessageData call, completed by setShareBack for type
     * WEIXIN.
     */
    public static CompletionHandler mCompletionHandlerWX;

    @JavascriptInterface
    public void updateMenuShareAppMessageData(Object msg, CompletionHandler handler) {
        JSONObject json = (JSONObject) msg;
        sISetWebTitle.onUpdateMenuShareAppMessageData(json);
        mCompletionHandlerWX = handler;
    }

    /**
     * Handler of the latest updateMenuShareQQData call, completed by setShareBack for type QQ.
     */
    public static CompletionHandler mCompletionHandlerQQ;

    @JavascriptInterface
    public void updateMenuShareQQData(Object msg, CompletionHandler handler) {
        JSONObject json = (JSONObject) msg;
        sISetWebTitle.onUpdateMenuShareQQData(json);
        mCompletionHandlerQQ = handler;
    }

    /**
     * Handler of the latest updateMenuShareWeiboData call, completed by setShareBack for type
     * SINA.
     */
    public static CompletionHandler mCompletionHandlerWB;

    @JavascriptInterface
    public void updateMenuShareWeiboData(Object msg, CompletionHandler handler) {
        JSONObject json = (JSONObject) msg;
        sISetWebTitle.onUpdateMenuShareWeiboData(json);
        mCompletionHandlerWB = handler;
    }

    /**
     * Written by both updateShareData and shareWeb, so whichever of the two the page called last
     * owns it.
     */
    public static CompletionHandler mCompletionHandlerShare;

    @JavascriptInterface
    public void updateShareData(Object msg, CompletionHandler handler) {
        JSONObject json = (JSONObject) msg;
        sISetWebTitle.onUpdateShareData(json);
        mCompletionHandlerShare = handler;
    }

    /**
     * Behaves exactly like updateShareData: same listener callback, same handler field, so the
     * page may use either name.
     */
    @JavascriptInterface
    public void shareWeb(Object msg, CompletionHandler handler) {
        JSONObject json = (JSONObject) msg;
        sISetWebTitle.onUpdateShareData(json);
        mCompletionHandlerShare = handler;
    }

    /**
     * First completes the webShareInfo handler on every call, whatever the type, then at most one
     * platform handler picked by type. For example, type QQ with a QQ handler set answers both
     * webShareInfo and QQ. Type QQ with no QQ handler answers only webShareInfo, because the
     * else-if chain finds no other match. Types other than the four listed also reach only the
     * webShareInfo handler.
     */
    public static void setShareBack(JSONObject result, SHARE_MEDIA type) {

        if (mCompletionHandlerWebShareInfo != null) {
            mCompletionHandlerWebShareInfo.complete(result);
        }

        if (type.equals(SHARE_MEDIA.WEIXIN) && mCompletionHandlerWX != null) {
            mCompletionHandlerWX.complete(result);
        } else if (type.equals(SHARE_MEDIA.WEIXIN_CIRCLE) && mCompletionHandlerWXC != null) {
            mCompletionHandlerWXC.complete(result);
        } else if (type.equals(SHARE_MEDIA.QQ) && mCompletionHandlerQQ != null) {
            mCompletionHandlerQQ.complete(result);
        } else if (type.equals(SHARE_MEDIA.SINA) && mCompletionHandlerWB != null) {
            mCompletionHandlerWB.complete(result);
        }
    }

    /**
     * Answers at once from the stored login phone and ignores msg: code 200 when the phone is
     * non-blank, otherwise 800. "phone" is put either way, so a stored "" gives
     * {"code":800,"phone":""}. A null phone gives {"code":800}, because org.json's put with a null
     * value drops the key.
     */
    @JavascriptInterface
    public void getPhoneNumber(Object msg, CompletionHandler handler) {

        try {
            String userName = JkxSP.getInstance().getLoginPhone();
            JSONObject result = new JSONObject();

            if (JkxStringUtils.isNotBlank(userName)) {
                result.put("code", 200);
            } else {
                result.put("code", 800);
            }
            result.put("phone", userName);
            LogUtils.e(result);
            handler.complete(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends mobile, authcode, sessionKey and isAppend (turned into the string "true" or "false")
     * to the SSO login. If any key is missing, the JSONException is thrown before the request
     * starts and the page gets null. A response with an access_token saves the login and answers
     * code 200. A response without one passes the server's code and msg back unchanged, and a
     * transport error answers code -1000.
     */
    @JavascriptInterface
    public void signin(Object msg, CompletionHandler handler) {

        try {
            JSONObject json = (JSONObject) msg;
            // Kept final so the anonymous observer can hand the same phone to saveLoginInfo.
            final String phone = json.getString("mobile");

            OpenPlatApi.getJkxSSOClientService().login(json.getString("mobile"), json.getString("authcode"), json.getString("sessionKey"), String.valueOf(json.getBoolean("isAppend")), null)
                    .subscribe(new Observer<LoginResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(LoginResponse response) {
                            JSONObject signInBack = new JSONObject();
                            if (response.access_token != null) {
                                try {
                                    signInBack.put("code", 200);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Login info is saved before the page is answered, so anything the
                                // page does after code 200 already sees the stored login.
                                JkxSP.getInstance().saveLoginInfo(response, phone);
                                handler.complete(signInBack);
                            } else {
                                try {
                                    signInBack.put("code", response.code);
                                    signInBack.put("msg", response.msg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                handler.complete(signInBack);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            JSONObject signInBack = new JSONObject();
                            try {
                                signInBack.put("code", -1000);
                                signInBack.put("msg", "网络错误");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            handler.complete(signInBack);
                        }

                        // Nothing to do here: onNext or onError has already answered the page.
                        @Override
                        public void onComplete() {

                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(null);
        }


    }

    /**
     * Handler of a getToken call that is waiting on native login; setmlaunchNativeLogin completes
     * it with the login result.
     */
    public static CompletionHandler mCompletionHandlerLau;

    /**
     * Chooses a path by the stored SP_IS_LOGIN flag. If logged in and no refresh is needed, it
     * answers at once with code 200 and the stored token. If logged in but a refresh is needed, it
     * refreshes first; a refresh failure or error parks the handler and starts native login. If
     * not logged in, native login starts only when msg carries "isJump" equal to "true"; otherwise
     * the page gets the failure answer.
     */
    @JavascriptInterface
    public void getToken(final Object msg, final CompletionHandler handler) {
        LogUtils.e("getToken","token:getToken");
        LogUtils.e("getToken","token:getToken");
        LogUtils.e("getToken","token:getToken");
        LogUtils.e("getToken","token:getToken");
        LogUtils.e("getToken","token:getToken");
        LogUtils.e("getToken","token:getToken");
        LogUtils.e("getToken","token:getToken");

        LogUtils.d("token:getToken");

        boolean isLogin = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN);
        if (isLogin) {
            // The refresh is asynchronous, so the handler is answered later from one of the three
            // callbacks and not from this method.
            if (RefreshTokenUtil.isNeedRefreshToken()) {
                RefreshTokenUtil.H5RefreshToken(new RefreshTokenUtil.IH5RefreshTokenResult() {
                    @Override
                    public void onRefreshTokenSuccess(LoginResponse response) {
                        JSONObject signInBack = new JSONObject();
                        try {
                            signInBack.put("code", 200);
                            // The token is read back from JkxSP after the refresh, so the new
                            // value is returned; put returns the same object, so complete gets
                            // both "code" and "token".
                            handler.complete(signInBack.put("token", JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN)));
                            LogUtils.d("token:刷新");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRefreshTokenFail(LoginResponse response) {
                        // The handler is parked before login is started, so setmlaunchNativeLogin
                        // has a target when the native login reports back.
                        mCompletionHandlerLau = handler;
                        // Any occurrence of "refresh" in msg's text picks the boolean overload
                        // with true, e.g. {"isJump":"true","from":"refresh"}; a key name
                        // containing it counts too.
                        if (JkxStringUtils.isNotBlank(msg.toString()) && msg.toString().contains("refresh")){
                            sISetWebTitle.onLaunchNativeLogin(true);
                        }else {
                            sISetWebTitle.onLaunchNativeLogin();
                        }
                    }

                    @Override
                    public void onRefreshTokenError() {
                        mCompletionHandlerLau = handler;
                        if (JkxStringUtils.isNotBlank(msg.toString()) && msg.toString().contains("refresh")){
                            sISetWebTitle.onLaunchNativeLogin(true);
                        }else {
                            sISetWebTitle.onLaunchNativeLogin();
                        }
                    }
                });
            } else {
                JSONObject signInBack = new JSONObject();
                try {
                    signInBack.put("code", 200);
                    handler.complete(signInBack.put("token", JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN)));
                    LogUtils.d("token:有效");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // msg is parsed from its string form, so a msg whose text is not a JSON object, or
                // that lacks "isJump", ends in the catch below.
                JSONObject json = new JSONObject(msg.toString());
                if (json != null && "true".equals(json.getString("isJump"))) {
                    mCompletionHandlerLau = handler;

                    if (JkxStringUtils.isNotBlank(msg.toString()) && msg.toString().contains("refresh")){
                        sISetWebTitle.onLaunchNativeLogin(true);
                    }else {
                        sISetWebTitle.onLaunchNativeLogin();
                    }

                } else {
                    JSONObject signInBack = new JSONObject();
                    // Here the code is the string "800", while getPhoneNumber and getLocation put
                    // the number 800.
                    signInBack.put("code", "800");
                    signInBack.put("msg", "登录失败");
                    handler.complete(signInBack);
                }
            } catch (Exception e) {
                // Any failure while parsing or answering gets the same code-"800" reply as a
                // non-"true" isJump, so the page is still answered.
                e.printStackTrace();
                JSONObject signInBack = new JSONObject();
                try {
                    signInBack.put("code", "800");
                    signInBack.put("msg", "登录失败");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                handler.complete(signInBack);
            }
        }



    }

    public static CompletionHandler mCompletionHandlerCoupon;

    /**
     * Answers nothing now; it only parks the handler, which setmCouponData feeds later.
     */
    @JavascriptInterface
    public void getCouponInfo(Object msg, CompletionHandler handler) {
        LogUtils.d("getCouponInfo");
        mCompletionHandlerCoupon = handler;

    }

    public static CompletionHandler mCompletionHandlerLocation;

    /**
     * Answers at once from the cached GpsEntity in JkxSP, without asking for a new fix. A null
     * entity gives code 800 and a message; "town" is always the empty string. If an exception hits
     * partway, the catch rewrites "code" and "msg" on the same object, so keys already put stay; a
     * failure after "lat" leaves lat beside code 800.
     */
    @JavascriptInterface
    public void getLocation(Object msg, CompletionHandler handler) {
        LogUtils.d("getLocation");
        JSONObject locationBack = new JSONObject();

        try {
            GpsEntity bdlocation = JkxSP.getInstance().getBdlocation();
            if (bdlocation != null) {
                locationBack.put("code",200);
                locationBack.put("lat",bdlocation.lat);
                locationBack.put("lon", bdlocation.lon);
                locationBack.put("province",bdlocation.province);
                locationBack.put("city",bdlocation.city);
                locationBack.put("district",bdlocation.district);
                locationBack.put("town","");
                locationBack.put("street",bdlocation.street);
            }else {
                locationBack.put("code", 800);
                locationBack.put("msg", "数据获取失败");
            }
        } catch (Exception e) {
            e.printStackTrace();

            try {
                locationBack.put("code", 800);
                locationBack.put("msg", "数据获取失败");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        handler.complete(locationBack);
    }


    /**
     * Sends only {"code":200} to the stored location handler; it carries no coordinates, unlike
     * getLocation's answer.
     */
    public static void OnGetLocation() {
        JSONObject backJson = new JSONObject();
        try {
            backJson.put("code", 200);
            mCompletionHandlerLocation.complete(backJson);
            LogUtils.d("OnGetLocation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Completes the parked getToken handler with the string s as it is, so the page receives
     * whatever format the login result has. Nothing happens when no getToken call is waiting.
     */
    public static void setmlaunchNativeLogin(String s) {
        try {
            if (mCompletionHandlerLau!=null){
                JSONObject signInBack = new JSONObject();
                signInBack.put("code", 200);
                LogUtils.e(signInBack);
                mCompletionHandlerLau.complete(s);
                LogUtils.d("token:有效----------------------");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses DSBridge's setProgressData, which, unlike complete, leaves the JavaScript call open, so
     * the coupon handler can take more than one update.
     */
    public static void setmCouponData(String s) {

        if (mCompletionHandlerCoupon != null) {
            mCompletionHandlerCoupon.setProgressData(s);
        }
    }

    /**
     * Handler of the latest webShareInfo call; setShareBack completes it for every share result,
     * whatever the platform.
     */
    public static CompletionHandler mCompletionHandlerWebShareInfo;

    /**
     * The handler is stored before the listener runs, so a share result that arrives during
     * onWebShareInfo still reaches this call. The listener also gets the handler and may answer it
     * itself.
     */
    @JavascriptInterface
    public void webShareInfo(Object msg, CompletionHandler handler) {
        JSONObject json = (JSONObject) msg;
        mCompletionHandlerWebShareInfo = handler;
        sISetWebTitle.onWebShareInfo(json,handler);
    }


    @JavascriptInterface
    public void jumpPage(Object msg, CompletionHandler handler) {
    }

    /**
     * Callbacks the bridge invokes on the registered listener. The share-data methods receive the
     * page's JSON as sent; login requests carry at most the isWebRefresh flag, which getToken sets
     * to true when msg mentions "refresh".
     */
    public interface ISetWebTitle {

        void onGetTitle(String webTitle);

        void onCloseButton(Boolean isShow);

        void onBackButton(Boolean isShow);

        void onOptionMenu(Boolean isShow);

        void onUpdateShareTimelineData(JSONObject data);     //分享到朋友圈

        void onUpdateMenuShareAppMessageData(JSONObject data);      //分享微信好友

        void onUpdateMenuShareQQData(JSONObject data);      //分享至QQ

        void onUpdateMenuShareWeiboData(JSONObject data);   //分享至微博

        void onUpdateShareData(JSONObject data);    //分享

        void onLaunchNativeLogin();

        void onCouponUser();

        void onGetLocation(Boolean isReGet, String gotopage);

        void onLaunchNativeLogin(boolean isWebRefresh);

        void onWebShareInfo(JSONObject json, CompletionHandler handler);
    }
}
