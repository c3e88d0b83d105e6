/*
 * Sends the coupon requests of the coupon screen and reports each result to
 * IMyCouponContract.View. Each method gets the token client service from OpenPlatApi. It applies
 * the transformer the view supplies through applySchedulers, then subscribes a
 * JkxClientNetworkObserver whose three callbacks each call one view method with a success flag. In
 * most paths onFail passes the response body along. onError has only a Throwable, so it passes
 * null. The three requests share no presenter state.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IMyCouponContract
import com.nordavia.android.App.mvp.model.response.ApiraiseCouponBindRespons
import com.nordavia.android.App.mvp.model.response.AppraiseMyCouponRespons
import com.nordavia.android.App.mvp.model.response.AppraiseUserCouponRespons
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi
import com.nordavia.android.App.network.service.JkxTokenClientService
import com.nordavia.android.App.utils.JkxStringUtils

class MyCouponPresenter : BasePresenter<IMyCouponContract.View>(), IMyCouponContract.Presenter {

    override fun requestMyCoupon(page: Int, rows: Int, status: String) {
        val jkxClientService = OpenPlatApi.getJkxTokenClientService()
        // The page and row counts are sent as strings made by JkxStringUtils.valueOf, while status
        // goes unchanged; for example, 2 and 10 are sent as their string forms next to status.
        jkxClientService
            .getMyCouponData(JkxStringUtils.valueOf(page), JkxStringUtils.valueOf(rows), status)
            .compose(getView().applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IMyCouponContract.View, AppraiseMyCouponRespons>(this@MyCouponPresenter) {
                override fun onSuccess(view: IMyCouponContract.View, data: AppraiseMyCouponRespons) {
                    view.onResponseCouponData(true,data);
                }

                override fun onFail(view: IMyCouponContract.View, data: AppraiseMyCouponRespons) {
                    view.onResponseCouponData(false,data)
                }

                override fun onError(view: IMyCouponContract.View, throwable: Throwable) {
                    view.onResponseCouponData(false,null);
                }
            })
    }

    /**
     * 通过优惠劵码-绑定优惠劵
     */
    override fun bindCoupon(code: String) {
        val jkxClientService = OpenPlatApi.getJkxTokenClientService()
        // The coupon code is sent as given, and both the success and the fail callback hand the
        // bind response to the view, so it can read the body either way.
        jkxClientService
            .bindCoupon(code)
            .compose(getView().applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IMyCouponContract.View, ApiraiseCouponBindRespons>(this@MyCouponPresenter) {
                override fun onSuccess(view: IMyCouponContract.View, data: ApiraiseCouponBindRespons) {
                    view.onResponseBindCouponData(true,data);
                }

                override fun onFail(view: IMyCouponContract.View, data: ApiraiseCouponBindRespons) {
                    view.onResponseBindCouponData(false,data)
                }

                override fun onError(view: IMyCouponContract.View, throwable: Throwable) {
                    view.onResponseBindCouponData(false,null);
                }
            })
    }

    /**
     * 获取用户的优惠劵-数量等信息
     */
    override fun requestMyCouponCount() {
        val jkxClientService: JkxTokenClientService = OpenPlatApi.getJkxTokenClientService()
        // Unlike the other two requests, onFail here reports false with null, so the view never
        // receives a failed count response.
        jkxClientService.getCouponCount()
            .compose(getView().applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IMyCouponContract.View, AppraiseUserCouponRespons>(this@MyCouponPresenter) {
            override fun onSuccess(view: IMyCouponContract.View, data: AppraiseUserCouponRespons) {
                // Success needs both the payload and its detail; a response whose data exists but
                // whose detail is null is reported as false with null. On success the view gets
                // data.data, not the wrapper.
                if(data.data!=null&&data.data.detail!=null){
                    view.onResponseCouponCount(true,data.data);
                }else{
                    view.onResponseCouponCount(false,null);
                }
            }

            override fun onFail(view: IMyCouponContract.View, data: AppraiseUserCouponRespons) {
                view.onResponseCouponCount(false,null)
            }

            override fun onError(view: IMyCouponContract.View, throwable: Throwable) {
                view.onResponseCouponCount(false,null);
            }
        })
    }

}
