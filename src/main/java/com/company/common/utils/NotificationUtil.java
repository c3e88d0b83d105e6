/*
 * Posts a single system notification that plays the default sound and vibration and is
 * auto-cancelled when tapped. The seven-argument sendNotification does all the work. The four
 * shorter overloads call it with the application context from Utils.getApp(), 0 for a missing
 * large icon or flags, and null for a missing PendingIntent. Every call posts under notification
 * id 0, so each new notification replaces the one shown before.
 */
package com.company.common.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;

/**
 * <pre>
 *     @desc :通知
 * </pre>
 * 发送一个通知，
 *  传本地图片资源或者Android的资源
 */
public class NotificationUtil {


    /**
     * @param largeIcon  通知大图标
     * @param smallIcon  通知栏的小图标
     * @param contentTitle 显示的内容标题
     * @param contentText  显示的内容文本
     * @param contentIntent  跳转页（点击后跳的intent）
     * @param flags             Notification 的 flag 属性
     */
    //将null，传成""
    public static void sendNotification(Context mContext,
                                        @DrawableRes int largeIcon,
                                        @DrawableRes int smallIcon,
                                        String contentTitle,
                                        String contentText,
                                        PendingIntent contentIntent,
                                        int flags){
        // Returns silently when there is no context or no small icon; every other argument may be
        // null or 0.
        if (mContext==null||smallIcon==0) {//其它均可为空
            return;
        }
        // Null title and text are turned into empty strings before they reach the builder.
        if (contentTitle == null) {
            contentTitle = "";
        }
        if (contentText == null) {
            contentText = "";
        }
        NotificationManager notiManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)//被点击后关闭
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);//声音震动

        // A largeIcon of 0 means none; otherwise the resource is decoded into a new Bitmap on
        // every call.
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), largeIcon));
        }
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        // Nonzero flags overwrite the whole field, including the FLAG_AUTO_CANCEL that
        // setAutoCancel set, so a caller who wants auto-cancel must include it; 0 keeps the
        // builder's flags.
        if (flags != 0) {
            notification.flags = flags;
        }
        // Fixed id 0 with no tag, so each post replaces this app's earlier notification instead of
        // stacking.
        notiManager.notify(0, notification);
    }
    //只有小图标，其他参数是默认的
    public static void sendNotification(@DrawableRes int smallIcon,String contentTitle,String contentText){
        // Passes largeIcon 0, null intent and flags 0, so only the small icon, title and text are
        // set.
        sendNotification(Utils.getApp(),0,smallIcon,contentTitle, contentText,null,0);
    }
    //只有小图标和Intent,其他参数是默认的
    public static void sendNotification(@DrawableRes int smallIcon,String contentTitle,String contentText,PendingIntent contentIntent){
        sendNotification(Utils.getApp(),0,smallIcon,contentTitle, contentText,contentIntent,0);
    }

    //有大图标，小图标,其他参数是默认的
    public static void sendNotification(@DrawableRes int largeIcon,@DrawableRes int smallIcon,String contentTitle,String contentText){
        sendNotification(Utils.getApp(),largeIcon,smallIcon,contentTitle, contentText,null,0);
    }
    //有大图标，小图标和Intent,其他参数是默认的
    public static void sendNotification(@DrawableRes int largeIcon,@DrawableRes int smallIcon,String contentTitle,String contentText,PendingIntent contentIntent){
        sendNotification(Utils.getApp(),largeIcon,smallIcon,contentTitle, contentText,contentIntent,0);
    }
}
