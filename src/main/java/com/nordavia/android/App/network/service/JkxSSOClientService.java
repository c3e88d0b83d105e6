/*
 * Binds the sign-in endpoints (SMS-code login, token refresh and login-token verification), each a
 * form-encoded POST whose reply is parsed into LoginResponse.
 */
package com.nordavia.android.App.network.service;

import com.nordavia.android.App.mvp.model.response.LoginResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JkxSSOClientService {

    @FormUrlEncoded
    @POST("authentication/mobile")
    Observable<LoginResponse> login(@Field("mobile") String mobile, @Field("authcode") String authcode, @Field("sessionKey") String sessionKey, @Field("isAppend") String isAppend, @Field("userName") String userName);

    /**
     * grant_type, refresh_token and scope are the form field names of the OAuth 2.0 token
     * endpoint's refresh grant.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<LoginResponse> refreshToken(@Field("grant_type") String grantType, @Field("refresh_token") String refresh_token, @Field("scope") String scope);

    @FormUrlEncoded
    @POST("authentication/jiguang/loginTokenVerify")
    Observable<LoginResponse> loginTokenVerify(@Field("loginToken") String loginToken);
}
