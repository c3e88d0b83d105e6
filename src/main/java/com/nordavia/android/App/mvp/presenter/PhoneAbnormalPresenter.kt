/*
 * Fetches getSmsByMal data for a device id and a mids string through the plain client service, not
 * the token client service, and reports it to IAbNormalContract.View via onResponseSmsMyMal. The
 * flag is true only in onSuccess. onFail still passes the response body, and onError passes null.
 * CheckResult lint is suppressed because the value returned by subscribe is not kept.
 */
package com.nordavia.android.App.mvp.presenter

import android.annotation.SuppressLint
import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IAbNormalContract
import com.nordavia.android.App.mvp.model.response.SmsByMalResponse
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi

@SuppressLint("CheckResult")
class PhoneAbnormalPresenter : BasePresenter<IAbNormalContract.View>(), IAbNormalContract.Presenter {

    // 请求-负责人案例故障及处理
    override fun requestSmsMyMal(deviceId: String, mids: String) {
        val jkxClientService = OpenPlatApi.getJkxClientService()
        // deviceId and mids are forwarded unchanged and in that order.
        jkxClientService.getSmsByMal(deviceId, mids)
            .compose(getView().applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IAbNormalContract.View, SmsByMalResponse>(this@PhoneAbnormalPresenter) {
                override fun onSuccess(view: IAbNormalContract.View, data: SmsByMalResponse) {
                    view.onResponseSmsMyMal(true, data)
                }

                override fun onFail(view: IAbNormalContract.View, data: SmsByMalResponse) {
                    view.onResponseSmsMyMal(false, data)
                }

                override fun onError(view: IAbNormalContract.View, throwable: Throwable) {
                    view.onResponseSmsMyMal(false, null)
                }
            })
    }

}
