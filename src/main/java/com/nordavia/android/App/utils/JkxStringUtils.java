/*
 * Static helpers used across the app: filtering service lists down to entries that have devices,
 * masking names and phone numbers, unescaping HTML entities, formatting second counts and the
 * current time, converting between Base64 text and Drawables, and reading the top task's activity
 * name. No method keeps state between calls; each works only on its arguments, the clock, or the
 * Context passed in. The two Drawable converters are static synchronized, so they share the class
 * lock and never run at the same time as each other.
 */
package com.nordavia.android.App.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nordavia.android.App.bean.HomeBean;
import com.nordavia.android.App.mvp.model.response.ApiUserCouponResponse;
import com.nordavia.android.App.mvp.model.response.ServiceBean;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JkxStringUtils {
    /**
     * Fully opaque ARGB colours (top byte 0xFF) exposed as constants for callers.
     */
    public final static int COLOR_ABNORMAL_RED = 0xFFFF4036;
    public final static int COLOR_ABNORMAL_GREEN = 0xFF3DCBB0;

    /**
     * Removes in place every entry whose devices list is null or empty, and returns the same list
     * object, so the caller's list changes too. After a removal the index steps back one so the
     * element that shifted into slot i is checked next; e.g. entries with device counts [0, 0, 3]
     * lose both empty ones and leave [3].
     */
    public static ArrayList<ServiceBean> ipdate(ArrayList<ServiceBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ServiceBean bean = list.get(i);
                if (bean.devices != null && bean.devices.size() > 0) {

                } else {
                    list.remove(i);
                    i--;
                }
            }
        }
        return list;
    }

    /**
     * Same in-place filtering for any List, which must therefore support remove(int), but the
     * survivors are returned in a new ArrayList; a null input gives an empty list rather than
     * null.
     */
    public static ArrayList<ServiceBean> ipdate(List<ServiceBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ServiceBean bean = list.get(i);
                if (bean.devices != null && bean.devices.size() > 0) {

                } else {
                    list.remove(i);
                    i--;
                }
            }
        }
        ArrayList<ServiceBean> listses = new ArrayList<>();
        if (list != null) {
            listses.addAll(list);
        }
        return listses;
    }

    /**
     * Serializes the object with Gson using the ApiUserCouponResponse.DataBean.DataList type, then
     * parses that JSON text back into a JsonObject tree. Any exception is printed and null is
     * returned.
     */
    public static JsonObject jsonToJsonObject(Object object) {
        JsonObject jsonObject = null;
        Gson gson = new Gson();
        try {
            String a = gson.toJson(object, ApiUserCouponResponse.DataBean.DataList.class);
            JsonObject jsonobject = gson.fromJson(a, JsonObject.class);
            jsonObject = jsonobject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static String valueOf(Object content) {
        return String.valueOf(content);
    }

    /**
     * Takes the part before the first space and then the part before the first dash, which is the
     * year when the library's default time pattern starts with yyyy-MM-dd.
     */
    public static String getNowYear() {
        return TimeUtils.getNowString().split(" ")[0].split("-")[0];
    }

    /**
     * 脱敏
     */
    public static String encodeName2(String nameStr) {
        // Names longer than two characters keep their first and last characters, and two-character
        // names keep only the first. E.g. "abcd" becomes "a**d", "ab" becomes "a*", a single
        // character is unchanged, and null or blank input gives an empty string.
        if (JkxStringUtils.isNotBlank(nameStr)) {
            char[] chars = nameStr.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (chars.length > 2) {
                    if (i > 0 && i < chars.length - 1)
                        chars[i] = '*';
                } else if (i > 0 && i < chars.length)
                    chars[i] = '*';
            }
            return String.valueOf(chars);
        } else {
            return "";
        }
    }

    /**
     * Keeps only the first character and masks the rest, so "abc" becomes "a**"; the input must
     * not be null.
     */
    public static String encodeName(String nameStr) {
        char[] chars = nameStr.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i > 0 && i < chars.length)
                chars[i] = '*';
        }
        return String.valueOf(chars);
    }

    /**
     * Masks indexes 3 to 6, the four characters after the first three; an 11-digit number keeps
     * its first three and last four digits. Strings of three characters or fewer come back
     * unchanged.
     */
    public static String encodeMobile(String Mobile) {
        char[] chars = Mobile.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // 身份证号，手机号脱敏
            if (i > 2 && i < 7)
                chars[i] = '*';
        }
        return String.valueOf(chars);
    }

    /**
     * 还原转义的 HTML 字符，为空时返回空串
     *
     * @param Ass
     * @return
     */
    public static String getTransferenceAss(String Ass) {
        if (!StringUtils.isEmpty(Ass)) {
            // "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
            return Ass.replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");

        }
        return "";
    }


    /**
     * 为空返回false 不为空返回true
     */

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 为null或全部都是空格返回true 否则返回false
     */
    public static boolean isBlank(String str) {
        // String.trim strips every character up to U+0020, so tabs and newlines alone also count
        // as blank.
        if (str == null)
            return true;
        if ("".equals(str.trim())) {
            return true;
        }
        return false;
    }


    /**
     * 功能描述：获取时间戳文件后缀名.
     *
     * @param type 0:png 1:xls 2:jpg 3:txt
     * @return
     */
    public static String getTimeStampFileName(int type) {
        // The name is built from the local time to the second, so two calls in the same second
        // give the same name.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()).toString();
        String filename = "";

        // A type outside 0 to 3 matches no branch and returns an empty string.
        if (type == 0) {
            filename = timestamp + ".png";
        } else if (type == 1) {
            filename = timestamp + ".xls";
        } else if (type == 2) {
            filename = timestamp + ".jpg";
        } else if (type == 3) {
            filename = timestamp + ".txt";
        }
        return filename;
    }

    /**
     * 功能描述：格式化输出上传时间时间戳.
     *
     * @return
     */
    public static int getTimeStamp() {
        // Packs the local time of day into an int, e.g. 09:30:05 becomes 93005; leading zeros are
        // lost in parsing, so values run from 0 to 235959.
        String timestamp = new SimpleDateFormat("HHmmss").format(new Date()).toString();
        int i = 0;
        try {
            i = Integer.parseInt(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return i;
    }

    public static boolean getNewConfigH(Context context) {
        // 非竖屏即视为横屏
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 秒转成  时分秒
     *
     * @param count
     * @return
     */
    public static String getTimes(Long count) {
        String times = "";
        // The count must not be null, since it is unboxed here; zero or negative gives an empty
        // string. Hours are not wrapped at 24 and can exceed two digits. E.g. 3725 gives hour 1,
        // min 62 - 60 = 2, sec 5, so "01:02:05".
        if (count > 0) {
            long sec = count % 60;
            long hour = count / 3600;
            long min = (count / 60) - (hour * 60);
            if (hour < 10) {
                times = "0" + hour;
            } else {
                times = hour + "";
            }
            if (min < 10) {
                times = times + ":0" + min;
            } else {
                times = times + ":" + min;
            }
            if (sec < 10) {
                times = times + ":0" + sec;
            } else {
                times = times + ":" + sec;
            }
        }
        return times;
    }


    /**
     * Builds 20 sample HomeBean items, the first two of type 1 and the other eighteen of type 2.
     * Concatenation runs left to right, so the labels are "开始1" followed by the index: "开始10",
     * "开始11", up to "开始119".
     */
    public static List<HomeBean> getListTest() {
        List<HomeBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            if (i < 2)
                list.add(new HomeBean(1, "开始" + 1 + i));
            else
                list.add(new HomeBean(2, "开始" + 1 + i));
        }
        return list;
    }


    /**
     * Appends a fresh batch of the 20 sample items; the list must be mutable.
     */
    public static void addListTest(List<HomeBean> list) {
        list.addAll(getListTest());
    }

    /**
     * String 转换drawable 字符串
     *
     * @param string
     * @return
     */
    public synchronized static Drawable StringToDrawable(String string) {
        // Strings shorter than 10 characters are treated as no image and give null, and malformed
        // Base64 makes decode throw IllegalArgumentException. If the bytes are not a decodable
        // image, BitmapFactory returns a null bitmap, which is still wrapped in a BitmapDrawable.
        if (string == null || string.length() < 10) return null;
        byte[] images = Base64.decode(string.getBytes(), Base64.DEFAULT); // 将字符串转换成Bitmap类型
        if (images != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(images, 0, images.length);
            Drawable drawable = new BitmapDrawable(bitmap); // 将Bitmap类型转换成Drawable类型
            return drawable;
        }
        return null;
    }

    /**
     * Drawable转换为 String 字符串
     *
     * @param drawable
     * @return
     */

    public synchronized static String DrawableToString(Drawable drawable) {
        // Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap, compresses it as PNG
        // and Base64-encodes the bytes; a null drawable gives a single space. The stream is
        // presized to the raw bitmap size, e.g. 100x50 pixels gives 20000 bytes. PNG is lossless,
        // so the quality of 100 has no effect, and Base64.DEFAULT inserts line breaks into the
        // result.
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            drawable.getOpacity();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);

            int width2 = bitmap.getWidth();
            int height2 = bitmap.getHeight();
            int size = width2 * height2 * 4;

            ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            String imgString = Base64.encodeToString(baos.toByteArray(),
                    Base64.DEFAULT);
            return imgString;
        } else {
            return " ";
        }

    }

    /**
     * 获取最上启动的activity 名称
     * @param context
     * @return
     */
    public static String getTopActivity(Context context) {
        try{
            // Asks for at most one running task and returns its top activity's class name; a null
            // task list or any exception gives null. Newer Android releases report only the
            // caller's own tasks here.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks != null) {
                String mTopActivity = runningTasks.get(0).topActivity.getClassName();
                return mTopActivity;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
