/*
 * Loads the home screen: two ad lists fetched by fixed position keys, and page data from one of
 * two services. Each request is wrapped in JkxClientNetworkObserver and reports to its own view
 * callback. The callback gets true on success, false with the response on failure, and false with
 * null on error. Scheduling comes from view.applySchedulers(), and no loading indicator is shown
 * here.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IHmContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.HomePageResponse
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi
import com.nordavia.android.App.utils.RefreshTokenUtil

import io.reactivex.Observer

class MHmPresenter : BasePresenter<IHmContract.View>(), IHmContract.Presenter {
    override fun requestBanner() {
        // The string key selects which banner list the server returns; the key is sent as it
        // stands.
        OpenPlatApi.getJkxClientService().getBannerList("capp_dnwx_index_android").compose(view.applySchedulers()).subscribe(object : JkxClientNetworkObserver<IHmContract.View, AdsBannerResponse>(this@MHmPresenter) {
            override fun onSuccess(view: IHmContract.View, data: AdsBannerResponse) {
                view.onResponseBanner(true, data)
            }

            override fun onFail(view: IHmContract.View, data: AdsBannerResponse) {
                view.onResponseBanner(false, data)
            }

            override fun onError(view: IHmContract.View, throwable: Throwable) {
                view.onResponseBanner(false, null)
            }
        })
    }

    override fun requestImg() {
        // Same endpoint and observer as requestBanner. Only the key and the view callback differ,
        // so the two results never mix.
        OpenPlatApi.getJkxClientService().getBannerList("app_ktwx_android_index_cat").compose(view.applySchedulers()).subscribe(object : JkxClientNetworkObserver<IHmContract.View, AdsBannerResponse>(this@MHmPresenter) {
            override fun onSuccess(view: IHmContract.View, data: AdsBannerResponse) {
                view.onResponseImg(true, data)
            }

            override fun onFail(view: IHmContract.View, data: AdsBannerResponse) {
                view.onResponseImg(false, data)
            }

            override fun onError(view: IHmContract.View, throwable: Throwable) {
                view.onResponseImg(false, null)
            }
        })
    }

    override fun requestPageData() {
        try {
            // When isNeedRefreshToken() is false the page is fetched through the token client
            // service, otherwise through the plain client service. Both use the same key and
            // callbacks, so the view cannot tell which service answered.
            if (!RefreshTokenUtil.isNeedRefreshToken()) {
                //登陆接口
                OpenPlatApi.getJkxTokenClientService().getPagedata("capp_ktwx_index_android").compose(view.applySchedulers()).subscribe(object : JkxClientNetworkObserver<IHmContract.View, HomePageResponse>(this@MHmPresenter) {
                    override fun onSuccess(view: IHmContract.View, data: HomePageResponse) {
                        view.onResponseHomePage(true, data)
                    }

                    override fun onFail(view: IHmContract.View, data: HomePageResponse) {
                        view.onResponseHomePage(false, data)
                    }

                    override fun onError(view: IHmContract.View, throwable: Throwable) {
                        view.onResponseHomePage(false, null)
                    }
                })
            } else {
                //非登陆接口
                OpenPlatApi.getJkxClientService().getPagedata("capp_ktwx_index_android").compose(view.applySchedulers()).subscribe(object : JkxClientNetworkObserver<IHmContract.View, HomePageResponse>(this@MHmPresenter) {
                    override fun onSuccess(view: IHmContract.View, data: HomePageResponse) {
                        view.onResponseHomePage(true, data)
                    }

                    override fun onFail(view: IHmContract.View, data: HomePageResponse) {
                        view.onResponseHomePage(false, data)
                    }

                    override fun onError(view: IHmContract.View, throwable: Throwable) {
                        view.onResponseHomePage(false, null)
                    }
                })
            }
        } catch (e: Exception) {
            // Only exceptions thrown while choosing a service and subscribing land here. Such a
            // failure is printed and the view gets no onResponseHomePage call.
            e.printStackTrace()
        }
    }
}
