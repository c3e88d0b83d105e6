/*
 * Drives two separate device queries for the attached view: the category list and a filtered
 * device list. Both use the view's transformer and a JkxClientNetworkObserver that routes to
 * success, fail or error callbacks. The filtered query also wraps the request in showLoading and
 * hideLoading, and tags each result with the filter it was made for.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IPContract
import com.nordavia.android.App.mvp.model.response.BrandCBean
import com.nordavia.android.App.mvp.model.response.BrandEBean
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi

class IPPresenter: BasePresenter<IPContract.View>(), IPContract.Presenter {

    override fun requestDeviceCategoryList() {
        OpenPlatApi.getJkxClientService().getDeviceCategoryList()
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IPContract.View, BrandCBean>(this){
                    override fun onSuccess(view: IPContract.View, data: BrandCBean) {
                        view.onResponseTopDevice(true, data)
                    }

                    override fun onFail(view: IPContract.View, data: BrandCBean) {
                        view.onResponseTopDevice(false, data)
                    }

                    override fun onError(view: IPContract.View, throwable: Throwable) {
                        view.onResponseTopDevice(false, null)
                    }
                })
    }

    /**
     * Every outcome reports the key "categoryId-brandId" built from the arguments. For example,
     * categoryId 3 and brandId null give "3-null", so the view can match a reply to the filter
     * that produced it. troubleId is not part of the key.
     */
    override fun requestDeviceRgDevice(categoryId: Int?, brandId: Int?, troubleId: Int?) {
        view.showLoading()
        // A trouble id of 0 means "no filter" and is sent as null
        OpenPlatApi.getJkxClientService().getDeviceList2(categoryId, brandId,
                if (troubleId == 0) null else troubleId)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IPContract.View, BrandEBean>(this){
                    override fun onSuccess(view: IPContract.View, data: BrandEBean) {
                        view.onResponseRgDevice(true, data, "$categoryId-$brandId")
                        // hideLoading follows the result in each of the three callbacks, so the
                        // indicator from showLoading is cleared whichever way the request ends.
                        view.hideLoading()
                    }

                    override fun onFail(view: IPContract.View, data: BrandEBean) {
                        view.onResponseRgDevice(false, data, "$categoryId-$brandId")
                        view.hideLoading()
                    }

                    override fun onError(view: IPContract.View, throwable: Throwable) {
                        view.onResponseRgDevice(false, null, "$categoryId-$brandId")
                        view.hideLoading()
                    }
                })
    }
}
