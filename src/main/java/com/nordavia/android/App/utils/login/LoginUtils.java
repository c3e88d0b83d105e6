/*
 * Handles login. ymUpload sends a login event with way, channel, phone and time through the Umeng
 * MobclickAgent, and the instance methods run carrier one-tap login through the JVerification SDK.
 * openLogin requests READ_PHONE_STATE. When it is granted and checkVerifyEnable is true,
 * openJgLogin styles the auth page and starts loginAuth. A 6000 result passes its content to
 * loadData, which verifies it with the SSO service and stores the login in JkxSP. Denied
 * permission, unavailable verification, other result codes and failed requests end without any
 * message.
 */
package com.nordavia.android.App.utils.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.company.common.base.BaseActivity;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.LoginResponse;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginUtils {

    /**
     * 友盟数据上传
     *
     * @param ULoginType 新用户还是老用户
     * @param smsCode    短信，本机，微信登陆方式
     * @param phone      手机号码
     */
    public static void ymUpload(Context context, int ULoginType, String smsCode, String phone) {
        // The keys are fixed attribute names, and the login way passed as smsCode is sent under
        // "way".
        Map<String, String> uploadMaps = new HashMap<>();
        uploadMaps.put("way", smsCode);
        uploadMaps.put("Channel", AnalyticsConfig.getChannel(context));
        uploadMaps.put("phoneNum", phone);
        uploadMaps.put("loginTime", TimeUtils.getNowString());
        // ULoginType 1 selects YM_USER_NEW; any other value, including 0, selects YM_USER_OLD. The
        // event value is always 0.
        MobclickAgent.onEventValue(context, ULoginType == 1 ? UserPreference.YM_USER_NEW : UserPreference.YM_USER_OLD, uploadMaps, 0);
    }

    public void openLogin(final BaseActivity mContext, String telephone) {
        //判断状态
        @SuppressLint("WrongConstant")
        PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE).callback(new PermissionUtils.FullCallback() {

            @Override
            public void onGranted(List<String> permissionsGranted) {
                // One-tap login opens only when checkVerifyEnable returns true; otherwise nothing
                // is shown and there is no fallback.
                boolean verifyEnable = JVerificationInterface.checkVerifyEnable(mContext);
                if (verifyEnable) {
                    openJgLogin(mContext);
                }
            }

            // A denial is ignored, so the caller gets no signal that login did not start.
            @Override
            public void onDenied(List<String> permissionsDeniedForever,
                                 List<String> permissionsDenied) {
            }
        });
        // The callbacks above run only after request() is called; building the PermissionUtils
        // object asks for nothing.
        permissionUtils.request();
    }

    private void openJgLogin(final BaseActivity mContext) {
        // This label is added to the auth page as a custom view, and its click callback below is
        // empty.
        TextView smsLoginTv = new TextView(mContext);
        smsLoginTv.setText("短信验证码登录");
        smsLoginTv.setTextColor(0xFF010000);
        smsLoginTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins are converted from dp to pixels: 50dp left and 320dp top, with the view
        // centred horizontally.
        int dp320 = SizeUtils.dp2px(320);
        int dp50 = SizeUtils.dp2px(50);
        layoutParams.setMargins(dp50, dp320, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        smsLoginTv.setLayoutParams(layoutParams);
        // Image settings take drawable entry names rather than resource ids, so each R.drawable id
        // is converted with getResourceEntryName.
        JVerifyUIConfig config = new JVerifyUIConfig.Builder()
                .setNavColor(Color.WHITE)
                .setNavText("登录")
                .setNavTextColor(Color.BLACK)
                .setNavReturnImgPath(mContext.getResources().getResourceEntryName(R.drawable.ic_login_close))
                .setLogoWidth(75)
                .setLogoHeight(75)
                .setLogoHidden(false)
                .setLogoOffsetY(65)
                .setLogoImgPath(mContext.getResources().getResourceEntryName(R.drawable.ic_launcher_round))

                .setNumberColor(0xFF3A404C)
                .setNumFieldOffsetY(180)

                .setSloganTextColor(0xFF999999)
                .setSloganOffsetY(210)

                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(mContext.getResources().getResourceEntryName(R.drawable.shape_round_rectangle_orange_normal))
                .setLogBtnOffsetY(254)

                .setAppPrivacyOne("电脑维修服务协议", UserPreference.WEB_URL_LOGIN_TEXT)
                .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                .setPrivacyOffsetY(35)

                .setUncheckedImgPath(mContext.getResources().getResourceEntryName(R.drawable.umcsdk_uncheck_image))
                .setCheckedImgPath(mContext.getResources().getResourceEntryName(R.drawable.umcsdk_check_image))
                .addCustomView(smsLoginTv, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                })
                .build();
        // The config is set before loginAuth so that the auth page opened by that call uses it.
        JVerificationInterface.setCustomUIWithConfig(config);
        JVerificationInterface.loginAuth(mContext, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // Only result code 6000 continues, with content used as the token; every other
                // code is dropped without a message.
                if (code == 6000) {
                    loadData(mContext, content);
                }
            }
        });
    }


    /**
     * @param activity 待操作的Activity
     * @param token    一键登录返回的Token
     */
    private void loadData(BaseActivity activity, String token) {
        activity.showLoading();
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // activity's loading view can be changed inside them.
        OpenPlatApi.getJkxSSOClientService().loginTokenVerify(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        activity.hideLoading();
                        // Login counts as successful only with a non-null response and a non-blank
                        // access_token. Otherwise nothing is saved and the user sees no message.
                        if (loginResponse != null && JkxStringUtils.isNotBlank(loginResponse.access_token)) {
                            //登录成功,保存手机号码
                            String phone = "";
                            // A blank mobile is stored as an empty string, never as null.
                            if (JkxStringUtils.isNotBlank(loginResponse.mobile)) {
                                phone = loginResponse.mobile;
                            }
                            JkxSP.getInstance().saveLoginInfo(loginResponse, phone);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the indicator; the user sees no message.
                        activity.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
