/*
 * Pairs a search by nullable keyword and page number with a View callback that gets a success flag
 * and a nullable BrandFBean.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.BrandFBean

interface ISearchContract {

    interface View : BaseView {
        fun onResponseSearch(isSuccess: Boolean, data: BrandFBean?)

    }

    interface Presenter {
        fun requestPhoneSearch(keyWord: String?, page: Int)

    }
}
