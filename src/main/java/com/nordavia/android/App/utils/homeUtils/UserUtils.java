/*
 * Filters and orders service centres by distance from the location held in JkxClientApplication,
 * computes great-circle distances in metres, builds the user sheet entries, and downloads an image
 * into the device gallery. serviceCentersBeans keeps the dispatchable centres. It writes each
 * centre's distance from getDistance into distancex and sorts nearest first, or sorts by id when
 * there is no latitude. url2bitmap downloads and decodes the image, then hands it to save2Album,
 * which writes the file and calls onSaveSuccess. Loading and toast updates go through the
 * activity, and each path ends by hiding the loading indicator.
 */
package com.nordavia.android.App.utils.homeUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.company.common.base.BaseActivity;
import com.company.common.ui.widget.window.PopupDialog;
import com.company.common.utils.ToastUtils;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.mvp.model.response.ServiceCentersBean;
import com.nordavia.android.App.ui.widget.share.CommonEntity;
import com.nordavia.android.App.utils.FileUtil;
import com.nordavia.android.App.utils.ImageUtil;
import com.nordavia.android.App.utils.JkxStringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserUtils {

    /**
     * The equatorial radius in metres; getDistance multiplies the central angle in radians by it,
     * so its result is in metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;    //赤道半径(单位m)

    /**
     * Returns a new list and leaves the input list unchanged. The kept beans are the same objects,
     * though, and on the distance path their distancex is overwritten. Null or empty input returns
     * an empty list.
     */
    public static ArrayList<ServiceCentersBean> serviceCentersBeans(ArrayList<ServiceCentersBean> scBeans) {
        ArrayList<ServiceCentersBean> scBeansX = new ArrayList<>();

        if (scBeans != null && scBeans.size() > 0) {
            for (int i = 0; i < scBeans.size(); i++) {
                ServiceCentersBean scBean = scBeans.get(i);
                // Only centres with isDispatch == 1 are kept. Null beans and beans without
                // serviceCenter are dropped so the comparators below can dereference
                // serviceCenter.
                if (scBean != null && scBean.serviceCenter != null && scBean.serviceCenter.isDispatch == 1)
                    scBeansX.add(scBean);
            }

            double lat = JkxClientApplication.lat;
            double lng = JkxClientApplication.lng;

            // Only latitude is tested: a latitude of exactly 0 counts as no location fix. An empty
            // filtered list also takes this branch, where sorting does nothing.
            if (scBeansX == null || scBeansX.size() <= 0 || lat == 0) {
                // A failure while comparing ids is caught, and the list is still returned, in no
                // guaranteed order.
                try {
                    // 无定位时按服务中心id排序
                    Collections.sort(scBeansX, new Comparator<ServiceCentersBean>() {
                        @Override
                        public int compare(ServiceCentersBean scBean1, ServiceCentersBean scBean2) {
                            // Ids are compared as doubles, ascending.
                            return Double.valueOf(scBean1.serviceCenter.id).compareTo(Double.valueOf(scBean2.serviceCenter.id));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return scBeansX;
            }

            // Unlike the id sort, this loop and the sort below are not inside a try, so an
            // exception while converting coordinates reaches the caller.
            for (int i = 0; i < scBeansX.size(); i++) {
                ServiceCentersBean scBean = scBeansX.get(i);
                // The arguments follow getDistance's longitude-first order: the user's position
                // first, then the centre's.
                double distance = UserUtils.getDistance(lng, lat, Double.valueOf(scBean.serviceCenter.longtitude), Double.valueOf(
                        scBean.serviceCenter.latitude));
                scBean.distancex = distance;
            }

            // Nearest first; ties keep their filtered order because Collections.sort is stable.
            Collections.sort(scBeansX, new Comparator<ServiceCentersBean>() {
                @Override
                public int compare(ServiceCentersBean arg0, ServiceCentersBean arg1) {
                    return Double.valueOf(arg0.distancex).compareTo(Double.valueOf(arg1.distancex));
                }
            });
        }
        return scBeansX;
    }

    /**
     * 得到两点之间的距离
     * 参数 （经度1，纬度1，经度2，纬度2）
     *
     * @return 单位米
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Inputs are in degrees, and the haversine term below needs radians.
        double radLat1 = rad(lat1); //纬度1
        double radLat2 = rad(lat2); //纬度2
        double radLngDiff = rad(lng1) - rad(lng2); //经度差
        //计算两点间距离的公式,得出来的值就是米
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((radLat1 - radLat2) / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(radLngDiff / 2), 2)));
        // s holds the central angle in radians, and multiplying by the radius gives metres.
        // Example: (0°,0°) to (1°,0°) gives radLngDiff ≈ 0.0174533, square root ≈ 0.0087265, s ≈
        // 0.0174533, times 6378137 ≈ 111319.49.
        s = s * EARTH_RADIUS;
        // Math.round yields a long, so dividing by the int 10000 is integer division and no
        // fractional metres remain: 111319.49 becomes 1113194900 / 10000 = 111319.
        s = Math.round(s * 10000) / 10000;
        return s;
    }

    /**
     * 将角度换算为弧度
     */
    private static double rad(double degree) {
        return degree * Math.PI / 180.0;
    }

    /**
     * 获取用户弹窗列表数据
     *
     * @return 用户弹窗列表数据
     */
    public static List<CommonEntity> getUserSheetList() {

        // A new list is built on each call, holding one entry with only name set.
        List<CommonEntity> sheetList = new ArrayList<>();

        CommonEntity entity = new CommonEntity();
        entity.name = "电话客服";
        sheetList.add(entity);

        return sheetList;
    }

    /**
     * 下载图片并保存到相册
     *
     * @param url 图片地址
     */
    public static void url2bitmap(String url, final BaseActivity activity, final PopupDialog dialog) {
        // The download runs synchronously on the calling thread, and only UI work is posted
        // through runOnUiThread. The caller must therefore be off the main thread, where Android
        // rejects network I/O.
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showLoading();
                }
            });

            URL imageUrl = new URL(url);
            URLConnection ucon = imageUrl.openConnection();
            HttpURLConnection conn = (HttpURLConnection) ucon;
            // getContentLength returns -1 when the server sends no length, which selects the
            // default buffer size below.
            int len = conn.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = len > 0 ? new BufferedInputStream(is, len) : new BufferedInputStream(is);
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();

            // decodeStream returns null for bytes it cannot decode. That case only hides the
            // loading indicator and shows no toast.
            if (bitmap != null)
                save2Album(bitmap, url, activity, dialog);
            else activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                }
            });
        } catch (Exception e) {
            // A failure in URL parsing, connecting or reading ends here with the indicator hidden
            // and a failure toast.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity != null)
                        activity.hideLoading();
                    ToastUtils.showShortToast("保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Derives a file name from the URL and saves the bitmap under FileUtil.SAVE_PIC_PATH.
     */
    private static void save2Album(final Bitmap bitmap, String imgUrl, final BaseActivity activity, PopupDialog dialog) {
        try {
            if (JkxStringUtils.isBlank(imgUrl)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null)
                            activity.hideLoading();
                        ToastUtils.showShortToast("保存失败");
                    }
                });
                return;
            }

            // The name is the last '/'-separated segment. split drops trailing empty strings, so
            // "a/b/pic.jpg" gives "pic.jpg" and "a/b/" gives "b".
            String[] ss = imgUrl.split("/");
            String imgName = ss[ss.length - 1];

            ImageUtil.saveImage(activity, bitmap, FileUtil.SAVE_PIC_PATH, imgName);
            // The directory and name given to saveImage are joined here for the media scan, so the
            // two must stay in step.
            UserUtils.onSaveSuccess(activity, dialog, FileUtil.SAVE_PIC_PATH + imgName);
            activity.hideLoading();
        } catch (Exception e) {
            // An exception from saving, scanning or dismissing the dialog lands here; the
            // indicator is hidden and a failure toast shown.
            activity.hideLoading();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                    ToastUtils.showShortToast("保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Reports success on the UI thread, then asks the media scanner to index the new file so
     * gallery apps list it. A failed broadcast is only logged and does not stop the dialog from
     * being dismissed.
     */
    private static void onSaveSuccess(final BaseActivity activity, PopupDialog dialog, String imgFullName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                ToastUtils.showShortToast("保存成功");
            }
        });

        try {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgFullName))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}
