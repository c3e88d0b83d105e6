/*
 * Declares a single update request with no arguments and a View callback that gets a success flag
 * and a nullable AppVersionResponse.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.AppVersionResponse

interface IMyOrderContract {
    interface View : BaseView {
        fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?)
    }

    interface Presenter {
        fun requestAppUpdate()

    }
}
