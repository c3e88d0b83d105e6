/*
 * Shows a dialog saying a permission was refused, with a cancel button and a button that opens
 * this app's system details settings page. The settings page is started through RxActivityResult,
 * so coming back from it calls the callback's onBackFromSetting, and cancel calls
 * onClickCancelButton. A null callback is allowed and only skips those notifications.
 */
package com.company.common.utils.permission;

import android.view.View;

import com.blankj.utilcode.util.IntentUtils;
import com.company.common.base.BaseActivity;
import com.company.common.ui.widget.window.IosPopupDialog;

import io.reactivex.functions.Consumer;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

/**
 * <p>@Title 权限处理之弹窗工具类
 */

public final class PermissionDialogUtil {

    /**
     * 权限被拒绝,跳到系统设置页
     * @param message 自定义提示信息
     * @param callback 回调接口
     */
    public static  void showPermissionRefuse(final BaseActivity baseActivity, String message, final PermissonDialogCallback callback) {

        final IosPopupDialog iosDialog = new IosPopupDialog(baseActivity);

        iosDialog.setDialogCancelable(false);

        iosDialog.setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //回调接口
                        if (callback != null) {
                            callback.onClickCancelButton();
                        }

                    }
                }).setPositiveButton("开启", new View.OnClickListener() {

            // The intent is built from baseActivity's own package name, so it opens this app's
            // details page in system settings.
            @Override
            public void onClick(View v) {
                // 启动 RX startActivityForResult
                RxActivityResult.on(baseActivity)
                        .startIntent(IntentUtils.getLaunchAppDetailsSettingsIntent(baseActivity.getPackageName()))
                        .subscribe(new Consumer<Result<BaseActivity>>() {
                            @Override
                            public void accept(Result<BaseActivity> activityResult) throws Exception {
                                //从设置页返回
                                 if (callback != null) {
                                     callback.onBackFromSetting();;
                                 }
                            }
                        });

            }
        }).show();
    }

}
