/*
 * Implements the BaseView contract for activities: loading goes through the process-wide
 * LoadingDialog, toasts go through ToastUtils, and applySchedulers hands out a transformer that
 * subscribes on the io scheduler and delivers on the main thread. BaseFragment reuses ioToMain and
 * forwards its loading and toast calls to its host through these methods.
 */
package com.company.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.company.common.ui.widget.LoadingDialog;
import com.company.common.ui.widget.StatusView;
import com.company.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every activity: loading dialog, toast, fragment and status-view helpers.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Closes the shared dialog only if it is open on this activity, so a dialog that has since
        // moved to another activity stays up.
        LoadingDialog.getInstance().close(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        // Closes the dialog whichever activity holds it, not only this one.
        LoadingDialog.getInstance().close();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    /**
     * Static and package-private so BaseFragment shares it; each call builds a new transformer.
     */
    static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Replaces whatever the container holds with the fragment; a null fragment is ignored.
     */
    public void showFragment(@IdRes int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // commitAllowingStateLoss lets the replace go through after the state is saved, but the
        // change can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showStatus(ViewGroup target, StatusView status) {
        StatusView.show(target, status);
    }

    public void hideStatus(ViewGroup target) {
        StatusView.hide(target);
    }
}
