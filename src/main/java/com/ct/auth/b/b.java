/*
 * Runs a one-click login that turns a fetched auth URL into an access code and number for
 * GetAccessCodeListener. After a(listener, enableLog) is called, a(pendingCode) starts the chain:
 * b(...) fetches the URL, a(Context, url) waits for a cellular network, a(url, Network) POSTs over
 * that network, and c(...) parses the reply. randomKey, attempt and pendingCode are shared by
 * these steps and by the retry timer. Every failure except a first exception in the POST step
 * calls onGetAccessCodeFail and then a(reason, url).
 */
package com.ct.auth.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.CountDownTimer;

import com.ct.auth.GetAccessCodeListener;
import com.ct.auth.communication.request.AuthLoginUrlRequest;
import com.ct.auth.communication.request.GetAccessCodeDailyRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class b {
  public String logTag = "oneKeyLogin";
  //获取AccessCode的监听
  public GetAccessCodeListener accessCodeListener;
  public Context appContext;
  public String randomKey = "";
  public String accessCode = "";
  public String number = "";
  /**
   * Holds 1 for a fresh run and 2 once a retry is scheduled; only a(pendingCode) resets it, so
   * each run retries at most once.
   */
  public int attempt = 1;
  public String pendingCode = "";

  public static b instance;
  /**
   * The Context from the first call is kept and later contexts are ignored; synchronized keeps
   * concurrent first calls from creating two instances.
   */
  public static synchronized b a(Context context) {
    if (instance == null) {
      instance = new b(context);
    }

    return instance;
  }

  public b(Context context) {
    this.appContext = context;
  }

  /**
   * 初始化，设置监听并开启或关闭日志.
   */
  public void a(GetAccessCodeListener listener, boolean enableLog) {
    this.accessCodeListener = listener;
    c.a(enableLog);
  }

  /**
   * 开始执行一键登录流程
   * @param pendingCode 自定义参数，随获取url的请求一起发送
   */
  public void a(String pendingCode) {
    // Each run makes a fresh key in randomKey and keeps pendingCode, so the retry timer can restart
    // with the same value.
    c.a(logTag, "Start logging in with one click");
    attempt = 1;
    randomKey = d.a(16);
    this.pendingCode = pendingCode;
    b(randomKey, pendingCode);
  }

  /**
   * 获取url
   * @param randomKey 随机密钥
   */
  public final void b(String randomKey, String pendingCode) {
    c.a(logTag, "Start getting the url");
    AuthLoginUrlRequest urlRequest = new AuthLoginUrlRequest();
    urlRequest.a(randomKey);
    urlRequest.b(pendingCode);
    // accessCodeListener must be set through a(listener, enableLog) before this runs, since every
    // failure path calls it.
    com.ct.auth.a.b.a(a.b, urlRequest, new com.ct.auth.a.d() {
      public void a(Object result) {
        try {
          // optJSONObject returns null for a missing level and getString throws for a missing
          // authUrl, so any malformed reply lands in the catch below.
          JSONObject toAuthUrl = new JSONObject((String) result);
          JSONObject resp = toAuthUrl.optJSONObject("responseData");
          JSONObject urlData = resp.optJSONObject("data");
          String authUrl = urlData.getString("authUrl");

          c.a(logTag, "Get the URL successfully and proceed to the next step");

          b.this.a(appContext, authUrl);
        } catch (Exception e) {
          e.printStackTrace();
          c.a(logTag, "Parsing the url Exception:" + i.a(e));

          // No URL exists yet at this point, so a.b is passed where the report expects authUrl.
          accessCodeListener.onGetAccessCodeFail();
          b.this.a("获取URL接口请求异常Exception:" + i.a(e), a.b);
        }
      }

      public void a(String error) {
        c.a(logTag, "get the url fail");

        accessCodeListener.onGetAccessCodeFail();
        b.this.a("获取URL接口调用失败:" + error, a.b);
      }
    });
  }

  /**
   * 强制使用数据网络环境-调用接口
   */
  public final void a(Context context, final String authUrl) {
    final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    // Both conditions must hold: f.d(context) must be true and the device must run API 21 or
    // newer, where NetworkRequest and requestNetwork first exist.
    if (f.d(context) && Build.VERSION.SDK_INT >= 21) {
      final NetworkRequest.Builder builder = new NetworkRequest.Builder();
      builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
      final NetworkRequest build = builder.build();

      // onAvailable runs on a ConnectivityManager thread rather than the main thread, so the
      // blocking POST runs there; unregistering after the first network stops later networks from
      // triggering another POST.
      ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
          super.onAvailable(network);
          b.this.a(authUrl, network);
          cm.unregisterNetworkCallback(this);
        }
      };

      try {
        c.a(logTag, "Start enforcing the use of data networks");
        // No timeout is given, so the request stays pending until a cellular network with internet
        // capability appears.
        cm.requestNetwork(build, networkCallback);
      } catch (Exception e) {
        e.printStackTrace();
        c.a(logTag, "Force the use of data network exception : " + i.a(e));

        accessCodeListener.onGetAccessCodeFail();
        a("强制使用数据网络异常，Exception：" + i.a(e), authUrl);
      }
    } else {
      c.a(logTag, "Network or system environment does not match");

      accessCodeListener.onGetAccessCodeFail();
      // When f.a(context) equals the fixed status string, the OS-version reason is sent; otherwise
      // f.a's text goes into the reason.
      if (f.a(context).equals("插卡且开启数据开关")) {
        a("系统环境不符合，手机系统低于安卓5.0", authUrl);
      } else {
        a("网络环境不符合，" + f.a(context), authUrl);
      }
    }
  }

  /**
   * 通过网络获取AccessCode
   */
  public final void a(String authUrl, Network network) {
    HttpURLConnection conn = null;

    try {
      c.a(logTag, "Use the data network to get the accessCode");

      URL url = new URL(authUrl);
      conn = (HttpURLConnection) network.openConnection(url);
      conn.setRequestMethod("POST");
      // A timeout at either stage throws and takes the retry path below, while a non-200 code
      // fails at once without any retry.
      conn.setConnectTimeout(5000);
      conn.setReadTimeout(5000);

      int responseCode = conn.getResponseCode();
      if (responseCode == 200) {
        c.a(logTag, "AccessCode obtained successfully");

        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // The body is read byte by byte into memory and then decoded with the platform default
        // charset.
        int i = in.read();
        while (i != -1) {
          bo.write(i);
          i = in.read();
        }
        String toAuthResult = bo.toString();
        c(toAuthResult, authUrl); // 解析AccessCode
      } else {
        c.a(logTag, "AccessCode failed to obtain");

        accessCodeListener.onGetAccessCodeFail();
        a("获取AccessCode请求失败，responseCode：" + responseCode, authUrl);
      }
    } catch (Exception e) {
      e.printStackTrace();
      c.a(logTag, "获取AccessCode请求异常Exception：" + i.a(e));

      // 首次失败时2秒后重新走一遍登录流程
      if (attempt == 1) {
        attempt++;
        CountDownTimer timer = new CountDownTimer(2000, 1000) {
          public void onTick(long millisUntilFinished) {
          }

          public void onFinish() {
            // The rerun reuses pendingCode but makes a new key and fetches a new URL.
            b.this.randomKey = d.a(16);
            b.this.b(b.this.randomKey, pendingCode);
          }
        };
        timer.start();
      } else {
        accessCodeListener.onGetAccessCodeFail();
        a("获取AccessCode请求异常Exception：" + i.a(e), authUrl);
      }
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  /**
   * 解析accesscode
   */
  public final void c(String result, String authUrl) {
    c.a(logTag, "Start parsing the AccessCode");
    try {
      JSONObject jsonObj = new JSONObject(result);
      // 获取data
      String data = i.a(jsonObj, "data");
      // randomKey is cleared right after d.a uses it, so one key serves only one response.
      data = d.a(data, randomKey); // 解密
      randomKey = "";

      // 获取data里的字段数据
      JSONObject dataObj = new JSONObject(data);
      accessCode = i.a(dataObj, "accessCode");
      number = i.a(dataObj, "number");
      // If i.a flags either field, the run fails and the report includes the string that d.a
      // returned.
      if (i.a(accessCode) || i.a(number)) {
        c.a(logTag, "AccessCode parsing failed");

        accessCodeListener.onGetAccessCodeFail();
        a("解析AccessCode为空，解密返回的串：" + data, authUrl);
      } else {
        c.a(logTag, "The AccessCode was parsed successfully : " + accessCode);

        accessCodeListener.onGetAccessCodeSucc(accessCode, number);
      }
    } catch (Exception e) {
      e.printStackTrace();
      c.a(logTag, "Parse the AccessCode exception : " + i.a(e));

      accessCodeListener.onGetAccessCodeFail();
      a("解析AccessCode异常，Exception：" + i.a(e), authUrl);
    }
  }

  /**
   * 获取accessCode失败时接口上报
   * @param reason 失败原因
   */
  public final void a(String reason, String authUrl) {
    c.a(logTag, "获取accessCode失败上报: " + reason);

    // The report carries two values built from appContext through g and e, then the reason, then
    // authUrl.
    GetAccessCodeDailyRequest failureReq = new GetAccessCodeDailyRequest();
    failureReq.a(e.b(g.a(appContext)));
    failureReq.b(e.b(g.b(appContext)));
    failureReq.c(reason);
    failureReq.d(authUrl);

    // Both callbacks are empty, so the report's own outcome never affects the login flow.
    com.ct.auth.a.b.a(a.c, failureReq, new com.ct.auth.a.d() {
      public void a(Object result) {}

      public void a(String error) {}
    });
  }
}
