/*
 * Declares the login contract between screen and Presenter: two code requests, several login
 * variants, a registration check, an image code request and a coupon call. Every View callback
 * takes a success flag first and a nullable response last.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.ApiIsRes
import com.nordavia.android.App.mvp.model.response.LoginCodeResponse
import com.nordavia.android.App.mvp.model.response.LoginImgCodeResponse
import com.nordavia.android.App.mvp.model.response.LoginResponse

interface ILoginContract {
    interface View : BaseView {
        fun onResponseCode(isSuccess: Boolean, data: LoginCodeResponse?)

        fun onResponseLogin(isSuccess: Boolean, data: LoginResponse?)

        /**
         * Carries the same LoginResponse type as onResponseLogin but is a separate method, so the
         * two results can be handled differently.
         */
        fun onJgResponseLogin(isSuccess: Boolean, data: LoginResponse?)

        /**
         * Takes an extra logs Boolean between the success flag and the data, the same Boolean that
         * isReg receives.
         */
        fun onYmResponseLogin(isSuccess: Boolean, logs: Boolean, data: ApiIsRes?)

        fun onResponseImgCode(isSuccess: Boolean, data: LoginImgCodeResponse?)
    }

    interface Presenter {
        fun requestCode(authcode: String, sessionkey: String, mobile: String)
        /**
         * Unlike requestCode, this variant takes a tencentJson string, a Long timestamp and a
         * length in place of an authcode and a session key.
         */
        fun requestCodeNew(mobile: String, tencentJson: String, currentTime: Long, length: Int)

        /**
         * sessionKey, isAppend and userName are nullable, so an implementation must accept calls
         * that leave them out.
         */
        fun requestLogin(mobile: String, authcode: String, sessionKey: String?, isAppend: String?, userName: String?)

        fun requestJgLogin(taken: String)

        fun isReg(logs: Boolean)
        /**
         * 领取优惠券
         * @param apiKye
         */
        fun couponTaken(apiKye: String)

        fun requestImgCode()

    }
}
