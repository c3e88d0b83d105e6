/*
 * Shows a share sheet for a screenshot. onCreate reads the image path from the "jointPath" extra
 * and composes it with a QR code and caption into one bitmap via ShareOrderView. It saves a JPEG
 * copy to external storage when storage permission is already held, then builds the share list.
 * Tapping an entry routes its display text through initClick to a Umeng ShareAction for
 * SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE or QQ, with QQ going through a permission request first. The
 * composed bitmap kept in imgBitmap feeds both the preview and every share, and onActivityResult
 * forwards to UMShareAPI and then closes the activity.
 */
package com.nordavia.android.App.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.LogUtils;
import com.company.common.utils.ResUtils;
import com.company.common.utils.permission.PermissionDialogUtil;
import com.company.common.utils.permission.PermissonDialogCallback;
import com.jaeger.library.StatusBarUtil;
import com.nordavia.android.App.R;
import com.nordavia.android.App.base.BaseJkxClientActivity;
import com.nordavia.android.App.bean.ShareBean;
import com.nordavia.android.App.ui.widget.share.ShareOrderView;
import com.nordavia.android.App.ui.widget.share.ShareUtils;
import com.nordavia.android.App.utils.FileUtil;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.NavUtils;
import com.nordavia.android.App.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 截图对话框Activity
 */
public class DialogActivity extends BaseJkxClientActivity {
    public static DialogActivity activity;
    /**
     * lacksPermissions checks both entries, so saving the JPEG needs write and read storage access
     * together.
     */
    static String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};

    private DialogActivity mContext;
    private String jointPath;

    /**
     * Set in onCreate before initShareView runs, because initShareView and every share read this
     * field.
     */
    private Bitmap imgBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_img);
        mContext = this;
        // The transparent status bar and dark mode are applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, ResUtils.getColor(R.color.transparent), 0);
            StatusBarUtil.setDarkMode(this);
        }
        if (getIntent() != null) {
            jointPath = getIntent().getStringExtra("jointPath");
        }
        // A failure anywhere in this block skips initShareView as well, so the activity is closed
        // rather than left with no share list and no cancel handler.
        try {

            ShareOrderView shareView = new ShareOrderView(this);
            // 设置分享图片上半部的图片
            shareView.setTopImg(jointPath);
            shareView.setInfo(ShareUtils.getQrcodeBitmap(this), "手机维修 信赖电脑维修", "长按下载电脑维修APP，领取维修优惠券");
            // 获取到图片，用于分享
            Bitmap imgBitmap = shareView.createImage();
            // Stored before saving and before initShareView, which shows this field in the
            // preview.
            this.imgBitmap = imgBitmap;
            // Saving is skipped silently when permissions are missing. Only IOException is caught
            // inside it, so other failures reach the catch below and finish the activity.
            saveBitmapNative(this, imgBitmap);

            // 打开分享View
            initShareView();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("ccccccc", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
            finish();
        }
    }

    //保存到sd卡
    @SuppressLint("WrongConstant")
    private static void saveBitmapNative(Activity activity, Bitmap bitmap) {
        // This only checks the permissions and never requests them, so without a prior grant no
        // file is written.
        if (lacksPermissions(activity) == false) {
            try {
                //获取sd路径
                String pathString = Environment.getExternalStorageDirectory() + "/jkx_app/" + "cammera";
                FileUtil.buildFile(pathString, true);

                String outPath = pathString + "/" + JkxStringUtils.getTimeStampFileName(0);
                ImageUtils.save(bitmap, outPath, Bitmap.CompressFormat.JPEG);
                File file = new File(outPath);

                // The scan broadcast lets the gallery index the new JPEG.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true as soon as any listed permission is denied, and false only when all are
     * granted.
     */
    public static boolean lacksPermissions(Context context) {
        for (String permission : permissions) {
            boolean b = lacksPermission(context, permission);
            if (b == true) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context context, String permission) {
        boolean b = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
        return b;
    }


    private void initShareView() {
        //获取view
        RecyclerView topRecyclerView = findViewById(R.id.mShareTopRecyclerView);
        GridView topGridView = findViewById(R.id.mShareTopGridView);
        TextView cancelTextView = findViewById(R.id.tv_share_cancel);
        ImageView imgView = findViewById(R.id.share_img);


        //处理底部高度
        int navigationBarHeight = NavUtils.getNavigationBarHeightIfRoom(mContext);
        // The cast expects a LinearLayout parent; a ClassCastException here is caught in onCreate,
        // which finishes the activity.
        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelTextView.getLayoutParams();
        cancelParams.setMargins(0, 0, 0, navigationBarHeight);
        cancelTextView.setLayoutParams(cancelParams);

        //取消
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //初始化数据
        ArrayList<ShareBean> shareBeans = new ArrayList<>();
        // The names set here are later compared with the same resource strings in initClick, so
        // they must stay identical.
        shareBeans.add(new ShareBean(R.drawable.ic_share_weixin, ResUtils.getString(R.string.share_top_weixin)));
        shareBeans.add(new ShareBean(R.drawable.ic_share_pyq, ResUtils.getString(R.string.share_top_pengyouquan)));
        shareBeans.add(new ShareBean(R.drawable.ic_share_qq, ResUtils.getString(R.string.share_top_QQ)));
        initTop(topRecyclerView, topGridView, shareBeans);
        imgView.setImageBitmap(imgBitmap);


    }


    private void initTop(RecyclerView topRecyclerView, GridView topGridView, ArrayList<ShareBean> shareBeans) {
        // Example: the three entries built in initShareView take the grid path, giving three
        // columns. More than four would switch to a horizontal RecyclerView.
        if (shareBeans.size() <= 4) {
            topGridView.setVisibility(View.VISIBLE);
            topRecyclerView.setVisibility(View.GONE);
            // The keys in from map to the view ids in to by position, so img fills iv_share_item
            // and text fills tv_share_item.
            String[] from = {"img", "text"};
            int[] to = {R.id.iv_share_item, R.id.tv_share_item};
            List<Map<String, Object>> data = new ArrayList<>();
            for (int i = 0; i < shareBeans.size(); i++) {
                Map<String, Object> item = new HashMap<>();
                item.put("img", shareBeans.get(i).imgId);
                item.put("text", shareBeans.get(i).name);
                data.add(item);
            }
            SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, data, R.layout.item_dialog_share, from, to);
            topGridView.setAdapter(simpleAdapter);
            topGridView.setNumColumns(shareBeans.size());
            topGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes shareBeans directly because the adapter data was built
                    // in the same order.
                    String text = shareBeans.get(position).name;
                    initClick(text);
                }
            });
        } else {
            topGridView.setVisibility(View.GONE);
            topRecyclerView.setVisibility(View.VISIBLE);
            RBAdapter adapter = new RBAdapter<ShareBean>(mContext, shareBeans, R.layout.item_dialog_share) {

                @Override
                protected void onInflateData(RBViewHolder holder, ShareBean data, int position) {
                    ImageView shareImageView = holder.getViewById(R.id.iv_share_item);
                    TextView shareTextView = holder.getViewById(R.id.tv_share_item);
                    shareImageView.setImageResource(data.imgId);
                    shareTextView.setText(data.name);
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String text = shareBeans.get(position).name;
                    initClick(text);
                }
            });
            // Horizontal layout so more entries than fit in a row can be scrolled.
            topRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            topRecyclerView.setAdapter(adapter);
            topRecyclerView.setHorizontalScrollBarEnabled(false);
        }
    }

    @SuppressLint("WrongConstant")
    private void initClick(String text) {
        LogUtils.e("11111111111111111111111", " aaaaaaaaaaaaaaaaaaaaaaaaaa");
        if (text.equals(ResUtils.getString(R.string.share_top_weixin))) {
            WxBitmapShare(imgBitmap, SHARE_MEDIA.WEIXIN);
            finish();
        } else if (text.equals(ResUtils.getString(R.string.share_top_pengyouquan))) {
            WxBitmapShare(imgBitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
            finish();
        } else if (text.equals(ResUtils.getString(R.string.share_top_weibo))) {

        } else if (text.equals(ResUtils.getString(R.string.share_top_QQ))) {
           try {
               // With FullCallback, onGranted runs when every requested permission is granted,
               // otherwise onDenied runs.
               PermissionUtils.permission(
                       android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                       android.Manifest.permission.READ_EXTERNAL_STORAGE
               ).callback(new PermissionUtils.FullCallback() {
                   @Override
                   public void onGranted(List<String> permissionsGranted) {
                       WxBitmapShare(imgBitmap, SHARE_MEDIA.QQ);
                   }

                   @Override
                   public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                       // Both dialog callbacks are empty, so the activity stays open whichever
                       // button the user chooses.
                       PermissionDialogUtil.showPermissionRefuse(mContext, "请您开启读取手机SD卡权限，否则无法使用QQ分享功能，请前去设置。", new PermissonDialogCallback() {
                           @Override
                           public void onBackFromSetting() {

                           }

                           @Override
                           public void onClickCancelButton() {

                           }
                       });
                   }
               }).request();
           }catch (Exception e){
               e.printStackTrace();
           }
        }
    }

    //图片分享
    public void WxBitmapShare(Bitmap imgBitmap, SHARE_MEDIA platform) {
        // The share uses the in-memory composed bitmap, not the JPEG saved to storage.
        UMImage image = new UMImage(this, imgBitmap);//bitmap文件

        // Success and error results are shown to the user as toasts; start and cancel are only
        // logged.
        new ShareAction(this).withText("电脑维修图片分享").setPlatform(platform)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.d("onStart:");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show("分享成功");
                        LogUtils.d("分享成功:");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show("分享失败");
                        LogUtils.d("分享失败:" + throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.d("onCancel取消:" + share_media);
                    }
                }).share();
        LogUtils.e("aa", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("aa", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        // Forwarded before finish() so the Umeng SDK can handle the result returned from the share
        // target.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
