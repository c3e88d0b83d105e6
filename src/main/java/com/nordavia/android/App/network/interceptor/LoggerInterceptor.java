package com.nordavia.android.App.network.interceptor;

import com.nordavia.android.App.network.okhttp.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求地址、参数和返回内容
 */
public class LoggerInterceptor implements Interceptor {

	private static final long MAX_LOG_BYTES = 64 * 1024;

	private Map<String, Object> mParams;

	public LoggerInterceptor() {
	}

	public LoggerInterceptor(Map<String, Object> params) {
		mParams = params;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		StringBuilder sb = new StringBuilder(request.method()).append(' ').append(request.url());
		if (request.body() instanceof FormBody) {
			FormBody body = (FormBody) request.body();
			for (int i = 0; i < body.size(); i++) {
				sb.append(i == 0 ? " {" : ", ").append(body.name(i)).append('=').append(body.value(i));
			}
			sb.append(body.size() > 0 ? "}" : "");
		}
		if (mParams != null) {
			sb.append(" params=").append(mParams);
		}
		LogUtils.e("--->request", sb.toString());
		long start = System.nanoTime();
		Response response = chain.proceed(request);
		long ms = (System.nanoTime() - start) / 1000000;
		LogUtils.e("<---response", response.code() + " " + request.url() + " (" + ms + "ms) "
				+ response.peekBody(MAX_LOG_BYTES).string());
		return response;
	}

}
