/*
 * Builds shareable poster images and shows them in a ShareImgDialog. Each open* method fills a
 * share view (appraisal, order or phone-detection layout) with content and a QR code, renders it
 * with createImage, then asks saveBitmapNative to write it as a JPEG to external storage. If a
 * path comes back, the dialog opens that file; if an empty string comes back, the dialog gets the
 * in-memory bitmap instead. QR codes point at UserPreference.SHARE_QR_CODE with a from parameter,
 * taken from a supplied origin or, through getQrcodeBitmap, from the app version code. Some entry
 * points also show or close the shared LoadingDialog singleton around this work.
 */
package com.nordavia.android.App.ui.widget.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.nordavia.android.App.utils.FileUtil;
import com.nordavia.android.App.utils.JkxStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareUtils {
    /**
     * A null bean, or a blank origin, falls back to the version-based QR code from
     * getQrcodeBitmap. Each non-null score field adds one labelled ShareAppraisBean, so the list
     * holds zero to three entries in the order appraise, appraiseSc, appraiseAcc.
     */
    public static void openAppraiseImg(final Activity mContent, ShareWebBean bean) {
        try {
            final ShareAppraiseView shareView = new ShareAppraiseView(mContent);
            if (bean != null) {
                if (bean.content != null) {
                    shareView.setmTvTopT(bean.content.userEvaluation);
                    shareView.setmItemList(bean.content.appraiseTags);
                    List<ShareAppraisBean> list = new ArrayList<>();
                    if (bean.content.appraise != null) {
                        ShareAppraisBean bean2 = new ShareAppraisBean();
                        bean2.name = "师傅服务";
                        bean2.number = bean.content.appraise;
                        list.add(bean2);
                    }
                    if (bean.content.appraiseSc != null) {
                        ShareAppraisBean bean2 = new ShareAppraisBean();
                        bean2.name = "门店服务";
                        bean2.number = bean.content.appraiseSc;
                        list.add(bean2);
                    }
                    if (bean.content.appraiseAcc != null) {
                        ShareAppraisBean bean2 = new ShareAppraisBean();
                        bean2.name = "配件质量";
                        bean2.number = bean.content.appraiseAcc;
                        list.add(bean2);
                    }
                    shareView.setmAppList(list);
                }
                String origin = bean.origin;
                if (JkxStringUtils.isNotBlank(origin)) {
                    String conUrl = UserPreference.SHARE_QR_CODE + "?from=" + origin;
                    // The cast requires ic_rrr to resolve to a BitmapDrawable; any other drawable
                    // type throws ClassCastException, which the outer catch only prints, so no
                    // dialog appears.
                    Drawable drawable = mContent.getResources().getDrawable(R.drawable.ic_rrr);
                    Bitmap logoBitmap = ((BitmapDrawable) drawable).getBitmap();
                    shareView.setInfo(QRCodeEncoder.syncEncodeQRCode(conUrl, SizeUtils.dp2px(120f), Color.BLACK, Color.WHITE, logoBitmap), "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");
                } else {
                    shareView.setInfo2(getQrcodeBitmap(mContent), "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");
                }
            } else {
                shareView.setInfo2(getQrcodeBitmap(mContent), "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");
            }
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one. createImage, saving and the dialog run 200 ms later, after this
            // method has returned, and exceptions there are outside the surrounding try.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // 这里是你要更新的UI代码·
                    Bitmap image = shareView.createImage();
                    String path = saveBitmapNative(mContent, image);
                    if (JkxStringUtils.isNotBlank(path)) {
                        new ShareImgDialog(mContent).showDialog(path);
                    } else {
                        new ShareImgDialog(mContent).showDialog(image);
                    }
                }
            }, 200);
            // This closes the loading dialog straight away, before the delayed rendering above has
            // run.
            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no try block of its own, so encoding or cast exceptions propagate into the calling
     * method's catch.
     */
    public static Bitmap getQrcodeBitmap(final Context mContext) {
        int dp2px = SizeUtils.dp2px(120f);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_rrr);
        Bitmap logoBitmap = ((BitmapDrawable) drawable).getBitmap();
        // The from value is built from the version code; for example, version code 57 gives
        // ?from=android_57, encoded as a 120 dp black-on-white code with the ic_rrr bitmap passed
        // as the logo.
        String conUrl = UserPreference.SHARE_QR_CODE + "?from=android_" + AppUtils.getAppVersionCode();
        return QRCodeEncoder.syncEncodeQRCode(conUrl, dp2px, Color.BLACK, Color.WHITE, logoBitmap);
    }

    /**
     * Shows the loading dialog, then delegates with a null orderObj; the three-argument overload
     * never reads orderObj.
     */
    public static void openJointShareImg(final Activity activity, String getUrlPath) {
        LoadingDialog.Option option = new LoadingDialog.Option();
        option.setMessage("分享打开中...");
        LoadingDialog.getInstance().show(activity, option);
        openJointShareImg(activity, getUrlPath, null);
    }


    /**
     * Runs synchronously: builds an order poster topped by the image at getUrlPath, renders it,
     * saves it and opens the dialog. The loading dialog is closed inside the try and again after
     * the catch, so it is closed even when an exception is thrown.
     */
    public static void openJointShareImg(final Activity activity, String getUrlPath, JSONObject orderObj) {
        try {
            final ShareOrderView shareView = new ShareOrderView(activity);
            shareView.setTopImg(getUrlPath);
            shareView.setInfo(getQrcodeBitmap(activity), "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");
            Bitmap image = shareView.createImage();
            String path = saveBitmapNative(activity, image);
            if (JkxStringUtils.isNotBlank(path)) {
                new ShareImgDialog(activity).showDialog(path);
            } else {
                new ShareImgDialog(activity).showDialog(image);
            }
            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialog.getInstance().close();
    }

    // 分享 成功维修界面
    public static void openOrderShareImg(final Activity activity) {
        // A null origin falls back to the default QR code from getQrcodeBitmap.
        openOrderShareImg(activity, null);
    }

    /**
     * A non-blank origin is encoded directly; for example, origin "wx" gives
     * SHARE_QR_CODE?from=wx. Otherwise getQrcodeBitmap's version-based code is used. This entry
     * point neither shows nor closes the loading dialog.
     */
    public static void openOrderShareImg(final Activity activity, String origin) {
        try {
            final ShareOrderView shareView = new ShareOrderView(activity);
            shareView.setTopImg();
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_rrr);
            Bitmap logoBitmap = ((BitmapDrawable) drawable).getBitmap();
            shareView.setInfo(JkxStringUtils.isNotBlank(origin) ? QRCodeEncoder.syncEncodeQRCode(UserPreference.SHARE_QR_CODE + "?from=" + origin, SizeUtils.dp2px(120f), Color.BLACK, Color.WHITE, logoBitmap) : getQrcodeBitmap(activity), "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");
            Bitmap image = shareView.createImage();
            String path = saveBitmapNative(activity, image);
            if (JkxStringUtils.isNotBlank(path)) {
                new ShareImgDialog(activity).showDialog(path);
            } else {
                new ShareImgDialog(activity).showDialog(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  分享 成功检测界面
    public static void openPhoneDetectionShareImg(final Activity activity, List<PhoneSelfBean> list) {
        // Shows the loading dialog, renders the detection results from list, and closes the
        // loading dialog after the share dialog has been opened.
        try {
            LoadingDialog.Option option = new LoadingDialog.Option();
            option.setMessage("分享打开中...");
            LoadingDialog.getInstance().show(activity, option);
            final SharePhoneSuccessView sharePhoneSuccessView = new SharePhoneSuccessView(activity);
            sharePhoneSuccessView.setList(list);
            sharePhoneSuccessView.setInfo(getQrcodeBitmap(activity), "手机故障一键检测全知道", "长按下载电脑维修APP，领取维修优惠券");
            Bitmap image = sharePhoneSuccessView.createImage();
            String path = saveBitmapNative(activity, image);
            if (JkxStringUtils.isNotBlank(path)) {
                new ShareImgDialog(activity).showDialog(path);
            } else {
                new ShareImgDialog(activity).showDialog(image);
            }
            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two storage permissions checked by lacksPermissions; both must be granted before
     * saveBitmapNative writes anything.
     */
    static String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Returns the path of a JPEG saved under external storage in jkx_app/cammera. It returns an
     * empty string when a permission is missing, when ImageUtils.save fails or when an IOException
     * is thrown, and callers treat the empty string as the signal to pass the bitmap instead.
     */
    @SuppressLint("WrongConstant")
    private static String saveBitmapNative(Activity activity, Bitmap bmp) {
        if (!lacksPermissions(activity)) {
            try {
                String fileRoot = Environment.getExternalStorageDirectory() + "/jkx_app/cammera";

                FileUtil.buildFile(fileRoot, true);
                String timeStampFileName = fileRoot + "/" + JkxStringUtils.getTimeStampFileName(0);
                LogUtils.e("ShareUtils", timeStampFileName);
                if (!ImageUtils.save(bmp, timeStampFileName, Bitmap.CompressFormat.JPEG)) {
                    return "";
                }
                // Sent only after a successful save, so the media scanner indexes the new file and
                // other apps can find it.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(timeStampFileName))));
                return timeStampFileName;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns true as soon as any entry in permissions is denied, so false means every listed
     * permission is granted.
     */
    public static boolean lacksPermissions(Context mContext) {
        for (String permission : permissions) {
            if (lacksPermission(mContext, permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private static boolean lacksPermission(Context mContexts, String permission) {
        // checkSelfPermission returns either granted or denied, so comparing with
        // PERMISSION_DENIED is the complete test.
        return ContextCompat.checkSelfPermission(mContexts, permission) == PackageManager.PERMISSION_DENIED;
    }
}
