/*
 * Serves the launch screen with two requests: downloading an image from a URL and fetching the ad
 * banner list for the key in UserPreference.ADS_KP_ANDROID_KEY_VALUE. The banner request follows
 * the same JkxClientNetworkObserver pattern as the other presenters. The image download uses a
 * plain RxJava Observer on the raw response body and decodes it into a Bitmap itself. Both report
 * back with a success flag and a nullable payload.
 */
package com.nordavia.android.App.mvp.presenter

import android.graphics.BitmapFactory

import com.company.common.base.BasePresenter
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.ILauncherContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

/**
 * 闪屏页业务代码实现。
 */
class LauncherPresenter: BasePresenter<ILauncherContract.View>(), ILauncherContract.Presenter {

    override fun requestGetImage(fileUrl: String) {
        OpenPlatApi.getJkxClientService().downloadUrl(fileUrl)
                .compose(view.applySchedulers())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(responseBody: ResponseBody) {
                        // BitmapFactory.decodeStream returns null when the bytes are not a
                        // decodable image, and the check below turns that into a false result.
                        val bitmap = BitmapFactory.decodeStream(responseBody.byteStream())
                        if(bitmap != null){
                            view.onResponseGetImage(true, bitmap)
                        }else{
                            view.onResponseGetImage(false, null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.onResponseGetImage(false, null)
                    }
                })
    }

    override fun requestAdsInfo() {
        OpenPlatApi.getJkxClientService().getBannerList(UserPreference.ADS_KP_ANDROID_KEY_VALUE)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<ILauncherContract.View, AdsBannerResponse>(this) {
                    override fun onSuccess(view: ILauncherContract.View, data: AdsBannerResponse) {
                        view.onResponseAdsData(true, data)
                    }

                    override fun onFail(view: ILauncherContract.View, data: AdsBannerResponse) {
                        view.onResponseAdsData(false, data)
                    }

                    override fun onError(view: ILauncherContract.View, throwable: Throwable) {
                        view.onResponseAdsData(false, null)
                    }
                })
    }

}
