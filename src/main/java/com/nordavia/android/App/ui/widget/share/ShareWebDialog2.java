/*
 * Bottom-sheet share picker laid out like ShareWebDialog, except that a tap first reports the
 * share to the server for a coupon. showDialog stores the entity, couponId and cpEntity, builds
 * the platform list and shows the dialog; initClick starts loadHttp and dismisses at once.
 * loadHttp posts couponId to HOST_PATH joined with cpEntity.callbackAction.apiUrl. Only a success
 * response with status 200 leads to the WebShareUtils call for shareType; a failure or any other
 * status shows a toast instead. The hosting BaseActivity shows the loading indicator and receives
 * the share calls, so these run after the dialog is gone.
 */
package com.nordavia.android.App.ui.widget.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.ResUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.ShareBean;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.CpEntity;
import com.nordavia.android.App.mvp.model.response.WebShareEntity;
import com.nordavia.android.App.network.okhttp.BaseOkHttp;
import com.nordavia.android.App.network.okhttp.response.JsonResponseHandler;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.ToastUtil;
import com.nordavia.android.App.utils.web.WebShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分享dialog
 */
public class ShareWebDialog2 extends Dialog {
    /**
     * Typed as BaseActivity because loadHttp calls its showLoading and hideLoading.
     */
    private BaseActivity mContext;
    private Window window = null;
    private WebShareEntity webShareEntity;
    /**
     * Sent as the couponId field of the callback request body.
     */
    private int couponId;
    /**
     * Supplies callbackAction.apiUrl for the callback path; it and callbackAction must be non-null
     * by the time a platform is tapped.
     */
    private CpEntity cpEntity;

    public ShareWebDialog2(@NonNull BaseActivity context) {
        super(context);
        mContext = context;
    }

    /**
     * All three arguments are stored before windowDeploy runs and before any click can read them.
     */
    public void showDialog(WebShareEntity webShareEntity, int couponId, CpEntity cpEntity) {
        setContentView(R.layout.dialog_share_web_img);
        this.webShareEntity = webShareEntity;
        this.couponId = couponId;
        this.cpEntity = cpEntity;
        window = getWindow();
        windowDeploy();
        setCanceledOnTouchOutside(true);
        show();
    }

    //设置窗口显示
    private void windowDeploy() {
        RecyclerView mRecyclerViewTop = (RecyclerView) window.findViewById(R.id.mShareTopRecyclerView);
        TextView mTextViewDown = (TextView) window.findViewById(R.id.tv_share_cancel);
        mTextViewDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final ArrayList<ShareBean> shareBeans = new ArrayList<>();
        for (String sharePlatformType : webShareEntity.sharePlatformType) {
            if ("WEIXIN".equals(sharePlatformType)) {
                shareBeans.add(new ShareBean(R.drawable.ic_share_weixin, ResUtils.getString(R.string.share_top_weixin)));
            } else if ("WEIXIN_CIRCLE".equals(sharePlatformType)) {
                shareBeans.add(new ShareBean(R.drawable.ic_share_pyq, ResUtils.getString(R.string.share_top_pengyouquan)));
            } else if ("QQ".equals(sharePlatformType)) {
                shareBeans.add(new ShareBean(R.drawable.ic_share_qq, ResUtils.getString(R.string.share_top_QQ)));
            }
        }

        initTop(mRecyclerViewTop, shareBeans);
        initWindow();
    }


    private void initTop(RecyclerView mRecyclerViewTop, final ArrayList<ShareBean> shareBeans) {
        mRecyclerViewTop.setVisibility(View.VISIBLE);
        RBAdapter<ShareBean> adapterTop = new RBAdapter<ShareBean>(mContext, shareBeans, R.layout.item_dialog_share) {
            @Override
            protected void onInflateData(RBViewHolder helper, ShareBean item, int position) {
                ImageView iv_share_item = (ImageView) helper.getViewById(R.id.iv_share_item);
                TextView tv_share_item = (TextView) helper.getViewById(R.id.tv_share_item);
                iv_share_item.setImageResource(item.imgId);
                tv_share_item.setText(item.name);
            }
        };
        adapterTop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = shareBeans.get(position).name;
                initClick(name);
            }
        });

        mRecyclerViewTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewTop.setAdapter(adapterTop);
        //屏蔽滚动条
        mRecyclerViewTop.setHorizontalScrollBarEnabled(false);
    }

    @SuppressLint("WrongConstant")
    private void initClick(String name) {
        // dismiss runs right after the request starts. The response callbacks therefore never
        // touch the dialog's views; they only use the activity and webShareEntity.
        loadHttp(mContext, name);
        dismiss();
    }

    private void initWindow() {
        window.setWindowAnimations(R.style.dialogWindowAnim);        //添加动画
        window.setBackgroundDrawableResource(R.color.transparent);   //设置对话框背景为透明
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtils.getScreenWidth();        //设置窗口宽度为充满全屏
        wl.gravity = Gravity.BOTTOM;                //设置窗口显示在底部
        window.setAttributes(wl);
    }

    /**
     * name is the tapped item's display label; it is turned into a platform code only after a
     * successful response.
     */
    private void loadHttp(BaseActivity mContext, final String name) {
        mContext.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", couponId);
        String uri = cpEntity.callbackAction.apiUrl;
        if (JkxStringUtils.isNotBlank(uri)) {
            // Only the first character is checked, so a single leading slash is dropped; for
            // example, "/coupon/share" becomes "coupon/share" before being appended to HOST_PATH.
            String substring = uri.substring(0, 1);
            if (JkxStringUtils.isNotBlank(substring) && substring.equals("/")) {
                uri = uri.substring(1);
            }
        }
        String url = UserPreference.HOST_PATH + uri;


        BaseOkHttp.getInstance(mContext).post(mContext, url, map, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The loading indicator is hidden on both the failure and the success path,
                // matching the showLoading call at the start.
                mContext.hideLoading();
                ToastUtil.show(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                mContext.hideLoading();
                // Only status 200 triggers the share; any other status that reaches onSuccess
                // shows the failure toast.
                if (statusCode == 200) {
                    String type = "";
                    // Same name-to-code mapping as ShareWebDialog.initClick; an unmatched name
                    // leaves type empty.
                    if (name.equals(ResUtils.getString(R.string.share_top_weixin))) {
                        type = "WEIXIN";
                    } else if (name.equals(ResUtils.getString(R.string.share_top_pengyouquan))) {
                        type = "WEIXIN_CIRCLE";
                    } else if (name.equals(ResUtils.getString(R.string.share_top_QQ))) {
                        type = "QQ";
                    }
                    if (webShareEntity.shareType.equals("image")) {
                        WebShareUtils.shareImage(mContext, webShareEntity, type);

                    } else if (webShareEntity.shareType.equals("text")) {
                        WebShareUtils.shareText(mContext, webShareEntity, type);
                    } else if (webShareEntity.shareType.equals("link")) {
                        WebShareUtils.shareWebUrl(mContext, webShareEntity, type);
                    } else if (webShareEntity.shareType.equals("wechatApplet")) {
                        WebShareUtils.shareChatApple(mContext, webShareEntity);
                    }
                } else {
                    ToastUtil.show("分享失败");
                }
            }
        });
    }
}
