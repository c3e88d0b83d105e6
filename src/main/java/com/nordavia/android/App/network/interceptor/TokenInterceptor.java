/*
 * Adds an Authorization header to each outgoing OkHttp request, built from the stored access
 * token. It first starts a token refresh whenever RefreshTokenUtil reports that one is needed.
 */
package com.nordavia.android.App.network.interceptor;

import com.company.common.utils.LogUtils;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.utils.RefreshTokenUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {

		// Both callbacks only log the outcome, and the request goes ahead either way with whatever
		// token is in preferences when the header is built.
		if (RefreshTokenUtil.isNeedRefreshToken()) {

			RefreshTokenUtil.RefreshToken(new RefreshTokenUtil.IRefreshTokenResult() {

				@Override
				public void onRefreshTokenSuccess() {
					LogUtils.d("拦截器刷新token成功");
				}

				@Override
				public void onRefreshTokenFail() {
					LogUtils.d("拦截器刷新token失败");

				}
			});
		}

		String tokenType = JkxSP.getInstance().getSP().getString(UserPreference.SP_TOKEN_TYPE);
		// The scheme is fixed to Bearer; for a stored token "abc" the header value becomes "Bearer
		// abc".
		String token = "Bearer " + JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN);
		Request newRequest = chain.request().newBuilder()
				.addHeader("Authorization", token)
				.build();

		return chain.proceed(newRequest);
	}

}
