/*
 * Declares one Presenter request with no arguments, while the View adds no callbacks beyond
 * BaseView.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView

interface PhoneSelfContract {
    interface View : BaseView {
    }

    interface Presenter {
        fun requestAppUpdate()

    }
}
