/*
 * Declares an ads request and an image fetch by file URL on the Presenter. Its View callbacks get
 * a success flag and then either an AdsBannerResponse or a decoded Bitmap, both of which may be
 * null.
 */
package com.nordavia.android.App.mvp.contract

import android.graphics.Bitmap
import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse

interface ILauncherContract {
    interface View : BaseView {
        fun onResponseAdsData(isSuccess: Boolean, data: AdsBannerResponse?)

        fun onResponseGetImage(isSuccess: Boolean, data: Bitmap?)
    }

    interface Presenter {
        fun requestAdsInfo()

        fun requestGetImage(fileUrl: String)

    }
}
