package com.nordavia.android.App.network.retrofit;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 创建 Retrofit 实例：拦截器、超时、可选的 HTTP 缓存和 RxJava2 适配
 */
public class RetrofitWrapper {

	private static final long CACHE_SIZE = 10 * 1024 * 1024;

	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	/**
	 * Calls run on the subscribing thread, so a TokenInterceptor refresh finishes before the
	 * request it guards is sent.
	 */
	public static Retrofit createInstance(String baseUrl, Converter.Factory converterFactory, List<Interceptor> interceptors,
										  boolean isCache, long connectTimeout, long readTimeout) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
				.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
				.writeTimeout(readTimeout, TimeUnit.MILLISECONDS);
		if (interceptors != null) {
			for (Interceptor interceptor : interceptors) {
				builder.addInterceptor(interceptor);
			}
		}
		if (isCache && sContext != null) {
			builder.cache(new Cache(new File(sContext.getCacheDir(), "provider"), CACHE_SIZE));
		}
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(builder.build())
				.addConverterFactory(converterFactory)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}
}
