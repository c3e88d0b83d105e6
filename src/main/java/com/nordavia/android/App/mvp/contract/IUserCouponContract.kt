/*
 * Declares a recommendation request keyed by an id string and a request that binds a coupon by
 * code, each with its own View callback.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.ApiUserCouponResponse
import com.nordavia.android.App.mvp.model.response.ApiraiseCouponBindRespons

interface IUserCouponContract {
    interface View : BaseView {
        /**
         * Delivers a nullable list whose elements may themselves be null, plus a non-null msg, so
         * even a failure must provide a message string.
         */
        fun onResponseUserCouponData(isSuccess: Boolean, data: List<ApiUserCouponResponse.DataBean.DataList?>?,msg:String)
        fun onResponseBindCouponData(isSuccess: Boolean, data: ApiraiseCouponBindRespons?)
    }

    interface Presenter {
        fun requestRecommendList(orgerId: String)
        fun bindCoupon(code: String)

    }
}
