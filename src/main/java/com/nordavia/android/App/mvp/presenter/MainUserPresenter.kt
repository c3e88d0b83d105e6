/*
 * Runs the network requests for the main user screen and reports each result to the attached view
 * as a success flag plus a payload. Nine of the ten requests get a service from OpenPlatApi and
 * apply the view's schedulers. Eight of those subscribe with a JkxClientNetworkObserver whose
 * onSuccess, onFail and onError each call one view method, and onError always passes null. The
 * order and coupon counts use the token client service instead of the plain one. The image
 * download uses a plain RxJava Observer that decodes the bytes into a Bitmap, and the menu request
 * goes through BaseOkHttp and parses the JSON with Gson.
 */
package com.nordavia.android.App.mvp.presenter

import android.graphics.BitmapFactory
import android.os.Build
import com.blankj.utilcode.util.SPUtils
import com.company.common.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.IMainUserContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.AdsBannerResponseX
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.model.response.AppraiseUserCouponRespons
import com.nordavia.android.App.mvp.model.response.AppraiseUserWxRespons
import com.nordavia.android.App.mvp.model.response.PhoneDetectionResponse
import com.nordavia.android.App.mvp.model.response.UserDatailBean
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.okhttp.BaseOkHttp
import com.nordavia.android.App.network.okhttp.response.JsonResponseHandler
import com.nordavia.android.App.network.okhttp.util.LogUtils
import com.nordavia.android.App.network.retrofit.OpenPlatApi
import com.nordavia.android.App.utils.UserUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps no fields of its own; each request reads `view` from BasePresenter when it is called, so a
 * view must be attached before any request method runs.
 */
class MainUserPresenter : BasePresenter<IMainUserContract.View>(), IMainUserContract.Presenter {

    /**
     * Requests version info for the platform "android"; onFail still hands the parsed response to
     * the view with false, while onError hands over null.
     */
    override fun requestAppVersion() {
        val service = OpenPlatApi.getJkxClientService()
        service.getAppVersion("android")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, AppVersionResponse>(this) {
                    override fun onSuccess(view: IMainUserContract.View, data: AppVersionResponse) {
                        view.onResponseAppVersion(true, data)
                    }

                    override fun onFail(view: IMainUserContract.View, data: AppVersionResponse) {
                        view.onResponseAppVersion(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseAppVersion(false, null)
                    }

                })
    }

    /**
     * Loads the banner list under key "app_order_success_zt"; requestBannerImg sends the same key
     * to repairImgList, a different endpoint with a different response type.
     */
    override fun requestMineData() {
        val service = OpenPlatApi.getJkxClientService()
        service.getBannerList("app_order_success_zt")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, AdsBannerResponse>(this) {
                    override fun onSuccess(view: IMainUserContract.View, data: AdsBannerResponse) {
                        view.onResponseMineData(true, data)
                    }

                    override fun onFail(view: IMainUserContract.View, data: AdsBannerResponse) {
                        view.onResponseMineData(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseMineData(false, null)
                    }

                })
    }

    override fun requestMyPhone() {

    }

    /**
     * 获取订单红点数量接口
     */
    override fun requestMyOrdeRedShow() {
        val tokenClientService = OpenPlatApi.getJkxTokenClientService()
        tokenClientService.getOrderCount()
                .compose<AppraiseUserWxRespons>(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, AppraiseUserWxRespons>(this) {

                    override fun onSuccess(view: IMainUserContract.View, t: AppraiseUserWxRespons) {
                        // The flag means a red dot is due: true only when detail.waitPaymentNum is
                        // above zero, e.g. 3 gives true and 0 gives false. The response is passed
                        // either way, even when data or detail is null.
                        if (t.data != null && t.data.detail != null && t.data.detail.waitPaymentNum > 0)
                            view.onResponseOrderCount(true, t)
                        else
                            view.onResponseOrderCount(false, t)
                    }

                    override fun onFail(view: IMainUserContract.View, data: AppraiseUserWxRespons) {
                        view.onResponseOrderCount(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseOrderCount(false, null)
                    }
                })
    }

    /**
     * 获取优惠券红点数量接口
     */
    override fun requestMyCouponRedShow() {
        val tokenClientService = OpenPlatApi.getJkxTokenClientService()
        tokenClientService.getCouponCount()
                .compose<AppraiseUserCouponRespons>(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, AppraiseUserCouponRespons>(this) {

                    override fun onSuccess(view: IMainUserContract.View, t: AppraiseUserCouponRespons) {
                        // Same rule as the order count, using detail.countNormal: 1 or more gives
                        // true; zero, or a null data or detail, gives false with the response
                        // still attached.
                        if (t.data != null && t.data.detail != null && t.data.detail.countNormal > 0)
                            view.onResponseCouponCount(true, t)
                        else
                            view.onResponseCouponCount(false, t)
                    }

                    override fun onFail(view: IMainUserContract.View, data: AppraiseUserCouponRespons) {
                        view.onResponseCouponCount(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseCouponCount(false, null)
                    }
                })
    }


    /**
     * Downloads fileUrl and decodes it straight to a Bitmap. A plain Observer is used here rather
     * than JkxClientNetworkObserver, so only onNext and onError reach the view.
     */
    override fun requestGetImage(fileUrl: String) {
        val service = OpenPlatApi.getJkxClientService()
        service.downloadUrl(fileUrl)
                .compose(view.applySchedulers())
                .subscribe(object : Observer<ResponseBody> {

                    override fun onNext(responseBody: ResponseBody) {
                        // decodeStream returns null when the bytes are not a decodable image, and
                        // that case is reported as false with null rather than as success.
                        val decodeStream = BitmapFactory.decodeStream(responseBody.byteStream())
                        if (decodeStream != null) {
                            view.onResponseGetImage(true, decodeStream)
                        } else {
                            view.onResponseGetImage(false, null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.onResponseGetImage(false, null)
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }


    /**
     * Same flow as requestMineData, but the banner key comes from
     * UserPreference.ADS_KP_ANDROID_KEY_VALUE and the results go to onResponseAdsData.
     */
    override fun requestAdsInfo() {
        val service = OpenPlatApi.getJkxClientService()
        service.getBannerList(UserPreference.ADS_KP_ANDROID_KEY_VALUE)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, AdsBannerResponse>(this) {
                    override fun onSuccess(view: IMainUserContract.View, t: AdsBannerResponse) {
                        view.onResponseAdsData(true, t)
                    }

                    override fun onFail(view: IMainUserContract.View, data: AdsBannerResponse) {
                        view.onResponseAdsData(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseAdsData(false, null)
                    }
                })

    }

    override fun requestPhoneDetection() {
        val service = OpenPlatApi.getJkxClientService()
        // Sends the device brand and model from android.os.Build so the server can look up this
        // phone.
        service.getModel(Build.BRAND, Build.MODEL)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, PhoneDetectionResponse>(this) {
                    override fun onSuccess(view: IMainUserContract.View, t: PhoneDetectionResponse) {
                        try {
                            // phoneTest is read before the null checks below, so a null data or
                            // detail throws here; the catch then reports false with the raw
                            // response.
                            val phoneTest = t.data.detail.phoneTest
                            if (t.data != null && t.data.detail != null && t.data.detail.device != null) {
                                // Device id and model are stored in SPUtils as strings before the
                                // view is told. They are written only when device is present, so
                                // otherwise earlier stored values remain.
                                SPUtils.getInstance().put(UserPreference.PHONE_DETECTION_DEVICEID, t.data.detail.device.id.toString())
                                SPUtils.getInstance().put(UserPreference.PHONE_DETECTION_DEVICENAME, t.data.detail.device.model.toString())
                            }
                            // Only phoneTest == 1 counts as success; any other value, e.g. 0,
                            // reports false with the response.
                            if (phoneTest == 1) {
                                view.onPhoneDetectionData(true, t)
                            } else {
                                view.onPhoneDetectionData(false, t)
                            }
                        } catch (e: Exception) {
                            view.onPhoneDetectionData(false, t)
                            e.printStackTrace()
                        }
                    }

                    override fun onFail(view: IMainUserContract.View, data: PhoneDetectionResponse) {
                        view.onPhoneDetectionData(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onPhoneDetectionData(false, null)
                    }
                })
    }

    /**
     * 获取功能菜单接口
     */
    override fun requestMenusData() {
        // Unlike the other requests, this one goes through BaseOkHttp using the view's activity,
        // with query params built by UserUtils.map().
        val url = UserPreference.HOST_PATH + "v1/menu/getMenus"
        val params = UserUtils.map()
        BaseOkHttp.getInstance(view.baseActivity).get(view.baseActivity, url, params, object : JsonResponseHandler() {
            override fun onFailure(statusCode: Int, error_msg: String?) {
                view.onResponseMenus(false, null)
            }

            override fun onSuccess(statusCode: Int, response: JSONObject) {
                try {
                    // throws JSONException when the response carries no "msg"
                    response.getString("msg")
                    // A 200 status is not enough on its own. The body must also parse into
                    // UserDatailBean with a non-empty data.detail list; otherwise the view gets
                    // false and null.
                    if (statusCode == 200) {
                        // The JSONObject is turned back into a string and parsed again by Gson,
                        // with a TypeToken supplying the target type.
                        val ob = Gson().fromJson<UserDatailBean>(response.toString(), object : TypeToken<UserDatailBean>() {

                        }.type)
                        if (ob != null && ob.data != null && ob.data.detail != null && ob.data.detail.size > 0) {
                            view.onResponseMenus(true, ob.data.detail)
                        } else {
                            view.onResponseMenus(false, null)
                        }
                    } else {
                        view.onResponseMenus(false, null)
                    }
                    // Logging happens only after the view has been notified, and only when "msg"
                    // was present.
                    LogUtils.e("msg", response.toString())
                } catch (e: JSONException) {
                    view.onResponseMenus(false, null)
                    e.printStackTrace()
                }
            }
        })
    }


    override fun requestBannerImg() {
        // showLoading is matched by hideLoading in all three callbacks, and each hides the loader
        // only after onResponseBanner has run.
        view.showLoading()
        val service = OpenPlatApi.getJkxClientService()
        service.repairImgList("app_order_success_zt")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, AdsBannerResponseX>(this) {
                    override fun onSuccess(view: IMainUserContract.View, data: AdsBannerResponseX) {
                        // Only data.bannerList is forwarded, not the whole response; a missing
                        // data or list reports false with null.
                        if (data.data != null && data.data.bannerList != null) {
                            view.onResponseBanner(true, data.data.bannerList)
                        } else {
                            view.onResponseBanner(false, null)
                        }
                        view.hideLoading()

                    }

                    override fun onFail(view: IMainUserContract.View, data: AdsBannerResponseX) {
                        view.onResponseBanner(false, null)
                        view.hideLoading()
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseBanner(false, null)
                        view.hideLoading()
                    }
                })


    }

    /**
     * Loads the banner list under key "app_item_recommend" and sends the results to
     * onResponseMineImg, with the same flag and payload pattern as requestMineData.
     */
    override fun requestImg() {
        val service = OpenPlatApi.getJkxClientService()
        service.getBannerList("app_item_recommend")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, AdsBannerResponse>(this) {
                    override fun onSuccess(view: IMainUserContract.View, data: AdsBannerResponse) {
                        view.onResponseMineImg(true, data)
                    }

                    override fun onFail(view: IMainUserContract.View, data: AdsBannerResponse) {
                        view.onResponseMineImg(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseMineImg(false, null)
                    }

                })
    }

}
