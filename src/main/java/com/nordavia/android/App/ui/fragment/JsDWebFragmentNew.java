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
import android.text.TextUtils;
import android.util.Base64;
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
import com.company.common.utils.LogUtils;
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
import io.reactivex.annotations.NonNull;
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

/**
 * webview加js
 */

public class JsDWebFragmentNew extends BaseFragment implements FragmentKeyDown {
    /**
     * Bundle key for the page address. The same key is reused as an intent extra for the login
     * screen and as the string extra on the "/app/web_js" route.
     */
    public static final String URLS = "url";
    /**
     * Static, so every instance shares it; onDestroyView resets it to false. When true, the
     * "ready" call sends the back and close button flags to the page, and it also decides which of
     * those two flags the JsApi callbacks record.
     */
    public static Boolean isRefresh = false;
    /**
     * Match-parent parameters used both for the video view inside the fullscreen holder and for
     * the holder inside the activity's decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Starts as the container from the layout; showCustomView replaces it with a new
     * FullscreenHolder and hideCustomView sets it to null after removing it from the decor view.
     */
    private FrameLayout fullscreenContainer;
    private FrameLayout frameLayout;
    /**
     * Non-null only while page video is shown fullscreen. showCustomView and hideCustomView use it
     * as their guard, and onFragmentKeyDown checks it before going back in history.
     */
    private View customView;
    private View mLinearLayout;//父布局
    /**
     * Query text appended to matching URLs in onViewCreated; it stays empty when the analytics
     * channel is blank or the channel lookup throws.
     */
    private String mUrlOrderSourse = "";//url进入的渠道
    /**
     * Callback from the WebView for the current fullscreen view; hideCustomView invokes it so the
     * WebView leaves fullscreen.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private DWebView mDWebView;
    private String mUrl = "";
    private ProgressBar mProgress;
    private ImageView mIvBack;
    private ImageView mIvFinish;
    private TextView mTvTitle;
    private LinearLayout mLlRefush;
    private LinearLayout mLlShare;
    private ImageView mIvMore;
    private View mViewLine;
    /**
     * Latest title text, set either by page script through onGetTitle or by onReceivedTitle after
     * trimming; the toolbar text itself is set separately in onProgressChanged.
     */
    private String mTitleMsg = "";
    /**
     * Share payloads pushed by page script through the JsApi callbacks. All four are passed
     * unchanged to ShareDialog by the more button and openlodDialog, and stay null until the page
     * sends them.
     */
    private JSONObject mWXObject;
    private JSONObject mWXCircleObject;
    private JSONObject mQQObject;
    private JSONObject mWeiBoObject;
    private Boolean isShowBackButton = false;
    private Boolean isShowCloseButton = false;
    /**
     * Guard that lets the page-complete work in onProgressChanged run once; a 3 second timer
     * clears it so a later load can fire it again.
     */
    private Boolean is100 = false;
    /**
     * Set to false just before asking the page for its menu items and to true when the page
     * answers. The 100 ms timer in the more-button handler reads it to decide whether to show a
     * fallback dialog. It holds null until one of those writes happens.
     */
    private Boolean isGet;//解决延时问题
    private Boolean isGetLocation = false;
    private View mErrorLayout;//网络加载失败布局
    private TextView mLayoutRefresh;//失败点击刷新
    private RelativeLayout mRlWebContent;
    /**
     * When true, any ordinary link that no earlier rule in shouldOverrideUrlLoading handles opens
     * through the "/app/web_js" route instead of loading in this WebView.
     */
    private boolean isOpenWeb = false;
    /**
     * Image address captured from a long press when the user confirms saving. save2Album takes the
     * file name from its last path segment.
     */
    private String picUrl = "";

    /**
     * Returns the address after onViewCreated has rewritten it, so it may include the appended
     * order-source query or the web base prefix.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Read each time shouldOverrideUrlLoading runs, so changing it affects only later link clicks.
     */
    public void setOpenWeb(boolean openWeb) {
        isOpenWeb = openWeb;
    }

    /**
     * Callers must pass a bundle that holds URLS. With null no arguments are set, and
     * onViewCreated reads getArguments() without a check.
     */
    public static JsDWebFragmentNew getInstance(Bundle bundle) {
        JsDWebFragmentNew fragment = new JsDWebFragmentNew();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only inflates the layout; every view lookup and the WebView setup happen in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_order_dweb, container, false);
    }

    /**
     * Builds the web view, wires the clients and the download handling, rewrites the address and
     * starts loading. initView and initJs must come after mDWebView is assigned, because both of
     * them touch it or the views, and loading starts only after the clients are set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On API 23 and above a spacer view in the layout is shown above the toolbar; on older
        // versions it keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View mViewTop = view.findViewById(R.id.mOrderStatusBar);
            mViewTop.setVisibility(View.VISIBLE);
        }
        mUrl = getArguments().getString(URLS);
        // The progress bar must exist before the addView below, which places it 3 dp tall over the
        // top of the web view.
        initProgressBar(getActivity());
        frameLayout = (FrameLayout) view.findViewById(R.id.flDweb);
        fullscreenContainer = (FrameLayout) view.findViewById(R.id.mWebFragmelayout);
        // LoadWebView is the view that goes into the layout; the DWebView it wraps is taken out
        // with getWebView and configured after both views are added.
        LoadWebView loadWebView = new LoadWebView(getActivity());
        frameLayout.addView(loadWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(mProgress, ViewGroup.LayoutParams.MATCH_PARENT, dip2px(3));
        mDWebView = loadWebView.getWebView();
        // MIXED_CONTENT_NEVER_ALLOW (API 21+) stops an HTTPS page from loading HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            mDWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mDWebView.setWebChromeClient(mWebChromeClient);
        // Registers JsApi with a null namespace, so dsbridge exposes its methods to page script
        // under the default namespace.
        mDWebView.addJavascriptObject(new JsApi(), null);
        mDWebView.setWebViewClient(new MyWebViewClient());
        //下载文件
        mDWebView.setDownloadListener(new DownloadListener() {
            // Downloads started by the page first request both storage permissions. On grant,
            // URLUtil.guessFileName builds a name from the URL, Content-Disposition and MIME type
            // (a path ending in report.pdf with no disposition gives report.pdf), and the download
            // dialog takes over. On denial nothing happens and the download is dropped.
            @Override
            public void onDownloadStart(final String url, String userAgent,
                                        final String contentDisposition, String mimetype,
                                        long contentLength) {


                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                String fname = URLUtil.guessFileName(url, contentDisposition, mimetype);
                                AppUpdateUtils.newInstance().showDownLoadDialogT(getBaseActivity(), url, fname);

                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                            }
                        }).request();

            }
        });

        // initView runs before initJs because the JsApi callbacks and pageNavigator use the views
        // that initView looks up.
        initView(view);

        initJs();
        // Matches an optional http or https scheme, one word label ending in a dot, then one fixed
        // domain. The order-source query is added only to addresses whose host has this form.
        Pattern p = Pattern.compile("((http://)|(https://))?(\\w+\\.)(repairapp.example)");
        Matcher m = p.matcher(mUrl);

        //获取当前所在渠道
        try {
            // For a non-blank channel, the match loop and the blank fallback both set the same
            // query, so the result is that query. A blank channel, or an exception from the
            // channel lookup, leaves mUrlOrderSourse empty.
            String channel = AnalyticsConfig.getChannel(getActivity());
            if (JkxStringUtils.isNotBlank(channel)) {
                for (ChannelEntity entity : PhoneSelfUtils.getChannelAll()) {
                    if (channel.contains(entity.nameSpell)) {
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

        // The matcher scans the original string, so appending to mUrl does not change what it
        // finds. With a non-empty source, the first append adds "orderSource" and the contains
        // check skips later matches. Choosing ? or & depends on whether a query exists: a matching
        // address ending in /order becomes /order?orderSource=623, and /order?id=5 becomes
        // /order?id=5&orderSource=623.
        while (m.find()) {

            if (!mUrl.contains("orderSource")) {
                //是不是存在？
                if (!mUrl.contains("?")) {
                    mUrl = mUrl + "?" + mUrlOrderSourse;
                } else {
                    mUrl = mUrl + "&" + mUrlOrderSourse;
                }
            }
        }
        if (!mUrl.contains("http://") && !mUrl.contains("https://")) {
            mUrl = UserPreference.WEB_URL + mUrl;

        }
        loadWebView.loadUrl(mUrl, JKX_HeaderUtil.getDefaultHeaders());
        // Registration is only undone in onDestroy, which runs once for each fragment instance,
        // while this method can run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {//视图重建时片段仍在注册中
            EventBus.getDefault().register(this);
        }

        LogUtils.e("----------", mUrl);
        LogUtils.e("----------", mUrl);
        LogUtils.e("----------", mUrl);
        LogUtils.e("----------", mUrl);
        LogUtils.e("----------", mUrl);
        LogUtils.e("----------", mUrl);
        LogUtils.e("----------", mUrl);
        LogUtils.e("----------", mUrl);
        LogUtils.e("----------", mUrl);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onViewCreated.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Runs on the main thread and stores the event's coupon data in JsApi's static state, where
     * page script can read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couponUserEventBus(CouponUserEvent event) {

        JsApi.setmCouponData(event.data);
    }

    /**
     * Installs one listener in JsApi's static slot. A later call, such as the one in onResume,
     * replaces it, so callbacks from page script go to the fragment that installed the listener
     * last. Callbacks that touch views move to the main thread with Observable.just,
     * subscribeOn(io) and observeOn(main), and the share-data callbacks only store their JSON in
     * fields.
     */
    private void initJs() {
        JsApi.setOnTitleListener(new JsApi.ISetWebTitle() {
            @Override
            public void onGetTitle(final String title) {

                // The consumer ignores the emitted value and uses the captured title, so the field
                // changes only once the main thread runs it.
                Observable.just(title)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                mTvTitle.setVisibility(View.VISIBLE);
                                mTitleMsg = title;
                            }
                        });

            }

            @Override
            public void onCloseButton(Boolean isShow) {
                Observable.just(isShow)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // The close flag is recorded only while isRefresh is false, and
                                // the finish button is hidden whatever the page asks for.
                                if (!isRefresh) {

                                    isShowCloseButton = isShow;
                                }
                                if (isShow) {
                                    //显示关闭按钮
                                    mIvFinish.setVisibility(View.GONE);
                                } else {
                                    //不显示关闭按钮
                                    mIvFinish.setVisibility(View.GONE);
                                }
                            }
                        });
            }

            @Override
            public void onBackButton(Boolean isShow) {
                Observable.just(isShow)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // The back flag is recorded only while isRefresh is true, which is
                                // also the only case in which onProgressChanged sends these flags
                                // in the "ready" payload.
                                if (isRefresh) {

                                    isShowBackButton = isShow;
                                }
                                if (isShow) {
                                    //显示返回按钮
                                    mIvBack.setVisibility(View.GONE);
                                } else {
                                    //不显示返回按钮
                                    mIvBack.setVisibility(View.GONE);
                                }
                            }
                        });
            }

            @Override
            public void onOptionMenu(final Boolean isShow) {
                Observable.just(isShow)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // In both branches the refresh and share buttons end up hidden.
                                // The true branch also asks the page's "menuItems" handler for its
                                // list and sets isGet when the page answers.
                                if (isShow) {
                                    //显示分享按钮
                                    mLlRefush.setVisibility(View.GONE);
                                    mDWebView.callHandler("menuItems", null, new OnReturnValue<JSONArray>() {
                                        @Override
                                        public void onValue(JSONArray retValue) {
                                            JSONArray jsonArray = null;

                                            try {
                                                jsonArray = retValue;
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
                                    //不显示分享按钮
                                    mLlRefush.setVisibility(View.GONE);
                                    mLlShare.setVisibility(View.GONE);
                                }
                            }
                        });
            }

            @Override
            public void onGetLocation(final Boolean isShow, final String page) {
                Observable.just(isShow)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // On the "order" page the location permission request waits one
                                // second on an io thread; on any other page it is requested at
                                // once and the page reloads on grant, so the page's script can
                                // read location again. The page string must not be null, because
                                // equals is called on it.
                                if (page.equals("order")) {
                                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    if (isShow) {
                                                        //打开定位
                                                        isGetLocation = true;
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
                                        //打开定位
                                        isGetLocation = true;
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
            public void onUpdateShareTimelineData(final JSONObject jsonObject) {
                // Timeline share payload, later handed to ShareDialog as its first share object.
                mWXCircleObject = jsonObject;
            }

            @Override
            public void onUpdateMenuShareQQData(final JSONObject jsonObject) {
                // QQ share payload for ShareDialog.
                mQQObject = jsonObject;

            }

            @Override
            public void onUpdateMenuShareAppMessageData(final JSONObject jsonObject) {
                // WeChat chat share payload for ShareDialog.
                mWXObject = jsonObject;
            }

            @Override
            public void onUpdateMenuShareWeiboData(final JSONObject jsonObject) {
                // Weibo share payload for ShareDialog.
                mWeiBoObject = jsonObject;
            }

            /**
             * 跳转到登录页
             */
            @Override
            public void onLaunchNativeLogin() {

                // Does nothing when the login screen is already on top, so repeated calls from the
                // page do not stack login screens. The result returns under request code 1008 to
                // onActivityResult.
                String topActivity = JkxStringUtils.getTopActivity(getBaseActivity());
                if (JkxStringUtils.isNotBlank(topActivity) && "com.nordavia.android.App.ui.activity.LoginActivity".equals(topActivity)) {
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(URLS, "onLaunchNativeLogin");
                    startActivityForResult(intent, 1008);
                }
            }

            @Override
            public void onLaunchNativeLogin(boolean refresh) {

                String topActivity = JkxStringUtils.getTopActivity(getBaseActivity());
                if (JkxStringUtils.isNotBlank(topActivity) && "com.nordavia.android.App.ui.activity.LoginActivity".equals(topActivity)) {
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(URLS, "onLaunchNativeLogin");
                    // Same as the overload above, but adds a "refresh" extra with the string
                    // "true" for the login screen.
                    intent.putExtra("refresh", "true");
                    startActivityForResult(intent, 1008);
                }
            }

            @Override
            public void onUpdateShareData(JSONObject object) {
                // Stores the whole object from page script; openWebShareDialog parses it on the
                // next share tap.
                mShareObject = object;
            }

            @Override
            public void onWebShareInfo(JSONObject jsonObject, CompletionHandler handler) {
                // Parses the page's JSON straight into WebShareEntity with Gson and starts sharing
                // at once.
                WebShareEntity entity = new Gson().fromJson(jsonObject.toString(), WebShareEntity.class);
                WebShareUtils.clickShare(getActivity(), entity);

            }

            @Override
            public void onCouponUser() {
            }
        });
    }


    /**
     * Looks up the toolbar, error and content views and wires their click listeners. It runs once
     * from onViewCreated, and it ends by hiding the toolbar buttons with pageNavigator.
     */
    protected void initView(View view) {
        mRlWebContent = (RelativeLayout) view.findViewById(R.id.rl_web_content);
        mLinearLayout = view.findViewById(R.id.linearLayout);
        mErrorLayout = view.findViewById(R.id.ll_status_layout_root);
        mLayoutRefresh = (TextView) view.findViewById(R.id.tvItemStatusLayoutRefresh);
        mErrorLayout.setVisibility(View.GONE);
        mIvBack = (ImageView) view.findViewById(R.id.iv_back);
        mIvBack.setVisibility(View.GONE);
        mViewLine = (View) view.findViewById(R.id.view_line);
        mIvFinish = (ImageView) view.findViewById(R.id.iv_finish);
        mTvTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back in the WebView history when there is one; otherwise it closes the
                // hosting activity.
                if (!mDWebView.canGoBack()) {
                    getActivity().finish();
                } else {
                    String titleName = mTvTitle.getText().toString();
                    mDWebView.goBack();
                }
            }
        });

        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mLlRefush = (LinearLayout) view.findViewById(R.id.iv_refrsh);
        mLlShare = (LinearLayout) view.findViewById(R.id.iv_share);
        mIvMore = (ImageView) view.findViewById(R.id.iv_more);
        mLlRefush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDWebView.reload();
            }
        });

        mLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebShare();
            }
        });

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the async request, so the timer below can tell whether the page
                // answered in time.
                isGet = false;
                mDWebView.callHandler("menuItems", null, new OnReturnValue<JSONArray>() {
                    @Override
                    public void onValue(JSONArray retValue) {
                        JSONArray jsonArray = null;

                        try {


                            jsonArray = retValue;
                            isGet = true;
                            // A non-empty list from the page is passed to the dialog as is; an
                            // empty or null answer gives an empty list. The first argument is 2 in
                            // every call to showDialog here.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                String str = (String) jsonArray.get(0);
                                new ShareDialog(getActivity()).showDialog(2, jsonArray, mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);

                            } else {
                                new ShareDialog(getActivity()).showDialog(2, new JSONArray(), mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // If the page has not answered within 100 ms, this shows the dialog with an empty
                // menu list and the stored share payloads.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (!isGet) {
                                    new ShareDialog(getActivity()).showDialog(2, new JSONArray(), mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);
                                }
                            }
                        });

            }
        });

        // Hides the finish, more, share and refresh buttons until other code shows them.
        pageNavigator(View.GONE);

        mDWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public boolean onLongClick(View v) {
                // Only image hits, plain or inside a link, are handled and return true, which
                // consumes the long press. Any other hit returns false so the WebView's own
                // long-press handling runs.
                final WebView.HitTestResult hitTestResult = mDWebView.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    PermissionUtils.permission(Manifest.permission_group.STORAGE)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    new IosPopupDialog(getActivity())
                                            .setDialogCancelable(false)
                                            .setTitle("保存图片")
                                            .setMessage("保存图片到本地")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            })
                                            .setPositiveButton("保存", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The address is read when the user confirms. The
                                                    // download runs on a new thread because opening a
                                                    // URL connection on the main thread throws
                                                    // NetworkOnMainThreadException.
                                                    picUrl = hitTestResult.getExtra();
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            url2bitmap(picUrl);
                                                        }
                                                    }).start();
                                                }
                                            })
                                            .show();
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                                }
                            }).request();

                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * Runs on a worker thread: it opens the connection, decodes the stream into a Bitmap and
     * passes it to save2Album. Any exception, including the HttpURLConnection cast for a non-HTTP
     * address, posts a failure toast through the main-thread handler.
     */
    public void url2bitmap(String path) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        try {
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            conn.connect();
            inputStream = conn.getInputStream();
            // getContentLength returns -1 when the server gives no length. In that case the stream
            // gets BufferedInputStream's default buffer; otherwise the buffer size equals the body
            // size.
            int length = ((HttpURLConnection) conn).getContentLength();
            // 长度未知时使用默认缓冲区
            bis = length > 0 ? new BufferedInputStream(inputStream, length) : new BufferedInputStream(inputStream);
            bitmap = BitmapFactory.decodeStream(bis);

            bis.close();
            inputStream.close();

            // A stream that BitmapFactory cannot decode gives null, and then no file is saved and
            // no toast appears.
            if (bitmap != null) {
                //保存到本地
                save2Album(bitmap);
            }


        } catch (Exception e) {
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
     * Names the file after the last path segment of picUrl; for example ".../img/a.png" gives
     * "a.png", and any query string stays part of the name. A blank picUrl returns without saving
     * or showing a toast. It runs on the download thread, so toasts go through the handler.
     */
    private void save2Album(Bitmap bitmap) {
        try {
            if (JkxStringUtils.isBlank(picUrl)) {
                return;
            }
            String[] split = picUrl.split("/");
            String fileName = split[split.length - 1];
            ImageUtil.saveImage(Utils.getApp(), bitmap, FileUtil.SAVE_PIC_PATH, fileName);
            onSaveSuccess();
        } catch (Exception e) {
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
     * The getContext check skips the toast when the fragment has detached while the save thread
     * was running.
     */
    private void onSaveSuccess() {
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
     * True only for the three listed prefixes; for example "data:image/jpeg;base64,..." returns
     * false, and so does null or empty input.
     */
    public static boolean isBase64Img(String urlStr) {
        return !TextUtils.isEmpty(urlStr) && (urlStr.startsWith("data:image/png;base64,") || urlStr.startsWith("data:image/*;base64,") || urlStr.startsWith("data:image/jpg;base64,"));
    }

    /**
     * Decodes the Base64 text on an io thread and saves the bitmap on the main thread under a
     * timestamp file name. The input must be the bare Base64 body without a data-URL prefix. If
     * decoding throws or gives no bitmap, nothing is emitted, so no file is written and no toast
     * appears.
     */
    public void savePicture(final String courseStr) {

        Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
                try {
                    byte[] decodeStr = Base64.decode(courseStr, Base64.DEFAULT);
                    Bitmap data = BitmapFactory.decodeByteArray(decodeStr, 0, decodeStr.length);
                    if (data != null) {
                        e.onNext(data);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        String timeStampFileName = JkxStringUtils.getTimeStampFileName(0);
                        ImageUtil.saveImage(getBaseActivity(), bitmap,
                                FileUtil.SAVE_PIC_PATH,
                                timeStampFileName);

                        ToastUtil.show("保存图片成功，请在相册中查看");
                    }
                });
    }

    /**
     * 支付宝跳转
     */
    private void startAlipayActivity(String uri) {
        // Parses an intent: URI, adds CATEGORY_BROWSABLE and clears any component and selector, so
        // the target activity is resolved from action and data among activities that declare
        // BROWSABLE, not from a component named in the URI. A parse failure, or no matching app,
        // is caught and ignored.
        try {
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflated with no parent, so it has no layout params until onViewCreated adds it with
     * explicit ones. A max of 100 matches the 0 to 100 range that WebChromeClient reports.
     */
    private void initProgressBar(Context context) {
        mProgress = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.progress_horizontal,
                null);
        mProgress.setMax(100);
        mProgress.setProgress(0);
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; for example 3 dp at
     * density 2.0 gives 6 px, and at 1.5 gives 4 px.
     */
    private int dip2px(int dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    /**
     * Handles three request codes: 1008 from native login, 1009 for coupon data, and
     * MY_REQUEST_CODE for the file chooser. Exceptions are caught so that a failing branch still
     * reaches super.onActivityResult at the end, while the 1008 branch returns before it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 1008) {
                // A null data intent throws here, and the outer catch then skips the JsApi update
                // and the reload.
                String mLaunchNativeLogin = data.getStringExtra("login_data");

                String refresh = data.getStringExtra("refresh");
                JsApi.setmlaunchNativeLogin(mLaunchNativeLogin);
                try {
                    JkxStringUtils.isNotBlank(refresh);
                    //登录的时候刷新
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN)) {
                        mDWebView.reload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // After storing coupon data this falls through to the next check, which returns
            // because the code is not MY_REQUEST_CODE.
            if (requestCode == 1009) {
                if (data != null) {
                    String coupondata = data.getStringExtra("coupon_data");
                    JsApi.setmCouponData(coupondata);
                }
            }

            if (requestCode != MY_REQUEST_CODE || mFilePathCallback == null) {
                return;
            }
            Uri[] results = null;
            // A multi-select result fills results from ClipData, but a non-null data string then
            // replaces it with that single URI. A cancelled pick or missing data leaves results
            // null, which tells the WebView the chooser was cancelled.
            if (resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= 21 && data != null) {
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
            // The WebView's callback has to get a value for each chooser it opens; clearing the
            // field afterwards keeps a later result from reaching a callback that has already been
            // answered.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies one visibility value to the finish, more, share and refresh controls at once; the
     * title and back button are not affected.
     */
    public void pageNavigator(int tag) {
        mIvFinish.setVisibility(tag);
        mIvMore.setVisibility(tag);
        mLlShare.setVisibility(tag);
        mLlRefush.setVisibility(tag);
    }

    /**
     * Created when the fragment is constructed, before onViewCreated attaches it to the web view.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        // Trims the page title: "Order Detail_Shop" becomes "Order Detail", "a,b" becomes "a", and
        // "ABCDEFGHIJKL" (12 characters) becomes "ABCDEFGHIJ...". When mTvTitle is still null, the
        // title is stored untrimmed.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String titles = title;
            if (mTvTitle != null) {
                if (!TextUtils.isEmpty(titles)) {
                    if (titles.contains("_")) {
                        titles = titles.split("_")[0];
                    }
                    if (titles.contains(",")) {
                        titles = titles.split(",")[0];
                    }
                    if (titles.length() > 10) {
                        titles = titles.substring(0, 10).concat("...");
                    }
                }
            }
            mTitleMsg = titles;
        }

        // The first report of 100 while is100 is clear sets the fixed toolbar text, shows the
        // title and calls the page's "ready" handler. Any other report only updates the bar's
        // value, and the bar stays hidden in both branches.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //进度条走完
            if (newProgress == 100 && !is100) {
                is100 = true;
                mProgress.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.VISIBLE);
                // Compares the address after onViewCreated rewrote it, so a value that was changed
                // by the order-source or base prefix does not match.
                if (mUrl.equals(UserPreference.HOME_FOUR_LIST_URL_THREE)) {
                    mTitleMsg = "在线客服";
                }

                mTvTitle.setText("服务");
                JSONObject mJsonObject = new JSONObject();
                try {
                    mJsonObject.put("hasShowBackButton", isShowBackButton);
                    mJsonObject.put("hasShowCloseButton", isShowCloseButton);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sends the back and close flags as the only argument when isRefresh is true;
                // otherwise "ready" is called with no arguments. Both calls ignore the return
                // value.
                if (isRefresh) {
                    mDWebView.callHandler("ready", new JSONObject[]{mJsonObject}, new OnReturnValue<Integer>() {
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

                //3秒后重启,
                Observable.timer(3, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            // Runs on an io thread three seconds after completion. A second load
                            // reaching 100 inside that window does not call "ready" again.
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
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation only to origins that UserPreference.isAppWebUrl accepts, and
            // passes false for retain, so the WebView does not remember the decision.
            callback.invoke(origin, UserPreference.isAppWebUrl(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /** 打开文件选择器 */
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Keeps the callback for onActivityResult and opens a system chooser for any openable
            // file type. Returning true tells the WebView that the app will deliver the result.
            mFilePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), MY_REQUEST_CODE);
            return true;
        }
    };

    /**
     * Pending file-chooser callback; it is set by onShowFileChooser and answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Request code for the file chooser; it is kept apart from 1008 and 1009, which
     * onActivityResult checks first.
     */
    private static final int MY_REQUEST_CODE = 20000;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces JsApi's static listener with one bound to this fragment's fields
        // and views.
        initJs();//页面回调只有一个: 上层网页关闭后交回本页
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Handles the key in this order: leave fullscreen video, then go back in web history, then
     * finish the activity. It returns true for every key code, so the host treats the key as
     * handled.
     */
    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        if (customView != null) {
            hideCustomView();
        } else if (mDWebView != null && mDWebView.canGoBack()) {
            mDWebView.goBack();
        } else {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super, and the shared isRefresh is reset so the next
        // instance starts with false.
        mDWebView.destroy();
        isRefresh = false;
        super.onDestroyView();
    }

    /**
     * The last share object from page script; it is kept as a whole so each share tap parses it
     * again.
     */
    private JSONObject mShareObject;//整个监听对象

    /**
     * 跳转第三方分享
     */
    private void openWebShare() {

        // Shows a loading dialog, then opens the share flow one second later. The Handler is
        // created on the thread that runs the click listener, which is the main thread, so the
        // delayed dialog code runs there.
        LoadingDialog.Option option = new LoadingDialog.Option();
        option.setMessage("分享打开中...");
        LoadingDialog.getInstance().show(getBaseActivity(), option);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openWebShareDialog();
            }
        }, 1000);

    }

    /**
     * Picks a share path from mShareObject. If it has an "args" object with a non-blank shareType,
     * that entity is shared directly. If "args" is missing, the whole object is parsed and kept
     * only when its shareType is "wechatApplet". Otherwise the object (or its "args", when that
     * existed) is read as ShareWebBean: origin "appraiseDetail" opens the review image, another
     * non-blank origin opens the order share image, and anything else falls back to the menu
     * dialog.
     */
    public void openWebShareDialog() {

        try {

            if (mShareObject != null) {
                JSONObject shareObject = mShareObject;//保留整个监听对象, 再次分享时同样解析
                WebShareEntity object = null;
                try {
                    shareObject = shareObject.getJSONObject("args");
                    object = new Gson().fromJson(shareObject.toString(), WebShareEntity.class);
                    // When args parse but shareType is blank, object becomes null while
                    // shareObject still points at args, so the ShareWebBean parse below reads args
                    // and not the whole object.
                    if (object == null || !JkxStringUtils.isNotBlank(object.shareType)) {
                        object = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        object = new Gson().fromJson(shareObject.toString(), WebShareEntity.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        object = null;
                    }
                    if (object != null && !object.shareType.equals("wechatApplet")) {
                        object = null;
                    }
                }


                if (object == null) {
                    ShareWebBean object1 = new Gson().fromJson(shareObject.toString(), new TypeToken<ShareWebBean>() {
                    }.getType());

                    if (object1 != null) {
                        String mShareOrigin = object1.origin;

                        if (JkxStringUtils.isNotBlank(mShareOrigin)) {
                            if (mShareOrigin.equals("appraiseDetail")) {
                                //我的评价分享
                                ShareUtils.openAppraiseImg(getBaseActivity(), object1);
                            } else {
                                ShareUtils.openOrderShareImg(getBaseActivity(), mShareOrigin);
                            }
                        } else {
                            openlodDialog();
                        }

                    } else {
                        openlodDialog();
                    }

                } else {

                    WebShareUtils.clickShare(getActivity(), object);
                }
            } else {
                openlodDialog();
            }
            // Closes the loading dialog on every path that does not throw; the exception path
            // closes it through openlodDialog instead.
            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while parsing or opening a share falls back to the page's menu dialog.
            openlodDialog();
        }
    }

    /**
     * Closes the loading dialog, then asks the page for its "menuItems" list and shows ShareDialog
     * with that list, or with an empty one when the list is null or empty.
     */
    private void openlodDialog() {
        LoadingDialog.getInstance().close();
        mDWebView.callHandler("menuItems", null, new OnReturnValue<JSONArray>() {
            @Override
            public void onValue(JSONArray retValue) {
                JSONArray jsonArray = null;

                try {


                    jsonArray = retValue;
                    isGet = true;
                    if (jsonArray != null && jsonArray.length() > 0) {
                        String str = (String) jsonArray.get(0);
                        new ShareDialog(getActivity()).showDialog(2, jsonArray, mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);

                    } else {
                        new ShareDialog(getActivity()).showDialog(2, new JSONArray(), mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //<editor-fold desc="全屏播放">
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the
        // new one
        if (customView != null) {
            // Only one fullscreen view can exist at a time; a second request is refused by telling
            // the WebView its view is already hidden.
            callback.onCustomViewHidden();
            return;
        }

        // The holder goes into the activity's decor view, so it covers the whole window, toolbar
        // included, and not only this fragment.
        ViewGroup rootView = (ViewGroup) getBaseActivity().getWindow().getDecorView();

        fullscreenContainer = new FullscreenHolder(getBaseActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        rootView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

        customView = view;
        // The fullscreen flag is set after the view is attached; hideCustomView clears it before
        // removing the view.
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {


        // Does nothing unless a fullscreen view is showing, so back presses and WebView callbacks
        // can call it freely.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout rootView = (FrameLayout) getBaseActivity().getWindow().getDecorView();
        rootView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Telling the WebView its custom view is gone lets the page leave fullscreen playback.
        customViewCallback.onCustomViewHidden();
        mDWebView.setVisibility(View.VISIBLE);

    }

    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        /**
         * Black background behind the fullscreen video; the color is read with the
         * Resources.getColor(int) overload.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Returns true for every touch, so touches on empty areas of the holder never reach the
         * views below it.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * setFlags(flag, mask) changes only FLAG_FULLSCREEN: true passes 0 and clears it so the status
     * bar shows, false passes the flag and sets it so the status bar hides.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getBaseActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
//</editor-fold>

    public void execute(final String value) {
        // On a new thread, decodes Base64 text and writes the bytes to a .png file named with the
        // current milliseconds in an app folder on external storage, creating the folder if
        // needed. It records the path in pathss and reports through the handler: message 0 on
        // success, 1 on failure.
        new Thread(new Runnable() {
            public void run() {
                String uri = Environment.getExternalStorageDirectory() + File.separator
                        + Environment.DIRECTORY_DCIM + File.separator + "Camera"
                        + File.separator;

                String myDirectoryPath = Environment.getExternalStorageDirectory() + "/jkx_app/video";
                String filename = System.currentTimeMillis() + ".png";
                //    以自动增长的毫秒数进行命名
                File file = new File(myDirectoryPath, filename);
                pathss = file.toString();
                byte[] array = Base64.decode(value, Base64.DEFAULT);
                for (int i = 0; i < array.length; ++i) {
                    if (array[i] < 0) {//调整异常数据
                        array[i] += 256;
                    }
                }

                try {
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file.toString());
                    out.write(array);
                    out.flush();
                    out.close();
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }
    /**
     * Path of the last file written by execute; the handler reads it to ask the media scanner to
     * index that file.
     */
    private String pathss = "";
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the fragment. It takes the what codes sent by execute and the Runnables posted by the
     * image-save methods.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any code other than 0 counts as a failure; on 0 the scan broadcast makes the saved
            // file visible in gallery apps before the success toast.
            if (msg.what != 0) {
                ToastUtils.showShortToast("保存失败");
                return;
            }
            Utils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pathss))));
            ToastUtils.showShortToast("图片已保存在相册中");
        }
    };

    /**
     * shouldOverrideUrlLoading checks its rules in a fixed order, and the first one that matches
     * handles the URL and returns true. Returning false lets the WebView load the URL itself.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                // tel: links open the dialer with the number filled in, and no call is placed.
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(mIntent);
                return true;
            }
            // URLs with these markers leave the WebView and start an external app through
            // startAlipayActivity.
            if (url.contains("platformapi/startApp")) {
                startAlipayActivity(url);
                return true;
            }

            if (url.contains("wxaurl.cn")) {
                startAlipayActivity(url);
                return true;
            }

            if (url.contains("work.weixin")) {
                //微信客服跳转
                IWXAPI api = null;
                // Customer-service links open WeChat's customer-service chat with the link's own
                // address. If the installed WeChat reports a supported API level below the fixed
                // threshold, the link is consumed with no visible result.
                api = WXAPIFactory.createWXAPI(getBaseActivity(), UserPreference.WEIXIN_APPID);

                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = UserPreference.WEIXIN_COMPANY_APPID;//企业id
                    req.url = url;
                    api.sendReq(req);
                }
                return true;
            }

            if (Build.VERSION.SDK_INT > 23) {
                // Only on API levels above 23, a URL that contains both words anywhere, not only
                // the joined path checked earlier, is also sent to an external app.
                if (url.contains("platformapi") && url.contains("startApp")) {
                    //重定向, 否则 外部app不会被启动
                    startAlipayActivity(url);
                    return true;
                }
            }

            //处理微信支付
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {
                startAlipayActivity(url);
                return true;
            }

            if (url.startsWith("weixin://")) {
                //微信客服跳转
                IWXAPI api = null;
                api = WXAPIFactory.createWXAPI(getContext(), UserPreference.WEIXIN_APPID);

                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = UserPreference.WEIXIN_COMPANY_APPID;//企业id
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                    api.sendReq(req);
                }
                return true;
            }

            //下载图片
            if (url.contains("jkx://app?path=download")) {
                // Saves an image named by either the imgurl or the base64 query parameter, and
                // base64 wins when both are present. The Base64 body is found by deleting a fixed
                // prefix from the whole URL, so it comes out bare only when the link starts with
                // path=download followed by a base64 parameter holding a PNG data URL; then only
                // the text after the comma is left.
                Uri uri = Uri.parse(url);
                String param = uri.getQueryParameter("imgurl");
                String base64 = uri.getQueryParameter("base64");

                String downurl = "";
                if (JkxStringUtils.isNotBlank(param)) {
                    downurl = param;
                }

                if (JkxStringUtils.isNotBlank(base64)) {
                    downurl = url.replace("jkx://app?path=download&base64=data:image/png;base64,", "");
                }

                // Timestamp-based name passed to the download dialog for imgurl saves; savePicture
                // makes its own name.
                String fileName = JkxStringUtils.getTimeStampFileName(0);

                String finalDownurl = downurl;
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                if (JkxStringUtils.isNotBlank(base64)) {
                                    savePicture(finalDownurl);
                                } else {
                                    //保存下载中
                                    AppUpdateUtils.newInstance().showDownLoadDialogT2(getBaseActivity(), finalDownurl, fileName);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                // On denial, a dialog asks the user to enable storage permission
                                // in settings; both of its callbacks do nothing.
                                PermissionDialogUtil.showPermissionRefuse(getBaseActivity(), "请您开启读取手机SD卡权限，否则无法保存图片，请前去设置。", new PermissonDialogCallback() {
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
            }

            if (url.contains("jkx://app")) {
                try {
                    Uri uri = Uri.parse(url);
                    String param = uri.getQueryParameter("path");
                    String newurl = "jkx://app" + "/app/" + param;

                    if (param.contains("usecoupon")) {
                        String orderId = uri.getQueryParameter("orderId");
                        if (JkxStringUtils.isNotBlank(orderId)) {
                            //跳转我的优惠券并且使用
                            ARouter.getInstance().build("/app/usecoupon").withString("mOrderId", orderId).navigation(getContext());
                        }

                    } else if (param.contains("home") || param.contains("mine") || param.contains("findview")) {
                        // Stores the tab the main screen should show (home 0, findview 1, mine 2)
                        // before opening it. The order of the checks decides which tab a path
                        // containing several of these words gets.
                        if (param.contains("home")) {
                            JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB, 0);
                        } else if (param.contains("mine")) {
                            JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB, 2);
                        } else {
                            JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB, 1);
                        }
                        ARouter.getInstance().build("/app/main").navigation();
                    } else if (param.contains("wechatService")) {
                        //微信客服跳转
                        IWXAPI api = null;
                        api = WXAPIFactory.createWXAPI(getBaseActivity(), UserPreference.WEIXIN_APPID);
                        //获取网页的url
                        String mUrl = uri.getQueryParameter("url");
                        // Uses the fixed customer-service address when the link has no url
                        // parameter; this local name hides the mUrl field.
                        if (!JkxStringUtils.isNotBlank(mUrl)) {
                            mUrl = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                        }

                        if (api.getWXAppSupportAPI() >= 671090490) {
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = UserPreference.WEIXIN_COMPANY_APPID;//企业id
                            req.url = mUrl;
                            api.sendReq(req);
                        }
                    } else if (param.contains("brands")) {
                        String categoryId = uri.getQueryParameter("categoryId");//产品分类id
                        String brandId = uri.getQueryParameter("brandId");//品牌id
                        String troubleId = uri.getQueryParameter("troubleId");//服务id

                        // With a categoryId the brands screen opens preselected, passing brandId
                        // and troubleId as given, which may be null; without one it opens with no
                        // arguments.
                        if (!StringUtils.isEmpty(categoryId)) {
                            //有参数
                            ARouter.getInstance().build("/app/brands").withString("categoryId", categoryId).withString("brandId", brandId).withString("troubleId", troubleId).navigation();
                        } else {
                            //无参数
                            ARouter.getInstance().build("/app/brands").navigation();
                        }


                    } else if (param.contains("execute")) {
                        if (!UserPreference.isAppWebUrl(view.getUrl())) {//只有自家网页可以调用接口
                            return true;
                        }
                        //执行网络接口以及执行方法
                        String mFunction = uri.getQueryParameter("function");//执行方法
                        String mParams = uri.getQueryParameter("params");//参数
                        // takeCoupon is handled specially: a logged-in user takes the coupon at
                        // once, otherwise login opens carrying the function name and the template
                        // key so it can be run afterwards. Empty params give a null entity, which
                        // throws and is caught by the outer try.
                        if ("takeCoupon".equals(mFunction)) {
                            ArouterCommonEntity entity = new Gson().fromJson(mParams, new TypeToken<ArouterCommonEntity>() {
                            }.getType());

                            boolean login = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
                            if (login) {
                                HomeUtils.getCouponTakeAll(getContext(), entity.tplKey, null);
                            } else {
                                ARouter.getInstance().build("/app/login").withString("funtionName", mFunction).withString("funtionParams", entity.tplKey).navigation();
                            }

                            return true;
                        }

                        // For any other function, login=true sends it through the login route with
                        // its raw params; otherwise HomeUtils runs it at once.
                        boolean isLogin = uri.getBooleanQueryParameter("login", false);
                        if (isLogin) {
                            ARouter.getInstance().build("/app/login").withString("funtionName", mFunction).withString("funtionParams", mParams).navigation();
                        } else {
                            HomeUtils.postCommonHttp(getContext(), mFunction, mParams);
                        }
                    } else {

                        //其他页面的跳转
                        ARouter.getInstance().build(Uri.parse(newurl)).navigation(getContext());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            if (isOpenWeb) {
                // Opens the link in a new web screen and consumes it here, so this page stays
                // where it is.
                ARouter.getInstance().build("/app/web_js").withString(URLS, url).navigation();
                return true;
            }
            return false;

        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API 21+ overload converts the request Uri to a string and applies the same rules
            // through the string overload.
            return shouldOverrideUrlLoading(view, request.getUrl() + "");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load hides the error layout from the previous failure and covers the
            // content with a loading status view.
            mErrorLayout.setVisibility(View.GONE);

            showStatus(mRlWebContent, new LoadingStatus(getActivity()));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideStatus(mRlWebContent);
            // isError, set by the error callbacks during this load, decides between success and
            // showing the error layout; the layout and its refresh text both reload the page. The
            // flag is cleared afterwards so the next load starts clean.
            if (!isError) {
                isSuccess = true;
            } else {
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mDWebView.reload();
                    }
                });

                mLayoutRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDWebView.reload();
                    }
                });
            }
            isError = false;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Ignores errors from subframes, unknown URL schemes and a fixed map host, so only
            // main-frame failures mark the load as failed.
            if (!request.isForMainFrame() || error.getDescription().toString().contains("net::ERR_UNKNOWN_URL_SCHEME") || request.getUrl().toString().contains("map.baidu.com")) {
                // 忽略未知协议和地图页面的错误
            } else {

                isError = true;
                isSuccess = false;
            }


        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means a page with a certificate error does not load at all, and no prompt
            // is shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The older overload does the same filtering without a frame check. The newer
            // overload's super call also sends main-frame errors here, so on API 23 and above both
            // run.
            if (description.contains("net::ERR_UNKNOWN_URL_SCHEME") || failingUrl.contains("map.baidu.com")) {
                // 忽略未知协议和地图页面的错误
            } else {
                isError = true;
                isSuccess = false;
            }

        }
    }

    /**
     * Set on a load that finishes without error and cleared by the error callbacks; nothing in
     * this class reads it.
     */
    private boolean isSuccess = false;
    /**
     * Set by either onReceivedError when a load fails, then read and reset in onPageFinished.
     */
    private boolean isError = false;
}
