/*
 * Loads each section of the home screen with one network call and hands the result back to the
 * attached view. Most request methods build an observable from OpenPlatApi, run it through the
 * view's applySchedulers, and subscribe with a JkxClientNetworkObserver whose three callbacks each
 * call one view method with a success flag and the response body. The presenter keeps no state
 * between requests, so the view may call them in any order and each result arrives on its own view
 * callback. Coupon claiming works differently: it uses a plain Observer on io/main threads and
 * shows its own dialog instead of reporting to the view.
 */
package com.nordavia.android.App.mvp.presenter

import android.os.Build
import com.blankj.utilcode.util.SPUtils
import com.company.common.base.BaseActivity
import com.company.common.base.BasePresenter
import com.company.common.ui.widget.window.IosHomePhoneDialog
import com.nordavia.android.App.R
import com.nordavia.android.App.app.JkxClientApplication
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.event.LoginEvent
import com.nordavia.android.App.mvp.contract.IMainHomeContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.ApiCouponTakeResponse
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.model.response.AppraiseCountResponse
import com.nordavia.android.App.mvp.model.response.AppraiseGoodResponse
import com.nordavia.android.App.mvp.model.response.HomePageResponse
import com.nordavia.android.App.mvp.model.response.LocationApiResponse
import com.nordavia.android.App.mvp.model.response.TimeStampBean
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi
import com.nordavia.android.App.ui.adapter.HomeMultiNewAdapter
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.RefreshTokenUtil
import com.nordavia.android.App.utils.homeUtils.HomeUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The view from BasePresenter is read when each chain is built (view.applySchedulers()), so a view
 * must be attached before any request method is called.
 */
class MainHomePresenter : BasePresenter<IMainHomeContract.View>(), IMainHomeContract.Presenter {

    /**
     * Picks the service by token state. When RefreshTokenUtil says no refresh is needed it calls
     * the token-bearing service, otherwise the plain client service. Both ask for the same page
     * key and report to onResponseHomePage in the same way.
     */
    override fun requestPageData() {
        try {
            val brand = Build.BRAND
            val model = Build.MODEL
            val cityCode = SPUtils.getInstance().getInt(UserPreference.LOCATION_CITY, 1)
            val lng = JkxClientApplication.lng
            val lat = JkxClientApplication.lat

            if (!RefreshTokenUtil.isNeedRefreshToken()) {
                OpenPlatApi.getJkxTokenClientService().getPagedata("capp_dnwx_index_android")
                        .compose(view.applySchedulers())
                        .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, HomePageResponse>(this) {
                            // The callback pattern used by every JkxClientNetworkObserver in this
                            // class is as follows. onSuccess gives (true, data). onFail gives
                            // (false, data), so the view still gets the server's reply body.
                            // onError gives (false, null), so each view handler must accept a null
                            // response.
                            override fun onSuccess(view: IMainHomeContract.View, data: HomePageResponse) {
                                view.onResponseHomePage(true, data)
                            }

                            override fun onFail(view: IMainHomeContract.View, data: HomePageResponse) {
                                view.onResponseHomePage(false, data)
                            }

                            override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                                view.onResponseHomePage(false, null)
                            }
                        })
            } else {
                OpenPlatApi.getJkxClientService().getPagedata("capp_dnwx_index_android")
                        .compose(view.applySchedulers())
                        .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, HomePageResponse>(this) {
                            override fun onSuccess(view: IMainHomeContract.View, data: HomePageResponse) {
                                view.onResponseHomePage(true, data)
                            }

                            override fun onFail(view: IMainHomeContract.View, data: HomePageResponse) {
                                view.onResponseHomePage(false, data)
                            }

                            override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                                view.onResponseHomePage(false, null)
                            }
                        })
            }
        } catch (e: Exception) {
            // Any exception while reading the device and preference values or building the chain
            // is only printed. In that case the view gets no onResponseHomePage call at all.
            e.printStackTrace()
        }

    }


    /**
     * Popup ads use the same getBannerList endpoint as requestBannerInfo and requestZTInfo. Only
     * the key passed in (ADS_POPU_ANDROID_KEY_VALUE_NEW) and the view callback differ.
     */
    override fun requestPopuAds() {

        OpenPlatApi.getJkxClientService().getBannerList(UserPreference.ADS_POPU_ANDROID_KEY_VALUE_NEW)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, AdsBannerResponse>(this) {
                    override fun onSuccess(view: IMainHomeContract.View, data: AdsBannerResponse) {
                        view.onResponsePopuAds(true, data)
                    }

                    override fun onFail(view: IMainHomeContract.View, data: AdsBannerResponse) {
                        view.onResponsePopuAds(false, data)
                    }

                    override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                        view.onResponsePopuAds(false, null)
                    }
                })
    }

    override fun requestAppVersion() {
        // The platform is passed as the literal "android", so the server answers with version data
        // for this platform only.
        OpenPlatApi.getJkxClientService().getAppVersion("android")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, AppVersionResponse>(this) {
                    override fun onSuccess(view: IMainHomeContract.View, data: AppVersionResponse) {
                        view.onResponseAppVersion(true, data)
                    }

                    override fun onFail(view: IMainHomeContract.View, data: AppVersionResponse) {
                        view.onResponseAppVersion(false, data)
                    }

                    override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                        view.onResponseAppVersion(false, null)
                    }
                })
    }

    //晒单数量
    override fun requestAppraiseCount() {
        // The count goes to onResponseAppraiseCountData, which is separate from the list content
        // fetched by requestAppraiseListGood.
        OpenPlatApi.getJkxClientService().appraiseCount()
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, AppraiseCountResponse>(this) {
                    override fun onSuccess(view: IMainHomeContract.View, data: AppraiseCountResponse) {
                        view.onResponseAppraiseCountData(true, data)
                    }

                    override fun onFail(view: IMainHomeContract.View, data: AppraiseCountResponse) {
                        view.onResponseAppraiseCountData(false, data)
                    }

                    override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                        view.onResponseAppraiseCountData(false, null)
                    }
                })
    }

    //晒单内容
    override fun requestAppraiseListGood() {
        OpenPlatApi.getJkxClientService().appraiseListGood()
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, AppraiseGoodResponse>(this) {
                    override fun onSuccess(view: IMainHomeContract.View, data: AppraiseGoodResponse) {
                        view.onResponseAppraiseListGoodData(true, data)
                    }

                    override fun onFail(view: IMainHomeContract.View, data: AppraiseGoodResponse) {
                        view.onResponseAppraiseListGoodData(false, data)
                    }

                    override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                        view.onResponseAppraiseListGoodData(false, null)
                    }
                })
    }

    /**
     * This method has no body, so calling it sends no request and triggers no view callback.
     */
    override fun requestTGInfo() {

    }

    //首页Banner轮播图
    override fun requestBannerInfo() {

        // Uses the banner key ADS_BANNER_ANDROID_KEY_VALUE. The result goes to
        // onResponseBannerData, not the popup or ZT callbacks, even though the response type is
        // the same.
        OpenPlatApi.getJkxClientService().getBannerList(UserPreference.ADS_BANNER_ANDROID_KEY_VALUE)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, AdsBannerResponse>(this) {
                    override fun onSuccess(view: IMainHomeContract.View, data: AdsBannerResponse) {
                        view.onResponseBannerData(true, data)
                    }

                    override fun onFail(view: IMainHomeContract.View, data: AdsBannerResponse) {
                        view.onResponseBannerData(false, data)
                    }

                    override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                        view.onResponseBannerData(false, null)
                    }
                })
    }

    override fun requestZTInfo() {
        // Same endpoint and response type as the banner request, but with
        // ADS_ZT_ANDROID_KEY_VALUE, and the result goes to onResponseZTData.
        OpenPlatApi.getJkxClientService().getBannerList(UserPreference.ADS_ZT_ANDROID_KEY_VALUE)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, AdsBannerResponse>(this) {
                    override fun onSuccess(view: IMainHomeContract.View, data: AdsBannerResponse) {
                        view.onResponseZTData(true, data)
                    }

                    override fun onFail(view: IMainHomeContract.View, data: AdsBannerResponse) {
                        view.onResponseZTData(false, data)
                    }

                    override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                        view.onResponseZTData(false, null)
                    }
                })
    }

    override fun requestTimeStamp() {
        val jkxClientService = OpenPlatApi.getJkxClientService()
        // timeStamp is the Kotlin property form of the service's getter, so it returns the
        // observable without arguments.
        jkxClientService.timeStamp
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, TimeStampBean>(this) {
                    override fun onSuccess(view: IMainHomeContract.View, data: TimeStampBean) {
                        view.onTimeStampData(true, data)
                    }

                    override fun onFail(view: IMainHomeContract.View, data: TimeStampBean) {
                        view.onTimeStampData(false, data)
                    }

                    override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                        view.onTimeStampData(false, null)
                    }

                })
    }

    override fun requestLaction() {
        // Reads JkxClientApplication.lat and lng at call time and turns them into strings with
        // JkxStringUtils.valueOf. Latitude is passed first, then longitude, so the position must
        // be stored in the application before this call or whatever values it holds at that moment
        // are sent.
        OpenPlatApi.getJkxClientService()
                .getLocate(JkxStringUtils.valueOf(JkxClientApplication.lat), JkxStringUtils.valueOf(JkxClientApplication.lng))
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, LocationApiResponse>(this) {
                    override fun onSuccess(view: IMainHomeContract.View, data: LocationApiResponse) {
                        view.onLoactionCityData(true, data)
                    }

                    override fun onFail(view: IMainHomeContract.View, data: LocationApiResponse) {
                        view.onLoactionCityData(false, data)
                    }

                    override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                        view.onLoactionCityData(false, null)
                    }
                })
    }

    /**
     * This one-argument overload is empty. Claiming a coupon only happens through the overload
     * that takes an activity.
     */
    override fun couponTaken(tplKeys: String) {

    }

    /**
     * Builds the dialog from the given activity before the request starts. The token-bearing
     * service is subscribed on the io scheduler and observed on the main thread, so the dialog is
     * configured and shown on the main thread. Because it does not go through view.applySchedulers
     * or JkxClientNetworkObserver, the result reaches the dialog and adapter directly and is never
     * reported to the view.
     */
    override fun couponTaken(activity: BaseActivity, tplKeys: String, adapter: HomeMultiNewAdapter?) {
        val mDialog = IosHomePhoneDialog(activity)
        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiCouponTakeResponse> {
                    override fun onNext(t: ApiCouponTakeResponse) {
                        try {
                            // The code is compared as text. A numeric 200 becomes "200" and counts
                            // as success, and any other value, including a missing code, takes the
                            // error branch. Either way the server's message is the dialog text.
                            val code = JkxStringUtils.valueOf(t.code)
                            if (code == "200") {
                                mDialog.setImagTXT(R.drawable.icon_home_coupon_r, t.message)
                                // On success a LoginEvent(true) is posted on the default EventBus,
                                // so any subscriber to that event runs in addition to this dialog.
                                EventBus.getDefault().post(LoginEvent(true))
                            } else {
                                mDialog.setImagTXT(R.drawable.icon_home_coupon_error, t.message)
                            }
                            // The dialog is shown whichever branch ran. When an adapter is given
                            // it is then refreshed with HomeUtils' coupon list, also whether or
                            // not the claim succeeded.
                            mDialog.show()
                            if (adapter != null) HomeUtils.updateCouppon(HomeUtils.getHomeCouponList(), adapter)
                        } catch (e: Exception) {
                            // If anything in the handling above throws, it is only printed.
                            // Depending on where it fails, the dialog or the adapter refresh may
                            // not happen.
                            e.printStackTrace()
                        }

                    }

                    override fun onError(e: Throwable) {
                        // Network or transport errors get the error icon with a fixed failure
                        // text, because there is no server message to show.
                        mDialog.setImagTXT(R.drawable.icon_home_coupon_error, "优惠券领取失败")
                        mDialog.show()
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                })
    }

}
