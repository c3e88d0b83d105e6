/*
 * Declares a category list request and a filtered device request whose three ids are all nullable
 * Ints. The View receives the results as BrandCBean and BrandEBean.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.BrandCBean
import com.nordavia.android.App.mvp.model.response.BrandEBean

interface IPContract {
    interface View : BaseView {
        /**
         * Besides the success flag and the BrandEBean, this callback carries a nullable key
         * String.
         */
        fun onResponseRgDevice(isSuccess: Boolean, data: BrandEBean?, key: String?)
        fun onResponseTopDevice(isSuccess: Boolean, data: BrandCBean?)
    }

    interface Presenter {
        fun requestDeviceCategoryList()
        fun requestDeviceRgDevice(categoryId: Int?, brandId: Int?, troubleId: Int?)

    }
}
