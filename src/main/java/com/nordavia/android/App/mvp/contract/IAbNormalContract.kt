/*
 * Pairs a View callback that receives a success flag and a nullable SmsByMalResponse with a
 * Presenter request that takes a device id and a mids string.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.SmsByMalResponse

interface IAbNormalContract {
    interface View : BaseView {
        fun onResponseSmsMyMal(isSuccess: Boolean, data: SmsByMalResponse?)
    }

    interface Presenter {
        fun requestSmsMyMal(deviceId: String,mids:String)

    }
}
