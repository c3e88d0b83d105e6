/*
 * Requests service center data for one city id and hands it to the attached view. A loading
 * indicator is shown before the request starts. Each of the three observer callbacks first
 * delivers onResponseKeepData and then calls hideLoading, so the view gets the data before the
 * indicator goes away.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IKeepContract
import com.nordavia.android.App.mvp.model.response.KeepApiEntity
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi

class KeepPresenter: BasePresenter<IKeepContract.View>(), IKeepContract.Presenter {

    override fun requestKeep(cityId: Int) {
        view.showLoading()
        OpenPlatApi.getJkxClientService().servicecenter(cityId)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IKeepContract.View, KeepApiEntity>(this) {
                    override fun onSuccess(view: IKeepContract.View, data: KeepApiEntity) {
                        view.onResponseKeepData(true, data)
                        view.hideLoading()
                    }

                    override fun onFail(view: IKeepContract.View, data: KeepApiEntity) {
                        view.onResponseKeepData(false, data)
                        view.hideLoading()
                    }

                    // On error there is no body, so the view is given null with a false flag.
                    override fun onError(view: IKeepContract.View, throwable: Throwable) {
                        view.onResponseKeepData(false, null)
                        view.hideLoading()
                    }

                })
    }
}
