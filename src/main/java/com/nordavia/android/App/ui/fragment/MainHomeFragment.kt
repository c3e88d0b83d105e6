/*
 * Runs the home tab: a pull-to-refresh RecyclerView of fixed entries, redrawn after presenter
 * responses are saved as JSON in shared preferences, plus status-bar tinting that follows the pull
 * offset and the scroll offset. initView sets up the refresh header, the list and the scroll
 * listener, then calls getData. getData sends the presenter requests and, about a second later,
 * the good-appraisal and version requests plus a location permission prompt. Each successful
 * response goes to setData, which writes it under a key and notifies the adapter only when the
 * stored JSON is new or different. A failed banner response sets isNetworkError, which stops the
 * pull header from changing the status bar, and shows a retry view.
 */
package com.nordavia.android.App.ui.fragment

import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.company.common.base.BaseActivity
import com.company.common.utils.JsonUtil
import com.company.common.utils.LogUtils
import com.company.common.utils.ResUtils
import com.jaeger.library.StatusBarUtil
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.bean.HomeBean
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.IMainHomeContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.ApiResponse
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.model.response.AppraiseCountResponse
import com.nordavia.android.App.mvp.model.response.AppraiseGoodResponse
import com.nordavia.android.App.mvp.model.response.HomePageResponse
import com.nordavia.android.App.mvp.model.response.LocationApiResponse
import com.nordavia.android.App.mvp.model.response.TimeStampBean
import com.nordavia.android.App.mvp.presenter.MainHomePresenter
import com.nordavia.android.App.sp.JkxSP
import com.nordavia.android.App.ui.activity.MainActivity
import com.nordavia.android.App.ui.adapter.HomeMultiAdapter
import com.nordavia.android.App.ui.widget.status.NetworkErrorStatus
import com.nordavia.android.App.utils.AppUpdateUtils
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.refresh.OnRefresh
import com.nordavia.android.App.utils.refresh.PullRefreshUtil
import com.nordavia.android.App.utils.refresh.RefreshHead2

import `in`.srain.cube.views.ptr.PtrFrameLayout

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_main_home.*

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class MainHomeFragment : BaseMvpJkxClientFragment<IMainHomeContract.View, MainHomePresenter>(), IMainHomeContract.View {

    override fun createPresenter(): MainHomePresenter {
        return MainHomePresenter()
    }

    override fun getContentView(): Int {
        return R.layout.fragment_main_home
    }

    override fun initView(rootView: View) {
        // Pull-offset threshold in pixels for the status-bar fade. At a screen density of 2 it is
        // 50, so half of it is 25.
        val statusBarHeight = ConvertUtils.dp2px(25f)
        mPflMainHome.disableWhenHorizontalMove(true)
        // A pull runs getData2, not getData. A refresh therefore skips requestPageData, the
        // one-second delay and the permission prompt, and asks for the good appraisals and the app
        // version at once.
        PullRefreshUtil.getInstance().refreshJKXHeader(activity as BaseActivity, mPflMainHome, object : OnRefresh() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                getData2()
            }
        }, false, object : RefreshHead2.IOnChangeStatusBar {
            // With statusBarHeight 50: currentPos 10 is below half, so the bar goes transparent
            // and dark mode is set. 30 lies in 25..50 and gives alpha 0.6 with light mode. 60 or a
            // negative offset passes the outer test but not the inner one, so nothing changes.
            override fun onChangeStatusBar(currentPos: Int) {
                // MainActivity's isSetHomeDark records the mode chosen here. Nothing runs while a
                // failed banner response has set isNetworkError.
                if ((activity as MainActivity).isSetStatusBar && !isNetworkError) {
                    if (statusBarHeight / 2 > currentPos || statusBarHeight < currentPos) {
                        // 暗色
                        if (currentPos >= 0 && statusBarHeight / 2 - 1 >= currentPos) {
                            mHomeStatusBar.alpha = 0f
                            StatusBarUtil.setDarkMode(activity)
                            (activity as MainActivity).isSetHomeDark = true
                        }
                    } else {
                        mHomeStatusBar.alpha = currentPos * 1.0f / statusBarHeight
                        StatusBarUtil.setLightMode(activity)
                        (activity as MainActivity).isSetHomeDark = false
                    }
                }
            }
        })

        initRecyclerView()

        /**
         * 滚动事件
         */
        if ((activity as MainActivity).isSetStatusBar && !isNetworkError) {
            // The listener is attached only if this test passes during setup. isNetworkError is
            // still false at that point, so a later error does not remove it.
            mHomeStatusBar.visibility = View.VISIBLE
            mHomeRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // scrollY counts every item above the first visible one as being as tall as
                    // that item, then subtracts its top offset. For example, position 0 with top
                    // -120 gives 120.
                    var firstItemPos = (mHomeRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val firstItemView = (mHomeRecyclerView.layoutManager as LinearLayoutManager).findViewByPosition(firstItemPos)!!

                    // 滚动距离
                    var scrollY = firstItemPos * firstItemView.height - firstItemView.top

                    // 头布局的高度
                    val mainBannerHeight = ResUtils.getDimensionPixelSize(R.dimen.main_banner_height).toInt()
                    // Bands, with banner height H=400: scrollY 0 gives alpha 0. 1..200 gives
                    // scrollY/H with dark mode (100 → 0.25). 201..400 gives scrollY/H with light
                    // mode (300 → 0.75). Above 400 gives alpha 1 and leaves the mode as it is.
                    // Negative values change nothing.
                    if (1 > scrollY || mainBannerHeight / 2 < scrollY) {
                        if (mainBannerHeight / 2 > scrollY || mainBannerHeight < scrollY) {
                            if (scrollY == 0) {
                                mHomeStatusBar.alpha = 0f
                            } else if (scrollY >= mainBannerHeight) {
                                mHomeStatusBar.alpha = 1f
                            }
                        } else {
                            // 大于首页banner一半的时候，会换成白色的
                            mHomeStatusBar.alpha = scrollY * 1.0f / mainBannerHeight
                            StatusBarUtil.setLightMode(activity)
                            (activity as MainActivity).isSetHomeDark = false
                        }
                    } else {
                        // 小于首页banner一半的高度，会换成黑色的
                        mHomeStatusBar.alpha = scrollY * 1.0f / mainBannerHeight
                        StatusBarUtil.setDarkMode(activity)
                        (activity as MainActivity).isSetHomeDark = true
                    }
                }
            })
        }

        getData()

    }


    var isLoad = false

    /**
     * Written only by onResponseBannerData: true after a failed banner request, false after a
     * successful one.
     */
    private var isNetworkError = false

    /**
     * Full load, used at startup and by the network-error retry view. The six presenter calls go
     * out together, and their answers come back through the matching onResponse callbacks.
     */
    private fun getData() {
        mPresenter.requestBannerInfo()
        mPresenter.requestZTInfo()
        mPresenter.requestTGInfo()
        mPresenter.requestAppraiseCount()
        mPresenter.requestPopuAds()
        mPresenter.requestPageData()

        // 延时1秒去获取数据
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { value -> 1 - value.toInt() }
                .take(2)
                .subscribe(object : Consumer<Int> {
                    // interval(0, 1s) mapped by 1 - value emits 1 at once and 0 after one second,
                    // and take(2) ends the stream there. This branch therefore runs once, about a
                    // second after getData, on an io scheduler thread.
                    override fun accept(integer: Int?) {
                        if (integer != null) {
                            if (integer == 0) {
                                mPresenter.requestAppraiseListGood()
                                mPresenter.requestAppVersion()

                                // Asks for both location permissions. Neither callback acts on the
                                // result.
                                PermissionUtils.permission("android.permission.ACCESS_FINE_LOCATION",
                                        "android.permission.ACCESS_COARSE_LOCATION").callback(object : PermissionUtils.FullCallback {
                                    override fun onGranted(permissionsGranted: MutableList<String>) {
                                    }

                                    override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                                    }
                                }).request()

                            }
                        }
                    }
                })
    }

    /**
     * Called by the pull-to-refresh header. The banner request it sends is the one whose response
     * ends the pull animation in onResponseBannerData.
     */
    fun getData2() {
        mPresenter.requestBannerInfo()
        mPresenter.requestZTInfo()
        mPresenter.requestTGInfo()
        mPresenter.requestAppraiseCount()
        mPresenter.requestAppraiseListGood()
        mPresenter.requestAppVersion()
        mPresenter.requestPopuAds()
    }

    private var mHomeAdapter: HomeMultiAdapter? = null


    private fun initRecyclerView() {
        // These seven entries are fixed and never replaced. Later responses do not change this
        // list; they only trigger notifyDataSetChanged through setData.
        val list = ArrayList<HomeBean>()
        list.add(HomeBean(1, "1"))
        list.add(HomeBean(15, "15"))
        list.add(HomeBean(2, "2"))
        list.add(HomeBean(3, "3"))
        list.add(HomeBean(4, "4"))
        list.add(HomeBean(5, "5"))
        list.add(HomeBean(6, "6"))

        // Must be set before any response reaches setData, which dereferences mHomeAdapter with
        // !!. initView calls initRecyclerView before getData.
        mHomeAdapter = HomeMultiAdapter(activity, list)
        mHomeRecyclerView.setHasFixedSize(true)
        mHomeRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mHomeRecyclerView.adapter = mHomeAdapter


        // Adds an elastic bounce at the top and bottom ends of the list.
        OverScrollDecoratorHelper.setUpOverScroll(mHomeRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
    }

    /**
     * Every banner response, success or failure, ends the refresh animation. Only this response
     * decides the error state: success hides the status view, and failure shows a retry view.
     */
    override fun onResponseBannerData(isSuccess: Boolean, data: AdsBannerResponse?) {
        if (mPflMainHome != null) {
            // 取消刷新
            mPflMainHome.refreshComplete()
        }

        if (isSuccess) {
            isNetworkError = false
            hideStatus(mPflMainHome)
            setData(UserPreference.ADS_BANNER_ANDROID_KEY_VALUE, data)
        } else {
            isNetworkError = true
            // The retry view calls getData, the full startup load, not the lighter getData2.
            showStatus(mPflMainHome, NetworkErrorStatus(activity as MainActivity, View.OnClickListener { getData() }))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setLightMode(activity)
            }
        }
    }

    /**
     * The ZT, TG, appraise-count and good-appraisal handlers store only on success. A failure
     * leaves the previously stored JSON and the list as they were.
     */
    override fun onResponseZTData(isSuccess: Boolean, data: AdsBannerResponse?) {
        if (isSuccess) {
            setData(UserPreference.ADS_ZT_ANDROID_KEY_VALUE, data)
        }
    }

    override fun onResponseTGData(isSuccess: Boolean, data: AdsBannerResponse?) {
        if (isSuccess) {
            setData(UserPreference.ADS_TG_ANDROID_KEY_VALUE, data)
        }
    }

    override fun onResponseAppraiseListGoodData(isSuccess: Boolean, data: AppraiseGoodResponse?) {
        if (isSuccess) {
            setData(UserPreference.APPRAISE_GOOD, data)
        }
    }

    override fun onResponseAppraiseCountData(isSuccess: Boolean, data: AppraiseCountResponse?) {
        if (isSuccess) {
            setData(UserPreference.APPRAISE_COUNT, data)
        }
    }

    override fun onLoactionCityData(isSuccess: Boolean, data: LocationApiResponse?) {
    }

    override fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?) {
        if (isSuccess) {
            if (data != null) {
                // canUpdateApp is saved under SP_IS_SHOW_UPDATE on every successful response that
                // carries data, whatever the update type.
                val canUpdateApp = AppUpdateUtils.newInstance().isCanUpdateApp(data!!.data.version.vid, activity as MainActivity)
                JkxSP.getInstance().getSP().put(UserPreference.SP_IS_SHOW_UPDATE, canUpdateApp)
                if (canUpdateApp) {
                    // Type "0" records the server vid under SP_NET_APP_VERSION only when nothing
                    // non-empty is stored yet. An existing value is never overwritten here.
                    if (data!!.data.version.type.equals("0")) {
                        val netAppVersion = JkxSP.getInstance().getSP().getString(UserPreference.SP_NET_APP_VERSION)
                        if (netAppVersion == null || netAppVersion.isEmpty()) {
                            if (netAppVersion != data!!.data.version.vid){
                                JkxSP.getInstance().getSP().put(UserPreference.SP_NET_APP_VERSION, data!!.data.version.vid)
                            }
                        }
                    } else if (data!!.data.version.type.equals("1")) {
                        // min_vid must be decimal integer text, or toInt throws
                        // NumberFormatException. An installed version code of 12 with min_vid "12"
                        // calls updateApp, while 13 does not.
                        var minVid = data.data.version.min_vid.toInt()
                        if (AppUtils.getAppVersionCode() <= minVid) {
                            AppUpdateUtils.newInstance().updateApp(activity as MainActivity, data.data.version.vid,
                                    true, data.data.version.intro,
                                    data.data.version.url)
                        }
                    }
                }
            }
        }
    }

    override fun onResponsePopuAds(isSuccess: Boolean, data: AdsBannerResponse?) {
        if (isSuccess) {
            // Success is expected to carry non-null data and data.data, since the !! calls throw
            // otherwise. Only the first banner's version is cached. Every non-empty list reaches
            // showPopAds whether that version is blank, new or equal to the cache, so the
            // comparison only decides whether the cached version is rewritten.
            var popAdsVersionCache = JkxSP.getInstance().getSP().getString(UserPreference.POP_ADS_VERSION, "")
            if (data!!.data!!.bannerList != null) {
                if (data!!.data!!.bannerList.size > 0) {
                    var string: String? = data!!.data!!.bannerList[0].version
                    if (string == null || string.isEmpty()) {
                        showPopAds(data)
                        JkxSP.getInstance().getSP().put(UserPreference.POP_ADS_VERSION, string)
                    } else {
                        if (popAdsVersionCache != string) {
                            showPopAds(data)
                            JkxSP.getInstance().getSP().put(UserPreference.POP_ADS_VERSION, string)
                        } else {
                            showPopAds(data)
                        }
                    }
                }
            }
        }
    }

    override fun onTimeStampData(isSuccess: Boolean, data: TimeStampBean?) {
    }

    override fun onResponseHomePage(isSuccess: Boolean, data: HomePageResponse?) {
    }

    /**
     * The first response for a key is stored and the adapter is notified. Later responses are
     * compared with the stored JSON text. For APPRAISE_GOOD, data must be a non-null
     * AppraiseGoodResponse, or the cast throws.
     */
    private fun setData(key: String, data: ApiResponse?) {
        val value: String? = JkxSP.getInstance().getSP().getString(key, "")
        if (value == null || value.isEmpty()) {
            // initGoodData changes the response in place before it is serialized, so APPRAISE_GOOD
            // always holds the cleaned form.
            if (key == UserPreference.APPRAISE_GOOD) {
                val goodResponse2 = data as AppraiseGoodResponse
                initGoodData(goodResponse2)
                JkxSP.getInstance().getSP().put(key, JsonUtil.objectToString(data))
            } else {
                JkxSP.getInstance().getSP().put(key, JsonUtil.objectToString(data))
            }
            mHomeAdapter!!.notifyDataSetChanged()
        } else {
            // Cleaned up before the compare, as the stored JSON is.
            if (key == UserPreference.APPRAISE_GOOD) initGoodData(data as AppraiseGoodResponse)
            // Equal text means nothing is written and the adapter is not notified, so an unchanged
            // response causes no redraw.
            if (value == JsonUtil.objectToString(data)) {
                LogUtils.d("数据没变")
            } else {
                LogUtils.d("数据变了")
                JkxSP.getInstance().getSP().put(key, JsonUtil.objectToString(data))
                mHomeAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Cleans each appraisal in place. Blank names, content and titles become "", a non-blank
     * mobile is replaced by JkxStringUtils.encodeMobile's result, and a blank mobile or city
     * becomes "". Because the objects are changed directly, setData's later serialization sees
     * these edits.
     */
    fun initGoodData(goodResponse2: AppraiseGoodResponse) {
        LogUtils.d("initGoodData")
        val detail = goodResponse2.data.detail
        for (bean in detail) {
            val userName = bean.user.userName
            LogUtils.d("userName" + bean.user.userName)
            if (TextUtils.isEmpty(userName)) {
                bean.user.userName = ""
            }
            val mobile = bean.user.mobile
            LogUtils.d("mobile" + bean.user.mobile)
            if (!TextUtils.isEmpty(mobile)) {
                bean.user.mobile = JkxStringUtils.encodeMobile(mobile)
            } else {
                bean.user.mobile = ""
            }
            val address = bean.user.cityName
            LogUtils.d("address" + bean.user.cityName)
            if (!TextUtils.isEmpty(address)) {
                // The second token is kept, e.g. "A B C" gives "B"; without a space the name is kept whole.
                val split = address.split(" ".toRegex())
                LogUtils.d("address" + split.getOrElse(1) { address })
                bean.user.cityName = split.getOrElse(1) { address }
            } else {
                bean.user.cityName = ""
            }
            if (TextUtils.isEmpty(bean.appraise.content)) {
                bean.appraise.content = ""
            }
            if (TextUtils.isEmpty(bean.title)) {
                bean.title = ""
            }
            // This put is inside the loop, so the whole response is written under APPRAISE_GOOD_MY
            // once per entry. The last write holds the fully cleaned list, and an empty detail
            // list writes nothing.
            JkxSP.getInstance().getSP().put(UserPreference.APPRAISE_GOOD_MY, JsonUtil.objectToString(goodResponse2))
        }
    }

    private fun showPopAds(data: AdsBannerResponse?) {
    }

}
