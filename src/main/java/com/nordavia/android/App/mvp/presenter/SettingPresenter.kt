/*
 * Asks the server for the latest app version for the "android" platform and hands the result to
 * the settings view through onResponseAppUpdateData. The call runs on the view's schedulers via
 * compose. The observer maps success to true with the response, a reported failure to false with
 * the response, and a transport error to false with null.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.ISettingContract
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi

class SettingPresenter : BasePresenter<ISettingContract.View>(), ISettingContract.Presenter {

    override fun requestAppUpdate() {
        OpenPlatApi.getJkxClientService().getAppVersion("android")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<ISettingContract.View, AppVersionResponse>(this) {
                    override fun onSuccess(view: ISettingContract.View, data: AppVersionResponse) {
                        view.onResponseAppUpdateData(true, data)
                    }

                    override fun onFail(view: ISettingContract.View, data: AppVersionResponse) {
                        view.onResponseAppUpdateData(false, data)
                    }

                    override fun onError(view: ISettingContract.View, throwable: Throwable) {
                        view.onResponseAppUpdateData(false, null)
                    }
                })
    }

}
