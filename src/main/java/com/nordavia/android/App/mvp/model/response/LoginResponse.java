/*
 * Token reply after login. The field names follow the OAuth 2.0 token response, and expires_in is
 * an int count.
 */
package com.nordavia.android.App.mvp.model.response;

public class LoginResponse extends ApiResponse {


    public String token_type;


    public String access_token;


    public String refresh_token;

    public int expires_in;

    public String scope;

    public String jti;

    public int userId;

    public String mobile;
}
