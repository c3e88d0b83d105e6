/*
 * Fetches the coupons tied to an order and binds a coupon by its code, both through OpenPlatApi's
 * token client service, and passes each outcome to the coupon view. Both requests run on the
 * view's schedulers and use JkxClientNetworkObserver, whose success, failure and error branches
 * become a true or false flag for the view.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IUserCouponContract
import com.nordavia.android.App.mvp.model.response.ApiUserCouponResponse
import com.nordavia.android.App.mvp.model.response.ApiraiseCouponBindRespons
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi
import com.nordavia.android.App.utils.JkxStringUtils

class UserCouponPresenter : BasePresenter<IUserCouponContract.View>(), IUserCouponContract.Presenter {
    override fun requestRecommendList(mOrderId: String) {
        // A blank order id returns without a request and without any view callback, so the view
        // gets no response at all.
        if (JkxStringUtils.isBlank(mOrderId)) {
            return
        }
        OpenPlatApi.getJkxTokenClientService().recommendList(mOrderId)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IUserCouponContract.View, ApiUserCouponResponse>(this) {
                    override fun onSuccess(view: IUserCouponContract.View, data: ApiUserCouponResponse) {
                        // Success needs a non-empty list. An empty or missing list gives false but
                        // still passes the server's msg, so the view can show it.
                        if (data?.data?.list != null && data.data.list.size > 0) {
                            view.onResponseUserCouponData(true, data.data.list, data.msg)
                        } else {
                            view.onResponseUserCouponData(false, null, data.msg)
                        }
                    }

                    override fun onFail(view: IUserCouponContract.View, data: ApiUserCouponResponse) {
                        view.onResponseUserCouponData(false, null, data.msg)
                    }

                    override fun onError(view: IUserCouponContract.View, throwable: Throwable) {
                        // An error carries no response body, so a fixed "network request failed"
                        // message takes the place of the server msg.
                        view.onResponseUserCouponData(false, null, "网络请求失败")
                    }
                })
    }

    override fun bindCoupon(code: String) {
        // The code is sent as given, with no blank check like the one in requestRecommendList.
        OpenPlatApi.getJkxTokenClientService().bindCoupon(code)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IUserCouponContract.View, ApiraiseCouponBindRespons>(this) {
                    override fun onSuccess(view: IUserCouponContract.View, data: ApiraiseCouponBindRespons) {
                        view.onResponseBindCouponData(true, data)
                    }

                    // On a reported failure the view gets false together with the response body.
                    // On an error it gets null instead.
                    override fun onFail(view: IUserCouponContract.View, data: ApiraiseCouponBindRespons) {
                        view.onResponseBindCouponData(false, data)
                    }

                    override fun onError(view: IUserCouponContract.View, throwable: Throwable) {
                        view.onResponseBindCouponData(false, null)
                    }
                })
    }
}
