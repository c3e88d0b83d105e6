/*
 * Implements BaseView for fragments by forwarding loading and toasts to the hosting BaseActivity,
 * and does nothing while detached; it shares BaseActivity's io-to-main transformer. It also runs a
 * one-shot runtime permission flow. requestRuntimePermission keeps the listener and asks for only
 * the missing permissions under one request code. onRequestPermissionsResult then hands the
 * outcome to that listener once and forgets it.
 */
package com.company.common.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.company.common.ui.widget.StatusView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableTransformer;

/**
 * Fragment counterpart of BaseActivity; the view helpers go to the hosting BaseActivity.
 */
public class BaseFragment extends Fragment implements BaseView {

    private static final int REQUEST_PERMISSION = 0x7e1;
    private PermissionListener mPermissionListener;

    @Override
    public BaseActivity getBaseActivity() {
        // Returns null while detached, because a cast of null is null; throws ClassCastException
        // if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    @Override
    public void showLoading() {
        if (getBaseActivity() != null) getBaseActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        if (getBaseActivity() != null) getBaseActivity().hideLoading();
    }

    @Override
    public void showToast(String msg) {
        if (getBaseActivity() != null) getBaseActivity().showToast(msg);
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return BaseActivity.ioToMain();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showStatus(ViewGroup target, StatusView status) {
        StatusView.show(target, status);
    }

    public void hideStatus(ViewGroup target) {
        StatusView.hide(target);
    }

    /**
     * Reports onGranted at once when every permission is held, otherwise asks for the missing ones.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Only the latest listener is kept, so a second request made before the first result
        // arrives replaces the first listener.
        mPermissionListener = listener;
        requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or results that arrive after the listener was used, are
        // ignored.
        if (requestCode != REQUEST_PERMISSION || mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        // The field is cleared before the callback, so a listener that starts a new request is not
        // wiped afterwards.
        PermissionListener listener = mPermissionListener;
        mPermissionListener = null;
        // An empty grantResults also goes to onDenied, with an empty list.
        if (denied.isEmpty() && grantResults.length > 0) listener.onGranted();
        else listener.onDenied(denied);
    }
}
