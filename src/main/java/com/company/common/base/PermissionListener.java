/*
 * Callback for BaseFragment.requestRuntimePermission: either all granted, or the denied names.
 */
package com.company.common.base;

import java.util.List;

public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> deniedPermission);
}
