/*
 * Popup whose share button asks for storage read and write permission. Once permission is granted,
 * it turns a bundled drawable into a bitmap, saves it to the picture folder as jkx.png, and
 * reports the outcome in a toast. The Activity-taking constructor stores the activity and wires
 * both buttons. The style constructor does neither, so the activity stays null and the buttons
 * have no listeners.
 */
package com.nordavia.android.App.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.company.common.ui.widget.window.PopupDialog;
import com.company.common.utils.ToastUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.utils.FileUtil;
import com.nordavia.android.App.utils.ImageUtil;

import java.util.List;

/**
 * @函数功能描述 : 分享
 */
public class ShareWxDialog extends PopupDialog {

  private TextView mShareWx;
  private ImageView mImgClose;//取消
  private Activity activity;

  public ShareWxDialog(Activity activity, boolean cancel) {
    super(activity, R.layout.dialog_share_wx, cancel);
    this.activity = activity;
    initView();
  }

  public ShareWxDialog(Context context, int styleResId) {
    super(context, R.layout.dialog_share_wx, styleResId);
  }

  @Override
  public ShareWxDialog setDialogCancelable(boolean b) {
    this.setCancelable(b);
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void initView() {
    mImgClose = (ImageView) findViewById(R.id.close);
    mShareWx = (TextView) findViewById(R.id.mShareWx);
    mShareWx.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // If the user denies permission, nothing happens and no message is shown.
        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").callback(new PermissionUtils.FullCallback() {
          @Override
          public void onGranted(List<String> permissionsGranted) {
            // The activity supplies the resources, so this path relies on the Activity constructor
            // having set it.
            Bitmap bitmap = ImageUtil.drawableToBitamp(activity.getResources().getDrawable(R.drawable.ic_gz_chat_download));
            save2Album(bitmap);
          }

          @Override
          public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

          }
        }).request();
      }
    });
    mImgClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
  }

  /**
   * A null bitmap returns without any toast. Any exception from saving is caught and reported as a
   * failure toast instead of being thrown on.
   */
  private void save2Album(Bitmap bm) {
    if (bm == null) {
      return;
    }
    try {
      ImageUtil.saveImage(activity, bm, FileUtil.SAVE_PIC_PATH, "jkx.png");
      onSaveSuccess();
    } catch (Exception e) {
      if (activity != null) {
        // The toast is posted through runOnUiThread, so it shows on the main thread whichever
        // thread the save ran on. It is skipped when the activity is null.
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (getContext() != null) {
              ToastUtils.showShortToast("保存失败");
            }
          }
        });
      }
      e.printStackTrace();
    }
  }

  private void onSaveSuccess() {
    if (activity != null) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (getContext() != null) {
            ToastUtils.showShortToast("保存成功");
          }
        }
      });
    }
  }

  @Override
  public void show() {
    super.show();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }
}
