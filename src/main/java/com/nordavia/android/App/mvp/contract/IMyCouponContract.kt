/*
 * Declares paged coupon loading with a status filter, binding a coupon by code, and a count
 * request. Each View callback takes a success flag and a nullable result.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.ApiraiseCouponBindRespons
import com.nordavia.android.App.mvp.model.response.AppraiseMyCouponRespons
import com.nordavia.android.App.mvp.model.response.AppraiseUserCouponRespons

interface IMyCouponContract {
    interface View : BaseView {
        fun onResponseCouponData(isSuccess: Boolean, data: AppraiseMyCouponRespons?)
        fun onResponseBindCouponData(isSuccess: Boolean, data: ApiraiseCouponBindRespons?)
        /**
         * Unlike the other callbacks, this one receives the nested DataBean rather than the whole
         * AppraiseUserCouponRespons, so the caller must pass only the inner part.
         */
        fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons.DataBean?)

    }

    interface Presenter {
        fun requestMyCoupon(page: Int, rows: Int, status: String)
        fun bindCoupon(code: String)
        fun requestMyCouponCount()

    }
}
