/*
 * Fetches the help phone number for the main view and caches it in shared preferences.
 * requestMyPhone queries the service with PhoneSelfUtils.orderSource(). Only a reply with code 200
 * and a non-null phone is reported as success and stored under HELP_PHONE_SP. Every other outcome
 * reports false with an empty string. requestInfo does nothing.
 */
package com.nordavia.android.App.mvp.presenter

import com.blankj.utilcode.util.SPUtils
import com.company.common.base.BasePresenter
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.IMainContract
import com.nordavia.android.App.mvp.model.response.AppPhoneResponse
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.okhttp.util.LogUtils
import com.nordavia.android.App.network.retrofit.OpenPlatApi
import com.nordavia.android.App.utils.phonedetection.PhoneSelfUtils

class MainPresenter : BasePresenter<IMainContract.View>(), IMainContract.Presenter {

    override fun requestInfo() {

    }


    override fun requestMyPhone() {

        OpenPlatApi.getJkxClientService().getPhone2(PhoneSelfUtils.orderSource())
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainContract.View, AppPhoneResponse>(this) {
                    override fun onSuccess(view: IMainContract.View, data: AppPhoneResponse) {
                        LogUtils.e("-phone->" + PhoneSelfUtils.orderSource(), "success")
                        // All three checks must pass. For example, code 500 with a phone present,
                        // or code 200 with a null phone, both fall to the else branch. The !!
                        // reads rely on these checks having just passed on the same object.
                        if (data.data != null && data.code == 200 && data.data!!.phone != null) {
                            LogUtils.e("-phone->", data.data!!.phone!!)
                            view.onResponsePhone(true, data.data!!.phone!!)
                            // The number is stored after the view has been notified, so it stays
                            // available to later preference reads even if the view is gone.
                            SPUtils.getInstance().put(UserPreference.HELP_PHONE_SP, data.data!!.phone!!)
                        } else {
                            // Failure is signalled with an empty string rather than null, so
                            // onResponsePhone always receives a non-null value.
                            view.onResponsePhone(false, "")
                        }


                    }

                    override fun onFail(view: IMainContract.View, data: AppPhoneResponse) {
                        view.onResponsePhone(false, "")
                        LogUtils.e("-phone->", "onFail")
                    }

                    override fun onError(view: IMainContract.View, throwable: Throwable) {
                        view.onResponsePhone(false, "")
                        LogUtils.e("-phone->", "onError")
                    }
                })

    }
}
