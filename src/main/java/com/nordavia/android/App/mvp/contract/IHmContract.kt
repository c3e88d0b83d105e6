/*
 * Groups three Presenter requests with no arguments and three View callbacks; each callback takes
 * a success flag first and then a nullable payload.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.HomePageResponse

interface IHmContract {
    interface View : BaseView {
        fun onResponseBanner(isSuccess: Boolean, data: AdsBannerResponse?)
        /**
         * This callback uses the same AdsBannerResponse type as onResponseBanner, so only the
         * method name tells the two results apart.
         */
        fun onResponseImg(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseHomePage(isSuccess: Boolean, data: HomePageResponse?)

    }

    interface Presenter {
        fun requestBanner()
        fun requestImg()
        fun requestPageData()
    }
}
