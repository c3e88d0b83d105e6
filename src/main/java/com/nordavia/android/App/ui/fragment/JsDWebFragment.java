/*
 * Hosts a DSBridge web page inside a fragment and links it to native screens, sharing, login,
 * downloads and location. onViewCreated builds the web view, wires its clients, may append an
 * order-source query or a base-URL prefix to the argument URL, and loads it with common headers.
 * Page scripts reach native code through the static JsApi listener set in initJs, which updates
 * the toolbar, stores share payloads and starts login or permission flows. Native code calls back
 * into the page through callHandler for "ready" and "menuItems". MyWebViewClient turns app and
 * third-party schemes into intents, image saves or in-app routes. The WebChromeClient drives
 * title, progress, fullscreen video and the file chooser, whose result returns through
 * onActivityResult.
 */
package com.nordavia.android.App.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.company.common.base.BaseFragment;
import com.company.common.ui.widget.LoadingDialog;
import com.company.common.ui.widget.window.IosPopupDialog;
import com.company.common.utils.ToastUtils;
import com.company.common.utils.permission.PermissionDialogUtil;
import com.company.common.utils.permission.PermissonDialogCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.ChannelEntity;
import com.nordavia.android.App.bean.ShareWebBean;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.event.CouponUserEvent;
import com.nordavia.android.App.mvp.model.response.ArouterCommonEntity;
import com.nordavia.android.App.mvp.model.response.WebShareEntity;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.activity.LoginActivity;
import com.nordavia.android.App.ui.web.FragmentKeyDown;
import com.nordavia.android.App.ui.web.JsApi;
import com.nordavia.android.App.ui.web.LoadWebView;
import com.nordavia.android.App.ui.widget.share.ShareDialog;
import com.nordavia.android.App.ui.widget.share.ShareUtils;
import com.nordavia.android.App.ui.widget.status.LoadingStatus;
import com.nordavia.android.App.utils.AppUpdateUtils;
import com.nordavia.android.App.utils.FileUtil;
import com.nordavia.android.App.utils.ImageUtil;
import com.nordavia.android.App.utils.JKX_HeaderUtil;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.ToastUtil;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import com.nordavia.android.App.utils.phonedetection.PhoneSelfUtils;
import com.nordavia.android.App.utils.web.WebShareUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class JsDWebFragment extends BaseFragment implements FragmentKeyDown {

    /**
     * Argument key for the page address. onViewCreated reads it with getArguments() and no null
     * check, so callers must pass a bundle that holds this key.
     */
    public static final String URLS = "url";
    /**
     * Full-size layout params, shared by the fullscreen holder and the custom video view placed
     * inside it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    /**
     * Static, so every instance of this fragment sees one value. It chooses whether "ready" sends
     * button state to the page and which button visibility gets recorded. This class only reads it
     * and resets it to false in onDestroyView.
     */
    public static Boolean isRefresh = false;
    FrameLayout frameLayout;
    private String mUrl = "", title = "";
    private DWebView mDWebView;
    private ProgressBar mProgress;
    private ValueCallback<Uri[]> mFilePathCallback;
    private Toolbar mToolbar;
    /**
     * Button visibility last reported by the page. It is sent back as hasShowBackButton and
     * hasShowCloseButton in the "ready" payload.
     */
    private Boolean isShowBackButton = false, isShowCloseButton = false;
    /**
     * Share payloads pushed by the page, one per channel. The last value wins. The four channel
     * objects go to ShareDialog, and the generic mShareObject is parsed by openWebShareDialog.
     */
    private JSONObject mWXCircleObject, mWXObject, mQQObject, mWeiBoObject, mShareObject;
    /**
     * is100 makes the 100% progress work run once per burst of progress events. isGet is cleared
     * before asking the page for "menuItems" and set when the page answers, so the 100 ms fallback
     * timer can tell whether a reply arrived.
     */
    private Boolean is100 = false, isGet;
    private Boolean IsGetLocation = false;
    private View mLinearLayout;
    private View mErrorLayout;

    /**
     * Starts as the layout container. showCustomView replaces it with a new FullscreenHolder, and
     * hideCustomView sets it to null. A non-null customView means fullscreen video is showing, and
     * customViewCallback must be told when it ends.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;

    private ImageView mIvBack, mIvFinish, mIvMore;
    private TextView mTvTitle, mLayoutRefresh;
    private RelativeLayout mRlWebContent;
    private View mViewLine;
    /**
     * Query fragment appended to matching URLs. It stays empty unless an analytics channel is
     * present.
     */
    private String mUrlOrderSourse = "";
    /**
     * Written on the UI thread when Save is pressed, then read on the download thread by
     * url2bitmap and save2Album to build the file name.
     */
    private String picUrl = "";
    /**
     * isError is raised by onReceivedError while a page loads. onPageFinished reads it and then
     * clears it, so each load starts clean.
     */
    private boolean isSuccess = false;
    private boolean isError = false;
    private LinearLayout mLlRefush;//刷新
    private LinearLayout mLlShare;//右边分享按钮

    public String getUrl() {
        return mUrl;
    }

    /**
     * Arguments are attached only for a non-null bundle. A fragment built with null would fail
     * when onViewCreated reads the URL.
     */
    public static JsDWebFragment getInstance(Bundle bundle) {
        JsDWebFragment sf = new JsDWebFragment();
        if (bundle != null) {
            sf.setArguments(bundle);
        }
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // BaseFragment's view is discarded; this fragment's own layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_order_dweb, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View mStatusBar = view.findViewById(R.id.mOrderStatusBar);
            mStatusBar.setVisibility(View.VISIBLE);
        }
        mUrl = getArguments().getString(URLS);
        initProgressBar(getActivity());
        frameLayout = (FrameLayout) view.findViewById(R.id.flDweb);
        fullscreenContainer = (FrameLayout) view.findViewById(R.id.mWebFragmelayout);
        // LoadWebView wraps the DWebView. The 3 dp progress bar is added after it, so it sits on
        // top at the upper edge.
        LoadWebView loadWebView = new LoadWebView(getActivity());
        frameLayout.addView(loadWebView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(mProgress, FrameLayout.LayoutParams.MATCH_PARENT, dip2px(3));
        mDWebView = loadWebView.getWebView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, a page loaded over https may not pull in http subresources.
            mDWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mDWebView.setWebChromeClient(mWebChromeClient);
        // JsApi is registered with no namespace, so page scripts call its methods by bare name.
        // The listener it forwards to is installed by initJs.
        mDWebView.addJavascriptObject(new JsApi(), null);
        mDWebView.setWebViewClient(new MyWebViewClient());
        //标题栏
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        //WebView下载监听
        mDWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String s1, final String contentDisposition, final String mimetype, long l) {
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                //文件名
                                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                                //显示下载dialog
                                AppUpdateUtils.newInstance().showDownLoadDialogT(JsDWebFragment.this.getBaseActivity(), url, fileName);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            }
                        }).request();
            }
        });
        // initView must run before initJs and before the load, because page callbacks and client
        // events touch the views it finds.
        initView(view);
        initJs();
        //替换url orderSource=623
        Pattern pattern = Pattern.compile("((http://)|(https://))?(\\w+\\.)(service.example)");
        Matcher isUrlOrderSourse = pattern.matcher(mUrl);
        try {
            // A non-blank channel always ends with the same query value, whether or not an entity
            // name matches. A blank channel, or an exception, leaves it empty.
            String channelId = AnalyticsConfig.getChannel(getActivity());
            if (JkxStringUtils.isNotBlank(channelId)) {
                List<ChannelEntity> mChannelEntitys = PhoneSelfUtils.getChannelAll();
                for (ChannelEntity mChannelEntities : mChannelEntitys) {
                    if (channelId.contains(mChannelEntities.nameSpell)) {
                        mUrlOrderSourse = "orderSource=623";
                        break;
                    }
                }
                if (JkxStringUtils.isBlank(mUrlOrderSourse)) {
                    mUrlOrderSourse = "orderSource=623";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The matcher scans the URL as it was before any change. After the first append, the
        // "orderSource" check stops further appends. Example: ".../p" becomes
        // ".../p?orderSource=623", and ".../p?a=1" becomes ".../p?a=1&orderSource=623".
        while (isUrlOrderSourse.find()) {
            if (!mUrl.contains("orderSource")) {
                if (!mUrl.contains("?")) {
                    mUrl = mUrl + "?" + mUrlOrderSourse;
                } else {
                    mUrl = mUrl + "&" + mUrlOrderSourse;
                }
            }
        }

        //添加http
        if (!mUrl.contains("http://") && !mUrl.contains("https://")) {
            mUrl = UserPreference.WEB_URL + "/" + mUrl;
        }
        //加载公共头
        loadWebView.loadUrl(mUrl, JKX_HeaderUtil.getDefaultHeaders());
        // EventBus throws if the same subscriber registers twice. The guard is needed because a
        // view rebuild calls this again before onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {//视图重建时片段仍在注册中
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couponUserEventBus(CouponUserEvent event) {
        // Coupon data from the event bus is stored in JsApi on the main thread, where the page can
        // pick it up.
        JsApi.setmCouponData(event.data);
    }

    /**
     * JsApi holds one static listener, so whichever fragment called this last receives page calls.
     * Bridge calls arrive off the UI thread, so each view-touching callback goes through
     * Observable.just with observeOn(mainThread) before changing views.
     */
    private void initJs() {
        JsApi.setOnTitleListener(new JsApi.ISetWebTitle() {
            @Override
            public void onGetTitle(final String s) {
                Observable.just(s).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                mTvTitle.setVisibility(View.VISIBLE);
                                mTvTitle.setText(s);
                                title = s;
                            }
                        });


            }

            @Override
            public void onCloseButton(final Boolean isShow) {
                Observable.just(isShow).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Close-button state is recorded only when isRefresh is false, but
                                // the button visibility changes either way.
                                if (!isRefresh) {
                                    isShowCloseButton = isShow;
                                }
                                if (isShow) {
                                    mIvFinish.setVisibility(View.VISIBLE);
                                } else {
                                    mIvFinish.setVisibility(View.GONE);
                                }
                            }
                        });

            }

            @Override
            public void onBackButton(final Boolean isShow) {
                //手机左上角返回按钮
                Observable.just(isShow).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Back-button state is recorded only when isRefresh is true, but
                                // the button visibility changes either way.
                                if (isRefresh) {
                                    isShowBackButton = isShow;
                                }
                                if (isShow) {
                                    mIvBack.setVisibility(View.VISIBLE);
                                } else {
                                    mIvBack.setVisibility(View.GONE);
                                }
                            }
                        });


            }

            @Override
            public void onOptionMenu(final Boolean isShow) {
                //菜单按钮
                Observable.just(isShow).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Showing the menu asks the page for "menuItems". The share button
                                // stays hidden whatever the reply.
                                if (isShow) {
                                    mLlRefush.setVisibility(View.VISIBLE);
                                    mDWebView.callHandler("menuItems", null, new OnReturnValue<JSONArray>() {
                                        @Override
                                        public void onValue(JSONArray jsonArray) {
                                            try {
                                                isGet = true;
                                                if (jsonArray != null && jsonArray.length() > 0) {
                                                    mLlShare.setVisibility(View.GONE);
                                                } else {
                                                    mLlShare.setVisibility(View.GONE);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    mLlRefush.setVisibility(View.GONE);
                                    mLlShare.setVisibility(View.GONE);
                                }
                            }
                        });
            }

            @Override
            public void onGetLocation(final Boolean isShow, final String page) {
                //定位
                Observable.just(isShow).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // page must be non-null. On the "order" page, the permission
                                // request waits 1 s on an io thread and never reloads. Other pages
                                // ask at once and reload when granted, so the page can read the
                                // location.
                                if (page.equals("order")) {
                                    Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    if (isShow) {
                                                        IsGetLocation = true;
                                                        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                                                .callback(new PermissionUtils.FullCallback() {
                                                                    @Override
                                                                    public void onGranted(List<String> permissionsGranted) {
                                                                    }

                                                                    @Override
                                                                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                                                    }
                                                                }).request();
                                                    }
                                                }
                                            });
                                } else {
                                    if (isShow) {
                                        IsGetLocation = true;
                                        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                                .callback(new PermissionUtils.FullCallback() {
                                                    @Override
                                                    public void onGranted(List<String> permissionsGranted) {
                                                        mDWebView.reload();
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                                    }
                                                }).request();
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onUpdateShareTimelineData(JSONObject data) {
                //微信朋友圈
                mWXCircleObject = data;
            }

            @Override
            public void onUpdateMenuShareQQData(JSONObject data) {
                //QQ
                mQQObject = data;
            }

            @Override
            public void onUpdateMenuShareAppMessageData(JSONObject data) {
                //微信好友
                mWXObject = data;
            }

            @Override
            public void onUpdateMenuShareWeiboData(JSONObject data) {
                //微博
                mWeiBoObject = data;

            }

            @Override
            public void onLaunchNativeLogin() {//打开登录页面
                // The login screen opens only when the top activity is unknown or is not already
                // the login screen, so repeated requests do not stack logins. Its result comes
                // back under request code 1008.
                String activityValue = JkxStringUtils.getTopActivity(getBaseActivity());
                if (!JkxStringUtils.isNotBlank(activityValue)
                        || !"com.nordavia.android.App.ui.activity.LoginActivity".equals(activityValue)) {
                    Intent intent = new Intent(JsDWebFragment.this.getActivity(), LoginActivity.class);
                    intent.putExtra("url", "onLaunchNativeLogin");
                    JsDWebFragment.this.startActivityForResult(intent, 1008);
                }
            }

            @Override
            public void onLaunchNativeLogin(boolean isHome) {//打开登录页面
                String activityValue = JkxStringUtils.getTopActivity(getBaseActivity());
                if (!JkxStringUtils.isNotBlank(activityValue)
                        || !"com.nordavia.android.App.ui.activity.LoginActivity".equals(activityValue)) {
                    Intent intent = new Intent(JsDWebFragment.this.getActivity(), LoginActivity.class);
                    intent.putExtra("url", "onLaunchNativeLogin");
                    // Same as the no-argument version, but adds a "refresh" extra for the login
                    // screen.
                    intent.putExtra("refresh", "true");
                    JsDWebFragment.this.startActivityForResult(intent, 1008);
                }
            }

            @Override
            public void onUpdateShareData(JSONObject shareData) {
                //分享数据
                mShareObject = shareData;
            }

            @Override
            public void onWebShareInfo(JSONObject shareData, CompletionHandler handler) {
                Gson gson = new Gson();
                // The whole payload is parsed into a WebShareEntity and shared at once.
                WebShareEntity mWebShareEntity = gson.fromJson(shareData.toString(), WebShareEntity.class);
                WebShareUtils.clickShare(getActivity(), mWebShareEntity);
            }


            @Override
            public void onCouponUser() {


            }
        });
    }

    protected void initView(View rootView) {
        mRlWebContent = (RelativeLayout) rootView.findViewById(R.id.rl_web_content);
        mLinearLayout = rootView.findViewById(R.id.linearLayout);
        mErrorLayout = rootView.findViewById(R.id.ll_status_layout_root);
        mLayoutRefresh = (TextView) rootView.findViewById(R.id.tvItemStatusLayoutRefresh);

        mErrorLayout.setVisibility(View.GONE);

        mIvBack = (ImageView) rootView.findViewById(R.id.iv_back);
        // The back button is visible by default. A tap steps back through web history, or finishes
        // the activity when there is none.
        mIvBack.setVisibility(View.VISIBLE);
        mViewLine = rootView.findViewById(R.id.view_line);
        mIvFinish = (ImageView) rootView.findViewById(R.id.iv_finish);
        mTvTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDWebView.canGoBack()) {
                    JsDWebFragment.this.getActivity().finish();
                } else {
                    String strTitleObj = mTvTitle.getText().toString();
                    mDWebView.goBack();
                }
            }
        });
        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close always finishes the host activity, whatever the web history holds.
                JsDWebFragment.this.getActivity().finish();
            }
        });
        mLlRefush = (LinearLayout) rootView.findViewById(R.id.iv_refrsh);
        mLlShare = (LinearLayout) rootView.findViewById(R.id.iv_share);//接口返回的分享按钮

        mIvMore = (ImageView) rootView.findViewById(R.id.iv_more);

        mLlRefush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDWebView.reload();
            }
        });
        mLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享按钮
                openWebShare();
            }
        });
        // The "more" button asks the page for "menuItems" and opens ShareDialog with the reply. If
        // no reply has set isGet within 100 ms, a dialog with an empty item list opens instead.
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGet = false;
                mDWebView.callHandler("menuItems", null, new OnReturnValue<JSONArray>() {
                    @Override
                    public void onValue(JSONArray jsonArray) {
                        try {
                            isGet = true;
                            if (jsonArray != null && jsonArray.length() > 0) {
                                String s = (String) jsonArray.get(0);
//进行分享操作
                                new ShareDialog(JsDWebFragment.this.getActivity()).showDialog(2, jsonArray, mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);//分享弹框
                            } else {
                                new ShareDialog(JsDWebFragment.this.getActivity()).showDialog(2, new JSONArray(), mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);//分享弹框
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (!isGet) {
//没有回调时默认提供一次分享
                                    new ShareDialog(JsDWebFragment.this.getActivity()).showDialog(2, new JSONArray(), mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);//分享弹框
                                }
                            }
                        });

            }
        });
        // Hides finish, more, share and refresh at start. It must run after all four views are
        // found above.
        pageNavigator(View.GONE);
        // Only image hits, plain or inside a link, are handled. After the storage permission and a
        // confirmation, the image URL from the hit test is downloaded on a new thread, because
        // network access is not allowed on the main thread. Returning true consumes the long
        // press; other hit types fall through to the default handling.
        mDWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = mDWebView.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    PermissionUtils.permission(Manifest.permission_group.STORAGE)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    //弹出提示框
                                    new IosPopupDialog(JsDWebFragment.this.getActivity()).setDialogCancelable(false)
                                            .setTitle("保存图片")
                                            .setMessage("保存图片到本地")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            })
                                            .setPositiveButton("保存", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    picUrl = hitTestResult.getExtra();
                                                    // 调用下载图片方法
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            url2bitmap(picUrl);
                                                        }
                                                    }).start();
                                                }
                                            }).show();
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                }
                            }).request();
                    return true;
                }
                return false;
            }
        });
    }

    //加载网络上的bitmap
    public void url2bitmap(String url) {
        URL urlUrl = null;
        try {
            urlUrl = new URL(url);
            URLConnection connection = urlUrl.openConnection();
            int length = ((HttpURLConnection) connection).getContentLength();
            connection.connect();
            InputStream iStream = connection.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream stream = length > 0 ? new BufferedInputStream(iStream,
                    length) : new BufferedInputStream(iStream);
            Bitmap bmp = BitmapFactory.decodeStream(stream);
            stream.close();
            iStream.close();
            if (bmp != null) {
                save2Album(bmp);
            }
        } catch (Exception e) {
            // 在主线程上调用而不是当前的工作线程
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast("保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 保存到相册
     *
     * @param bmp 要保存的图片
     */
    private void save2Album(Bitmap bmp) {
        String fileName;
        try {
            if (JkxStringUtils.isBlank(picUrl)) {
                return;
            }
            String[] split = picUrl.split("/");
            fileName = split[split.length - 1];
            ImageUtil.saveImage(Utils.getApp(), bmp, FileUtil.SAVE_PIC_PATH, fileName);
            onSaveSuccess();
        } catch (Exception e) {
            // 在主线程上调用而不是当前的工作线程
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        ToastUtils.showShortToast("保存失败");
                    }
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 保存成功回调
     */
    private void onSaveSuccess() {
        // 在主线程上调用而不是当前的工作线程
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    ToastUtils.showShortToast("保存成功");
                }
            }
        });
    }

    /**
     * Only the png, jpg and wildcard prefixes pass. "data:image/jpeg;base64,..." returns false.
     */
    public static boolean isBase64Img(String imgUrl) {//判断是否为base64图片
        if (TextUtils.isEmpty(imgUrl)) {
            return false;
        } else if (imgUrl.startsWith("data:image/png;base64,")) {
            return true;
        } else if (imgUrl.startsWith("data:image/*;base64,")) {
            return true;
        } else if (imgUrl.startsWith("data:image/jpg;base64,")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Expects raw base64 with no data-URL prefix. Decoding runs on an io thread. Bad input or an
     * undecodable image is logged and emits nothing, so no toast appears. Saving and the success
     * toast run on the main thread.
     */
    public void savePicture(final String courseStr) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    byte[] bitmapArray = Base64.decode(courseStr, Base64.DEFAULT);
                    Bitmap mBitmap = BitmapFactory.decodeByteArray(bitmapArray,
                            0, bitmapArray.length);
                    if (mBitmap != null) {
                        emitter.onNext(mBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        String name = JkxStringUtils.getTimeStampFileName(0);
                        ImageUtil.saveImage(JsDWebFragment.this.getBaseActivity(), bitmap, FileUtil.SAVE_PIC_PATH, name);
                        ToastUtil.show("保存图片成功，请在相册中查看");
                    }
                });
    }

    /**
     * 打开支付宝
     */
    private void startAlipayActivity(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes navigations by URL content. The first matching branch wins. Returning true stops the
     * WebView from loading the URL, and false lets it load.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.contains("platformapi/startApp")) {
                startAlipayActivity(url);
                return true;
            } else if (url.contains("wxaurl.cn")) {//跳转微信小程序
                startAlipayActivity(url);
                return true;
            } else if (url.contains("work.weixin")) {//跳转微信客服
                String appId = UserPreference.WEIXIN_APPID;
                IWXAPI api = WXAPIFactory.createWXAPI(getBaseActivity(), appId);
                int wxSupportApi = api.getWXAppSupportAPI();
                // The customer-service request is sent only when the installed WeChat reports at
                // least this support level. Otherwise nothing happens, but the URL is still
                // consumed.
                if (wxSupportApi >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = UserPreference.WEIXIN_COMPANY_APPID;
                    req.url = url;
                    api.sendReq(req);
                }
                return true;
            } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp")) {
                startAlipayActivity(url);
                return true;
            } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {//跳转微信支付
                startAlipayActivity(url);
                return true;
            } else if (url.startsWith("weixin://")) {//跳转微信
                //微信客服连接
                String appId = UserPreference.WEIXIN_APPID;
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);
                int wxSupportApi = api.getWXAppSupportAPI();

                // A fixed customer-service address is sent here instead of the tapped URL.
                if (wxSupportApi >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = UserPreference.WEIXIN_COMPANY_APPID;
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                    api.sendReq(req);
                }
                return true;
            } else if (url.contains("jkx://app?path=download")) {
                //app内部下载
                Uri uri = Uri.parse(url);
                String imgurls = uri.getQueryParameter("imgurl");
                String base64 = uri.getQueryParameter("base64");
                String downurl = "";
                String finalDownurl;
                if (JkxStringUtils.isNotBlank(imgurls)) {
                    downurl = imgurls;
                }
                if (JkxStringUtils.isNotBlank(base64)) {
                    downurl = url.replace("jkx://app?path=download&base64=data:image/png;base64,", "");
                }
                finalDownurl = downurl;

                //获取唯一标识名
                final String updateFileName = JkxStringUtils.getTimeStampFileName(0);

                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                if (JkxStringUtils.isNotBlank(base64)) {
                                    savePicture(finalDownurl);
                                } else {
                                    AppUpdateUtils.newInstance().showDownLoadDialogT2(getBaseActivity(), finalDownurl, updateFileName);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                // On denial, a dialog explains why storage access is needed and
                                // points the user to settings. Both of its buttons do nothing
                                // further.
                                String message = "请您开启读取手机SD卡权限，否则无法保存图片，请前去设置。";
                                PermissionDialogUtil.showPermissionRefuse(getBaseActivity(), message, new PermissonDialogCallback() {
                                    @Override
                                    public void onClickCancelButton() {
                                    }

                                    @Override
                                    public void onBackFromSetting() {
                                    }
                                });
                            }
                        }).request();
                return true;
            } else if (url.contains("jkx://app")) {
                //app跳转页面
                try {
                    Uri uri = Uri.parse(url);
                    String path = uri.getQueryParameter("path");
                    String urlPath = "jkx://app/app/" + path;
                    // A coupon route opens only when an orderId is given; otherwise nothing
                    // happens.
                    if (path.contains("usecoupon")) {
                        String orderId = uri.getQueryParameter("orderId");
                        if (JkxStringUtils.isNotBlank(orderId)) {
                            ARouter.getInstance().build("/app/usecoupon")
                                    .withString("mOrderId", orderId)
                                    .navigation(getContext());
                        }
                    } else if (path.contains("home") || path.contains("mine") || path.contains("findview")) {
                        //切换tab
                        if (path.contains("home")) {
                            JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB, 0);
                        } else if (path.contains("mine")) {
                            JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB, 2);
                        } else {
                            JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB, 1);
                        }


                        ARouter.getInstance().build("/app/main").navigation();
                    } else if (path.contains("wechatService")) {
                        //微信客服连接
                        String appId = UserPreference.WEIXIN_APPID;
                        IWXAPI api = WXAPIFactory.createWXAPI(getBaseActivity(), appId);
                        String mUrl = uri.getQueryParameter("url");
                        if (!JkxStringUtils.isNotBlank(mUrl)) {
                            mUrl = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                        }
                        int wxSupportApi = api.getWXAppSupportAPI();

                        // Same support-level gate as the other WeChat branches. A blank url
                        // parameter falls back to the fixed service address.
                        if (wxSupportApi >= 671090490) {
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = UserPreference.WEIXIN_COMPANY_APPID;
                            req.url = mUrl;
                            api.sendReq(req);
                        }
                    } else if (path.contains("webview")) {//加载web网页
                        String mUrl = uri.getQueryParameter("url");
                    } else if (path.contains("brands")) {
                        String categoryId = uri.getQueryParameter("categoryId");
                        String brandId = uri.getQueryParameter("brandId");
                        String troubleId = uri.getQueryParameter("troubleId");

                        // With a categoryId, all three IDs are passed, and brandId or troubleId
                        // may be null. Without one, the brands screen opens plain.
                        if (!StringUtils.isEmpty(categoryId)) {
                            ARouter.getInstance().build("/app/brands")
                                    .withString("categoryId", categoryId)
                                    .withString("brandId", brandId)
                                    .withString("troubleId", troubleId)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/app/brands").navigation();
                        }
                    } else if (path.contains("execute")) {
                        // The check uses the URL of the page currently shown, not the URL being
                        // navigated to. Pages that fail it have the call swallowed silently.
                        if (!UserPreference.isAppWebUrl(view.getUrl())) {//只有自家网页可以调用接口
                            return true;
                        }
                        String name = uri.getQueryParameter("function");
                        String params = uri.getQueryParameter("params");
                        if ("takeCoupon".equals(name)) {
                            // params must be JSON holding tplKey. When logged in, the coupon is
                            // taken at once. Otherwise the login route gets the function name and
                            // tplKey.
                            ArouterCommonEntity mArouterCommonEntity = new Gson().fromJson(params, new TypeToken<ArouterCommonEntity>() {
                            }.getType());
                            //领取优惠券
                            if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                HomeUtils.getCouponTakeAll(getContext(), mArouterCommonEntity.tplKey, null);
                            } else {
                                ARouter.getInstance().build("/app/login")
                                        .withString("funtionName", name)
                                        .withString("funtionParams", mArouterCommonEntity.tplKey)
                                        .navigation();
                            }
                        } else {
                            // For any other function, login=true in the query sends it through
                            // login with the raw params. Otherwise it is posted straight to the
                            // common HTTP helper.
                            if (uri.getBooleanQueryParameter("login", false)) {
                                ARouter.getInstance().build("/app/login")
                                        .withString("funtionName", name)
                                        .withString("funtionParams", params)
                                        .navigation();
                            } else {
                                HomeUtils.postCommonHttp(getContext(), name, params);
                            }
                        }
                    } else {
                        ARouter.getInstance().build(Uri.parse(urlPath)).navigation(getContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer WebViews call this overload. Passing the URL string sends both overloads
            // through the same rules.
            return shouldOverrideUrlLoading(view, request.getUrl() + "");
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Each new page clears the previous error view and covers the content with a loading
            // status until onPageFinished.
            mErrorLayout.setVisibility(View.GONE);
            showStatus(mRlWebContent, new LoadingStatus(getActivity()));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // If an error was flagged since the page started, the error layout appears and both it
            // and its refresh text reload the page. The flag is cleared afterwards either way.
            hideStatus(mRlWebContent);
            if (!isError) {
                isSuccess = true;
            } else {
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDWebView.reload();
                    }
                });
                mLayoutRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDWebView.reload();
                    }
                });
            }
            isError = false;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest req, WebResourceError rerr) {
            super.onReceivedError(webView, req, rerr);
            // Only main-frame failures count. Unknown-scheme errors are ignored because this
            // client handles those schemes itself, and URLs containing the map host are ignored
            // too.
            if (req.isForMainFrame() && !rerr.getDescription().toString().contains("net::ERR_UNKNOWN_URL_SCHEME")
                    && !req.getUrl().toString().contains("map.baidu.com")) {
                isError = true;
                isSuccess = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // This older callback has no frame information, so any failing URL counts, except for
            // the same two exclusions.
            if (!description.contains("net::ERR_UNKNOWN_URL_SCHEME")
                    && !failingUrl.contains("map.baidu.com")) {
                isError = true;
                isSuccess = false;
            }
        }

    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView view, String handlerTitle) {
            super.onReceivedTitle(view, handlerTitle);
            // The title is cut at the first "_", then at the first ",", then capped at 10
            // characters plus "...". For example, "Order detail_Shop,Home" gives "Order deta...".
            // Empty titles are not trimmed.
            if (mTvTitle != null && !TextUtils.isEmpty(handlerTitle)) {
                if (handlerTitle.contains("_")) {
                    handlerTitle = handlerTitle.split("_")[0];
                }
                if (handlerTitle.contains(",")) {
                    handlerTitle = handlerTitle.split(",")[0];
                }
                if (handlerTitle.length() > 10) {
                    handlerTitle = handlerTitle.substring(0, 10).concat("...");
                }
            }
            title = handlerTitle;
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(handlerTitle);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The first 100% event shows the title and sends "ready" to the page. is100 then
            // blocks repeat work until a 3 s timer clears it on an io thread. Other progress
            // values only update the bar, which stays hidden.
            if (newProgress == 100 && !is100) {
                is100 = true;
                mProgress.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.VISIBLE);
                // One fixed address always gets a preset title in place of the page title.
                if (mUrl.equals(UserPreference.HOME_FOUR_LIST_URL_THREE)) {
                    title = "在线客服";
                }
                mTvTitle.setText(title);

                JSONObject json = new JSONObject();
                try {
                    json.put("hasShowBackButton", isShowBackButton);
                    json.put("hasShowCloseButton", isShowCloseButton);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When isRefresh is true, "ready" carries the recorded button state, e.g.
                // {"hasShowBackButton":false,"hasShowCloseButton":true}. Otherwise it is sent with
                // no arguments.
                if (isRefresh) {
                    mDWebView.callHandler("ready", new JSONObject[]{json}, new OnReturnValue<Integer>() {
                        @Override
                        public void onValue(Integer retValue) {
                        }
                    });
                } else {
                    mDWebView.callHandler("ready", null, new OnReturnValue<Integer>() {
                        @Override
                        public void onValue(Integer retValue) {
                        }
                    });
                }
                Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                is100 = false;
                            }
                        });
            } else {
                mProgress.setVisibility(View.GONE);
                mProgress.setProgress(newProgress);
            }

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            // Location is granted only to origins that isAppWebUrl accepts. The false argument
            // means the decision is not remembered, so the prompt is asked again next time.
            callback.invoke(origin, UserPreference.isAppWebUrl(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // For Android 5.0
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
            // Keeps the callback so onActivityResult can answer it under request code 20000.
            // Returning true promises that answer, and it is also sent, as null, when the user
            // cancels.
            mFilePathCallback = filePath;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            JsDWebFragment.this.startActivityForResult(Intent.createChooser(i, "File Browser"), 20000);
            return true;
        }
    };

    /**
     * Written by the execute worker thread before writing the file, then read by handleMessage on
     * the main thread.
     */
    private String pathss = "";
    /**
     * Bound to the looper of the thread that creates the fragment, so messages and posts from
     * worker threads run there. what 0 means the file at pathss was written: a media scan is
     * requested and a success toast shown. Any other value shows the failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 0) {
                ToastUtils.showShortToast("保存失败");
                return;
            }
            Uri uri = Uri.fromFile(new File(pathss));
            Utils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtils.showShortToast("图片已保存在相册中");
        }
    };

    /**
     * Writes base64 image data to jkx_app/video/<millis>.png under external storage on a new
     * thread. The outcome is reported through handler message 0 or 1.
     */
    public void execute(String picUrl) {//点击保存
        // base64处理的图片字符串
        final String base64DataStr = picUrl;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 图片的输出文件

                String cameraFilePath = Environment.getExternalStorageDirectory() + File.separator
                        + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                File appDir = new File(Environment.getExternalStorageDirectory() + "/jkx_app/video");

                // Set before the write, so the handler finds the right file once message 0
                // arrives.
                pathss = new File(appDir, System.currentTimeMillis() + ".png").toString();
                // 解码Base64数据
                byte[] imgBytes = Base64.decode(base64DataStr, Base64.DEFAULT);
                // 调整异常数据
                for (int i = 0; i < imgBytes.length; ++i) {
                    if (imgBytes[i] < 0) {
                        imgBytes[i] += 256;
                    }
                }
                // Base64图片输出到文件
                OutputStream out = null;
                try {
                    //app根目录下jkx_app/video/....png
                    appDir.mkdirs();
                    out = new FileOutputStream(pathss);
                    out.write(imgBytes);
                    out.flush();
                    out.close();
                    // 通知相册更新(这里通知更新系统相册)
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    private void initProgressBar(Context context) {
        mProgress = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.progress_horizontal, null);
        // Max 100 matches the 0–100 range that onProgressChanged reports.
        mProgress.setMax(100);
        mProgress.setProgress(0);
    }

    private int dip2px(int dpValue) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // Converts dp to pixels with the display density and truncates. For example, 3 dp at
        // density 2.0 gives 6 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //app登录获取返回值
        try {
            // Login result: the login data goes to JsApi, and the page reloads only if preferences
            // show a logged-in user. It returns early, so super is skipped. A null data throws, is
            // caught below, and falls through to super.
            if (requestCode == 1008) {
                String loginData = data.getStringExtra("login_data");
                String refresh = data.getStringExtra("refresh");
                JsApi.setmlaunchNativeLogin(loginData);
                try {
                    JkxStringUtils.isNotBlank(refresh);
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN)) {
                        mDWebView.reload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Coupon results are forwarded to JsApi, then handling continues to the file-chooser
            // check.
            if (requestCode == 1009 && data != null) {
                String result = data.getStringExtra("coupon_data");
                JsApi.setmCouponData(result);
            }
            if (requestCode != 20000 || mFilePathCallback == null) {
                return;
            }
            Uri[] results = null;
            // A multi-select ClipData fills the array, but a non-null data string replaces it with
            // a single URI. A cancel or null data sends null. The callback is cleared so it is
            // answered only once.
            if (resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * tag sets finish, more and refresh visibility. The share button is always hidden here.
     */
    public void pageNavigator(int tag) {
        mIvFinish.setVisibility(tag);
        mIvMore.setVisibility(tag);
        mLlShare.setVisibility(View.GONE);
        mLlRefush.setVisibility(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts this fragment back as JsApi's single static listener after another page may have
        // replaced it.
        initJs();//页面回调只有一个: 上层网页关闭后交回本页
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        if (customView != null) {
            hideCustomView();
            return true;
        }

        if ((mDWebView != null) && mDWebView.canGoBack()) {
            mDWebView.goBack();
            return true;
        }
        getActivity().finish();
        return true;
    }

    @Override
    public void onDestroyView() {
        // Destroys the WebView with the view. The static isRefresh is reset so the next instance
        // starts with false.
        mDWebView.destroy();
        isRefresh = false;
        super.onDestroyView();
    }

    /**
     * 打开web分享
     */
    private void openWebShare() {
        // Shows a loading dialog, then opens the share flow after 1 s on the main thread.
        // openWebShareDialog closes the dialog.
        LoadingDialog.Option mLoadOption = new LoadingDialog.Option();
        mLoadOption.setMessage("分享打开中...");
        LoadingDialog.getInstance().show(getBaseActivity(), mLoadOption);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                openWebShareDialog();
            }
        }, 1000);
    }

    /**
     * 分享
     */
    public void openWebShareDialog() {
        try {
            if (mShareObject != null) {
                JSONObject shareObject = mShareObject;//保留整个监听对象, 再次分享时同样解析
                WebShareEntity mWebShareEntity = null;
                try {
                    // After this line, shareObject points at args, so later fallbacks parse args
                    // rather than the whole payload; mShareObject itself is unchanged.
                    shareObject = shareObject.getJSONObject("args");
                    WebShareEntity mWebEntity = new Gson().fromJson(shareObject.toString(), WebShareEntity.class);
                    if (mWebEntity != null && JkxStringUtils.isNotBlank(mWebEntity.shareType)) {
                        mWebShareEntity = mWebEntity;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WebShareEntity mWebEntity = null;
                    try {
                        mWebEntity = new Gson().fromJson(shareObject.toString(), WebShareEntity.class);
                    } catch (Exception mE) {
                        mE.printStackTrace();
                    }
                    // A null shareType here throws. The outer catch handles it and opens the menu
                    // dialog.
                    if (mWebEntity != null && mWebEntity.shareType.equals("wechatApplet")) {
                        mWebShareEntity = mWebEntity;
                    }
                }
                if (mWebShareEntity == null) {
//dweb分享专用栏目ShareWebBean
                    ShareWebBean mShareWebBean = new Gson().fromJson(shareObject.toString(), new TypeToken<ShareWebBean>() {
                    }.getType());
                    if (mShareWebBean != null) {
                        String origin = mShareWebBean.origin;
                        if (JkxStringUtils.isNotBlank(origin)) {
                            if (origin.equals("appraiseDetail")) {
                                ShareUtils.openAppraiseImg(getBaseActivity(), mShareWebBean);
                            } else {
                                ShareUtils.openOrderShareImg(getBaseActivity(), origin);
                            }
                        } else {
                            openlodDialog();
                        }
                    } else {
                        openlodDialog();
                    }
                } else {
                    WebShareUtils.clickShare(getActivity(), mWebShareEntity);
                }


            } else {
                openlodDialog();
            }
            LoadingDialog.getInstance().close();
        } catch (Exception mE) {
            mE.printStackTrace();
            openlodDialog();
        }

    }

    /**
     * Closes the loading dialog and asks the page for "menuItems". The share dialog shows the
     * returned items, or an empty list. There is no timer here, so no dialog appears if the page
     * never answers.
     */
    private void openlodDialog() {
        LoadingDialog.getInstance().close();
        mDWebView.callHandler("menuItems", null, new OnReturnValue<JSONArray>() {
            @Override
            public void onValue(JSONArray jsonArray) {
                try {
                    isGet = true;
                    if (jsonArray != null && jsonArray.length() > 0) {
                        String s = (String) jsonArray.get(0);
//进行分享操作
                        new ShareDialog(JsDWebFragment.this.getActivity()).showDialog(2, jsonArray, mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);//分享弹框
                    } else {
                        new ShareDialog(JsDWebFragment.this.getActivity()).showDialog(2, new JSONArray(), mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);//分享弹框
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only one custom view at a time: a second request is refused at once through its own
     * callback. The holder is added to the window's decor view so it covers the whole screen,
     * including the toolbar.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
// Add the custom view to the view hierarchy
        final FrameLayout decoView = (FrameLayout) getBaseActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getBaseActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decoView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
// Change the state of the window
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Black backdrop for fullscreen video. It consumes every touch so nothing reaches the views
     * beneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Does nothing when no custom view is showing. It restores the status bar, removes the holder,
     * and tells the WebView through the saved callback that fullscreen ended.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        final FrameLayout decoView = (FrameLayout) getBaseActivity().getWindow().getDecorView();
        decoView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        mDWebView.setVisibility(View.VISIBLE);
    }

    /**
     * @param visible true 显示   false 隐藏
     */
    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so only that flag changes: 0 clears it and shows the status
        // bar, FLAG_FULLSCREEN sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getBaseActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
