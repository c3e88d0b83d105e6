/*
 * Declares a Presenter request with no arguments and a View callback that receives a success flag
 * and a possibly null AppVersionResponse.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.AppVersionResponse

/**
 * 设置
 */
interface ISettingContract {
    interface View : BaseView {
        fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?)
    }

    interface Presenter {
        fun requestAppUpdate()

    }
}
