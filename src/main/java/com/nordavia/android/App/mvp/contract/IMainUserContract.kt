/*
 * Declares the user page contract: eleven Presenter requests, all but requestGetImage without
 * arguments, alongside eleven View callbacks that each take a success flag first. Most payloads
 * are nullable response objects. The phone comes as a String, the image as a Bitmap, and menus and
 * banners as lists.
 */
package com.nordavia.android.App.mvp.contract

import android.graphics.Bitmap
import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.model.response.AppraiseUserCouponRespons
import com.nordavia.android.App.mvp.model.response.AppraiseUserWxRespons
import com.nordavia.android.App.mvp.model.response.BannerEntity
import com.nordavia.android.App.mvp.model.response.PhoneDetectionResponse
import com.nordavia.android.App.mvp.model.response.UserItemBean
import java.util.ArrayList

interface IMainUserContract {
    interface View : BaseView {
        fun onResponseAdsData(isSuccess: Boolean, data: AdsBannerResponse?)

        fun onResponseGetImage(isSuccess: Boolean, data: Bitmap?)
        fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?)
        fun onResponsePhone(isSuccess: Boolean, data: String?)
        fun onResponseMineData(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseMineImg(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons?)
        fun onResponseOrderCount(isSuccess: Boolean, data: AppraiseUserWxRespons?)
        /**
         * Menus are typed to java.util.ArrayList, which Kotlin's ArrayList aliases on the JVM, so
         * a Kotlin ArrayList can be passed directly. Banners accept any read-only List.
         */
        fun onResponseMenus(isSuccess: Boolean, list: ArrayList<UserItemBean>?)
        fun onResponseBanner(isSuccess: Boolean, list: List<BannerEntity>?)
        fun onPhoneDetectionData(isSuccess: Boolean, data: PhoneDetectionResponse?)


    }
    interface Presenter {
        fun requestAdsInfo()
        fun requestGetImage(fileUrl: String)
        fun requestAppVersion()
        fun requestMyPhone()
        fun requestMineData()
        fun requestImg()
        /**
         * The trailing semicolons on these three declarations are optional in Kotlin and have no
         * effect.
         */
        fun requestMyCouponRedShow();
        fun requestMyOrdeRedShow();
        fun requestMenusData();
        fun requestBannerImg()
        fun requestPhoneDetection()
    }
}
