/*
 * Pairs a request keyed by an integer cityId with a View callback that receives a success flag and
 * a nullable KeepApiEntity.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.KeepApiEntity

interface IKeepContract {
    interface View : BaseView {
        fun onResponseKeepData(isSuccess: Boolean, data: KeepApiEntity?)

    }

    interface Presenter {
        fun requestKeep(cityId: Int)

    }
}
