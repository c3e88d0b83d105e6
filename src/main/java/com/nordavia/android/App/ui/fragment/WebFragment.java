/*
 * Shows a web page in a DSBridge DWebView, with a toolbar and a thin loading bar over the page.
 * The start URL comes from the "url" argument. The view is built in onViewCreated, which then
 * loads that URL with default headers. The chrome client puts the page title in the toolbar and
 * drives the loading bar. The view client shows the close button only when a page other than the
 * start URL begins loading. Back presses step through the web history and close the activity when
 * none is left. Resume, pause and view destruction are passed on to the web view.
 */
package com.nordavia.android.App.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.company.common.base.BaseFragment;
import com.company.common.utils.LogUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.ui.web.FragmentKeyDown;
import com.nordavia.android.App.ui.web.JsApi;
import com.nordavia.android.App.ui.web.LoadWebView;
import com.nordavia.android.App.utils.JKX_HeaderUtil;

import wendu.dsbridge.DWebView;

public class WebFragment extends BaseFragment implements FragmentKeyDown {
    /**
     * Argument key read in onViewCreated to get the URL to load.
     */
    public static final String URL = "url";

    private ImageView mIvBack;
    private ImageView mIvMore;
    private View mViewLine;

    private ImageView mIvFinish;
    private TextView mTvTitle;
    private DWebView mDWebView;
    /**
     * Start URL; onPageStarted compares each page against it to decide whether the close button
     * shows.
     */
    private String mUrl = "";
    private ProgressBar mProgress;
    private String mTitle;
    private Boolean isFirst = true;

    public String getUrl(){
        return mUrl;
    }

    /**
     * With null extras no arguments are set, so mUrl keeps its current value, which is the empty
     * string unless setmUrl was called.
     */
    public static WebFragment getInstance(Bundle extras) {
        WebFragment fragment = new WebFragment();
        if (extras != null) {
            fragment.setArguments(extras);
        }
        return fragment;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_order_dweb, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The status-bar spacer is shown only on Lollipop (API 21) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View statuView = v.findViewById(R.id.mOrderStatusBar);
            statuView.setVisibility(View.VISIBLE);
        }
        if(null != getArguments()) {
            try {
                mUrl = getArguments().getString(URL);
            } catch (Exception e){}
        }
        // The progress bar must exist before it is added to the frame below.
        initProgressBar(getActivity());
        LoadWebView mWebView = null;
        FrameLayout flWeb = (FrameLayout) v.findViewById(R.id.flDweb);
        mWebView = new LoadWebView(getActivity());
        flWeb.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after the web view so the FrameLayout draws it on top, as a full-width strip 3dp
        // high.
        flWeb.addView(mProgress, ViewGroup.LayoutParams.MATCH_PARENT, dip2px(3));
        mDWebView = mWebView.getWebView();
        mDWebView.setWebChromeClient(mWebChromeClient);
        // JsApi is registered without a namespace, so pages call its methods by plain name through
        // the bridge.
        mDWebView.addJavascriptObject(new JsApi(), null);
        mDWebView.setWebViewClient(new MyWebViewClient());
        // Views must be bound before loading starts, because onPageStarted calls pageNavigator,
        // which needs mIvFinish.
        initView(v);
        mWebView.loadUrl(mUrl, JKX_HeaderUtil.getDefaultHeaders());
    }

    protected void initView(View v) {


        mIvBack = (ImageView) v.findViewById(R.id.iv_back);
        mViewLine = v.findViewById(R.id.view_line);
        mIvFinish = (ImageView) v.findViewById(R.id.iv_finish);
        mTvTitle = (TextView) v.findViewById(R.id.toolbar_title);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes one step through the web history; with no history left it closes the
                // whole activity.
                if (!mDWebView.canGoBack()) {
                    getActivity().finish();
                } else {
                    mDWebView.goBack();
                }

            }
        });
        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mIvMore = (ImageView) v.findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "more" button only reloads the current page.
                mDWebView.reload();
            }
        });

        // The close button starts hidden, because the first page loaded is the start URL.
        pageNavigator(View.GONE);
    }

    /**
     * 初始化加载滚动条
     *
     * @param context
     */
    private void initProgressBar(Context context) {
        mProgress = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.progress_horizontal, null);
        mProgress.setMax(100);
        mProgress.setProgress(0);
    }

    /**
     * Converts dp to pixels for the current screen density; for example, 3dp at density 2.0 gives
     * 6px, with the fraction cut off by the int cast.
     */
    private int dip2px(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String newTitle = title;
            // Titles longer than 10 characters keep their first 10 and gain "...", so a
            // 12-character title shows as 13 characters.
            if (mTvTitle != null && !TextUtils.isEmpty(title) && title.length() > 10) {
                newTitle = title.substring(0, 10).concat("...");
            }
            mTvTitle.setText(newTitle);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtils.d("num::" + newProgress);
            // At 100 the bar is hidden; any lower value shows it again and moves it, so a new load
            // brings it back.
            if (newProgress == 100) {
                mProgress.setVisibility(View.GONE);
            } else {
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(newProgress);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * mode goes straight to setVisibility, so it takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void pageNavigator(int mode) {
        mIvFinish.setVisibility(mode);

    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only an exact string match with the start URL hides the close button; any other
            // page, redirects included, shows it.
            if (url.equals(mUrl)) {
                   pageNavigator(View.GONE);
            } else {
                pageNavigator(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    @Override
    public void onResume() {
        // The web view is resumed before the base class handles the event.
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
        // Returns true for every key code, so the host treats each event passed here as handled.
        if (mDWebView != null && mDWebView.canGoBack()) {
            mDWebView.goBack();
        } else {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the base class tears down the view hierarchy.
        mDWebView.destroy();
        super.onDestroyView();
    }
}
