/*
 * Process-wide singleton over one SPUtils preferences file that holds several kinds of data. These
 * are login tokens and user data, first-launch guide markers, a flag choosing real or test server
 * addresses, two feature flags, a share timestamp and the last location as JSON. Both
 * saveLoginInfo overloads and clearLoginInfo write the same token keys. The phone-taking overload
 * and clearLoginInfo also post a MessageEvent carrying true or false on EventBus, so subscribers
 * learn of login and logout. Every URL getter rereads the real/test flag on each call, so a change
 * through putIsRealOs applies to the next call.
 */
package com.nordavia.android.App.sp;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.event.MessageEvent;
import com.nordavia.android.App.mvp.model.response.GpsEntity;
import com.nordavia.android.App.mvp.model.response.LoginResponse;
import com.nordavia.android.App.utils.JkxStringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @des sp
 */
public class JkxSP {
    private SPUtils mSPInstance;

    private JkxSP() {
        // The file name is the class's simple name, so every key in this class lives in one shared
        // file.
        mSPInstance = SPUtils.getInstance(JkxSP.class.getSimpleName());
    }

    /**
     * The JVM creates the holder's instance once, on first access to SharePreferenceHolder, and
     * class initialization makes that creation thread-safe.
     */
    public static JkxSP getInstance() {
        return SharePreferenceHolder.JKX_SP;
    }

    /**
     * Other methods here call getInstance().getSP(), which returns this same SPUtils object as
     * mSPInstance.
     */
    public SPUtils getSP() {
        return mSPInstance;
    }

    /**
     * 保存token
     *
     * @param mLoginResponses
     */
    public void saveLoginInfo(LoginResponse mLoginResponses, String phone) {
        // 保存用户信息
        //  1. 保存登录状态为true
        mSPInstance.put(UserPreference.SP_IS_LOGIN, true);
        //2.电话
        mSPInstance.put(UserPreference.SP_PHONE, phone);
        //  3. 保存refresh_token
        mSPInstance.put(UserPreference.SP_REFRESH_TOKEN, mLoginResponses.refresh_token);
        //  4. 保存access_token
        mSPInstance.put(UserPreference.SP_ACCESS_TOKEN, mLoginResponses.access_token);
        //  5. 保存token_type
        mSPInstance.put(UserPreference.SP_TOKEN_TYPE, mLoginResponses.token_type);
        //  6. 保存tokenTime
        mSPInstance.put(UserPreference.SP_TOKEN_TIME, mLoginResponses.expires_in);
        //  7. 保存scope
        mSPInstance.put(UserPreference.SP_SCOPE, mLoginResponses.scope);
        //  8.保存userId
        mSPInstance.put(UserPreference.SP_USER_ID, mLoginResponses.userId);
        //  9.jti
        mSPInstance.put(UserPreference.SP_JTI, mLoginResponses.jti);
        // saveTokenTime
        mSPInstance.put(UserPreference.SP_SAVE_TOKEN_TIME, System.currentTimeMillis());

        // Posted after every write, so a subscriber handling the true event already reads the new
        // tokens.
        EventBus.getDefault().post(new MessageEvent(true));

    }

    /**
     * Returns "" when no phone was saved or after clearLoginInfo.
     */
    public String getLoginPhone() {
        String phone = mSPInstance.getString(UserPreference.SP_PHONE, "");
        return phone;
    }

    /**
     * Writes the same keys as the two-argument overload except the phone, which keeps its old
     * value, and posts no MessageEvent.
     */
    public void saveLoginInfo(LoginResponse mLoginResponses) {
        // 保存用户信息
        //  1. 保存登录状态为true
        mSPInstance.put(UserPreference.SP_IS_LOGIN, true);
        //3. 保存refresh_token
        mSPInstance.put(UserPreference.SP_REFRESH_TOKEN, mLoginResponses.refresh_token);
        //  4. 保存access_token
        mSPInstance.put(UserPreference.SP_ACCESS_TOKEN, mLoginResponses.access_token);
        //  5. 保存token_type
        mSPInstance.put(UserPreference.SP_TOKEN_TYPE, mLoginResponses.token_type);
        //  6. 保存tokenTime
        mSPInstance.put(UserPreference.SP_TOKEN_TIME, mLoginResponses.expires_in);
        //  7. 保存scope
        mSPInstance.put(UserPreference.SP_SCOPE, mLoginResponses.scope);
        //  8.保存userId
        mSPInstance.put(UserPreference.SP_USER_ID, mLoginResponses.userId);
        //  9.jti
        mSPInstance.put(UserPreference.SP_JTI, mLoginResponses.jti);
        // saveTokenTime
        mSPInstance.put(UserPreference.SP_SAVE_TOKEN_TIME, System.currentTimeMillis());

    }


    /**
     * 清空登录信息
     */
    public void clearLoginInfo() {
        // 保存用户信息
        //  1. 保存登录状态为false
        mSPInstance.put(UserPreference.SP_IS_LOGIN, false);
        //   2. 清空账号信息
        mSPInstance.put(UserPreference.SP_PHONE, "");
        //  3. 清空access_token
        mSPInstance.put(UserPreference.SP_ACCESS_TOKEN, "");
        //   4. 清空refresh_token
        mSPInstance.put(UserPreference.SP_REFRESH_TOKEN, "");
        //  5. 清空token_type
        mSPInstance.put(UserPreference.SP_TOKEN_TYPE, "");
        //  6. 清空tokenTime
        mSPInstance.put(UserPreference.SP_TOKEN_TIME, 0);
        // 7.清空scope
        mSPInstance.put(UserPreference.SP_SCOPE, "");
        //8.清空userId
        mSPInstance.put(UserPreference.SP_USER_ID, 0);
        //9.clearJti
        mSPInstance.put(UserPreference.SP_JTI, "");
        // 10.clearTokenTime
        mSPInstance.put(UserPreference.SP_SAVE_TOKEN_TIME, 0l);
        // Posted after clearing, so subscribers handling the false event see the emptied values.
        EventBus.getDefault().post(new MessageEvent(false));
    }


    /**
     * 保存当前最新的APP版本号，用来判断是否为第一次启动当前版本
     */
    public void saveGuideFirst() {
        // Example: on a fresh install "guide_first_new" is absent and reads as 1, so both keys
        // become 1.
        int appVersionNew = getInstance().getSP().getInt("guide_first_new", 1);
        mSPInstance.put("guide_first_old", appVersionNew);
        // Writing the value back persists the default of 1 even on first run.
        mSPInstance.put("guide_first_new", appVersionNew);
    }

    /**
     * Example: before any saveGuideFirst, old reads 0 and new reads 1, so this returns true;
     * afterwards both are 1 and it returns false.
     */
    public boolean getGuideFirst() {
        int appVersionOld = getInstance().getSP().getInt("guide_first_old", 0);
        int appVersionNew = getInstance().getSP().getInt("guide_first_new", 1);
        return appVersionOld != appVersionNew;
    }



    public boolean getIsRealOs() {
        // Defaults to true, so with nothing stored the real endpoints are chosen.
        return getInstance().getSP().getBoolean("app_system_real", true);
    }

    public void putIsRealOs(boolean isReal) {
        mSPInstance.put("app_system_real", isReal);
    }

    /**
     * 获取网络接口路径
     *
     * @return
     */
    public String WEBURL() {
        if (getIsRealOs() == true) {
            return UserPreference.WEB_URL_REAL;
        } else {
            return UserPreference.WEB_URL_TEST;
        }
    }

    public String WEBURLSSR() {
        // In real mode this returns the same WEB_URL_REAL as WEBURL; only the test branch differs.
        if (getIsRealOs() == true) {
            return UserPreference.WEB_URL_REAL;
        } else {
            return UserPreference.WEB_URL_SSR_TEST;
        }
    }

    public String HOSTPATH() {
        if (getIsRealOs() == true) {
            return UserPreference.HOST_PATH_REAL;
        } else {
            return UserPreference.HOST_PATH_TEST;
        }
    }

    public String HOSTSSOPATH() {
        if (getIsRealOs() == true) {
            return UserPreference.HOST_SSO_PATH_REAL;
        } else {
            return UserPreference.HOST_SSO_PATH_TEST;
        }
    }


    /**
     * Within this class only put0perator writes this key and it writes true, so the flag can only
     * go from false to true here.
     */
    public boolean get0perator() {
        return getInstance().getSP().getBoolean("app_operator", false);
    }

    public void put0perator() {
         mSPInstance.put("app_operator", true);
    }



    public boolean getOpenRedRain() {
        // Defaults to true when setOpenRedRain was never called.
        return getInstance().getSP().getBoolean("app_red_rain", true);
    }
    public void setOpenRedRain(boolean isOpen) {
         mSPInstance.put("app_red_rain", isOpen);
    }


    public void putShareTime(){
        mSPInstance.put("share_now_time", System.currentTimeMillis());
    }

    /**
     * Example: after putShareTime at time t, a call at t+2500 ms returns false and one at t+3000
     * ms returns true. With no stored time the default 0 makes the gap huge, so it returns true;
     * any exception gives false.
     */
    public boolean isShareTime(){
        try {
            long l = getInstance().getSP().getLong("share_now_time", 0l);
            long millis=System.currentTimeMillis()-l;
            if(millis>=3000){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void putBdlocation(BDLocation location) {
        // Copies coordinates and address parts from BDLocation into a GpsEntity, always leaving
        // town empty, and stores it as JSON.
        GpsEntity gpsEntity = new GpsEntity();
        gpsEntity.lat = location.getLatitude();
        gpsEntity.lon = location.getLongitude();
        gpsEntity.province = location.getProvince();
        gpsEntity.city = location.getCity();
        gpsEntity.district = location.getDistrict();
        gpsEntity.town = "";
        gpsEntity.street = location.getStreet();
        mSPInstance.put("bd_location_t", new Gson().toJson(gpsEntity));
    }

    public GpsEntity getBdlocation(){
        // A missing or blank value yields null instead of a parsed entity.
        String jsonString = mSPInstance.getString("bd_location_t");
        if (JkxStringUtils.isNotBlank(jsonString)){
            GpsEntity entity = new Gson().fromJson(jsonString,GpsEntity.class );
            return entity;
        }
        return null;
    }

    /**
     * JkxSP的单例类
     */
    private static class SharePreferenceHolder {
        /**
         * Built when the holder class is first initialized, which happens only through
         * getInstance.
         */
        private static final JkxSP JKX_SP = new JkxSP();
    }
}
