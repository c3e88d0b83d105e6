/*
 * Fetches app version information for the platform string "android" and hands it to the attached
 * view. The request runs through the view's own transformer and is then observed by a
 * JkxClientNetworkObserver, which calls one of three callbacks. Every path ends in one
 * onResponseAppUpdateData call whose first argument is the success flag.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IAppInfoContract
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi

class AppInfoPresenter: BasePresenter<IAppInfoContract.View>(), IAppInfoContract.Presenter {

    /**
     * 请求更新信息
     */
    override fun requestAppUpdate() {
        OpenPlatApi.getJkxClientService().getAppVersion("android")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IAppInfoContract.View, AppVersionResponse> (this){
                    override fun onSuccess(view: IAppInfoContract.View, data: AppVersionResponse) {
                        view.onResponseAppUpdateData(true, data)
                    }

                    override fun onFail(view: IAppInfoContract.View, data: AppVersionResponse) {
                        view.onResponseAppUpdateData(false, data)
                    }

                    // A thrown error carries no response body, so the view gets null and must cope
                    // with it.
                    override fun onError(view: IAppInfoContract.View, throwable: Throwable) {
                        view.onResponseAppUpdateData(false, null)
                    }

                })
    }
}
