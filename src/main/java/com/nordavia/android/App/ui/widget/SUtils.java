/*
 * Builds shareable promotional images and opens them in a share dialog. Each public open method
 * fills a share view (appraisal, order or phone detection) with content and a QR code, and renders
 * it with createImage. It then tries to save the result as a JPEG on external storage through
 * saveBitmapNative. ShareImgDialog receives the saved path, or the bitmap itself when saving
 * yields an empty string. QR codes point at UserPreference.SHARE_QR_CODE, with a from value taken
 * from a caller-supplied URL or, when none is given, from getQrcodeBitmap's
 * android-plus-version-code value. Some methods show or close the shared LoadingDialog singleton.
 */
package com.nordavia.android.App.ui.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.widget.LoadingDialog;
import com.company.common.utils.LogUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;
import com.nordavia.android.App.bean.ShareAppraisBean;
import com.nordavia.android.App.bean.ShareWebBean;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.ui.widget.share.ShareAppraiseView;
import com.nordavia.android.App.ui.widget.share.ShareImgDialog;
import com.nordavia.android.App.ui.widget.share.ShareOrderView;
import com.nordavia.android.App.ui.widget.share.SharePhoneSuccessView;
import com.nordavia.android.App.utils.FileUtil;
import com.nordavia.android.App.utils.JkxStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SUtils {
    /**
     * Both storage permissions must be granted before saveBitmapNative writes a file;
     * lacksPermissions walks this array in order, write first.
     */
    static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    //客户评价 分享
    public static void openAppraiseImg(final Activity mContent, ShareWebBean bean) {
        // Any exception while building the view or encoding the QR code is caught and printed,
        // which skips both the share dialog and the LoadingDialog close call at the end of the
        // try.
        try {
            final ShareAppraiseView shareView = new ShareAppraiseView(mContent);
            if (bean != null) {
                if (bean.content != null) {
                    shareView.setmTvTopT(bean.content.userEvaluation);
                    shareView.setmItemList(bean.content.appraiseTags);
                    // Each score that is present becomes one labelled row, in the fixed order
                    // technician service, store service, parts quality; null scores are left out,
                    // so the list holds zero to three entries.
                    List<ShareAppraisBean> appraiseList = new ArrayList<>();
                    if (bean.content.appraise != null) {
                        ShareAppraisBean appraiseBean = new ShareAppraisBean();
                        appraiseBean.name = "师傅服务";
                        appraiseBean.number = bean.content.appraise;
                        appraiseList.add(appraiseBean);
                    }

                    if (bean.content.appraiseSc != null) {
                        ShareAppraisBean appraiseBean = new ShareAppraisBean();
                        appraiseBean.name = "门店服务";
                        appraiseBean.number = bean.content.appraiseSc;
                        appraiseList.add(appraiseBean);
                    }

                    if (bean.content.appraiseAcc != null) {
                        ShareAppraisBean appraiseBean = new ShareAppraisBean();
                        appraiseBean.name = "配件质量";
                        appraiseBean.number = bean.content.appraiseAcc;
                        appraiseList.add(appraiseBean);
                    }
                    shareView.setmAppList(appraiseList);
                }
                String scanUrl = bean.origin;
                // A non-blank origin is carried as the from value, e.g. origin abc gives
                // SHARE_QR_CODE + "?from=abc"; a blank origin, or a null bean in the outer else,
                // falls back to the version-code QR passed through setInfo2 instead of setInfo.
                if (JkxStringUtils.isNotBlank(scanUrl)) {
                    //二维码
                    String content = UserPreference.SHARE_QR_CODE + "?from=" + scanUrl;
                    Drawable drawable = mContent.getResources().getDrawable(R.drawable.ic_rrr);
                    BitmapDrawable drawable1 = (BitmapDrawable) drawable;
                    Bitmap logoBitmap = drawable1.getBitmap();
                    // 120 dp is converted to pixels for the current screen density and used as the
                    // QR code size, drawn black (0xff000000) on white (0xffffffff) with the logo
                    // bitmap.
                    int dimensonPixelSize = SizeUtils.dp2px(120);              //设置二维码图片的大小
                    Bitmap qcBitmap = QRCodeEncoder.syncEncodeQRCode(content, dimensonPixelSize, 0xff000000, 0xffffffff, logoBitmap);
                    shareView.setInfo(qcBitmap, "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");
                } else {
                    shareView.setInfo2(getQrcodeBitmap(mContent), "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");
                }
            } else {
                shareView.setInfo2(getQrcodeBitmap(mContent), "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");
            }

            // Image creation is posted 200 ms later on the Handler of the calling thread's looper,
            // so it runs after this method returns, and the loading dialog below is closed before
            // the image exists.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Bitmap bitmap = shareView.createImage();
                    // An empty return means permission was missing or saving failed, which selects
                    // the branch that shows the in-memory bitmap.
                    String shareImagePath = saveBitmapNative(mContent, bitmap);
                    if (JkxStringUtils.isNotBlank(shareImagePath)) {
                        ShareImgDialog dialog = new ShareImgDialog(mContent);
                        dialog.showDialog(shareImagePath);
                    } else {
                        ShareImgDialog dialog = new ShareImgDialog(mContent);
                        dialog.showDialog(bitmap);
                    }
                }
            }, 200);

            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the download QR code with from=android_ followed by the version code, e.g. version
     * code 57 gives ?from=android_57. There is no catch here, so a failing drawable cast or encode
     * propagates to the caller's try block.
     */
    public static Bitmap getQrcodeBitmap(Context mContent) {
        Drawable drawable = mContent.getResources().getDrawable(R.drawable.ic_rrr);
        BitmapDrawable drawable1 = (BitmapDrawable) drawable;
        Bitmap logoBitmap = drawable1.getBitmap();
        int dimensonPixelSize = SizeUtils.dp2px(120);              //设置二维码图片的大小
        return QRCodeEncoder.syncEncodeQRCode(UserPreference.SHARE_QR_CODE + "?from=android_" + AppUtils.getAppVersionCode(), dimensonPixelSize, 0xff000000, 0xffffffff, logoBitmap);
    }

    /**
     * Shows the loading dialog, then delegates; the three-argument overload closes it both inside
     * its try and again after it, so it is closed whether or not building the image throws.
     */
    public static void openJointShareImg(final Activity activity, String topImgPath) {
        LoadingDialog.Option option = new LoadingDialog.Option();
        option.setMessage("分享打开中...");
        LoadingDialog.getInstance().show(activity, option);
        openJointShareImg(activity, topImgPath, null);
    }

    public static void openJointShareImg(final Activity activity, String topImgPath, JSONObject propertyObj) {
        try {
            final ShareOrderView shareOrderView = new ShareOrderView(activity);
            shareOrderView.setTopImg(topImgPath);
            shareOrderView.setInfo(getQrcodeBitmap(activity), "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");

            // Unlike openAppraiseImg, rendering and saving happen right away on the calling
            // thread, with no delay.
            Bitmap bitmap = shareOrderView.createImage();
            String shareImagePath = SUtils.saveBitmapNative(activity, bitmap);
            if (JkxStringUtils.isNotBlank(shareImagePath)) {
                ShareImgDialog dialog = new ShareImgDialog(activity);
                dialog.showDialog(shareImagePath);
            } else {
                ShareImgDialog dialog = new ShareImgDialog(activity);
                dialog.showDialog(bitmap);
            }
            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialog.getInstance().close();
    }

    public static void openOrderShareImg(final Activity activity) {
        openOrderShareImg(activity, null);
    }

    /**
     * The one-argument overload passes null, which still builds the string ...?from=null, but
     * isNotBlank rejects it, so the version-code QR from getQrcodeBitmap is used instead. This
     * method neither shows nor closes the loading dialog.
     */
    public static void openOrderShareImg(final Activity activity, String scanUrl) {
        try {
            final ShareOrderView shareOrderView = new ShareOrderView(activity);
            shareOrderView.setTopImg();
            //二维码
            String content = UserPreference.SHARE_QR_CODE + "?from=" + scanUrl;
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_rrr);
            BitmapDrawable drawable1 = (BitmapDrawable) drawable;
            Bitmap logoBitmap = drawable1.getBitmap();
            int dimensonPixelSize = SizeUtils.dp2px(120);              //设置二维码图片的大小
            Bitmap qcBitmap = JkxStringUtils.isNotBlank(scanUrl) ? QRCodeEncoder.syncEncodeQRCode(content, dimensonPixelSize, 0xff000000, 0xffffffff, logoBitmap) : getQrcodeBitmap(activity);
            shareOrderView.setInfo(qcBitmap, "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");

            Bitmap bitmap = shareOrderView.createImage();
            String shareImagePath = saveBitmapNative(activity, bitmap);
            if (JkxStringUtils.isNotBlank(shareImagePath)) {
                ShareImgDialog dialog = new ShareImgDialog(activity);
                dialog.showDialog(shareImagePath);
            } else {
                ShareImgDialog dialog = new ShareImgDialog(activity);
                dialog.showDialog(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //手机一键检测 分享
    public static void openPhoneDetectionShareImg(final Activity activity, List<PhoneSelfBean> list) {
        // The loading dialog is shown inside the try, so if anything after it throws, control
        // skips the close call at the end of the try.
        try {
            LoadingDialog.Option option = new LoadingDialog.Option();
            option.setMessage("分享打开中...");
            LoadingDialog.getInstance().show(activity, option);
            final SharePhoneSuccessView successView = new SharePhoneSuccessView(activity);
            successView.setList(list);
            // The same path as the order share, but with the caller's detection results as the
            // list and a one-tap phone fault detection title instead of the repair title.
            successView.setInfo(getQrcodeBitmap(activity), "手机故障一键检测全知道", "长按下载电脑维修APP，领取维修优惠券");

            Bitmap phoneBitmap = successView.createImage();
            String shareImagePath = saveBitmapNative(activity, phoneBitmap);
            if (JkxStringUtils.isNotBlank(shareImagePath)) {
                ShareImgDialog dialog = new ShareImgDialog(activity);
                dialog.showDialog(shareImagePath);
            } else {
                ShareImgDialog dialog = new ShareImgDialog(activity);
                dialog.showDialog(phoneBitmap);
            }

            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    private static String saveBitmapNative(final Activity activity, Bitmap shareBitmap) {
        // Returns the saved file's path, or an empty string when a storage permission is denied,
        // ImageUtils.save reports failure, or an IOException is thrown while preparing the file.
        if (!lacksPermissions(activity)) {
            try {
                String dirPath = Environment.getExternalStorageDirectory() + "/jkx_app/cammera";
                FileUtil.buildFile(dirPath, true);
                String nativeFileName = dirPath + "/" + JkxStringUtils.getTimeStampFileName(0);
                // The full target path is logged at error level so each share's output file can be
                // traced.
                LogUtils.e("ShareUtils", nativeFileName);
                if (!ImageUtils.save(shareBitmap, nativeFileName, Bitmap.CompressFormat.JPEG)) {
                    return "";
                }
                // The media-scanner broadcast for the new file makes it visible to gallery apps;
                // it runs only after a successful save.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(nativeFileName))));
                return nativeFileName;
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Returns true as soon as any permission in the array is denied and false only when every one
     * passes the check.
     */
    public static boolean lacksPermissions(Context context) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private static boolean lacksPermission(Context context, String permission) {
        // Only a PERMISSION_DENIED result counts as lacking; any other result from
        // checkSelfPermission is treated as granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
