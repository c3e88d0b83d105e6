/*
 * Hosts the order page in a dsbridge DWebView, always starting from UserPreference.WEB_URL_ORDER
 * and loaded with the default headers. onViewCreated puts a LoadWebView and a thin progress bar
 * into flDweb, installs the chrome client, the JsOrderApi bridge object and MyWebViewClient, then
 * calls initView and initJs. Through the static JsOrderApi listener, the page sets the title,
 * shows or hides the back, close and more buttons, and hands over share payloads that are kept in
 * fields for the more menu. The load callbacks swap a loading overlay and an error layout, using
 * the isError flag that main-frame errors set. Both the back button and the back key walk the web
 * history first.
 */
package com.nordavia.android.App.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.common.base.BaseFragment;
import com.company.common.utils.LogUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.ui.web.FragmentKeyDown;
import com.nordavia.android.App.ui.web.JsOrderApi;
import com.nordavia.android.App.ui.web.LoadWebView;
import com.nordavia.android.App.ui.widget.share.ShareDialog;
import com.nordavia.android.App.ui.widget.status.LoadingStatus;
import com.nordavia.android.App.utils.JKX_HeaderUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class MainOrderDWebFragment extends BaseFragment implements FragmentKeyDown {

    private ImageView mIvBack;
    private View mViewLine;
    private ImageView mIvFinish;
    private LoadWebView mLoadWebView;
    private ImageView mIvMore;
    private ProgressBar mProgress;
    /**
     * Start page; the back button (with no history) and the close button both reload it with the
     * default headers.
     */
    private String mUrl = "";
    private DWebView mDWebView;
    private TextView mTvTitle;
    private RelativeLayout mRlWebContent;
    private LinearLayout mLinearLayout;
    private LinearLayout mErrorLayout;
    public static final String URL = "url";
    private String mTitleMsg = "";
    /**
     * Set true after an error-free page finish and false on a main-frame error.
     */
    private boolean isSuccess = false;

    /**
     * Set only by main-frame errors, read in onPageFinished, then cleared there for the next load.
     */
    private boolean isError = false;


    public String getUrl() {
        return mUrl;
    }

    /**
     * Arguments are attached only when a bundle is given; a null bundle leaves the fragment with
     * none.
     */
    public static MainOrderDWebFragment getInstance(Bundle bundle) {
        LogUtils.d("order:" + "getInstance");
        MainOrderDWebFragment webFragment = new MainOrderDWebFragment();
        if (bundle != null) {
            webFragment.setArguments(bundle);
        }
        return webFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_order_dweb, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d("order:" + "onViewCreated");
        // The status-bar spacer view is shown only on API 21 and up; below that it keeps its
        // layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android5.0以上且设置沉浸式状态栏
            View mOrderStatusBar = view.findViewById(R.id.mOrderStatusBar);
            mOrderStatusBar.setVisibility(View.VISIBLE);
        }
        mUrl = UserPreference.WEB_URL_ORDER;
        initProgressBar(getActivity());
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.flDweb);
        mLoadWebView = new LoadWebView(getActivity());
        // -1 is MATCH_PARENT. The progress bar is added second, so it draws on top of the web view
        // as a 3 dp strip across the full width.
        frameLayout.addView(mLoadWebView, -1, -1);
        frameLayout.addView(mProgress, -1, dip2px(3));
        mDWebView = mLoadWebView.getWebView();
        mDWebView.setWebChromeClient(mWebChromeClient);
        // A null namespace exposes the JsOrderApi methods to page scripts without a prefix.
        mDWebView.addJavascriptObject(new JsOrderApi(), null);
        mDWebView.setWebViewClient(new MyWebViewClient());
        // Must come before pageNavigator and loadUrl, because both pageNavigator and onPageStarted
        // use views that initView looks up.
        initView(view);
        initJs();
        // The buttons stay hidden until the page turns them on through onBackButton, onCloseButton
        // and onOptionMenu.
        pageNavigator(View.GONE);
        mDWebView.loadUrl(mUrl, JKX_HeaderUtil.getDefaultHeaders());
    }

    private void initJs() {
        // Bridge callbacks can arrive off the main thread, so each view change is sent to the main
        // thread with observeOn(AndroidSchedulers.mainThread()).
        JsOrderApi.setOnTitleListener(new JsOrderApi.ISetWebTitle() {
            @Override
            public void onGetTitle(final String title) {
                Observable.just(title).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTvTitle.setText(title);
                        LogUtils.d("mTitle:" + title);
                    }
                });
            }

            @Override
            public void onCloseButton(final Boolean isShow) {
                Observable.just(isShow).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) throws Exception {
                        if (isShow) {
                            mIvFinish.setVisibility(View.VISIBLE);
                        } else {
                            mIvFinish.setVisibility(View.GONE);
                        }
                        LogUtils.d("onCloseButton:" + isShow);

                    }
                });
            }

            @Override
            public void onBackButton(final Boolean isShow) {
                Observable.just(isShow).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) throws Exception {
                        if (isShow) {
                            mIvBack.setVisibility(View.VISIBLE);
                        } else {
                            mIvBack.setVisibility(View.GONE);
                        }
                        LogUtils.d("onBackButton:" + isShow);

                    }
                });
            }

            @Override
            public void onOptionMenu(final Boolean isShow) {
                Observable.just(isShow).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) throws Exception {
                        if (isShow) {
                            mIvMore.setVisibility(View.VISIBLE);
                        } else {
                            mIvMore.setVisibility(View.GONE);
                        }
                        LogUtils.d("onOptionMenu:" + isShow);

                    }
                });
            }

            // The share payloads below are only stored here; they are read when the more menu
            // opens its ShareDialog.
            @Override
            public void onUpdateShareTimelineData(JSONObject data) {
                LogUtils.d("微信朋友圈:");
                mWXCircleObject = data;
            }

            @Override
            public void onUpdateMenuShareQQData(JSONObject data) {
                LogUtils.d("QQ:");
                mQQObject = data;
            }

            @Override
            public void onUpdateMenuShareAppMessageData(JSONObject data) {
                LogUtils.d("微信消息:");
                mWXObject = data;
            }

            @Override
            public void onUpdateMenuShareWeiboData(JSONObject data) {
                LogUtils.d("微博:");
                mWeiBoObject = data;
            }

            @Override
            public void onUpdateShareData(JSONObject data) {
                LogUtils.e("分享:" + data);
                mShareObject = data;
            }
        });
    }

    protected void initView(View view) {
        mRlWebContent = (RelativeLayout) view.findViewById(R.id.rl_web_content);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        mErrorLayout = (LinearLayout) view.findViewById(R.id.ll_status_layout_root);
        mErrorLayout.setVisibility(View.GONE);
        //返回按钮逻辑
        mIvBack = (ImageView) view.findViewById(R.id.iv_back);
        mViewLine = (View) view.findViewById(R.id.view_line);
        //关闭按钮逻辑
        mIvFinish = (ImageView) view.findViewById(R.id.iv_finish);
        mTvTitle = (TextView) view.findViewById(R.id.toolbar_title);
        //WebView本身返回逻辑
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no web history, pressing back reloads the start page instead of leaving the
                // fragment.
                if (!mDWebView.canGoBack()) {
                    mDWebView.loadUrl(mUrl, JKX_HeaderUtil.getDefaultHeaders());
                } else {
                    mDWebView.goBack();
                }
            }
        });
        //重新加载订单首页
        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the order start page by a fresh load, whatever page is open.
                mDWebView.loadUrl(mUrl, JKX_HeaderUtil.getDefaultHeaders());
            }
        });

        mIvMore = (ImageView) view.findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the page's "menuItems" handler for the menu entries. If it returns an empty
                // array, get(0) throws a JSONException, which is caught, so no dialog appears.
                mDWebView.callHandler("menuItems", null, new OnReturnValue<JSONArray>() {
                    @Override
                    public void onValue(JSONArray retValue) {
                        try {
                            LogUtils.d("menuItems:" + (String) retValue.get(0));
                            // Mode 2 plus the four stored share payloads; any payload the page
                            // never sent is still null here.
                            new ShareDialog(getActivity()).showDialog(2, retValue, mDWebView, mWXCircleObject, mWXObject, mQQObject, mWeiBoObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        pageNavigator(View.GONE);

    }

    private void initProgressBar(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; its size comes from the addView call in onViewCreated.
        mProgress = (ProgressBar) inflater.inflate(R.layout.progress_horizontal, null);
        // Max 100 matches the 0–100 range that onProgressChanged reports, so progress values are
        // used unscaled.
        mProgress.setMax(100);
        mProgress.setProgress(0);
    }


    private int dip2px(int dipValue) {
        // Converts dp to pixels for the current display and truncates the result; e.g. dip2px(3)
        // at density 2.0 gives 6 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dipValue, getResources().getDisplayMetrics());
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mTvTitle != null) {
                if (!TextUtils.isEmpty(title)) {
                    if (title.length() > 10) {
                        title = title.substring(0, 10).concat("...");
                    }
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtils.d("num::" + newProgress);

            // 100 hides the bar; any other value shows it at that level, e.g. 45 fills 45 of 100.
            if (newProgress == 100) {
                mProgress.setVisibility(View.GONE);//加载完成
            } else {
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(newProgress);//设置进度值
            }

        }
    };

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Any URL starting with "tel:" opens the dialer, and returning true stops the
            // WebView from loading it. Every other URL loads in the WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        }


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // Converts the request Uri to a string and hands it to the String overload, so both
            // overloads share the same "tel:" handling.
            return shouldOverrideUrlLoading(view, request.getUrl() + "");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.d("onPageStarted");
            // Clears any error layout left from an earlier failure before the loading overlay
            // covers the content.
            mErrorLayout.setVisibility(View.GONE);
            showStatus(mRlWebContent, new LoadingStatus(getActivity()));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.d("onPageFinished");
            hideStatus(mRlWebContent);
            if (!isError) {
                isSuccess = true;
                // Tells the page that loading finished; the page's return value is ignored.
                mDWebView.callHandler("ready", null, new OnReturnValue<Integer>() {
                    @Override
                    public void onValue(Integer retValue) {
                    }
                });
            } else {
                //错误提示页面展示
                mErrorLayout.setVisibility(View.VISIBLE);
                // A tap on the error layout reloads the current page. The listener is set again on
                // every failed finish.
                mErrorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDWebView.reload();
                    }
                });
            }
            // Cleared after every finish, so a failure affects only the load it happened on.
            isError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is called for any failed resource, not just the main page; only a
            // main-frame failure brings up the error layout.
            super.onReceivedError(view, request, error);
            LogUtils.d("onReceivedError");
            if (request.isForMainFrame()) {
                isError = true;
                isSuccess = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private JSONObject mShareObject;

    private JSONObject mWXObject;//微信
    private JSONObject mQQObject;//qq
    private JSONObject mWXCircleObject;//微信朋友圈
    private JSONObject mWeiBoObject;//微博

    /**
     * The value goes straight to setVisibility on the close, back and more buttons, e.g. View.GONE
     * hides all three.
     */
    public void pageNavigator(int tag) {

        mIvFinish.setVisibility(tag);
        mIvBack.setVisibility(tag);
        mIvMore.setVisibility(tag);
    }

    @Override
    public void onResume() {
        // Resumes the web view's processing when the fragment becomes visible again; onPause
        // pauses it the same way.
        mDWebView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mDWebView.onPause();
        super.onPause();
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Always returns true, so the key is consumed: the web history goes back one page, or,
        // when there is none, MainActivity.goMain runs, which requires the host activity to be a
        // MainActivity.
        if (mDWebView != null && mDWebView.canGoBack()) {
            mDWebView.goBack();
            return true;
        } else {
            ((MainActivity) getActivity()).goMain();
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the web view together with the fragment's view.
        mDWebView.destroy();
        super.onDestroyView();
    }
}
