/*
 * Shares a coupon's share content from a BaseActivity to WeChat, WeChat Moments, QQ or a WeChat
 * mini-program. clickShare checks the share type, then either opens a share dialog at once or
 * posts the coupon id to a callback API through loadHttp. When that call succeeds, the response
 * dispatches to the text, image, link or mini-program sharer for the configured platform. Each
 * sharer builds its media, hands it to the Umeng ShareAction (QQ text instead uses a direct
 * intent) and then records a share time. loadHttp and its callback rely on the statics that
 * clickShare sets just before it.
 */
package com.nordavia.android.App.utils.web;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.company.common.base.BaseActivity;
import com.company.common.ui.widget.window.IosHomePhoneDialog;
import com.company.common.utils.LogUtils;
import com.company.common.utils.permission.PermissionDialogUtil;
import com.company.common.utils.permission.PermissonDialogCallback;
import com.google.gson.Gson;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.CpEntity;
import com.nordavia.android.App.mvp.model.response.WebShareEntity;
import com.nordavia.android.App.network.okhttp.BaseOkHttp;
import com.nordavia.android.App.network.okhttp.response.JsonResponseHandler;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.activity.JsWebActivity;
import com.nordavia.android.App.ui.widget.share.ShareWebDialog;
import com.nordavia.android.App.ui.widget.share.ShareWebDialog2;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WebShareUtils2 {

    /**
     * These statics are written by clickShare and read later by loadHttp and its response
     * callback; mContext is cleared when clickShare returns, and the callback uses the activity
     * captured in loadHttp. A second clickShare before the reply arrives replaces the others, and
     * the reply then acts on the newer values.
     */
    private static int couponId;
    private static List<String> sharePlatFormType;
    private static WebShareEntity webShareEntity;
    private static BaseActivity mContext;
    private static CpEntity cpEntityx;

    /**
     * Only the shareType values image, text, link and wechatApplet are accepted; a blank or any
     * other value shows the error dialog. With exactly one platform entry, loadHttp runs for any
     * accepted type if that entry is not blank, and nothing happens if it is blank. With a null,
     * empty or multi-entry list, only wechatApplet goes through loadHttp, and the other types open
     * ShareWebDialog2 with no request. For example, shareType "link" with ["WEIXIN"] calls
     * loadHttp, and its reply calls shareWebUrl for WEIXIN. cpEntity.shareData is dereferenced, so
     * it must not be null.
     */
    public static void clickShare(BaseActivity mContext, CpEntity cpEntity, int couponId) {
        WebShareUtils2.couponId = couponId;
        WebShareUtils2.mContext = mContext;
        WebShareUtils2.cpEntityx = cpEntity;
        webShareEntity = cpEntity.shareData;
        sharePlatFormType = webShareEntity.sharePlatformType;
        if (JkxStringUtils.isNotBlank(webShareEntity.shareType)) {
            if (webShareEntity.shareType.equals("image") || webShareEntity.shareType.equals("text") || webShareEntity.shareType.equals("link") || webShareEntity.shareType.equals("wechatApplet")) {
                if (sharePlatFormType == null || sharePlatFormType.size() != 1) {
                    if (webShareEntity.shareType.equals("wechatApplet"))
                    // 微信小程序
                    {
                        loadHttp();
                    } else {
                        ShareWebDialog2 shareDialog = new ShareWebDialog2(WebShareUtils2.mContext);
                        shareDialog.showDialog(webShareEntity, WebShareUtils2.couponId, cpEntity);
                    }
                } else {
                    if (JkxStringUtils.isNotBlank(webShareEntity.shareType) && JkxStringUtils.isNotBlank(sharePlatFormType.get(0))) {
                        loadHttp();
                    }
                }
            } else {
                showError();
            }
        } else {
            showError();
        }
        // Every branch reaches this point, so showError and the start of loadHttp must read
        // mContext synchronously before it is cleared; the request callback uses its own captured
        // activity instead.
        WebShareUtils2.mContext = null;
    }


    /**
     * It reads the static mContext, which holds an activity only while clickShare is running.
     */
    private static void showError() {
        new IosHomePhoneDialog(mContext).setTitle("提示").setMessage("暂不支持当前类型、请升级APP").show();
    }

    /**
     * 分享纯文字
     */
    public static void shareText(final Activity context, final WebShareEntity webShareEntity,
                                 String shareMedia) {
        // Only these three platform strings do anything; any other value, including null, returns
        // silently, and the literal-first equals keeps null from throwing.
        if ("WEIXIN".equals(shareMedia)) {
            jkxTxtShare(context, webShareEntity, SHARE_MEDIA.WEIXIN);
        } else if ("WEIXIN_CIRCLE".equals(shareMedia)) {
            jkxTxtShare(context, webShareEntity, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if ("QQ".equals(shareMedia)) {
            // For QQ, the storage permissions are requested first, and the share runs only from
            // onGranted. On denial, a settings prompt is shown whose callbacks do nothing, and the
            // cast there needs context to be a BaseActivity.
            try {
                // write read permission
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                jkxTxtShare(context, webShareEntity, SHARE_MEDIA.QQ);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                PermissionDialogUtil.showPermissionRefuse((BaseActivity) context, "请您开启读取手机SD卡权限，否则无法使用QQ分享功能，请前去设置。", new PermissonDialogCallback() {
                                    @Override
                                    public void onBackFromSetting() {

                                    }

                                    @Override
                                    public void onClickCancelButton() {

                                    }
                                });
                            }
                        })
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void jkxTxtShare(Activity context, WebShareEntity webShareEntitys, SHARE_MEDIA share_media) {
        // The platform's string form decides the route. QQ gets an explicit ACTION_SEND intent to
        // the QQ app's JumpActivity with desc as plain text, and every other platform goes through
        // ShareAction.withText.
        if (share_media.toString().equals("QQ")) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "纯文字分享");
                i.putExtra(Intent.EXTRA_TEXT, webShareEntitys.desc);
                // The intent is started with FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                // If the QQ app cannot receive the intent, startActivity throws, the catch logs
                // the error, and putTime is skipped.
                context.startActivity(i);
                putTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // putTime is called as soon as share() returns rather than from the listener, so the
            // time is recorded whatever the share's outcome.
            new ShareAction(context).setPlatform(share_media).withText(webShareEntitys.desc).setCallback(new JsWebActivity().getUmShareListenerH5()).share();
            putTime();
        }
    }


    /**
     * 分享纯图片
     */
    public static void shareImage(final Activity context, final WebShareEntity webShareEntity, String shareMedia) {
        // The image is built from imgUrl, with the launcher icon as thumbnail, before the platform
        // is checked, so it is built even when no branch uses it.
        final UMImage image = new UMImage(context, webShareEntity.imgUrl);
        image.setTitle(webShareEntity.title);
        image.setDescription(webShareEntity.desc);
        image.setThumb(new UMImage(context, R.drawable.ic_launcher));
        // A blank shareMedia shares nothing.
        if (JkxStringUtils.isNotBlank(shareMedia)) {
            if ("WEIXIN".equals(shareMedia)) {
                // WeChat, WeChat Moments and QQ (after permission) all use the same image sharer;
                // only the SHARE_MEDIA value differs.
                WxBitmapShare(context, image, SHARE_MEDIA.WEIXIN);
            } else if ("WEIXIN_CIRCLE".equals(shareMedia)) {
                WxBitmapShare(context, image, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if ("QQ".equals(shareMedia)) {
                try {
                    // write read permission
                    PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    WxBitmapShare(context, image, SHARE_MEDIA.QQ);
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    PermissionDialogUtil.showPermissionRefuse((BaseActivity) context, "请您开启读取手机SD卡权限，否则无法使用QQ分享功能，请前去设置。", new PermissonDialogCallback() {
                                        @Override
                                        public void onBackFromSetting() {

                                        }

                                        @Override
                                        public void onClickCancelButton() {

                                        }
                                    });
                                }
                            })
                            .request();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends a fixed text together with the prepared image to the given platform, then records the
     * share time.
     */
    public static void WxBitmapShare(Activity context, UMImage image, SHARE_MEDIA share_media) {
        new ShareAction(context).withText("电脑维修图片分享").setPlatform(share_media).withMedia(image).setCallback(new JsWebActivity().getUmShareListenerH5()).share();
        putTime();
    }


    /**
     * 分享链接
     */
    public static void shareWebUrl(final Activity context, final WebShareEntity webShareEntity, String shareMedia) {
        // The link is wrapped as a UMWeb with title, desc and the launcher icon as thumbnail.
        // Unlike shareImage, there is no blank check on shareMedia, but the literal-first
        // comparisons still ignore null.
        final UMWeb web = new UMWeb(webShareEntity.link);
        web.setTitle(webShareEntity.title);
        web.setDescription(webShareEntity.desc);
        web.setThumb(new UMImage(context, R.drawable.ic_launcher));
        if ("WEIXIN".equals(shareMedia)) {
            jkxUrlShare(context, web, SHARE_MEDIA.WEIXIN);
        } else if ("WEIXIN_CIRCLE".equals(shareMedia)) {
            jkxUrlShare(context, web, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if ("QQ".equals(shareMedia)) {
            try {
                // write read permission
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                jkxUrlShare(context, web, SHARE_MEDIA.QQ);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                PermissionDialogUtil.showPermissionRefuse((BaseActivity) context, "请您开启读取手机SD卡权限，否则无法使用QQ分享功能，请前去设置。", new PermissonDialogCallback() {
                                    @Override
                                    public void onBackFromSetting() {

                                    }

                                    @Override
                                    public void onClickCancelButton() {

                                    }
                                });
                            }
                        })
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as WxBitmapShare, but with a fixed link caption and the UMWeb media.
     */
    public static void jkxUrlShare(Activity context, UMWeb web, SHARE_MEDIA share_media) {
        new ShareAction(context).withText("电脑维修链接分享").setPlatform(share_media)
                .withMedia(web).setCallback(new JsWebActivity().getUmShareListenerH5()).share();
        putTime();
    }


    /**
     * 分享微信小程序
     */
    public static void shareChatApple(final Activity context, final WebShareEntity webShareEntity) {
        // The whole share entity is logged as JSON at error level before the mini-program message
        // is built.
        LogUtils.e("-->>>>>>>", new Gson().toJson(webShareEntity));
        // 兼容低版本的网页链接
        final UMMin umMin = new UMMin(webShareEntity.webpageUrl);
        // 小程序消息封面图片
        umMin.setThumb(JkxStringUtils.isNotBlank(webShareEntity.hdImage)?
                new UMImage(context, webShareEntity.hdImage) : new UMImage(context, R.drawable.ic_launcher));
        // 小程序消息title
        umMin.setTitle(webShareEntity.title);
        // 小程序消息描述
        umMin.setDescription(webShareEntity.desc);
        // 小程序页面路径
        umMin.setPath(webShareEntity.path);
        // 小程序原始id,在微信平台查询
        umMin.setUserName(webShareEntity.userName);
        // The mini-program message always goes to WEIXIN, whatever sharePlatFormType contains.
        new ShareAction(context).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new JsWebActivity().getUmShareListenerH5()).share();
        putTime();
    }


    /**
     * Every sharer calls this after dispatching a share, so JkxSP keeps the time of the most
     * recent share attempt.
     */
    private static void putTime() {
        JkxSP.getInstance().putShareTime();
    }


    /**
     * It posts the static couponId to the entity's callback API, and on success shares according
     * to the statics clickShare set.
     */
    private static void loadHttp() {
        // The loading indicator shown here is hidden in both the failure and success callbacks.
        mContext.showLoading();
        // The activity is copied into a final local because clickShare nulls the static as soon as
        // it returns, long before the response arrives.
        final BaseActivity context = mContext;
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", couponId);
        String apiUrl = cpEntityx.callbackAction.apiUrl;


        if (JkxStringUtils.isNotBlank(apiUrl)) {
            // One leading slash is stripped so the joined path has none doubled; for example
            // "/coupon/share" becomes "coupon/share" before HOST_PATH is prefixed.
            String s = apiUrl.substring(0, 1);
            if (JkxStringUtils.isNotBlank(s) && s.equals("/")) {
                apiUrl = apiUrl.substring(1);
            }
        }

        String path = UserPreference.HOST_PATH + apiUrl;
        BaseOkHttp.getInstance(mContext).post(mContext, path, map, new JsonResponseHandler() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure, the handler's message is toasted and nothing is shared.
                context.hideLoading();
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                context.hideLoading();
                // Any status other than 200 only shows a share-failed toast.
                if (statusCode == 200) {

                    // This repeats clickShare's platform-count test on the static values, so the
                    // branch taken here follows the latest clickShare call.
                    if (sharePlatFormType == null || sharePlatFormType.size() != 1) {
                        if (webShareEntity.shareType.equals("wechatApplet"))
                        // 微信小程序
                        {
                            shareChatApple(context, webShareEntity);
                        } else {
                            ShareWebDialog shareDialog = new ShareWebDialog(context);
                            shareDialog.showDialog(webShareEntity);
                        }
                    } else {

                        if (JkxStringUtils.isNotBlank(webShareEntity.shareType) && JkxStringUtils.isNotBlank(sharePlatFormType.get(0))) {

                            // The single platform name is passed on as given. The four types match
                            // those clickShare accepts, and any other value falls through with
                            // nothing shared.
                            if (webShareEntity.shareType.equals("image")) {
                                // 图片
                                shareImage(context, webShareEntity, sharePlatFormType.get(0));
                            } else if (webShareEntity.shareType.equals("text")) {
                                // 文字
                                shareText(context, webShareEntity, sharePlatFormType.get(0));
                            } else if (webShareEntity.shareType.equals("link")) {
                                shareWebUrl(context, webShareEntity, sharePlatFormType.get(0));
                            } else if (webShareEntity.shareType.equals("wechatApplet"))
                            // 微信小程序
                            {
                                shareChatApple(context, webShareEntity);
                            }
                        }
                    }
                } else {
                    ToastUtil.show("分享失败");
                }
            }
        });
    }
}
