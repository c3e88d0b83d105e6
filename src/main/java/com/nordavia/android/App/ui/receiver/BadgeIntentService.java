/*
 * Posts one notification per incoming intent, with a launcher badge count, on IntentService's
 * worker thread. onCreate fetches the NotificationManager that onHandleIntent and
 * setupNotificationChannel both use, so it must run first, which the service lifecycle ensures.
 * onHandleIntent reads an int "badgeCount" extra and a JSON "json_notion" extra, and Gson turns
 * the JSON into a JkxJgEntity. It then asks ReceiverUtils.receiverIntent for the activity to open
 * on tap. Only when that intent is non-null is a notification built, given the badge through
 * ShortcutBadger and posted under the entity's code; any exception is printed and the intent is
 * dropped.
 */
package com.nordavia.android.App.ui.receiver;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.nordavia.android.App.R;
import com.nordavia.android.App.app.JkxClientApplication;

import java.lang.reflect.Field;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {

    /**
     * Set in onCreate and null until then.
     */
    private NotificationManager mNotificationManager;
    /**
     * The same id creates the channel and tags each notification, so the two always agree.
     */
    private static final String NOTIFICATION_CHANNEL = "com.nordavia.android.App";

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null){
            return;
        }
        try {
            // A missing extra gives a count of 0.
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            String jkxentiy = intent.getStringExtra("json_notion");
            JkxJgEntity mentity=new Gson().fromJson(jkxentiy, JkxJgEntity.class);

            // The entity's code is the notification id, so any notification already shown under
            // that code is cleared before the new one is posted under it.
            mNotificationManager.cancel(mentity.code);

            Intent tmpIntent = ReceiverUtils.receiverIntent(mentity); //intent跳转
            if (tmpIntent != null) {
                tmpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Using the code as the request code keeps PendingIntents for different codes
                // apart, while FLAG_UPDATE_CURRENT refreshes the extras of one that already exists
                // for the same code.
                PendingIntent contentIntent = PendingIntent.getActivity(JkxClientApplication.getInstance(), mentity.code, tmpIntent, PendingIntent.FLAG_UPDATE_CURRENT);//获取PendingIntent

                Notification.Builder builder;
                builder = new Notification.Builder(getApplicationContext()).setContentTitle(mentity.title)
                        .setContentText(mentity.content)
                        .setContentIntent(contentIntent)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.ic_rrr);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Channels exist only from API 26, and creating a channel that already exists
                    // is allowed, so this runs on every intent.
                    setupNotificationChannel();
                    builder.setChannelId(NOTIFICATION_CHANNEL);
                }
                Notification notification = builder.build();

                // The badge count is attached to the notification before it is posted.
                ShortcutBadger.applyNotification(JkxClientApplication.getInstance(), notification, badgeCount);
                mNotificationManager.notify(mentity.code, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, "jiekexiu", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(channel);
    }

    private static void sendToXiaoMi(Context context, int count) {
        try {
            Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);
            field.set(miuiNotification, String.valueOf(count == 0 ? "" : count));
        } catch (Exception e) {
            e.printStackTrace();
            Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            localIntent.putExtra("android.intent.extra.update_application_component_name", context.getPackageName() + "/" + getLauncherClassName(context));
            localIntent.putExtra("android.intent.extra.update_application_message_text", String.valueOf(count == 0 ? "" : count));
            context.sendBroadcast(localIntent);
        }
    }

    private static String getLauncherClassName(Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.setPackage(context.getPackageName());
        localIntent.addCategory("android.intent.category.LAUNCHER");
        ResolveInfo localResolveInfo = localPackageManager.resolveActivity(localIntent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        if (localResolveInfo == null) {
            localResolveInfo = localPackageManager.resolveActivity(localIntent, 0);
        }
        return localResolveInfo.activityInfo.name;
    }
}
