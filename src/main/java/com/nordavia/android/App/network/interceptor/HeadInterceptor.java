package com.nordavia.android.App.network.interceptor;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SSO 请求头：客户端认证（Basic client_id:client_secret）
 */
public class HeadInterceptor implements Interceptor {

	private static final String CLIENT_ID = "app_android";
	private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request newRequest = chain.request().newBuilder()
				.header("Authorization", Credentials.basic(CLIENT_ID, CLIENT_SECRET))
				.header("Accept", "application/json")
				.build();
		return chain.proceed(newRequest);
	}

}
