/*
 * Shows a bottom-anchored share dialog with a row of share targets and, for web pages, a refresh
 * action, and passes the chosen target to ShareAction. Each showDialog call inflates the layout
 * and stores the type, web view and any per-platform JSON payloads in fields. It then builds the
 * top and bottom rows, sets the window to full width at the bottom, and shows the dialog. A tap on
 * a top item is matched by its label in initClick. That either shares the app download link with
 * fixed strings and the logo, or, for a web share, hands the platform's payload to goH5Share. A
 * bottom tap goes to initClickBottom, which reloads the web view.
 */
package com.nordavia.android.App.ui.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.ResUtils;
import com.company.common.utils.loader.IOnImageLoadListener;
import com.company.common.utils.loader.LoaderFactory;
import com.company.common.utils.permission.PermissionDialogUtil;
import com.company.common.utils.permission.PermissonDialogCallback;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.ShareBean;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.ui.activity.JsWebActivity;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.ui.fragment.JsDWebFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class ShareDialog extends Dialog {

    /**
     * Kept for the adapters and for the click handlers, which cast it to an activity to start a
     * share. A dialog built on a non-activity context fails when an item is tapped.
     */
    private Context mContext;
    /**
     * 用来区分是否是原生的分享，1是原生的分享，2是h5分享
     */
    private int mType;
    /**
     * Per-platform payloads that goH5Share reads for the keys title, desc, link and imgUrl. Only
     * the seven-argument showDialog sets them. The other overloads leave them at null or at
     * whatever an earlier call on this instance stored.
     */
    private JSONObject mWXCircleObject;
    private JSONObject mWXObject;
    private JSONObject mQQObject;
    private JSONObject mWeiBoObject;
    /**
     * Gives goH5Share a fallback share link and initClickBottom a reload target. It stays null
     * after showDialog(int), and both readers check for that.
     */
    private DWebView mDWebView;

    /**
     * Compared against mType. Any other value gets no bottom row, and in initClick it shares the
     * bare download link with no title, thumbnail or description.
     */
    public static final int SHARE_APP = 1;
    public static final int SHARE_WEB = 2;

    /**
     * Stays null until a showDialog call. windowDeploy and initWindow dereference it, so neither
     * may run first.
     */
    private Window window = null;

    /**
     * Every constructor only forwards to Dialog and keeps the context. The layout and window setup
     * wait until showDialog.
     */
    public ShareDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * 展示分享弹框
     *
     * @param type 1 设置原生分享，2打开H5分享
     */
    public void showDialog(int type) {
        // The layout must be set before windowDeploy, because its findViewById calls only find
        // views in the inflated content.
        setContentView(R.layout.dialog_share);
        mType = type;
        // Assigned before windowDeploy, which reads this field and not getWindow() directly.
        window = getWindow();
        windowDeploy(type);
        //设置触摸对话框以外的地方取消对话框
        setCanceledOnTouchOutside(true);
        // Shown last, so the rows and window attributes are already in place when the dialog first
        // draws.
        show();
    }

    /**
     * The only overload that stores the four platform payloads. A later web share tapped for
     * WeChat, Moments or QQ builds its link from them.
     */
    public void showDialog(int type, JSONArray imgUrl, DWebView dWebView, JSONObject WXCircleObject, JSONObject WXObject,
                           JSONObject QQObject, JSONObject weiBoObject) {
        setContentView(R.layout.dialog_share);
        mWXCircleObject = WXCircleObject;
        mWXObject = WXObject;
        mQQObject = QQObject;
        mWeiBoObject = weiBoObject;
        mDWebView = dWebView;
        mType = type;
        window = getWindow();
        windowDeploy(type, imgUrl, dWebView);
        //设置触摸对话框以外的地方取消对话框
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * 展示分享弹框
     *
     * @param type 1 设置原生分享，2打开H5分享
     */
    public void showDialog(int type, JSONArray imgUrl, DWebView dWebView) {
        setContentView(R.layout.dialog_share);
        mDWebView = dWebView;
        mType = type;
        window = getWindow();
        windowDeploy(type, imgUrl, dWebView);
        //设置触摸对话框以外的地方取消对话框
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * Builds the top row from the platform keys in imgUrl, adds the refresh row for web shares,
     * then applies the window parameters.
     */
    private void windowDeploy(int type, JSONArray imgUrl, DWebView dWebView) {
        RecyclerView rvTop = window.findViewById(R.id.mShareTopRecyclerView);
        RecyclerView rvBottom = window.findViewById(R.id.mShareBottomRecyclerView);
        GridView gvTop = window.findViewById(R.id.mShareTopGridView);
        GridView gvBotton = window.findViewById(R.id.mShareBottomGridView);
        TextView tvDiv = window.findViewById(R.id.tv_share_divide);
        TextView tvCancel = window.findViewById(R.id.tv_share_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ArrayList<ShareBean> shareTop = new ArrayList<>();
        // Despite its name, imgUrl holds platform keys. Only "WXMessage" (WeChat friends) and
        // "WXTimeline" (Moments) add entries. "weibo", "QZone" and unknown strings add nothing.
        if (imgUrl != null && imgUrl.length() > 0) {
            for (int i = 0; i < imgUrl.length(); i++) {
                try {
                    // The cast needs each element to be a String. Any other type throws
                    // ClassCastException, which the JSONException catch does not handle.
                    String get = (String) imgUrl.get(i);
                    if (get.equals("weibo")) {
                        //新浪微博
                    } else if (get.equals("WXMessage")) {
                        //微信好友、群
                        shareTop.add(new ShareBean(R.drawable.ic_share_weixin, ResUtils.getString(R.string.share_top_weixin)));
                    } else if (get.equals("WXTimeline")) {
                        //朋友圈
                        shareTop.add(new ShareBean(R.drawable.ic_share_pyq, ResUtils.getString(R.string.share_top_pengyouquan)));
                    } else if (get.equals("QZone")) {
                        //QQ好友、群
                    }
                    // Runs once per element with the list built so far, so the last pass decides
                    // what shows. For example, ["WXMessage","WXTimeline"] first sets a one-column
                    // grid, then a two-column grid.
                    initTop(rvTop, gvTop, shareTop);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null or empty array hides only the RecyclerView. The GridView keeps the visibility
            // the layout gives it.
            rvTop.setVisibility(View.GONE);
        }
        // The refresh row is added only for web shares. The divider is hidden in both branches.
        if (type == SHARE_WEB) {
            initBottom(rvBottom, gvBotton);
            tvDiv.setVisibility(View.GONE);
        } else {
            tvDiv.setVisibility(View.GONE);
        }
        //设置窗口参数
        initWindow();
    }

    /**
     * The top row here is always the same two entries, WeChat and Moments, whatever the type.
     */
    private void windowDeploy(int type) {
        RecyclerView rvTop = window.findViewById(R.id.mShareTopRecyclerView);
        RecyclerView rvBottom = window.findViewById(R.id.mShareBottomRecyclerView);
        GridView gvTop = window.findViewById(R.id.mShareTopGridView);
        GridView gvBotton = window.findViewById(R.id.mShareBottomGridView);
        TextView tvDiv = window.findViewById(R.id.tv_share_divide);
        TextView tvCancel = window.findViewById(R.id.tv_share_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ArrayList<ShareBean> shareTop = new ArrayList<>();
        shareTop.add(new ShareBean(R.drawable.ic_share_weixin, ResUtils.getString(R.string.share_top_weixin)));
        shareTop.add(new ShareBean(R.drawable.ic_share_pyq, ResUtils.getString(R.string.share_top_pengyouquan)));
        initTop(rvTop, gvTop, shareTop);
        if (type == SHARE_WEB) {
            initBottom(rvBottom, gvBotton);
            tvDiv.setVisibility(View.GONE);
        } else {
            tvDiv.setVisibility(View.GONE);
        }
        //设置窗口参数
        initWindow();
    }

    /**
     * 分享有用的平台
     */
    private void initTop(RecyclerView recyclerView, GridView gridView, ArrayList<ShareBean> shareTop) {
        // Four or fewer items go in a grid with one column per item, so two items split the width
        // in halves. Five or more go in a horizontally scrolling RecyclerView.
        if (shareTop.size() <= 4) {//如果不多于4个显示GridView
            gridView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            String[] fromTop = {"img", "text"};
            int[] toTop = {R.id.iv_share_item, R.id.tv_share_item};
            ArrayList<Map<String, Object>> ltsTop = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < shareTop.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("img", shareTop.get(i).imgId);
                map.put("text", shareTop.get(i).name);
                ltsTop.add(map);
            }
            gridView.setAdapter(new SimpleAdapter(mContext, ltsTop, R.layout.item_dialog_share, fromTop, toTop));
            gridView.setNumColumns(shareTop.size());
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes shareTop directly, which works because the adapter rows
                    // were built from it in the same order.
                    String name = shareTop.get(position).name;
                    initClick(name);
                }
            });
        } else {
            gridView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            RBAdapter<ShareBean> rbAdapter = new RBAdapter<ShareBean>(mContext, shareTop, R.layout.item_dialog_share) {
                @Override
                protected void onInflateData(RBViewHolder holder, ShareBean item, int position) {
                    ImageView img = (ImageView) holder.getViewById(R.id.iv_share_item);
                    TextView tvName = (TextView) holder.getViewById(R.id.tv_share_item);
                    img.setImageResource(item.imgId);
                    tvName.setText(item.name);
                }
            };
            rbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The same lookup as the grid branch, so both layouts route a tap to initClick
                    // by the entry's label.
                    String name = shareTop.get(position).name;
                    initClick(name);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(rbAdapter);
            recyclerView.setHorizontalScrollBarEnabled(false);
        }
    }

    private void initClick(String name) {
        // Built on every tap, but only the app-share paths send it. Web shares build their own
        // UMWeb in goH5Share.
        UMWeb webLink = new UMWeb(UserPreference.APP_DOWNLOAD_URL);//这里分享的是APP下载地址
        if (mType == SHARE_WEB) {
            //分享具体内容
        } else if (mType == SHARE_APP) {
            // The logo drawable is turned into a bitmap because the thumbnail is made from a
            // Bitmap.
            Bitmap bitmap = ImageUtils.drawable2Bitmap(ResUtils.getDrawable(R.drawable.drawable_logo));
            webLink.setTitle(ResUtils.getString(R.string.share_app_title));//标题
            webLink.setThumb(new UMImage(mContext, bitmap));//缩略图
            webLink.setDescription(ResUtils.getString(R.string.share_app_desc));//描述
        }
        // Branches are chosen by comparing the tapped label with the same string resources used to
        // build the entries. The app-share paths cast the context to MainActivity for WeChat and
        // to BaseActivity otherwise, so the dialog must belong to such an activity.
        if (name.equals(ResUtils.getString(R.string.share_top_weixin))) {
            //分享到微信
            if (mType == SHARE_WEB) {
                //分享具体内容
                try {
                    // goH5Share dismisses the dialog itself. The JSONException catch only logs.
                    goH5Share(mWXObject, SHARE_MEDIA.WEIXIN);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //分享APP
                new ShareAction((MainActivity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(webLink)
                        .setCallback(new MainActivity().getUmShareListener()).share();
            }
        } else if (name.equals(ResUtils.getString(R.string.share_top_pengyouquan))) {
            //分享到朋友圈
            if (mType == SHARE_WEB) {
                //分享具体内容
                try {
                    // Same path as WeChat, but with the Moments payload and platform.
                    goH5Share(mWXCircleObject, SHARE_MEDIA.WEIXIN_CIRCLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //分享APP
                new ShareAction((BaseActivity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(webLink)
                        .setCallback(new MainActivity().getUmShareListener()).share();
            }
        } else if (name.equals(ResUtils.getString(R.string.share_top_weibo))) {
            //分享到微博

        } else if (name.equals(ResUtils.getString(R.string.share_top_QQ))) {
            //分享到QQ
            PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                    .callback(new PermissionUtils.FullCallback() {
                        // The share runs only after all three permissions are granted.
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // The same web/app split as the WeChat branches, but with the QQ
                            // payload or platform.
                            if (mType == SHARE_WEB) {
                                //分享具体内容
                                try {
                                    goH5Share(mQQObject, SHARE_MEDIA.QQ);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //分享APP
                                new ShareAction((BaseActivity) mContext).setPlatform(SHARE_MEDIA.QQ)
                                        .withMedia(webLink)
                                        .setCallback(new MainActivity().getUmShareListener()).share();
                            }
                            // Dismissal waits for the grant, so on denial the dialog stays open
                            // for another try.
                            dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // Both dialog callbacks are empty, so returning from settings does
                            // nothing by itself. The user has to tap QQ again to re-request.
                            PermissionDialogUtil.showPermissionRefuse((BaseActivity) mContext, "请您开启读取手机SD卡权限，否则无法使用QQ分享功能，请前去设置。",
                                    new PermissonDialogCallback() {
                                        @Override
                                        public void onClickCancelButton() {

                                        }

                                        @Override
                                        public void onBackFromSetting() {

                                        }
                                    });
                        }
                    }).request();
        }
    }

    /**
     * A key absent from the payload is read as an empty value. Empty values fall back: title
     * and description to the app strings, link to the web view's current URL. A null object uses
     * all fallbacks.
     */
    private void goH5Share(JSONObject object, final SHARE_MEDIA share) throws JSONException {
        // All four values start empty, so a null payload goes straight to the fallbacks below.
        String title = "", desc = "", link = "", imgUrl = "";
        if (object != null) {
            title = object.optString("title");
            desc = object.optString("desc");
            link = object.optString("link");
            imgUrl = object.optString("imgUrl");
        }
        if (TextUtils.isEmpty(title)) {
            title = ResUtils.getString(R.string.share_app_title);
        }
        if (TextUtils.isEmpty(desc)) {
            desc = ResUtils.getString(R.string.share_app_desc);
        }
        // With no payload link and no web view, as after showDialog(int), the link stays empty
        // when it is passed to UMWeb.
        if (TextUtils.isEmpty(link) && mDWebView != null) {//单参数打开时没有网页
            link = mDWebView.getUrl();
        }
        // Final so the image-load listener below can capture it and set the thumbnail later.
        final UMWeb webLink = new UMWeb(link);
        webLink.setTitle(title);//标题
        webLink.setDescription(desc);//描述

        // Without an image URL the logo thumbnail is used and the share starts at once; otherwise
        // it waits for the image, and a failed load shares with the logo thumbnail.
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap bitmap = ImageUtils.drawable2Bitmap(ResUtils.getDrawable(R.drawable.drawable_logo));
            webLink.setThumb(new UMImage(mContext, bitmap));//缩略图
            new ShareAction((BaseActivity) mContext).setPlatform(share)
                    .withMedia(webLink)
                    .setCallback(new JsWebActivity().getUmShareListenerH5()).share();
        } else {
            // The loader calls back after this method returns, so the share starts after the
            // dialog is already dismissed. The context cast still has to succeed then.
            LoaderFactory.getLoader().loadListener(mContext, imgUrl, new IOnImageLoadListener() {
                @Override
                public void onSuccess(@Nullable Object data, @Nullable Bitmap bitmap) {
                    webLink.setThumb(new UMImage(mContext, bitmap));
                    new ShareAction((BaseActivity) mContext).setPlatform(share)
                            .withMedia(webLink)
                            .setCallback(new JsWebActivity().getUmShareListenerH5()).share();
                }

                @Override
                public void onFail(@Nullable Throwable e) {
                    // A failed load still shares, with the same logo thumbnail as the no-image
                    // path.
                    Bitmap logo = ImageUtils.drawable2Bitmap(ResUtils.getDrawable(R.drawable.drawable_logo));
                    webLink.setThumb(new UMImage(mContext, logo));
                    new ShareAction((BaseActivity) mContext).setPlatform(share)
                            .withMedia(webLink)
                            .setCallback(new JsWebActivity().getUmShareListenerH5()).share();
                }
            });
        }
        // Runs as soon as the share starts or the image load is requested, not when the share
        // completes.
        dismiss();
    }

    /**
     * 底部分享方式
     */
    private void initBottom(RecyclerView recyclerView, GridView gridView) {
        // The row always has just the refresh entry, so the grid branch is the one taken.
        final ArrayList<ShareBean> shareBeans = new ArrayList<>();
        shareBeans.add(new ShareBean(R.drawable.ic_share_refresh, ResUtils.getString(R.string.share_bottom_refresh)));
        if (shareBeans.size() <= 4) {
            gridView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            String[] fromBotton = {"img", "text"};
            int[] toBotton = {R.id.iv_share_item, R.id.tv_share_item};
            ArrayList<Map<String, Object>> ltsBotton = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < shareBeans.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("img", shareBeans.get(i).imgId);
                map.put("text", shareBeans.get(i).name);
                ltsBotton.add(map);
            }
            gridView.setAdapter(new SimpleAdapter(mContext, ltsBotton, R.layout.item_dialog_share, fromBotton, toBotton));
            // Fixed at three columns, unlike the top row, so the single refresh item takes a third
            // of the width.
            gridView.setNumColumns(3);//指定列数
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position maps into shareBeans in the order the grid rows were built.
                    String name = shareBeans.get(position).name;
                    initClickBottom(name);
                }
            });
        } else {
            gridView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            RBAdapter<ShareBean> rbAdapter = new RBAdapter<ShareBean>(mContext, shareBeans, R.layout.item_dialog_share) {
                @Override
                protected void onInflateData(RBViewHolder holder, ShareBean item, int position) {
                    ImageView img = (ImageView) holder.getViewById(R.id.iv_share_item);
                    TextView tvName = (TextView) holder.getViewById(R.id.tv_share_item);
                    img.setImageResource(item.imgId);
                    tvName.setText(item.name);
                }
            };
            rbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String name = shareBeans.get(position).name;
                    initClickBottom(name);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(rbAdapter);
            recyclerView.setHorizontalScrollBarEnabled(false);
        }
    }

    /**
     * Bottom taps are matched by label, like the top row. Only refresh acts.
     */
    private void initClickBottom(String name) {
        if (name.equals(ResUtils.getString(R.string.share_bottom_refresh))) {
            //刷新
            if (mDWebView != null) {
                // The reload is skipped when no web view was given, as after showDialog(int).
                mDWebView.reload();
            }
            // This static flag is set even when there is no web view to reload, and the dialog
            // then closes.
            JsDWebFragment.isRefresh = true;
            dismiss();
        } else if (name.equals(ResUtils.getString(R.string.share_bottom_copy))) {
            //复制
        }
    }

    /**
     * 设置窗口参数
     */
    private void initWindow() {
        //设置动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // The window background is made transparent, so only the layout's own drawing shows behind
        // the rows.
        window.setBackgroundDrawableResource(R.color.transparent);
        //设置参数
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //宽度占满全屏
        layoutParams.width = ScreenUtils.getScreenWidth();
        //设置居于底部
        layoutParams.gravity = Gravity.BOTTOM;
        // Applies the full screen width and bottom gravity set on the attributes above. It needs
        // window, so it only works after a showDialog call has assigned it.
        window.setAttributes(layoutParams);
    }
}
