/*
 * Handles the login screen: it requests SMS verification codes, logs in with mobile and code or
 * with a single token, then asks the server whether the account is registered. Code requests use
 * JkxClientNetworkObserver, which sorts each outcome into onSuccess, onFail or onError, and all
 * three end in view.onResponseCode. Login requests use a plain Observer and decide success from
 * access_token. On success the response is saved through JkxSP and isReg is started, which answers
 * separately through onYmResponseLogin.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.company.common.utils.LogUtils
import com.nordavia.android.App.mvp.contract.ILoginContract
import com.nordavia.android.App.mvp.model.response.ApiCouponTakeResponse
import com.nordavia.android.App.mvp.model.response.ApiIsRes
import com.nordavia.android.App.mvp.model.response.LoginCodeResponse
import com.nordavia.android.App.mvp.model.response.LoginResponse
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi
import com.nordavia.android.App.sp.JkxSP

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginPresenter : BasePresenter<ILoginContract.View>(), ILoginContract.Presenter {

    override fun requestImgCode() {

    }

    override fun requestCode(authcode: String, sessionkey: String, mobile: String) {
        view.showLoading()
        // Thread switching comes from view.applySchedulers(). The observer is built with this
        // presenter and hands a view into each callback, so the callbacks use that parameter
        // rather than the presenter's field.
        OpenPlatApi.getJkxClientService().smscode(authcode, sessionkey, mobile).compose(view.applySchedulers()).subscribe(object : JkxClientNetworkObserver<ILoginContract.View, LoginCodeResponse>(this@LoginPresenter) {
            override fun onSuccess(view: ILoginContract.View, data: LoginCodeResponse) {
                view.onResponseCode(true, data)
            }

            override fun onFail(view: ILoginContract.View, data: LoginCodeResponse) {
                view.onResponseCode(false, data)
            }

            override fun onError(view: ILoginContract.View, throwable: Throwable) {
                view.onResponseCode(false, null)
            }
        })

    }

    /**
     * Sends tencentJson, currentTime and length in place of authcode and sessionkey. It reports to
     * the same onResponseCode, so the view cannot tell which of the two requests answered.
     */
    override fun requestCodeNew(mobile: String, tencentJson: String, currentTime: Long, length: Int) {
        view.showLoading()
        OpenPlatApi.getJkxClientService().smscodeTencent(mobile, tencentJson, currentTime, length).compose(view.applySchedulers()).subscribe(object : JkxClientNetworkObserver<ILoginContract.View, LoginCodeResponse>(this@LoginPresenter) {
            override fun onSuccess(view: ILoginContract.View, data: LoginCodeResponse) {
                view.onResponseCode(true, data)
            }

            override fun onFail(view: ILoginContract.View, data: LoginCodeResponse) {
                view.onResponseCode(false, data)
            }

            override fun onError(view: ILoginContract.View, throwable: Throwable) {
                view.onResponseCode(false, null)
            }
        })
    }

    override fun requestLogin(mobile: String, authcode: String, sessionKey: String?, isAppend: String?, userName: String?) {
        view.showLoading()
        OpenPlatApi.getJkxSSOClientService().login(mobile, authcode, sessionKey, isAppend, userName).compose(view.applySchedulers()).subscribe(object : Observer<LoginResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(data: LoginResponse) {
                view.hideLoading()
                // A response counts as failure when access_token is null or empty, but the
                // response is still passed on. For access_token = "" the view gets
                // onResponseLogin(false, data) and can read the rest of the body.
                if (data!!.access_token.isNullOrEmpty()) {
                    LogUtils.d("3333333333333333333333333333333")
                    view.onResponseLogin(false, data)
                } else {
                    // Login info is stored with the mobile the user typed, before isReg(false)
                    // starts and before the view hears of success. The false marks this
                    // mobile-and-code path and comes back unchanged in onYmResponseLogin.
                    JkxSP.getInstance().saveLoginInfo(data, mobile)

                    //友盟统计
                    isReg(false)
                    view.onResponseLogin(true, data)
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.d("44444444444444444444444444:" + e.message)
                view.hideLoading()
                view.onResponseLogin(false, null)
            }
        })
    }

    /**
     * Token login: the whole credential is the taken string sent to loginTokenVerify, and no
     * mobile is typed.
     */
    override fun requestJgLogin(taken: String) {
        view.showLoading()
        OpenPlatApi.getJkxSSOClientService().loginTokenVerify(taken).compose(view.applySchedulers()).subscribe(object : Observer<LoginResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(data: LoginResponse) {
                view.hideLoading()
                if (data!!.access_token.isNullOrEmpty()) {
                    LogUtils.d("3333333333333333333333333333333")
                    view.onResponseLogin(false, data)
                } else {
                    // The mobile for the saved login info comes from the response itself, since
                    // this path has no typed number.
                    JkxSP.getInstance().saveLoginInfo(data, data.mobile)
                    // Here the view is told of success before isReg(true) starts, the reverse
                    // order of requestLogin; true marks the token path.
                    view.onResponseLogin(true, data)


                    //友盟统计
                    isReg(true)

                }
            }

            override fun onError(e: Throwable) {
                LogUtils.d("44444444444444444444444444:" + e.message)
                view.hideLoading()
                view.onResponseLogin(false, null)
            }
        })
    }

    override fun couponTaken(tplKeys: String) {

        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKeys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ApiCouponTakeResponse> {
            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(response: ApiCouponTakeResponse) {

            }

        })
    }

    override fun isReg(logs: Boolean) {
        // Schedules itself with io and the main thread instead of view.applySchedulers(), and
        // never shows or hides loading. logs is only passed through to the view.
        OpenPlatApi.getJkxTokenClientService().isReg().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ApiIsRes> {
            override fun onError(e: Throwable) {
                view.onYmResponseLogin(false,logs,null)
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            // The account counts as registered only when both response.data and
            // response.data.detail are non-null. A body missing either gives false with the
            // response, and a request error gives false with null.
            override fun onNext(response: ApiIsRes) {
                try {
                    if (response.data != null) {
                        if(response.data.detail != null) {
                            view.onYmResponseLogin(true,logs,response)
                        }else{
                            view.onYmResponseLogin(false,logs,response)
                        }
                    } else
                        view.onYmResponseLogin(false,logs,response)
                } catch (e: Exception) {
                }
            }
        })
    }


}
