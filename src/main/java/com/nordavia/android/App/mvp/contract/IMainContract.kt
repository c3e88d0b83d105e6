/*
 * Pairs two Presenter requests that take no arguments with View callbacks. The info result arrives
 * as a nullable ApiResponse, while the phone result is a plain nullable String.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.ApiResponse

interface IMainContract {
    interface View : BaseView {
        fun onResponseData(isSuccess: Boolean, data: ApiResponse?)
        fun onResponsePhone(isSuccess: Boolean, data: String?)
    }

    interface Presenter {
        fun requestInfo()
        fun requestMyPhone()
    }
}
