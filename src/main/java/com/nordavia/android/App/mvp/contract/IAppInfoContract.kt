/*
 * Declares one Presenter request with no arguments and one View callback that receives a success
 * flag plus a nullable AppVersionResponse.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.AppVersionResponse

interface IAppInfoContract {
    interface View : BaseView {
        fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?)
    }

    interface Presenter {
        fun requestAppUpdate()

    }
}
