/*
 * Places an outgoing call to a stored number and can report when that call goes off-hook and back
 * to idle. One shared instance is configured through chained setters, then start() reads that
 * configuration. start() can register a call-state listener on TelephonyManager, then launches an
 * ACTION_CALL intent from the top activity. When more than one SIM slot has an active
 * subscription, it uses an intent that carries dual-SIM extras, and it falls back between the two
 * intent styles when a launch throws.
 */
package com.nordavia.android.App.utils.phonedetection.telphone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.ActivityUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 电话管理工具类
 *
 */

public class PhoneManager {

    private boolean   mNeedCallBack;
    private String    mPhoneNum;
    private Context   mContext;
    private PhoneListener mListener;
    private TelephonyManager tManager;
    private int mCurrentState = TelephonyManager.CALL_STATE_IDLE;//当前tManager所处状态
    private int mOldState     = TelephonyManager.CALL_STATE_IDLE;//之前tManager所处状态
    private PhoneStateListener listener = null;
    private static volatile PhoneManager instance;

    private PhoneManager(Context context) {

        mContext = context;
    }

    /**
     * Double-checked locking on a volatile field creates the instance at most once. The context
     * from the first call is kept, and contexts passed later are ignored.
     */
    public static PhoneManager getInstance(Context context) {

        if (instance == null) {
            synchronized (PhoneManager.class) {
                if (instance == null) {
                    instance = new PhoneManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each setter returns this so calls can be chained. All of them must run before start(), which
     * reads the values.
     */
    public PhoneManager setNeedCallback(boolean needCallBack) {

        mNeedCallBack = needCallBack;
        return this;
    }

    public PhoneManager setPhoneNum(String phoneNum) {
        mPhoneNum = phoneNum;
        return this;
    }

    public PhoneManager setPhoneListener(PhoneListener listener) {

        mListener = listener;
        return this;
    }

    /**
     * 开始工作
     */
    public void start() {

        tManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mNeedCallBack) {
            // Unregisters the listener from an earlier start() before replacing it. Without this,
            // repeated starts would leave several listeners firing the callback.
            if (listener != null) {
                tManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            }
            listener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {

                    mCurrentState = state; //当前拨号状态

                    // mOldState changes only on the two transitions checked here. For example,
                    // IDLE→RINGING→OFFHOOK still reports start, because RINGING updates only
                    // mCurrentState. A later OFFHOOK→IDLE then reports end.
                    if (mOldState == TelephonyManager.CALL_STATE_IDLE && mCurrentState == TelephonyManager.CALL_STATE_OFFHOOK) {//按下播筒时
                        mOldState = state;
                        mListener.onCallStateChanged(1, incomingNumber);//1：通话开始
                    } else if (mOldState == TelephonyManager.CALL_STATE_OFFHOOK && mCurrentState == TelephonyManager.CALL_STATE_IDLE) {//挂断或拨通后挂断时
                        mOldState = state;
                        mListener.onCallStateChanged(2, incomingNumber);//2：通话结束
                    }
                }
            };
            tManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        try {
            try {
                // SDK_INT > 22 means API 23 or later, which meets the API 22 requirement of
                // getAvailableSimCardCount. With two active SIMs the count is 2 and call() is
                // used; with one, the plain intent is used.
                if (Build.VERSION.SDK_INT > 22 && getAvailableSimCardCount(mContext) > 1) {
                    call(mPhoneNum);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhoneNum));
                    ActivityUtils.getTopActivity().startActivity(intent);
                }
            } catch (Exception e) {
                // Any exception from the first attempt lands here, including SecurityException.
                // The extras intent is tried next, then the plain intent.
                try {
                    call(mPhoneNum);
                } catch (Exception e2) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhoneNum));
                    ActivityUtils.getTopActivity().startActivity(intent);
                    e2.printStackTrace();
                }
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    private void call(String phoneNumber) {
        // Unlike the plain intents, this one adds FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        // Puts the same value 0 under every key in dualSimTypes, so any dialer that reads one of
        // these keys gets it.
        for (int i = 0; i < dualSimTypes.length; i++) {
            intent.putExtra(dualSimTypes[i], 0);
        }
        ActivityUtils.getTopActivity().startActivity(intent);
    }

    public interface PhoneListener {
        void onCallStateChanged(int callState, String incomingNumber);
    }



    /** 双卡的系统拨号，不同系统的extra定义 **/
    public static final String[] dualSimTypes = {"subscription", "Subscription", "com.android.phone.extra.slot", "phone", "com.android.phone.DialingMode", "simId", "simnum", "phone_type", "simSlot"};

    /**
     * 获得有效的卡数
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static int getAvailableSimCardCount(Context context) {
        // If getSimCardCount fails it returns -1, the loop never runs, and the result is 0. Only
        // slots with an active subscription are counted.
        int count = 0;
        final SubscriptionManager sm = SubscriptionManager.from(context);
        // The loop condition calls getSimCardCount again, and so repeats the reflective lookup, on
        // every iteration.
        for (int i = 0; i < getSimCardCount(context); i++) {
            if (sm.getActiveSubscriptionInfoForSimSlotIndex(i) != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * 通过反射检测双卡双待手机的卡槽数
     * 反射包：package android.telephony;
     * 反射类：class TelephonyManager
     * 反射方法：public int getSimCount()
     */
    public static int getSimCardCount(Context context) {

        // -1 stays as the result when the method is missing, inaccessible, or throws.
        int simCount = -1;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //获取类
        Class telephonyManagerClass = telephonyManager.getClass();
        try {//利用反射技术调用系统其他获取卡槽数的方法
            // getMethod finds only public methods, including inherited ones.
            Method getSimCount = telephonyManagerClass.getMethod("getSimCount");
            //放射调用，获取返回值
            getSimCount.setAccessible(true);
            simCount = (Integer) getSimCount.invoke(telephonyManager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return simCount;
    }


}
