/*
 * Shows one bitmap in a full-screen dialog anchored to the bottom of the screen, and offers share
 * targets for that bitmap. Each showDialog overload stores the bitmap, inflates the layout and
 * calls windowDeploy, then shows the dialog. windowDeploy builds the target list, passes it to
 * initTop, and styles the window through initWindow. Tapping a target sends its label text to
 * initClick. initClick matches the label against string resources and sends the stored bitmap
 * through WxBitmapShare to the matching SHARE_MEDIA platform. The imgBitmap field carries the
 * image from show time to tap time.
 */
package com.nordavia.android.App.ui.widget.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.ResUtils;
import com.company.common.utils.permission.PermissionDialogUtil;
import com.company.common.utils.permission.PermissonDialogCallback;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.ShareBean;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.utils.ImageUtil;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.NavUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.DWebView;

public class ShareImgDialog extends Dialog {

    public static final int SHARE_APP = 1;
    public static final int SHARE_WEB = 2;
    /**
     * Kept as an Activity because the adapters, the permission-denial dialog and ShareAction all
     * receive it, and WxBitmapShare casts its context back to Activity.
     */
    private Activity mContext;
    private DWebView mDWebView;
    private Window window = null;
    /**
     * Set by each showDialog call and read for the preview and again when a target is tapped; null
     * until a dialog has been shown.
     */
    private Bitmap imgBitmap = null;

    public ShareImgDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
    }

    /**
     * Every call inflates the layout again and rebuilds the target list. The window field must be
     * assigned before windowDeploy, which looks up its views through it.
     */
    public void showDialog(Bitmap bitmap) {
        imgBitmap = bitmap;
        setContentView(R.layout.dialog_share_img);
        window = this.getWindow();
        windowDeploy();
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * 传入图片地址分享图片
     *
     * @param filePath
     */
    public void showDialog(String filePath) {
        // A blank path does nothing at all: the dialog is neither filled nor shown, and any
        // earlier imgBitmap is kept.
        if (JkxStringUtils.isNotBlank(filePath)) {
            Bitmap imgBitmap = ImageUtil.getBitmap(new File(filePath));
            this.imgBitmap = imgBitmap;
            setContentView(R.layout.dialog_share_img);
            window = this.getWindow();
            windowDeploy();
            setCanceledOnTouchOutside(true);
            show();
        }
    }

    /**
     * Must run after setContentView, since every view here is found through the window and only
     * exists once the layout is inflated.
     */
    private void windowDeploy() {

        //布局位置
        RecyclerView mShareTopRecyclerView = window.findViewById(R.id.mShareTopRecyclerView);
        GridView mShareTopGridView = window.findViewById(R.id.mShareTopGridView);

        TextView tv_share_cancel = window.findViewById(R.id.tv_share_cancel);
        ImageView share_img = window.findViewById(R.id.share_img);
        //适配底部导航栏
        int navigationBarHeight = NavUtils.getNavigationBarHeightIfRoom(mContext);
        // The cancel button's bottom margin is set to the navigation bar height from NavUtils. The
        // cast requires the button's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) tv_share_cancel.getLayoutParams();
        rl.setMargins(0, 0, 0, navigationBarHeight);
        tv_share_cancel.setLayoutParams(rl);


        tv_share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //PlatformString
        ArrayList<ShareBean> shareBeans = new ArrayList<>();
        // These label strings also serve as keys, because initClick chooses the platform by
        // comparing the tapped label with the same resources. A label changed here must therefore
        // also be handled there. Three entries keep initTop on its grid branch.
        shareBeans.add(new ShareBean(R.drawable.ic_share_weixin, ResUtils.getString(R.string.share_top_weixin)));
        shareBeans.add(new ShareBean(R.drawable.ic_share_pyq, ResUtils.getString(R.string.share_top_pengyouquan)));
        shareBeans.add(new ShareBean(R.drawable.ic_share_qq, ResUtils.getString(R.string.share_top_QQ)));

        initTop(mShareTopRecyclerView, mShareTopGridView, shareBeans);

        share_img.setImageBitmap(imgBitmap);
        initWindow();
    }


    /**
     * Four or fewer targets go in a GridView with one column per target, so they fill a single
     * row; five or more use a horizontal RecyclerView instead. Both branches pass the tapped
     * item's name to initClick. Example: the three entries from windowDeploy give a three-column
     * grid with the RecyclerView hidden.
     */
    private void initTop(RecyclerView mShareTopRecyclerView, GridView mShareTopGridView, ArrayList<ShareBean> shareBeans) {
        if (shareBeans.size() <= 4) {
            mShareTopGridView.setVisibility(View.VISIBLE);
            mShareTopRecyclerView.setVisibility(View.GONE);
            String[] from = {"img", "text"};
            int[] to = {R.id.iv_share_item, R.id.tv_share_item};

            ArrayList<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < shareBeans.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                // The keys must match the from array so that SimpleAdapter binds the drawable id
                // to the ImageView and the name to the TextView.
                map.put("img", shareBeans.get(i).imgId);
                map.put("text", shareBeans.get(i).name);
                arrayList.add(map);
            }
            SimpleAdapter adapter = new SimpleAdapter(mContext, arrayList,
                    R.layout.item_dialog_share, from, to);
            mShareTopGridView.setAdapter(adapter);
            //设置每行列数
            mShareTopGridView.setNumColumns(shareBeans.size());
            //点击触发向好友分享事件
            mShareTopGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes shareBeans directly, which works because the rows were
                    // built in the same order.
                    String platform = shareBeans.get(position).name;
                    //调用分享相关操作
                    initClick(platform);
                }
            });

        } else {
            mShareTopGridView.setVisibility(View.GONE);
            mShareTopRecyclerView.setVisibility(View.VISIBLE);
            RBAdapter<ShareBean> adapter = new RBAdapter<ShareBean>(mContext, shareBeans, R.layout.item_dialog_share) {
                @Override
                protected void onInflateData(RBViewHolder mhc, ShareBean item, int position) {
                    ImageView img = (ImageView) mhc.getViewById(R.id.iv_share_item);
                    TextView text = (TextView) mhc.getViewById(R.id.tv_share_item);
                    img.setImageResource(item.imgId);
                    text.setText(item.name);
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    String s = shareBeans.get(i).name;
                    //调用分享相关操作
                    initClick(s);
                }
            });

            //设置靠站的样式（top）
            mShareTopRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            //分享的内容
            mShareTopRecyclerView.setAdapter(adapter);
            //滚动时隐藏聊滚动条
            mShareTopRecyclerView.setHorizontalScrollBarEnabled(false);
        }
    }

    @SuppressLint("WrongConstant")
    private void initClick(String s) {
        // Copied into a final local so the asynchronous permission callback can capture the bitmap
        // as it was at tap time.
        final Bitmap bitmap = imgBitmap;

        // A label that matches none of the three branches is ignored and the dialog stays open.
        if (s.equals(ResUtils.getString(R.string.share_top_weixin))) {
            WxBitmapShare(mContext, bitmap, SHARE_MEDIA.WEIXIN);
            dismiss();
        } else if (s.equals(ResUtils.getString(R.string.share_top_pengyouquan))) {
            WxBitmapShare(mContext, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
            dismiss();
        } else if (!s.equals(ResUtils.getString(R.string.share_top_weibo))
                && s.equals(ResUtils.getString(R.string.share_top_QQ))) {
            // Reached only when the label matches the QQ string and not the weibo string. Sharing
            // waits for both storage permissions, and the dialog is dismissed only once they are
            // granted.
            try {
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                WxBitmapShare(mContext, bitmap, SHARE_MEDIA.QQ);
                                dismiss();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                // On denial the cast requires mContext to be a BaseActivity. Both
                                // callbacks of the explanation dialog are empty, so the share
                                // dialog simply stays open.
                                PermissionDialogUtil.showPermissionRefuse((BaseActivity) mContext, "请您开启读取手机SD卡权限，否则无法使用QQ分享功能，请前去设置。", new PermissonDialogCallback() {
                                    @Override
                                    public void onClickCancelButton() {

                                    }

                                    @Override
                                    public void onBackFromSetting() {

                                    }
                                });
                            }
                        })
                        .request();
            } catch (Exception e) {
                // Any exception while requesting permissions is printed and swallowed, leaving the
                // dialog open with nothing shared.
                e.printStackTrace();
            }

        }
    }

    /**
     * Static and independent of dialog state. The context must be an Activity because of the cast,
     * and the bitmap is wrapped in a UMImage and sent with a fixed caption to the given platform.
     */
    public static void WxBitmapShare(Context context, Bitmap mImage, SHARE_MEDIA share_media) {
        UMImage umImage = new UMImage(context, mImage);
        new ShareAction((Activity) context)
                .withText("电脑维修图片分享")
                .setPlatform(share_media)
                .withMedia(umImage)
                .setCallback(new MainActivity().getUmShareListener())
                .share();
    }

    /**
     * Makes the window cover the whole screen with a transparent background, so the layout itself
     * decides what is visible. The BOTTOM gravity anchors it to the lower edge.
     */
    private void initWindow() {
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawableResource(R.color.transparent);

        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Written back last so that the size and gravity set on lp take effect.
        window.setAttributes(lp);
    }

    /**
     * Below KITKAT the window is made full-screen; from KITKAT on, the status and navigation bars
     * are made translucent instead. Any exception is printed and ignored.
     */
    @SuppressLint("ObsoleteSdkInt")
    private void setDialogTheme() {
        // 全屏展示
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
