/*
 * Bottom-sheet dialog that lists share targets for a WebShareEntity and hands the chosen one to
 * WebShareUtils. showDialog stores the entity, inflates the layout and calls windowDeploy.
 * windowDeploy builds one ShareBean per recognised platform code, binds them to a horizontal
 * RecyclerView and makes the window full-width at the bottom. A tap maps the item's display name
 * back to a platform code, dispatches on shareType and dismisses the dialog.
 */
package com.nordavia.android.App.ui.widget.share;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.ResUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.ShareBean;
import com.nordavia.android.App.mvp.model.response.WebShareEntity;
import com.nordavia.android.App.utils.web.WebShareUtils;

import java.util.ArrayList;

/**
 * 分享dialog
 */
public class ShareWebDialog extends Dialog {
    /**
     * Kept as an Activity because both the adapter and the WebShareUtils share calls receive it.
     */
    private Activity mContext;
    private Window window = null;
    /**
     * Set by showDialog before windowDeploy reads sharePlatformType and initClick reads shareType,
     * so both fields must be non-null by then.
     */
    private WebShareEntity webShareEntity;

    public ShareWebDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
    }

    /**
     * setContentView must run before windowDeploy, because windowDeploy finds its views through
     * the window. The entity is stored first as well, because windowDeploy iterates its platform
     * list.
     */
    public void showDialog(WebShareEntity webShareEntity) {
        setContentView(R.layout.dialog_share_web_img);
        this.webShareEntity = webShareEntity;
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
        // Codes other than WEIXIN, WEIXIN_CIRCLE and QQ are skipped, and order and duplicates are
        // kept; for example, [QQ, SMS, WEIXIN] shows the QQ item and then the WEIXIN item.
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
                // Passes the display name, not the platform code, so initClick has to reverse the
                // mapping through the same string resources.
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
        // A name that matches no resource leaves type empty, and that empty type is still passed
        // to WebShareUtils.
        String type = "";
        if (name.equals(ResUtils.getString(R.string.share_top_weixin))) {
            type = "WEIXIN";
        } else if (name.equals(ResUtils.getString(R.string.share_top_pengyouquan))) {
            type = "WEIXIN_CIRCLE";
        } else if (name.equals(ResUtils.getString(R.string.share_top_QQ))) {
            type = "QQ";
        }
        // shareType is the receiver of equals, so it must be non-null. An unrecognised shareType
        // shares nothing, but the dialog is still dismissed below.
        if (webShareEntity.shareType.equals("image")) {
            WebShareUtils.shareImage(mContext, webShareEntity, type);

        } else if (webShareEntity.shareType.equals("text")) {
            WebShareUtils.shareText(mContext, webShareEntity, type);
        } else if (webShareEntity.shareType.equals("link")) {
            WebShareUtils.shareWebUrl(mContext, webShareEntity, type);
        } else if (webShareEntity.shareType.equals("wechatApplet")) {
            WebShareUtils.shareChatApple(mContext, webShareEntity);
        }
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
}
