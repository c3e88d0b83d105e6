/*
 * Tells which way the permission dialog ended: back from settings, or cancelled.
 */
package com.company.common.utils.permission;

/**
 * <p>@Title 跳到系统设置页对应的回调
 */

public interface PermissonDialogCallback {

    void onBackFromSetting();

    void onClickCancelButton();
}
