/*
 * Loads one page of the find list and reports it to the attached view. The page and rows values go
 * straight to the service call with no checks here. Each request reaches the view through exactly
 * one onResponseFind call, flagged true only in onSuccess.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IFindContract
import com.nordavia.android.App.mvp.model.response.FindResponse
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi

class FindPresenter: BasePresenter<IFindContract.View>(), IFindContract.Presenter{
    override fun requestFindList(page: Int, rows: Int) {
        OpenPlatApi.getJkxClientService().getFindList(page, rows)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IFindContract.View, FindResponse>(this){
                    override fun onSuccess(view: IFindContract.View, data: FindResponse) {
                        view.onResponseFind(true, data)
                    }

                    // A failed reply still passes its parsed body on, so the view can read what it
                    // carries.
                    override fun onFail(view: IFindContract.View, data: FindResponse) {
                        view.onResponseFind(false, data)
                    }

                    override fun onError(view: IFindContract.View, throwable: Throwable) {
                        view.onResponseFind(false, null)
                    }
                })
    }
}
