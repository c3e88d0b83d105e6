package com.nordavia.android.App.network.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.nordavia.android.App.network.interceptor.LoggerInterceptor;
import com.nordavia.android.App.network.okhttp.response.GsonResponseHandler;
import com.nordavia.android.App.network.okhttp.response.IResponseHandler;
import com.nordavia.android.App.network.okhttp.response.JsonResponseHandler;
import com.nordavia.android.App.network.okhttp.response.RawResponseHandler;
import com.nordavia.android.App.utils.JKX_HeaderUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直接用 OkHttp 发的 get/post 请求，结果在主线程回调
 */
public class BaseOkHttp {

    private static BaseOkHttp sInstance;

    private final OkHttpClient mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private BaseOkHttp() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor())
                .build();
    }

    public static synchronized BaseOkHttp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BaseOkHttp();
        }
        return sInstance;
    }

    public void post(Context context, String url, Map<String, Object> params, IResponseHandler responseHandler) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        execute(context, new Request.Builder().url(url).post(body.build()), responseHandler);
    }

    public void get(Context context, String url, Map<String, Object> params, IResponseHandler responseHandler) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            onFailure(responseHandler, 0, "fail url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        execute(context, new Request.Builder().url(builder.build()).get(), responseHandler);
    }

    private void execute(Context context, Request.Builder builder, final IResponseHandler responseHandler) {
        for (Map.Entry<String, String> header : JKX_HeaderUtil.getDefaultHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        mClient.newCall(builder.tag(context).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BaseOkHttp.this.onFailure(responseHandler, 0, "fail request: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    BaseOkHttp.this.onFailure(responseHandler, code, "fail status=" + code);
                    return;
                }
                deliver(responseHandler, code, body);
            }
        });
    }

    private void deliver(final IResponseHandler responseHandler, final int code, final String body) {
        final Object result;
        try {
            if (responseHandler instanceof JsonResponseHandler) {
                result = new JSONObject(body);
            } else if (responseHandler instanceof GsonResponseHandler) {
                result = mGson.fromJson(body, ((GsonResponseHandler<?>) responseHandler).getType());
            } else {
                result = body;
            }
        } catch (JSONException | RuntimeException e) {
            onFailure(responseHandler, code, "fail parse body: " + body);
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (responseHandler instanceof JsonResponseHandler) {
                    ((JsonResponseHandler) responseHandler).onSuccess(code, (JSONObject) result);
                } else if (responseHandler instanceof GsonResponseHandler) {
                    ((GsonResponseHandler<Object>) responseHandler).onSuccess(code, result);
                } else if (responseHandler instanceof RawResponseHandler) {
                    ((RawResponseHandler) responseHandler).onSuccess(code, (String) result);
                }
            }
        });
    }

    private void onFailure(final IResponseHandler responseHandler, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                responseHandler.onFailure(code, msg);
            }
        });
    }
}
