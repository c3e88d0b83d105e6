/*
 * Declares the home screen contract. The Presenter issues requests, almost all without arguments,
 * for ads, page data, location, rating lists and counts, the app version, a timestamp and popups.
 * Each View callback receives a success flag and a nullable response. Four callbacks share
 * AdsBannerResponse, so the method that is called is what identifies which ads block arrived.
 * couponTaken has two overloads: one takes only template keys, and the other also takes a
 * BaseActivity and an optional HomeMultiNewAdapter.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseActivity
import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.model.response.AppraiseCountResponse
import com.nordavia.android.App.mvp.model.response.AppraiseGoodResponse
import com.nordavia.android.App.mvp.model.response.HomePageResponse
import com.nordavia.android.App.mvp.model.response.LocationApiResponse
import com.nordavia.android.App.mvp.model.response.TimeStampBean
import com.nordavia.android.App.ui.adapter.HomeMultiNewAdapter

interface IMainHomeContract {
    interface View : BaseView {
        /**
         * The TG and ZT callbacks differ from onResponseBannerData only by name, since all three
         * carry AdsBannerResponse.
         */
        fun onResponseTGData(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseZTData(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseBannerData(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseHomePage(isSuccess: Boolean, data: HomePageResponse?)

        /**
         * 获取城市信息
         *
         * @param isSuccess
         * @param data
         */
        fun onLoactionCityData(isSuccess: Boolean, data: LocationApiResponse?)

        /**
         * 好评榜数据
         *
         * @param isSuccess
         * @param data
         */
        fun onResponseAppraiseListGoodData(isSuccess: Boolean, data: AppraiseGoodResponse?)


        fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?)

        fun onTimeStampData(isSuccess: Boolean, data: TimeStampBean?)
        /**
         * 好评榜数量
         *
         * @param isSuccess
         * @param data
         */
        fun onResponseAppraiseCountData(isSuccess: Boolean, data: AppraiseCountResponse?)

        fun onResponsePopuAds(isSuccess: Boolean, data: AdsBannerResponse?)
    }

    interface Presenter {
        fun requestTGInfo()
        fun requestZTInfo()
        fun requestBannerInfo()
        fun requestPageData()
        fun requestLaction()
        fun requestAppraiseListGood()
        fun requestAppVersion()
        fun requestTimeStamp()

        fun requestAppraiseCount()
        fun requestPopuAds()
        fun couponTaken(tplKeys: String)
        /**
         * The adapter is nullable, so callers without a list adapter can pass null, while the
         * activity and tplKeys are required.
         */
        fun couponTaken(activity:BaseActivity,tplKeys: String, adapter: HomeMultiNewAdapter?)
    }
}
