/*
 * Receives JPush callbacks through JPushMessageReceiver rather than raw broadcasts. onMessage
 * copies a CustomMessage into a JkxJgEntity and hands it to initNotion, which draws it the same
 * way as JKXReceiver's initNotion. onNotifyMessageOpened parses the notification's extras JSON
 * into a map and routes on its "url" entry, using the same foreground, EMUI and login rules as
 * JKXReceiver. onMultiActionClicked only logs which button extra arrived. The remaining callbacks
 * log or defer to the superclass.
 */
package com.nordavia.android.App.ui.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.nordavia.android.App.R;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.event.HuaWeiEvent;
import com.nordavia.android.App.event.JkxReceiverEvent;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import com.ycbjie.notificationlib.NotificationUtils;

import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class JkxJCommonReceiver extends JPushMessageReceiver {

    /**
     * Log tag for the logging callbacks.
     */
    private static final String TAG = "JkxJCommonReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        try {
            JkxJgEntity mentity=new JkxJgEntity();
            // initNotion replaces this code with the JkxStringUtils.getTimeStamp() value before
            // reading it.
            mentity.code=1;
            mentity.content=customMessage.message;
            mentity.title=customMessage.title;
            // The message's extra string is stored in url as is.
            mentity.url=customMessage.extra;
            initNotion(mentity,customMessage.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String arg1) {
        Log.e(TAG, "[onRegister] " + arg1);
    }

    @Override
    public void onNotifyMessageOpened(Context context,
                                      NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        try {
            String mJpushData=message.notificationExtras;
            // Gson returns null for null or empty extras, which sends the user to the main screen
            // below; malformed JSON throws and is caught by the Throwable handler.
            Map<String, String> mhashMap =  new Gson().fromJson(mJpushData, new HashMap<String, String>().getClass());
            if (mhashMap == null) {
                ARouter.getInstance().build("/app/main").navigation(JkxClientApplication.getInstance());
                return;
            }
            // Same routing as JKXReceiver. In the foreground, a url opens through
            // HomeUtils.openARouter, or on EMUI is saved under "jkxreiver" and posted as a
            // HuaWeiEvent; with no url, /app/main opens. In the background, an EMUI device only
            // saves the url. Otherwise a url containing "login" opens /app/login, any other url
            // opens /app/launch with "mNotionUrl", and no url opens /app/launch.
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
                    ARouter.getInstance().build("/app/launch").navigation(JkxClientApplication.getInstance());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Button clicks carry their action extra in the intent's extras.
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_ACTION_EXTRA);

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only the three fixed extras are recognised, and any other value falls to the last
        // branch. Each branch only logs.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context,
                                       NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context,
                                       NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }


    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The tag, alias and mobile-number result callbacks below add nothing and defer to the
        // superclass.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }






    /**
     * Same steps as JKXReceiver.initNotion. The code becomes the timestamp value used as request
     * code and notification id, and a null intent from ReceiverUtils ends the call. When
     * HomeUtils.isXiaomi() is true, a JkxReceiverEvent with the raw text is posted instead.
     * Otherwise a vibrating notification is sent and the badge is set to 1.
     */
    private void initNotion(JkxJgEntity mentity, final String messageStr) {//画通知栏
        // Millisecond pattern: no delay, vibrate 500, pause 1000, vibrate 1500.
        long[] pattern = {0, 500, 1000, 1500};
        mentity.code = JkxStringUtils.getTimeStamp();
        android.content.Intent tmpIntent = ReceiverUtils.receiverIntent(mentity); //intent跳转

        if (tmpIntent != null) {
            tmpIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            android.app.PendingIntent contentIntent = android.app.PendingIntent.getActivity(JkxClientApplication.getInstance(), mentity.code, tmpIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);//获取PendingIntent
            if (HomeUtils.isXiaomi()) {
                //小米
                EventBus.getDefault().post(new JkxReceiverEvent(messageStr));
            } else {
                NotificationUtils mnotificationUtils = new NotificationUtils(JkxClientApplication.getInstance())
                        .setOngoing(false)
                        .setContentIntent(contentIntent)
                        .setTicker("来通知消息了")
                        .setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setPriority(0)
                        .setVibrate(pattern);

                mnotificationUtils.sendNotification(mentity.code, mentity.title, mentity.content, R.drawable.ic_rrr);
                ShortcutBadger.applyCount(JkxClientApplication.getInstance(), 1);
            }
        }
    }


}
