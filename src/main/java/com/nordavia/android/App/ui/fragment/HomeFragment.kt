/*
 * Attaches the fragment_home layout and a MainHomePresenter but reacts to nothing: initView is
 * empty, so no request starts here, and every IMainHomeContract.View callback has an empty body,
 * so any result the presenter delivers is dropped.
 */
package com.nordavia.android.App.ui.fragment

import android.view.View

import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.mvp.contract.IMainHomeContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.model.response.AppraiseCountResponse
import com.nordavia.android.App.mvp.model.response.AppraiseGoodResponse
import com.nordavia.android.App.mvp.model.response.HomePageResponse
import com.nordavia.android.App.mvp.model.response.LocationApiResponse
import com.nordavia.android.App.mvp.model.response.TimeStampBean
import com.nordavia.android.App.mvp.presenter.MainHomePresenter

class HomeFragment : BaseMvpJkxClientFragment<IMainHomeContract.View, MainHomePresenter>(), IMainHomeContract.View {
    override fun getContentView(): Int {
        return R.layout.fragment_home
    }

    /**
     * Called with the inflated root view; no views are bound and no listeners set.
     */
    override fun initView(rootView: View?) {

    }

    override fun createPresenter(): MainHomePresenter {
        return MainHomePresenter()
    }

    /**
     * This and each callback below receive a success flag and a nullable response; neither is
     * read.
     */
    override fun onResponseHomePage(isSuccess: Boolean, data: HomePageResponse?) {

    }

    override fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?) {

    }

    override fun onResponseAppraiseCountData(isSuccess: Boolean, data: AppraiseCountResponse?) {

    }

    override fun onResponseAppraiseListGoodData(isSuccess: Boolean, data: AppraiseGoodResponse?) {

    }

    override fun onResponseBannerData(isSuccess: Boolean, data: AdsBannerResponse?) {

    }

    override fun onResponsePopuAds(isSuccess: Boolean, data: AdsBannerResponse?) {

    }

    override fun onLoactionCityData(isSuccess: Boolean, data: LocationApiResponse?) {

    }

    override fun onTimeStampData(isSuccess: Boolean, data: TimeStampBean?) {

    }

    override fun onResponseTGData(isSuccess: Boolean, data: AdsBannerResponse?) {

    }

    override fun onResponseZTData(isSuccess: Boolean, data: AdsBannerResponse?) {

    }

}
