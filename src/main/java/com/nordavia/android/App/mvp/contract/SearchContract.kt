/*
 * Declares the search screen contract: three Presenter requests without arguments plus a keyword
 * search by page, and four View callbacks that each take a success flag and a nullable result.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.ActivityBean
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.BrandFBean
import com.nordavia.android.App.mvp.model.response.SearchBean
import java.util.ArrayList

interface SearchContract {
    interface View : BaseView {
        fun onResponseRecommend(isSuccess: Boolean, data: List<SearchBean>?)
        /**
         * Activities arrive as a java.util.ArrayList, while recommendations arrive as a read-only
         * List.
         */
        fun onResponseActivity(isSuccess: Boolean, data: ArrayList<ActivityBean>?)
        fun onResponseSearch(isSuccess: Boolean, data: BrandFBean?)
        fun onResponseMineImg(isSuccess: Boolean, data: AdsBannerResponse?)

    }

    interface Presenter {
        fun requestHotRecommend()
        fun requestHotActivity()
        /**
         * Has the same signature as in ISearchContract, and onResponseSearch here likewise carries
         * a BrandFBean.
         */
        fun requestPhoneSearch(keyWord: String?, page: Int)
        fun requestImg()



    }
}
