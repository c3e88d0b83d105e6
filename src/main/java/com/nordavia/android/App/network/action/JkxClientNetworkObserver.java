/*
 * Turns the base observer's three process callbacks into abstract hooks for subclasses, with T as
 * the view that receives each callback and R as the response type. Success and error results pass
 * straight through to onSuccess and onError. A failed response goes first to
 * NetworkInterceptorUtil, and it reaches onFail only when that call returns false. A true result
 * means the failure was already handled and the subclass never sees it.
 */
package com.nordavia.android.App.network.action;

import android.support.annotation.NonNull;

import com.company.common.base.BasePresenter;
import com.company.common.base.BaseView;
import com.company.common.network.action.NetworkObserver;
import com.company.common.network.bean.CommonApiResponse;
import com.nordavia.android.App.utils.NetworkInterceptorUtil;

public abstract class JkxClientNetworkObserver<T extends BaseView, R extends CommonApiResponse> extends NetworkObserver<T , R> {

    public JkxClientNetworkObserver(BasePresenter<T> basePresenter) {
    	super(basePresenter);
    }
    
    public JkxClientNetworkObserver(BaseView baseView) {
    	super(baseView);
    }

    @Override
    public void processSuccess(@NonNull T t, @NonNull R response) {
        onSuccess(t, response);
    }

    @Override
    public void processFail(@NonNull T t, @NonNull R response) {
        //先拦截处理，未被拦截时再走后续流程
        boolean isProcess = NetworkInterceptorUtil.interceptor(response);
        if(!isProcess){
            onFail(t, response);
        }
    }

    @Override
    public void processError(@NonNull T t, @NonNull Throwable throwable) {
        onError(t, throwable);
    }

    public abstract void onSuccess(@NonNull T t, @NonNull R response);

    public abstract void onFail(@NonNull T t, @NonNull R response);

    public abstract void onError(@NonNull T t, @NonNull Throwable throwable);
}
