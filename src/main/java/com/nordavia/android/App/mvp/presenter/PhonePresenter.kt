/*
 * Binds PhoneSelfContract.View to BasePresenter; requestAppUpdate, its only override, has an empty
 * body and sends no request.
 */
package com.nordavia.android.App.mvp.presenter

import android.annotation.SuppressLint
import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.PhoneSelfContract

@SuppressLint("CheckResult")
class PhonePresenter : BasePresenter<PhoneSelfContract.View>(), PhoneSelfContract.Presenter {

    override fun requestAppUpdate() {
    }

}
