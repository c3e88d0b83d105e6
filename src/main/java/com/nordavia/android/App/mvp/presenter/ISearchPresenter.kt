/*
 * Runs a keyword device search and reports the outcome to the attached view. The keyword may be
 * null and is forwarded unchanged, along with the page and a fixed third argument of 999. Each
 * request ends in one onResponseSearch call whose flag is true only on success.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.ISearchContract
import com.nordavia.android.App.mvp.model.response.BrandFBean
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi

class ISearchPresenter: BasePresenter<ISearchContract.View>(), ISearchContract.Presenter {

    override fun requestPhoneSearch(keyWord: String?, page: Int) {
        OpenPlatApi.getJkxClientService().deviceSearch(keyWord, page, 999)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<ISearchContract.View, BrandFBean>(this){
                    override fun onSuccess(view: ISearchContract.View, data: BrandFBean) {
                        view.onResponseSearch(true, data)
                    }

                    override fun onFail(view: ISearchContract.View, data: BrandFBean) {
                        view.onResponseSearch(false, data)
                    }

                    // Errors deliver null instead of a body, unlike onFail, which keeps the parsed
                    // reply.
                    override fun onError(view: ISearchContract.View, throwable: Throwable) {
                        view.onResponseSearch(false, null)
                    }
                })
    }

}
