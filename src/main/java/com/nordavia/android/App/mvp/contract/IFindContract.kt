/*
 * Pairs a paged list request, which takes a page and a row count, with a View callback that gets a
 * success flag and a nullable FindResponse.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.FindResponse

interface IFindContract {

    interface View : BaseView {
        fun onResponseFind(isSuccess: Boolean, data: FindResponse?)
    }

    interface Presenter {
        fun requestFindList(page: Int, rows: Int)

    }
}
