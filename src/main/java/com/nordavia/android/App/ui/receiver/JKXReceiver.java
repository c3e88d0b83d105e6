/*
 * Handles JPush broadcasts by action. A custom message is parsed from its EXTRA_MESSAGE JSON into
 * a JkxJgEntity and drawn by initNotion. An opened notification has its EXTRA_EXTRA JSON turned
 * into a string map by parseBundleExtral and is routed by its "url" entry through ARouter,
 * HomeUtils or EventBus. The other actions are only logged. All work happens inside onReceive's
 * try block, so a failure is printed instead of thrown.
 */
package com.nordavia.android.App.ui.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.company.common.utils.LogUtils;
import com.google.gson.Gson;
import com.nordavia.android.App.R;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.event.HuaWeiEvent;
import com.nordavia.android.App.event.JkxReceiverEvent;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import com.ycbjie.notificationlib.NotificationUtils;

import java.util.HashMap;
import java.util.Iterator;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JKXReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                Log.d("WHWHR","111:"+JPushInterface.getRegistrationID(JkxClientApplication.getInstance()));
            } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                Log.d("WHWHR","222:"+JPushInterface.getRegistrationID(JkxClientApplication.getInstance()));
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d("WHWHR","333");
                LogUtils.e("收到了自定义消息。消息内容是："+bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // Gson gives null for a null message, so the null check below skips drawing in
                // that case.
                JkxJgEntity mentity=new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_MESSAGE), JkxJgEntity.class);
                if (mentity != null) {
                    initNotion(mentity,bundle.getString(JPushInterface.EXTRA_MESSAGE));
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d("WHWHR","444");
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d("WHWHR","5555");
                try {
                    HashMap<String, String> mhashMap=parseBundleExtral(bundle);
                    // No usable extras, so the main screen opens as the fallback.
                    if (mhashMap == null) {
                        ARouter.getInstance().build("/app/main").navigation(JkxClientApplication.getInstance());
                        return;
                    }
                    // Routing depends on foreground state, HomeUtils.isEMUI() and the url. In the
                    // foreground with a url, EMUI saves the url under "jkxreiver" and posts it as
                    // a HuaWeiEvent, and other devices open it with HomeUtils.openARouter; without
                    // a url the main screen opens. In the background, EMUI only saves the url.
                    // Other devices pick the login route for any url containing "login" and
                    // otherwise the launch route with "mNotionUrl"; for example "page/login" opens
                    // /app/login.
                    if (AppUtils.isAppForeground()) {
                        if (JkxStringUtils.isNotBlank(mhashMap.get("url"))){
                            if (HomeUtils.isEMUI()) {
                                SPUtils.getInstance().put( "jkxreiver",mhashMap.get("url"));
                                EventBus.getDefault().post(new HuaWeiEvent( mhashMap.get("url")));
                            }else {
                                HomeUtils.openARouter(JkxClientApplication.getInstance(),mhashMap.get("url"));

                            }
                        }else {
                            ARouter.getInstance().build("/app/main").navigation(JkxClientApplication.getInstance());

                        }
                    }else{
                        String url=mhashMap.get("url");
                        if (JkxStringUtils.isNotBlank(url)){
                            if (HomeUtils.isEMUI()) {
                                SPUtils.getInstance().put( "jkxreiver",mhashMap.get("url"));
                            }else {
                                if (url.contains("login")){
                                    //登录
                                    ARouter.getInstance().build("/app/login").navigation(JkxClientApplication.getInstance());
                                }else {
                                    ARouter.getInstance().build("/app/launch").withString("mNotionUrl" ,mhashMap.get("url")).navigation(JkxClientApplication.getInstance());
                                }
                            }
                        }else {
                            // No url while in the background, so the launch route opens without
                            // extras.
                            ARouter.getInstance().build("/app/launch").navigation(JkxClientApplication.getInstance());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d("WHWHR","666");

            }  else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                Log.d("WHWHR","777");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Scans the extras for EXTRA_EXTRA and returns its JSON object as a key-to-string map, built
     * with optString so each value becomes text. It returns at the first such key that parses. It
     * returns null when that key is absent, empty or not valid JSON. Other keys, including the two
     * named branches, are passed over.
     */
    private static HashMap<String, String> parseBundleExtral(Bundle bundle) {
        Iterator<String> ite = bundle.keySet().iterator();
        while (ite.hasNext()) {
            String key = ite.next();
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra is skipped rather than parsed, and the scan moves on to the next
                // key.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    HashMap<String, String> hashMap = new HashMap<>();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        if (json.optString(myKey) != null)
                            hashMap.put(myKey, json.optString(myKey));
                    }
                    return hashMap;

                } catch (JSONException ignored) {
                }
            }
        }
        return null;
    }


    /**
     * Draws one notification for a custom message. The entity's code is replaced with the
     * JkxStringUtils.getTimeStamp() value, which then serves as both the PendingIntent request
     * code and the notification id. Nothing happens if ReceiverUtils.receiverIntent returns null.
     * When HomeUtils.isXiaomi() is true, the raw message string is posted as a JkxReceiverEvent
     * instead, with no notification or badge.
     */
    private void initNotion(JkxJgEntity mentity,final String messageStr) {//画通知栏
        // Vibration pattern in milliseconds: wait 0, vibrate 500, pause 1000, vibrate 1500.
        long[] pattern = {0,500,1000,1500};
        mentity.code=JkxStringUtils.getTimeStamp();
        Intent tmpIntent = ReceiverUtils.receiverIntent(mentity); //intent跳转
        if (tmpIntent != null) {
            tmpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(JkxClientApplication.getInstance(), mentity.code, tmpIntent, PendingIntent.FLAG_UPDATE_CURRENT);//获取PendingIntent
            if (HomeUtils.isXiaomi()){
                //小米
                EventBus.getDefault().post(new JkxReceiverEvent(messageStr));
            }else{
                NotificationUtils mnotificationUtils = new NotificationUtils(JkxClientApplication.getInstance())
                        .setOngoing(false)
                        .setContentIntent(contentIntent)
                        .setTicker("来通知消息了")
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setPriority(0)
                        .setVibrate(pattern);

                mnotificationUtils.sendNotification(mentity.code, mentity.title, mentity.content, R.drawable.ic_rrr);

                // applyCount sets the badge to 1 rather than adding to the current count.
                ShortcutBadger.applyCount(JkxClientApplication.getInstance(), 1);
            }
        }
    }

}
