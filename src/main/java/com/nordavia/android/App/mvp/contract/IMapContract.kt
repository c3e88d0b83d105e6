/*
 * Declares one request with no arguments and a View callback whose ApiResponse is non-null even
 * when isSuccess is false.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.ApiResponse

interface IMapContract {
    interface View : BaseView {
        fun onResponseData(isSuccess: Boolean, data: ApiResponse)
    }

    interface Presenter {
        fun requestInfo()

    }
}
