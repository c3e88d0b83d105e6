/*
 * Sends a share request from a web page, described by WebShareEntity, to the Umeng social SDK, or,
 * for QQ text, straight to the QQ app. clickShare first removes "QQ" entries from the platform
 * list in place and then checks shareType. If exactly one platform remains, the share starts at
 * once by type. Otherwise a ShareWebDialog lets the user pick, except that wechatApplet always
 * goes directly to WEIXIN. The per-type methods map the strings WEIXIN, WEIXIN_CIRCLE and QQ to
 * SHARE_MEDIA values, and QQ asks for storage permissions first. Each path that launches a share
 * calls putTime afterwards.
 */
package com.nordavia.android.App.utils.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.company.common.base.BaseActivity;
import com.company.common.ui.widget.window.IosHomePhoneDialog;
import com.company.common.utils.permission.PermissionDialogUtil;
import com.company.common.utils.permission.PermissonDialogCallback;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.WebShareEntity;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.activity.JsWebActivity;
import com.nordavia.android.App.ui.widget.share.ShareWebDialog;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class WebShareUtils {
    /**
     * 分享事件
     */
    public static void clickShare(Activity activity, WebShareEntity webShareEntity) {
        // The entity's own list is edited in place, so the ShareWebDialog shown later with this
        // same entity also sees the filtered list.
        List<String> strings = webShareEntity.sharePlatformType;
        if (strings != null && strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).equals("QQ")) { //去除QQ分享
                    // Moving i back after a removal keeps the element that shifted into slot i
                    // from being skipped. For example, [QQ, QQ, WEIXIN] ends as [WEIXIN].
                    strings.remove(i);
                    i = i - 1;
                }
            }
        }
        // Only the types image, text, link and wechatApplet are accepted. Any other value,
        // including a blank type, shows a dialog asking the user to upgrade.
        if (JkxStringUtils.isNotBlank(webShareEntity.shareType) && (webShareEntity.shareType.equals("image") ||
                webShareEntity.shareType.equals("text") || webShareEntity.shareType.equals("link") ||
                webShareEntity.shareType.equals("wechatApplet"))) {
            // Exactly one remaining platform needs no choice. A null or empty list, or two or more
            // entries, falls to the else branch.
            if (strings != null && strings.size() == 1) { //只有一种平台时直接分享
                if (JkxStringUtils.isNotBlank(webShareEntity.shareType) && JkxStringUtils.isNotBlank(strings.get(0))) {
                    if (webShareEntity.shareType.equals("image")) {//图片
                        shareImage(activity, webShareEntity, strings.get(0));
                    } else if (webShareEntity.shareType.equals("text")) {//文本
                        shareText(activity, webShareEntity, strings.get(0));
                    } else if (webShareEntity.shareType.equals("link")) {//网络Url
                        shareWebUrl(activity, webShareEntity, strings.get(0));
                    } else if (webShareEntity.shareType.equals("wechatApplet")) {//微信小应用
                        shareChatApple(activity, webShareEntity);
                    }
                }
            } else {//弹出分享列表
                // wechatApplet ignores the platform list entirely, because shareChatApple always
                // shares to WEIXIN.
                if (webShareEntity.shareType.equals("wechatApplet")) {//微信小应用跳过分享列表
                    shareChatApple(activity, webShareEntity);
                } else {
                    new ShareWebDialog(activity).showDialog(webShareEntity);
                }
            }
        } else {
            new IosHomePhoneDialog(activity)
                    .setTitle("提示")
                    .setMessage("暂不支持当前类型、请升级APP")
                    .show();
        }
    }

    public static void shareText(Activity activity, WebShareEntity webShareEntity, String plat) {
        // A platform string outside WEIXIN, WEIXIN_CIRCLE and QQ matches no branch, and nothing is
        // shared.
        if ("WEIXIN".equals(plat)) {
            jkxTxtShare(activity, webShareEntity, SHARE_MEDIA.WEIXIN);
        } else if ("WEIXIN_CIRCLE".equals(plat)) {
            jkxTxtShare(activity, webShareEntity, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if ("QQ".equals(plat)) {
            try {
                // For QQ, both external-storage permissions are requested first, and the share
                // runs only in onGranted. On denial, the cast requires activity to be a
                // BaseActivity, and the settings dialog's callbacks take no further action.
                PermissionUtils.permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                jkxTxtShare(activity, webShareEntity, SHARE_MEDIA.QQ);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                //申请权限失败后弹窗提示
                                PermissionDialogUtil.showPermissionRefuse((BaseActivity) activity, "请您开启读取手机SD卡权限，否则无法使用QQ分享功能，请前去设置。", new PermissonDialogCallback() {

                                    @Override
                                    public void onClickCancelButton() {
                                    }

                                    @Override
                                    public void onBackFromSetting() {

                                    }
                                });
                            }
                        }).request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //纯文本分享
    private static void jkxTxtShare(Activity activity, WebShareEntity webShareEntity, SHARE_MEDIA plat) {
        // When plat prints as QQ, the SDK is bypassed and a plain-text ACTION_SEND Intent carrying
        // desc is aimed directly at the QQ app's JumpActivity component.
        if (plat.toString().equals("QQ")) {
            try {
                Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                shareIntent2.setType("text/plain");
                shareIntent2.putExtra(Intent.EXTRA_SUBJECT, "纯文字分享");
                shareIntent2.putExtra(Intent.EXTRA_TEXT, webShareEntity.desc);
                shareIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent2.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                activity.startActivity(shareIntent2);
                // If startActivity throws, for example when that component is absent, the
                // exception is printed and putTime is skipped.
                putTime();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Other platforms go through the SDK with desc as the shared text, and results are
            // reported to the listener returned by getUmShareListenerH5.
            new ShareAction(activity).setPlatform(plat).withText(webShareEntity.desc).setCallback(new JsWebActivity().getUmShareListenerH5()).share();
            putTime();
        }
    }

    /**
     * 分享图片
     */
    public static void shareImage(Activity activity, WebShareEntity webShareEntity, String plat) {
        // imgUrl supplies the image itself, title and desc are attached to it, and the launcher
        // icon is always the thumbnail.
        UMImage image = new UMImage(activity, webShareEntity.imgUrl);
        image.setTitle(webShareEntity.title);
        image.setDescription(webShareEntity.desc);
        image.setThumb(new UMImage(activity, R.drawable.ic_launcher));
        // A blank plat shares nothing. This method checks for blank explicitly, while shareText
        // and shareWebUrl simply match no branch.
        if (JkxStringUtils.isNotBlank(plat)) {
            if ("WEIXIN".equals(plat)) {
                WxBitmapShare(activity, image, SHARE_MEDIA.WEIXIN);
            } else if ("WEIXIN_CIRCLE".equals(plat)) {
                WxBitmapShare(activity, image, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if ("QQ".equals(plat)) {
                try {
                    PermissionUtils.permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    // The same image-sharing helper serves QQ as well as both
                                    // WEIXIN targets, and only the SHARE_MEDIA value differs.
                                    WxBitmapShare(activity, image, SHARE_MEDIA.QQ);
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    //申请权限失败后弹窗提示
                                    PermissionDialogUtil.showPermissionRefuse((BaseActivity) activity, "请您开启读取手机SD卡权限，否则无法使用QQ分享功能，请前去设置。", new PermissonDialogCallback() {

                                        @Override
                                        public void onClickCancelButton() {
                                        }

                                        @Override
                                        public void onBackFromSetting() {

                                        }
                                    });
                                }
                            }).request();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void WxBitmapShare(Activity activity, UMImage image, SHARE_MEDIA plat) {
        // The caption is a fixed string rather than the entity's desc, so every image share
        // carries the same text.
        new ShareAction(activity)
                .withText("电脑维修图片分享")
                .setPlatform(plat)
                .withMedia(image)
                .setCallback(new JsWebActivity().getUmShareListenerH5())
                .share();
        // putTime runs as soon as share() returns, not inside the result callback, so the stored
        // time does not depend on the share's outcome.
        putTime();
    }

    /**
     * 分享网页链接
     */
    public static void shareWebUrl(Activity activity, WebShareEntity webShareEntity, String plat) {
        // link becomes the shared URL, with the entity's title and desc and the launcher icon as
        // thumbnail.
        UMWeb web = new UMWeb(webShareEntity.link);
        web.setTitle(webShareEntity.title);
        web.setDescription(webShareEntity.desc);
        web.setThumb(new UMImage(activity, R.drawable.ic_launcher));
        if ("WEIXIN".equals(plat)) {
            jkxUrlShare(activity, web, SHARE_MEDIA.WEIXIN);
        } else if ("WEIXIN_CIRCLE".equals(plat)) {
            jkxUrlShare(activity, web, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if ("QQ".equals(plat)) {
            try {
                PermissionUtils.permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                jkxUrlShare(activity, web, SHARE_MEDIA.QQ);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                //申请权限失败后弹窗提示
                                PermissionDialogUtil.showPermissionRefuse((BaseActivity) activity, "请您开启读取手机SD卡权限，否则无法使用QQ分享功能，请前去设置。", new PermissonDialogCallback() {

                                    @Override
                                    public void onClickCancelButton() {
                                    }

                                    @Override
                                    public void onBackFromSetting() {

                                    }
                                });
                            }
                        }).request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the prepared UMWeb with a fixed caption. Like WxBitmapShare, it records the share time
     * right after launching.
     */
    public static void jkxUrlShare(Activity activity, UMWeb web, SHARE_MEDIA plat) {
        new ShareAction(activity)
                .withText("电脑维修链接分享")
                .setPlatform(plat)
                .withMedia(web)
                .setCallback(new JsWebActivity().getUmShareListenerH5())
                .share();
        putTime();
    }

    /**
     * 微信分享小程序
     */
    public static void shareChatApple(Activity activity, WebShareEntity webShareEntity) {
        UMMin umMin = new UMMin(webShareEntity.webpageUrl);//兼容低版本的网页链接
        // hdImage is used as the thumbnail when it is non-blank; otherwise the launcher icon is
        // used.
        umMin.setThumb(JkxStringUtils.isNotBlank(webShareEntity.hdImage) ?
                new UMImage(activity, webShareEntity.hdImage) : new UMImage(activity, R.drawable.ic_launcher));
        umMin.setTitle(webShareEntity.title);
        umMin.setDescription(webShareEntity.desc);
        // 小程序页面路径
        umMin.setPath(webShareEntity.path);
        // 小程序原始 id
        umMin.setUserName(webShareEntity.userName);
        // The platform is fixed to WEIXIN, which is why clickShare skips both the platform list
        // and the dialog for this type.
        new ShareAction(activity)
                .withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new JsWebActivity().getUmShareListenerH5()).share();
        putTime();
    }

    /**
     * Stores the share timestamp through JkxSP.putShareTime, and every launching path in this
     * class calls it once after starting a share.
     */
    private static void putTime() { //记录最后一次分享的时间
        JkxSP.getInstance().putShareTime();
    }
}
