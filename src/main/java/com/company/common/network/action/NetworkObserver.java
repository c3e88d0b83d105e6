/*
 * Base RxJava observer that turns an API response into view updates. It resolves the target view
 * and checks the response codes. It then hides loading and shows toasts as a NetworkOption allows,
 * and hands off to the subclass's processSuccess, processFail or processError. The view comes
 * either from a presenter, looked up again on every callback, or from a BaseView held directly. In
 * presenter mode, a callback that finds no view returns at once and calls no process method.
 */
package com.company.common.network.action;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.company.common.base.BasePresenter;
import com.company.common.base.BaseView;
import com.company.common.constant.ENVs;
import com.company.common.network.bean.CommonApiResponse;
import com.company.common.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class NetworkObserver<T extends BaseView, R extends CommonApiResponse> implements Observer<R> {

    /**
     * Records which constructor was used, and so where each callback gets its view.
     */
    private static final int TAG_PRESENTER = 1;
    private static final int TAG_BASE_VIEW = 2;

    private int mCurrentTag;
    private BasePresenter<T> mPresenter;
    private BaseView mBaseView;

    private NetworkOption mOption;

    public NetworkObserver(BasePresenter<T> prensetPresenter) {
        mCurrentTag = TAG_PRESENTER;
        this.mPresenter = prensetPresenter;
    }

    public NetworkObserver(BaseView baseView) {
        mCurrentTag = TAG_BASE_VIEW;
        this.mBaseView = baseView;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // mOption is set here. If the presenter has no view at subscribe time, mOption is set by
        // the first callback that finds a view.
        switch (mCurrentTag) {
            case TAG_PRESENTER:
                T targetView = mPresenter.getView();
                if (targetView != null) {
                    mOption = onInitialize(targetView);
                }
                break;
            case TAG_BASE_VIEW:
                // The cast is unchecked, so the caller must pass a view of the observer's own view
                // type.
                mOption = onInitialize((T) mBaseView);
                break;
        }
    }

    @Override
    public void onNext(@NonNull R response) {
        T targetView = null;
        switch (mCurrentTag) {
            case TAG_PRESENTER:
                targetView = mPresenter.getView();
                // The presenter has lost its view, so the response is dropped without calling any
                // process method.
                if (targetView == null) {
                    return;
                }
                break;
            case TAG_BASE_VIEW:
                targetView = (T) mBaseView;
                break;
        }

        if (mOption == null) {
            mOption = onInitialize(targetView);
        }

        // Each invalid response goes through onError, which resolves the view again and applies
        // the error options.
        if (response == null) {
            onError(new ServerDataException("null server data exception!"));
            return;
        }

        //判断成功码是否为空
        if (TextUtils.isEmpty(response.getSuccessCode())) {
            // This is raised as a RuntimeException, not a ServerDataException, so onError calls
            // processError but shows no toast for it.
            onError(new RuntimeException("Please do not return the empty successCode!"));
            return;
        }

        //判断当前请求的返回码是否为空
        if (TextUtils.isEmpty(response.getReturnCode())) {
            onError(new ServerDataException("empty returnCode exception!"));
            return;
        }
        // Success requires an exact string match of the two codes. For example, return code "0"
        // against success code "0" succeeds, while "E01" takes the fail path.
        if (TextUtils.equals(response.getReturnCode(), response.getSuccessCode())) {
            if (mOption.hideLoadingOnSuccess) {
                targetView.hideLoading();
            }
            if (mOption.showToastOnSuccess) {
                targetView.showToast(response.getMessage());
            }
            processSuccess(targetView, response);
        } else {
            if (mOption.hideLoadingOnFail) {
                targetView.hideLoading();
            }
            if (mOption.showToastOnFail) {
                // For message "Failed" and return code "E01", the toast reads "Failed(E01)".
                targetView.showToast(response.getMessage() + "(" + response.getReturnCode() + ")");
            }
            processFail(targetView, response);
        }
    }

    @Override
    public void onError(Throwable e) {
        T targetView = null;
        switch (mCurrentTag) {
            case TAG_PRESENTER:
                targetView = mPresenter.getView();
                if (targetView == null) {
                    return;
                }
                break;
            case TAG_BASE_VIEW:
                targetView = (T) mBaseView;
                break;
        }

        if (mOption == null) {
            mOption = onInitialize(targetView);
        }

        // The error is logged whether or not the options below show anything.
        LogUtils.i(e);

        if (mOption.hideLoadingOnError) {
            targetView.hideLoading();
        }
        if (mOption.showToastOnError) {
            // Connection failures get the fixed network message and a ServerDataException shows
            // its own message; any other throwable gets no toast.
            if (e instanceof SocketTimeoutException || e instanceof SocketException
                    || e instanceof UnknownHostException) {
                targetView.showToast(ENVs.CLIENT_MESSAGE_NETWORK_CONNECTION_ERROR);
            } else {
                if (e instanceof ServerDataException) {
                    targetView.showToast(e.getMessage());
                }
            }
        }
        // This is called last, after loading is hidden and any toast is shown.
        processError(targetView, e);
    }

    @Override
    public void onComplete() {

    }

    /**
     * Receives connection errors, server-data errors and any other throwable, including those
     * raised by onNext's response checks.
     */
    public abstract void processError(@NonNull T t, @NonNull Throwable e);

    /**
     * Called when both codes are non-empty but differ.
     */
    public abstract void processFail(@NonNull T t, @NonNull R r);

    /**
     * Called when the return code equals the success code.
     */
    public abstract void processSuccess(@NonNull T t, @NonNull R r);

    /**
     * Override this to change what is hidden or toasted; the default hides loading in every case
     * and shows a toast only on error.
     */
    public NetworkOption onInitialize(@NonNull T baseView) {
        return new NetworkOption();
    }

}
