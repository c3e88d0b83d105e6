/*
 * Refreshes the login token through the SSO client service once enough of its lifetime has passed,
 * and reports the outcome to a callback. Native and H5 callers each have their own entry point,
 * which stores its callback in a static field before sending the request; the observer reads that
 * field only when the response arrives, so whichever callback was stored last receives the result.
 * A response that carries an access_token is saved through JkxSP before the callback runs.
 */
package com.nordavia.android.App.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.utils.LogUtils;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.LoginResponse;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.sp.JkxSP;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 描述:刷新登录token
 */
public class RefreshTokenUtil {

    /**
     * Set by RefreshToken and read by the observer in getToken.
     */
    private static IRefreshTokenResult sIRefreshTokenResult;
    /**
     * Set by H5RefreshToken and read by the observer in getH5Token.
     */
    private static IH5RefreshTokenResult sIH5RefreshTokenResult;

    /**
     * Returns true when the seconds since the saved time exceed expires_in divided by
     * SP_TOKEN_TIME_NUM, using integer division, and also when reading preferences throws. E.g.
     * with expires_in 7200 and a divisor of 2, a token saved 3601 seconds ago is refreshed and one
     * saved 3600 seconds ago is not. With the default save time of 1 the elapsed span is about the
     * whole epoch, so a refresh is requested.
     */
    public static Boolean isNeedRefreshToken() {
        try {
            //获得token保存时间 默认为1
            long tokenSaveTime = JkxSP.getInstance().getSP().getLong(
                    UserPreference.SP_SAVE_TOKEN_TIME, 1);
            //_token生效时间
            int expires_in = JkxSP.getInstance().getSP().getInt(UserPreference.SP_TOKEN_TIME);
            //token已生效时间
            long timeSpanLong = (System.currentTimeMillis() - tokenSaveTime) / 1000;
            //已生效时间超过有效期的 1/SP_TOKEN_TIME_NUM 时刷新
            if ((int) timeSpanLong > expires_in / UserPreference.SP_TOKEN_TIME_NUM) {
                return true;
            } else {
                LogUtils.d("token有效不用刷新");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

    }

    /**
     * When the token is still fresh nothing happens and the callback is never invoked; otherwise
     * the stored refresh token and scope are sent.
     */
    public static void RefreshToken(IRefreshTokenResult IRefreshTokenResult) {
        if (isNeedRefreshToken()) {
            sIRefreshTokenResult = IRefreshTokenResult;
            String refresh_token = JkxSP.getInstance().getSP().getString(
                    UserPreference.SP_REFRESH_TOKEN);
            String scope = JkxSP.getInstance().getSP().getString(
                    UserPreference.SP_SCOPE);
            getToken(refresh_token, scope);
        }
    }

    /**
     * Same check as RefreshToken, but the request goes to getH5Token and the result to the
     * three-method callback.
     */
    public static void H5RefreshToken(IH5RefreshTokenResult IRefreshTokenResult) {
        if (isNeedRefreshToken()) {
            sIH5RefreshTokenResult = IRefreshTokenResult;
            String refresh_token = JkxSP.getInstance().getSP().getString(
                    UserPreference.SP_REFRESH_TOKEN);
            String scope = JkxSP.getInstance().getSP().getString(
                    UserPreference.SP_SCOPE);
            getH5Token(refresh_token, scope);
        }
    }

    public static void getToken(String refresh_token, String scope) {
        // Sends a refresh_token grant. A response without access_token, or any error, opens the
        // login screen and then calls onRefreshTokenFail; the static callback must already be set
        // by RefreshToken, because the observer reads it here.
        OpenPlatApi.getJkxSSOClientService().refreshToken("refresh_token", refresh_token, scope)
                .subscribe(new Observer<LoginResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.access_token != null) {
                            JkxSP.getInstance().saveLoginInfo(loginResponse);
                            sIRefreshTokenResult.onRefreshTokenSuccess();
                        } else {
                            ARouter.getInstance().build("/app/login").navigation();
                            sIRefreshTokenResult.onRefreshTokenFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ARouter.getInstance().build("/app/login").navigation();
                        sIRefreshTokenResult.onRefreshTokenFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Result callback for RefreshToken; a missing token and a request error both arrive as
     * onRefreshTokenFail.
     */
    public interface IRefreshTokenResult {

        void onRefreshTokenFail();

        void onRefreshTokenSuccess();
    }

    /**
     * Result callback for H5RefreshToken, which passes the login response to both the success and
     * the fail method.
     */
    public interface IH5RefreshTokenResult {

        void onRefreshTokenError();

        void onRefreshTokenFail(LoginResponse loginResponse);

        void onRefreshTokenSuccess(LoginResponse loginResponse);
    }

    public static void getH5Token(String refresh_token, String scope) {
        // Unlike getToken, this opens no login screen: the response is passed to the callback on
        // failure, and request errors are reported separately through onRefreshTokenError.
        OpenPlatApi.getJkxSSOClientService().refreshToken("refresh_token", refresh_token, scope)
                .subscribe(new Observer<LoginResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.access_token != null) {
                            JkxSP.getInstance().saveLoginInfo(loginResponse);
                            sIH5RefreshTokenResult.onRefreshTokenSuccess(loginResponse);
                        } else {
                            sIH5RefreshTokenResult.onRefreshTokenFail(loginResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sIH5RefreshTokenResult.onRefreshTokenError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
