/*
 * Builds and caches Retrofit service proxies for three clients: a plain client, an SSO client on
 * its own host, and a token client whose requests pass through TokenInterceptor. Each getter
 * creates its service lazily through RetrofitWrapper with a Gson converter, a logging interceptor,
 * false and two 15000 values, then returns the same static instance on later calls. The overloads
 * that take a url and params share those static fields, so their arguments only matter if they run
 * before any other getter for that service. createMultipart wraps a local file as a form-data part
 * for uploads.
 */
package com.nordavia.android.App.network.retrofit;

import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.network.interceptor.HeadInterceptor;
import com.nordavia.android.App.network.interceptor.LoggerInterceptor;
import com.nordavia.android.App.network.interceptor.TokenInterceptor;
import com.nordavia.android.App.network.okhttp.util.LogUtils;
import com.nordavia.android.App.network.service.JkxClientService;
import com.nordavia.android.App.network.service.JkxSSOClientService;
import com.nordavia.android.App.network.service.JkxTokenClientService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OpenPlatApi {

	//jkx的平台Service
    private static JkxClientService sJkxClientService;
    //jkx的sso平台Service
	private static JkxSSOClientService sJkxSSOClientService;
	//jkx需要token的的平台Service
	private static JkxTokenClientService sJkxTokenClientService;

	/**
	 * Base URL for the plain and token services; the SSO service is built on mSSOUrl instead.
	 */
	private static String mUrl = UserPreference.HOST_PATH;
	private static String mSSOUrl = UserPreference.HOST_SSO_PATH;

	public static JkxClientService getJkxClientService(){
		if(sJkxClientService == null) {
			List<Interceptor> interceptors = new ArrayList<>();
			interceptors.add(new LoggerInterceptor());

			Retrofit retrofit = RetrofitWrapper.createInstance(mUrl, GsonConverterFactory.create(), interceptors,
					false, 15 * 1000L, 15 * 1000L);
			sJkxClientService = retrofit.create(JkxClientService.class);
		}
		// This logs on every call, not only when the service is first created.
		LogUtils.e("--->",mUrl);
		return sJkxClientService;
	}

	public static JkxSSOClientService getJkxSSOClientService(){
		if(sJkxSSOClientService == null) {
			List<Interceptor> interceptors = new ArrayList<>();
			interceptors.add(new LoggerInterceptor());
			// Only the SSO client adds HeadInterceptor on top of logging.
			interceptors.add(new HeadInterceptor());

			Retrofit retrofit = RetrofitWrapper.createInstance(mSSOUrl, GsonConverterFactory.create(), interceptors,
					false, 15 * 1000L, 15 * 1000L);
			sJkxSSOClientService = retrofit.create(JkxSSOClientService.class);
		}
		LogUtils.e("--->",mUrl);
		return sJkxSSOClientService;
	}

	public static JkxTokenClientService getJkxTokenClientService(){
		if(sJkxTokenClientService == null) {
			List<Interceptor> interceptors = new ArrayList<>();
			interceptors.add(new LoggerInterceptor());
			// TokenInterceptor puts the Bearer Authorization header on every request sent through
			// this service.
			interceptors.add(new TokenInterceptor());

			Retrofit retrofit = RetrofitWrapper.createInstance(mUrl, GsonConverterFactory.create(), interceptors,
					false, 15 * 1000L, 15 * 1000L);
			sJkxTokenClientService = retrofit.create(JkxTokenClientService.class);
		}
		LogUtils.e("--->",mUrl);
		return sJkxTokenClientService;
	}

	/**
	 * 重载插入LoggerInterceptor拦截器，自定义interceptor时使用
	 * 在需要单独传入LoggerInterceptor的地方使用
	 */
	public static JkxClientService getJkxClientService(String url, Map<String, Object> params){
		// The list is built on every call but used only when the service is still null. Once a
		// service is cached, url and params are ignored and the earlier instance is returned.
		List<Interceptor> interceptors = new ArrayList<>();
		interceptors.add(new LoggerInterceptor(params));
		if(sJkxClientService == null) {
			Retrofit retrofit = RetrofitWrapper.createInstance(url, GsonConverterFactory.create(), interceptors,
					false, 15 * 1000L, 15 * 1000L);
			sJkxClientService = retrofit.create(JkxClientService.class);
		}
		LogUtils.e("--->",url);
		return sJkxClientService;
	}

	public static JkxTokenClientService getJkxTokenClientService(String url, Map<String, Object> params){
		List<Interceptor> interceptors = new ArrayList<>();
		interceptors.add(new LoggerInterceptor(params));
		if(sJkxTokenClientService == null) {
			// TokenInterceptor is added only inside the creation branch, because the list is
			// thrown away when a cached service already exists.
			interceptors.add(new TokenInterceptor());
			Retrofit retrofit = RetrofitWrapper.createInstance(url, GsonConverterFactory.create(), interceptors,
					false, 15 * 1000L, 15 * 1000L);
			sJkxTokenClientService = retrofit.create(JkxTokenClientService.class);
		}
		return sJkxTokenClientService;
	}

	/**
	 * 封装文件Multipart
	 */
	public static MultipartBody.Part createMultipart(String key, String contentType, File file){
		// Bad input returns null rather than throwing, so callers must check the result before
		// adding the part to a request.
		if (TextUtils.isEmpty(key)) {
			return null;
		}

		if (file == null || !file.exists()) {
			return null;
		}

		// A null type becomes an empty string. MediaType.parse returns null for text it cannot
		// parse, which leaves the body with no content type.
		if (contentType == null) {
			contentType = "";
		}

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);

			// The whole file is read into memory as a byte array before the body is built, so
			// large files cost their full size in memory.
			RequestBody fileRB = RequestBody.create(
					MediaType.parse(contentType),
					ConvertUtils.inputStream2Bytes(fis));

			// The key becomes the form field name and file.getName() the filename; for example,
			// key "avatar" with photo.jpg gives field "avatar" and filename "photo.jpg".
			MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), fileRB);

			return part;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// This runs on both success and failure, and fis may still be null if opening the file
			// threw.
			CloseUtils.closeIO(fis);
		}

		// Reached only when opening the file throws FileNotFoundException even though the exists
		// check passed.
		return null;
	}
}
