/*
 * Runs the home screen as a presenter-backed fragment: it fills a multi-type RecyclerView from
 * page, banner, appraise-count and time-stamp requests, and reacts to presenter callbacks and
 * EventBus events. initView wires the views, registers for events and starts the first loads. It
 * also hooks a scroll listener that fades and narrows a header and toggles a quick-order button.
 * Home-page data refreshes the adapter and may open a pop-up ad with an auto-close countdown;
 * version data may force an update; the city and the server-time offset are saved to SPUtils.
 * Callbacks share the adapter, the screen size taken in initRecyclerView, popBeans with isFirst to
 * gate the pop-up, and mDisopos for the countdown.
 */
package com.nordavia.android.App.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.company.common.ui.widget.window.PopupDialog
import com.company.common.utils.LogUtils
import com.company.common.utils.loader.LoaderFactory
import com.company.common.utils.loader.Options
import com.jaeger.library.StatusBarUtil
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.event.FuntionAllEvent
import com.nordavia.android.App.event.JkxPopEvent
import com.nordavia.android.App.event.LoginEvent
import com.nordavia.android.App.event.RefushEvent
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
import com.nordavia.android.App.ui.adapter.HomeMultiNewAdapter
import com.nordavia.android.App.ui.widget.popwin.HomeCustPopWindow
import com.nordavia.android.App.utils.AppUpdateUtils
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.homeUtils.HomeUtils
import com.nordavia.android.App.app.JkxClientApplication
import com.nordavia.android.App.utils.BaiduLocationUtil
import com.baidu.location.BDLocation

import `in`.srain.cube.views.ptr.PtrFrameLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainHomeNewFragment : BaseMvpJkxClientFragment<IMainHomeContract.View, MainHomePresenter>(), IMainHomeContract.View {

    /**
     * Holds the display's widthPixels, set in initRecyclerView; mHeightPixelsH below holds
     * heightPixels. Both stay 0 until initRecyclerView runs, and ininBannerView and showPopAds2
     * size their views from them.
     */
    private var mHeightPixels: Int = 0
    private var mHeightPixelsH: Int = 0
    /**
     * Created in initRecyclerView. Most callbacks dereference it with !!, so initView must have
     * run before any presenter response arrives.
     */
    private var mHomeNewAdapter: HomeMultiNewAdapter? = null
    private var wm: WindowManager? = null
    /**
     * Assigned by showPopAds and showPopAds2. Reading it before either has run throws, which is
     * why couponAllEventBus checks isInitialized first.
     */
    lateinit var popupBannerDialog: PopupDialog
    lateinit var popupBannerDialog2: PopupDialog

    /**
     * Stays true until a home pop-up ad has been shown once, either from onResponseHomePage or
     * from a JkxPopEvent.
     */
    private var isFirst: Boolean = true
    private var isNetworkError: Boolean = false

    var isLoad: Boolean = false
    /**
     * Countdown subscription of the home pop-up. It is disposed when the user closes the pop-up
     * early, when the count reaches zero, and in onDestroy.
     */
    private var mDisopos: Disposable? = null
    /**
     * Latest pop-up item from HomeUtils.updateHomeList2. It is kept so that a later JkxPopEvent
     * can show it when onResponseHomePage held it back.
     */
    private var popBeans: HomePageResponse.DataBean.ListBean.ItemsBean? = null
    /**
     * Time of the last accepted RefushEvent, used by refush to drop events that arrive within 2 s
     * of each other.
     */
    private var mTime: Long = 0

    override fun createPresenter(): MainHomePresenter {
        return MainHomePresenter()
    }

    /**
     * Disposes the countdown and undoes the EventBus registration made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisopos?.dispose()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        //设置状态栏属性
        StatusBarUtil.setLightMode(activity)
    }

    /**
     * A login event that carries a non-blank couponTaken makes the presenter claim that coupon
     * with the adapter. Any other login event reloads the page data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEventBus(event: LoginEvent) {
        if (JkxStringUtils.isNotBlank(event.couponTaken)) {
            mPresenter.couponTaken(baseActivity, event.couponTaken, mHomeNewAdapter)
        } else {
            mPresenter.requestPageData()
        }
    }

    //弹窗事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun popdialog(event: JkxPopEvent) {
        // Acts only when a pop-up item is cached and no pop-up has been shown yet, so repeated
        // events show it at most once.
        if (popBeans != null && isFirst) {
            isFirst = false
            showPopAds2(popBeans!!)
        }
    }

    //刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refush(event: RefushEvent) {
        // Throttle: with mTime at 10000, an event at 11500 (diff 1500) is dropped, and one at
        // 12100 is accepted and becomes the new mTime. Because mTime starts at 0, the first event
        // always passes.
        if (System.currentTimeMillis() - mTime > 2000) {
            mTime = System.currentTimeMillis()
            mPresenter.requestPageData()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun couponAllEventBus(event: FuntionAllEvent) {
        // "takeCoupon" goes to HomeUtils.getCouponTakeAll with the banner dialog if one exists,
        // otherwise null. Every other function name is posted through HomeUtils.postCommonHttp
        // with its params.
        if ("takeCoupon" == event.funtionName) {
            HomeUtils.getCouponTakeAll(context, event.params, if (::popupBannerDialog.isInitialized) popupBannerDialog else null)
        } else {
            HomeUtils.postCommonHttp(context, event.funtionName, event.params)
        }
    }


    override fun getContentView(): Int {
        return R.layout.fragment_main_home
    }

    override fun initView(rootView: View) {
        ConvertUtils.dp2px(25f).toFloat()
        // On API 23 and above, the status placeholder is shown and the tvStatusBar view is handed
        // to initStatusHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.view!!.findViewById<TextView>(R.id.home_status).visibility = View.VISIBLE
            initStatusHeight(this.view!!.findViewById(R.id.tvStatusBar) as TextView)
        }
        // wm must be set before initRecyclerView, which reads display metrics through wm!!.
        wm = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        EventBus.getDefault().register(this)
        initRecyclerView()
        // getData2 and getData (below) both request page data, appraise count and time stamp, so
        // these go out twice at start. Only getData2 asks for banners, and only getData schedules
        // the version check.
        getData2()
        this.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // With LinearLayoutManager, the first visible position and its view give an
                    // estimate of how far the list has scrolled.
                    val findFirstVisibleItemPosition = (this@MainHomeNewFragment.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val findViewByPosition = (this@MainHomeNewFragment.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).layoutManager as LinearLayoutManager).findViewByPosition(findFirstVisibleItemPosition)
                    // h estimates the scroll distance as item height times position minus the
                    // item's top, which assumes equal item heights. At position 0 it is simply
                    // -top, so a first item whose top is at -120 px gives h = 120.
                    val h = findViewByPosition!!.height * findFirstVisibleItemPosition - findViewByPosition!!.top
                    val dp2px = SizeUtils.dp2px(96f)
                    val dp3 = SizeUtils.dp2px(150f)
                    val divto = HomeUtils.divto(96, 150, 2)
                    val divto1 = HomeUtils.divto(h, dp3, 2)

                    // While the first item is visible, the header image fades out and its width
                    // shrinks from 96 dp as h grows. Once h passes 150 dp in pixels, the image is
                    // hidden with width 0. Further down the list it stays hidden. Both branches
                    // show mHomeTopImg and hide the search row.
                    if (findFirstVisibleItemPosition == 0) {
                        val i1 = (h * divto).toInt()
                        if (h <= dp3) {
                            this@MainHomeNewFragment.view!!.findViewById<ImageView>(R.id.home_head).alpha = 1 - divto1
                            setHeadImageHeight(dp2px - i1)
                        } else {
                            this@MainHomeNewFragment.view!!.findViewById<ImageView>(R.id.home_head).alpha = 0.0f
                            setHeadImageHeight(0)
                        }
                        this@MainHomeNewFragment.view!!.findViewById<TextView>(R.id.mHomeTopImg).visibility = View.VISIBLE
                        this@MainHomeNewFragment.view!!.findViewById<LinearLayout>(R.id.serach_ll).visibility = View.GONE
                    } else {
                        this@MainHomeNewFragment.view!!.findViewById<TextView>(R.id.mHomeTopImg).visibility = View.VISIBLE
                        this@MainHomeNewFragment.view!!.findViewById<LinearLayout>(R.id.serach_ll).visibility = View.GONE
                        this@MainHomeNewFragment.view!!.findViewById<ImageView>(R.id.home_head).alpha = 0.0f
                        setHeadImageHeight(0)
                    }
                    //一键下单按钮
                    if (findFirstVisibleItemPosition > 5) {
                        this@MainHomeNewFragment.view!!.findViewById<TextView>(R.id.a_key_order).visibility = View.VISIBLE
                    } else {
                        this@MainHomeNewFragment.view!!.findViewById<TextView>(R.id.a_key_order).visibility = View.GONE
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })

        // The loading view acts as a retry and reruns the full getData sequence.
        this.view!!.findViewById<TextView>(R.id.mHomeLoading).setOnClickListener { getData() }
        this.view!!.findViewById<LinearLayout>(R.id.home_head_search).setOnClickListener { ARouter.getInstance().build("/app/search").navigation() }
        // The customer icon and the telephone row open the same HomeCustPopWindow, each anchored
        // at the bottom of the view that was clicked.
        this.view!!.findViewById<ImageView>(R.id.home_customer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                HomeCustPopWindow(baseActivity).showAtBottom(this@MainHomeNewFragment.view!!.findViewById(R.id.home_customer))
            }
        })
        this.view!!.findViewById<LinearLayout>(R.id.mHomeTel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                HomeCustPopWindow(baseActivity).showAtBottom(this@MainHomeNewFragment.view!!.findViewById(R.id.mHomeTel))
            }
        })
        this.view!!.findViewById<LinearLayout>(R.id.mHomeSearch).setOnClickListener { ARouter.getInstance().build("/app/search").navigation() }
        //一键下单按钮
        this.view!!.findViewById<TextView>(R.id.a_key_order).setOnClickListener { ARouter.getInstance().build("/app/web_js").withString("url", UserPreference.URL_A_KEY_ORDER).navigation() }
        getData()

        location()
    }


    /**
     * Despite the name, the given value becomes the view's width, and the height is forced to
     * MATCH_PARENT. The params are assigned back so the view lays out again.
     */
    private fun setHeadImageHeight(height: Int) {
        val layoutParams = this.view!!.findViewById<TextView>(R.id.home_head_trans).layoutParams
        layoutParams.width = height
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.view!!.findViewById<TextView>(R.id.home_head_trans).layoutParams = layoutParams
    }


    //加载数据
    fun getData() {
        mPresenter.requestAppraiseCount()
        mPresenter.requestPageData()
        mPresenter.requestTimeStamp()
        // Delayed version check: interval emits 0 and then 1 a second later, map turns these into
        // 1 and 0, and take(2) ends the stream. Only the 0, about one second in, calls
        // requestAppVersion, on an io thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { 1 - it.toInt() }
                .take(2)
                .subscribe(object : Consumer<Int> {
                    override fun accept(integer: Int?) {
                        if (integer != null && integer == 0) {
                            if (mPresenter != null) {
                                mPresenter.requestAppVersion()
                            }
                        }
                    }
                })
    }

    @SuppressLint("WrongConstant")
    private fun location() {
        // On the very first call ever, the method only stores the flag and returns. Because the
        // flag persists in SPUtils, location is requested from the next initView onward.
        val sp = SPUtils.getInstance()
        val booll = sp.getBoolean("is_loction_sss", false)
        if (!booll) {
            sp.put("is_loction_sss", true)
            return
        }
        // When permission is granted, each fix from the Baidu location service stores latitude and
        // longitude on JkxClientApplication and then calls requestLaction. The answer comes back
        // in onLoactionCityData. A denial is ignored.
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).callback(object : PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: List<String>) {
                BaiduLocationUtil.startService(object : BaiduLocationUtil.ILocationResult {
                    override fun onReceiveLocation(location: BDLocation) {
                        JkxClientApplication.lat = location.latitude
                        JkxClientApplication.lng = location.longitude
                        if (mPresenter != null) {
                            mPresenter.requestLaction()
                        }
                    }
                })
            }

            override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {

            }
        }).request()
    }


    //第一次加载数据
    fun getData2() {
        mPresenter.requestBannerInfo()
        mPresenter.requestAppraiseCount()
        mPresenter.requestTimeStamp()
        mPresenter.requestPageData()
    }

    /**
     * Seeds the adapter with HomeUtils.getHomeList(), attaches a vertical LinearLayoutManager and
     * adds over-scroll bounce. It records the screen size and passes the width to the adapter.
     */
    private fun initRecyclerView() {
        mHomeNewAdapter = HomeMultiNewAdapter(activity, HomeUtils.getHomeList())
        mHomeNewAdapter!!.setBaseActivity(baseActivity)
        this.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).setHasFixedSize(true)
        this.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).adapter = mHomeNewAdapter
        OverScrollDecoratorHelper.setUpOverScroll(this.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView), 0)

        val outMetrics1 = DisplayMetrics()
        wm!!.defaultDisplay.getMetrics(outMetrics1)
        mHeightPixels = outMetrics1.widthPixels
        mHeightPixelsH = outMetrics1.heightPixels

        mHomeNewAdapter!!.setmHeightPixels(outMetrics1.widthPixels)


        this.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).setHasFixedSize(true)
        // Nested scrolling is turned off, up to 200 off-screen item views are cached, and the list
        // gets its own RecycledViewPool.
        this.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).isNestedScrollingEnabled = false
        this.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).setItemViewCacheSize(200)
        val recycledViewPool = RecyclerView.RecycledViewPool()
        this.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).setRecycledViewPool(recycledViewPool)
    }

    override fun onResponseBannerData(isSuccess: Boolean, data: AdsBannerResponse?) {
        if (isSuccess) {
            // A successful banner response replaces the adapter's whole data set with the list
            // built by HomeUtils.getBannerHomeList.
            val banners = HomeUtils.getBannerHomeList(data)
            mHomeNewAdapter!!.setNewData(banners)
        }
    }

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
            // Detail is saved only when every level of the response is present. It goes through
            // HomeUtils.saveApprais, and then every item is rebound.
            if (data != null && data.data != null && data.data!!.detail != null) {
                HomeUtils.saveApprais(data.data!!.detail!!)
                if (mHomeNewAdapter != null) {
                    mHomeNewAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?) {
        if (isSuccess) {
            if (data != null) {
                val updateUtils = AppUpdateUtils.newInstance()
                // The result of isCanUpdateApp is stored under SP_IS_SHOW_UPDATE, and the
                // type-specific handling below runs only when it is true.
                val updateRank = updateUtils.isCanUpdateApp(data!!.data.version.vid, activity as MainActivity)
                JkxSP.getInstance().sp.put(UserPreference.SP_IS_SHOW_UPDATE, updateRank)
                if (updateRank) {
                    //普通更新
                    if (data.data.version.type.equals("0")) {
                        val spVid = JkxSP.getInstance().sp.getString(UserPreference.SP_NET_APP_VERSION)
                        if (spVid.isNullOrEmpty() && spVid != data!!.data.version.vid) {
                            JkxSP.getInstance().sp.put(UserPreference.SP_NET_APP_VERSION, data.data.version.vid)
                        }
                    } else if (data.data.version.type.equals("1")) {
                        val min_vid = data.data.version.min_vid
                        val min_vidInt = min_vid.toInt()
                        val appVersionCode = AppUtils.getAppVersionCode()
                        if (appVersionCode <= min_vidInt) {
                            //强制更新
                            val updateUtils1 = AppUpdateUtils.newInstance()
                            updateUtils1.updateApp(activity as MainActivity, data.data.version.vid, true, data.data.version.intro, data.data.version.url)
                        }
                    }
                }
            }
        }
    }


    override fun onResponsePopuAds(isSuccess: Boolean, data: AdsBannerResponse?) {
        if (isSuccess) {
            // The pop-up shows only when the first banner's version differs from the stored one.
            // For example, stored "3" and received "3" does nothing, while received "4" shows it
            // and stores "4". A first banner with an empty version shows it on every response.
            val version = JkxSP.getInstance().sp.getString(UserPreference.POP_ADS_VERSION, "")
            if (data!!.data.bannerList != null && data.data.bannerList.size > 0) {
                if (!data.data.bannerList[0].version.isNullOrEmpty()) {
                    if (version != data.data.bannerList[0].version) {
                        showPopAds(data)
                        JkxSP.getInstance().sp.put(UserPreference.POP_ADS_VERSION, data.data.bannerList[0].version)
                    }
                } else {
                    showPopAds(data)
                    JkxSP.getInstance().sp.put(UserPreference.POP_ADS_VERSION, data.data.bannerList[0].version)
                }
            }
        }
    }


    private fun setData(key: String, data: ApiResponse?) {
        when (key) {
            UserPreference.APPRAISE_COUNT -> {
            }
        }
    }

    /**
     * Collects every banner picture but only displays the first one, inside a dialog that cannot
     * be cancelled from outside, sized by ininBannerView.
     */
    private fun showPopAds(data: AdsBannerResponse?) {
        val pathList = ArrayList<String>()
        if (data != null && data!!.data != null && data!!.data.bannerList != null) {
            for (bean in data!!.data.bannerList) {
                pathList.add(bean.pic)
            }
        }
        if (pathList.size > 0) {
            popupBannerDialog = PopupDialog(activity, R.layout.dialog_banner, true)
            popupBannerDialog.setCancelable(false)
            ininBannerView(popupBannerDialog)
            LoaderFactory.getLoader().loadNet(popupBannerDialog.findViewById<ImageView>(R.id.mBannerDialogImageX), pathList[0], Options(R.drawable.icon_dialog_default, R.drawable.icon_dialog_default, 2))
            popupBannerDialog.findViewById<ImageView>(R.id.mBannerDialogImageX).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data!!.data.bannerList[0].url.isNullOrEmpty()) {
                        return
                    }
                    val linkUrl = data!!.data.bannerList[0].url
                    if (linkUrl.contains("jkx://")) {
                        HomeUtils.openARouter(context, linkUrl, popupBannerDialog)
                    } else {
                        val url = "jkx://app?path=webview&url=" + linkUrl
                        HomeUtils.openARouter(context, url)
                    }
                }
            })
            popupBannerDialog.findViewById<RelativeLayout>(R.id.mBannerDialogRel).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data!!.data.bannerList[0].url.isNullOrEmpty()) {
                        return
                    }
                    val linkUrl = data!!.data.bannerList[0].url
                    if (linkUrl.contains("jkx://")) {
                        HomeUtils.openARouter(context, linkUrl, popupBannerDialog)
                    } else {
                        val url = "jkx://app?path=webview&url=" + linkUrl
                        HomeUtils.openARouter(context, url)
                    }
                }
            })
            // The cross icon is the way out, since setCancelable(false) blocks back-button
            // dismissal.
            popupBannerDialog.findViewById<ImageView>(R.id.mIvDialogBannerCross).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    popupBannerDialog.cancel()
                }
            })
            popupBannerDialog.show()
        }
    }

    private fun showPopAds2(data: HomePageResponse.DataBean.ListBean.ItemsBean?) {
        try {
            // Until either pop-up method has assigned popupBannerDialog, reading it throws, and
            // the catch lets the method continue. Once a dialog object exists, the condition is
            // true and the method returns.
            if (popupBannerDialog != null || popupBannerDialog.isShowing) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Nothing is shown unless the item has a non-empty imageUrl.
        if (data != null && !StringUtils.isEmpty(data!!.imageUrl)) {
            popupBannerDialog = PopupDialog(activity, R.layout.dialog_banner3, true, true)
            val homeDialog = popupBannerDialog
            val mViewPic = popupBannerDialog.findViewById(R.id.item_home_single_ll) as RelativeLayout
            val mIvDialogBannerPic = popupBannerDialog.findViewById(R.id.item_home_single_image) as ImageView//活动
            var url = ""
            var info: HomePageResponse.DataBean.ListBean.Item? = null
            var size = 0
            try {
                var itemIndex = 0
                val adapter = mHomeNewAdapter//获取adapter
                val allItem = adapter!!.data
                if (allItem != null && allItem.size > 0) {
                    // Finds the first adapter item with typeId 5 whose text differs from the fixed
                    // label in the comparison. Its image url, index and item data position the
                    // pop-up picture.
                    for ((index, itemTem) in allItem.withIndex()) {
                        if (itemTem != null && itemTem.typeId == 5) {
                            if (!itemTem.item!!.text.equals("合作伙伴")) {
                                url = itemTem.item!!.imageUrl
                                itemIndex = index
                                info = itemTem.item
                                break
                            }
                        }
                    }
                }
                // 累加该条目之前所有可见条目的高度
                for (i in 0 until itemIndex) {
                    val itemView = (this@MainHomeNewFragment.view!!.findViewById<RecyclerView>(R.id.mHomeRecyclerView).layoutManager as LinearLayoutManager).findViewByPosition(i)
                    if (itemView != null) {
                        size += itemView.height
                    }
                }
                if (info != null) {
                    val dp45 = SizeUtils.dp2px(45f)
                    // The top bar offset is 45 dp, plus the status-bar height when the status
                    // placeholder is visible. On a notched screen it is 45 dp alone, and 0 when
                    // main_home_top is gone.
                    val statusDp45 = if (this@MainHomeNewFragment.view!!.findViewById<TextView>(R.id.home_status).visibility == View.VISIBLE)
                        SizeUtils.dp2px(45f) + BarUtils.getStatusBarHeight()
                    else
                        dp45
                    //去除刘海屏高度
                    val statusDp45Notch = if (HomeUtils.hasNotchScreen(activity))
                        SizeUtils.dp2px(45f)
                    else
                        statusDp45
                    //去除搜索框的高度
                    val searchHeight = if (this@MainHomeNewFragment.view!!.findViewById<LinearLayout>(R.id.main_home_top).visibility == View.GONE)
                        0
                    else
                        statusDp45Notch
                    val imageHeight = info!!.imageHeight
                    val imageWidth = info!!.imageWidth
                    val marginTop = info!!.marginTop
                    // The height is derived from divto on imageHeight and imageWidth, multiplied
                    // by mHeightPixels (the screen width), so the picture keeps the item's aspect
                    // ratio across the width.
                    val marginHorizontal = HomeUtils.divto(imageHeight, imageWidth, 2).toDouble() * mHeightPixels
                    val mp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginHorizontal.toInt())
                    // Top margin is offset + size + 8 dp. At 3x density with no notch, a 72 px
                    // status bar and size 600, this is 135 + 72 + 600 + 24 = 831 px, so the
                    // picture sits where the matching item is drawn.
                    mp.setMargins(0, (searchHeight + size + SizeUtils.dp2px(8f)), 0, 0)
                    val layoutParams = RelativeLayout.LayoutParams(mp)
                    mViewPic.layoutParams = layoutParams//把margin设置给展示相片
                    //图片
                    if (JkxStringUtils.isNotBlank(info!!.imageUrl)) {
                        // URLs containing ".gif" are loaded as animated GIFs through Glide. All
                        // others go through the common LoaderFactory loader.
                        if (info!!.imageUrl.contains(".gif")) {
                            val options = Options(R.drawable.icon_dialog_default, R.drawable.welcome_newss)
                            Glide.with(this).asGif().load(info!!.imageUrl).into(mIvDialogBannerPic)
                        }else{
                            LoaderFactory.getLoader().loadNet(mIvDialogBannerPic, info!!.imageUrl)
                        }
                    } else {
                        LoaderFactory.getLoader().loadNet(mIvDialogBannerPic, info!!.imageUrl)
                    }
                }
                LogUtils.e("activity_height", SizeUtils.getMeasuredHeight(this@MainHomeNewFragment.view!!.findViewById<RelativeLayout>(R.id.mHomeRootRel)))
                LogUtils.e("view_height", size)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val url2 = url
            // When no matching typeId 5 item was found, url stays blank and
            // setDialogUserExit(false) is applied to the dialog.
            if (JkxStringUtils.isBlank(url2)) {
                popupBannerDialog.setDialogUserExit(false)
            }
            val mViewMainPic = popupBannerDialog.findViewById(R.id.mViewMainPic) as RelativeLayout
            val mLlDialogClose = popupBannerDialog.findViewById(R.id.mDClose) as LinearLayout
            val mTv1 = popupBannerDialog.findViewById(R.id.mBannerTv1) as TextView
            val mTv2 = popupBannerDialog.findViewById(R.id.mBannerTv2) as TextView

            // mTv2 closes the pop-up at once and stops the countdown so it cannot fire later.
            mTv2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    homeDialog.dismiss()
                    if (mDisopos != null) {
                        mDisopos!!.dispose()
                    }
                }
            })
            // Countdown on the main thread: the ticks 0, 1, 2, 3 map to 3, 2, 1, 0. The 3 shows
            // "2S", the 2 shows "1S", and the 1 shows "0S", disposes the subscription and
            // dismisses, about two seconds after opening. The final 0 is never delivered because
            // the subscription was already disposed.
            mDisopos = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { 3 - it.toInt() }
                    .take(4)
                    .subscribe(object : Consumer<Int> {
                        override fun accept(integer: Int) {
                            if (integer > 0) {
                                mTv1.text = (integer - 1).toString() + "S后关闭  |  "
                                if (integer - 1 == 0) {
                                    if (mDisopos != null) {
                                        mDisopos!!.dispose()
                                    }
                                    homeDialog.dismiss()
                                }
                            } else {
                                homeDialog.dismiss()
                            }
                        }
                    })

            val mIvDialogBannerCross = popupBannerDialog.findViewById(R.id.mIvDialogBannerCross) as ImageView
            // Hands the outer container, the close row and the positioned picture to the dialog
            // through setContentViewx before the shared banner sizing is applied.
            popupBannerDialog.setContentViewx(mViewMainPic, mLlDialogClose, mViewPic)
            popupBannerDialog.setCancelable(false)
            ininBannerView(popupBannerDialog)
            LoaderFactory.getLoader().loadNet(popupBannerDialog.findViewById<ImageView>(R.id.mBannerDialogImageX), data.imageUrl, Options(R.drawable.icon_dialog_default, R.drawable.icon_dialog_default, 2))
            // A click on the image or its frame routes data.url the same way as showPopAds and
            // then dismisses. An empty url only dismisses.
            popupBannerDialog.findViewById<ImageView>(R.id.mBannerDialogImageX).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!StringUtils.isEmpty(data.url)) {
                        if (data.url.contains("jkx://")) {
                            HomeUtils.openARouter(context, data.url, homeDialog)
                        } else {
                            val url = "jkx://app?path=webview&url=" + data.url
                            HomeUtils.openARouter(context, url)
                        }
                        homeDialog.dismiss()
                    } else {
                        homeDialog.dismiss()
                    }
                }
            })
            popupBannerDialog.findViewById<RelativeLayout>(R.id.mBannerDialogRel).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!StringUtils.isEmpty(data.url)) {
                        if (data.url.contains("jkx://")) {
                            HomeUtils.openARouter(context, data.url, homeDialog)
                        } else {
                            val url = "jkx://app?path=webview&url=" + data.url
                            HomeUtils.openARouter(context, url)
                        }
                        homeDialog.dismiss()
                    } else {
                        homeDialog.dismiss()
                    }
                }
            })
            popupBannerDialog.findViewById<ImageView>(R.id.mIvDialogBannerCross).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    homeDialog.cancel()
                }
            })
            popupBannerDialog.show()
        }
    }

    /**
     * Sizes the banner frame from mHeightPixels × 280 over 375 for the width and mHeightPixelsH ×
     * 400 over 680 for the height, both through divto. Both are 0 if initRecyclerView has not run,
     * and any failure leaves the layout untouched.
     */
    fun ininBannerView(popupDialog: PopupDialog) {
        try {
            val viewPic = popupDialog.findViewById<RelativeLayout>(R.id.mBannerDialogRel)
            val layoutParams = viewPic.layoutParams
            val divto = HomeUtils.divto(mHeightPixels * 280.0, 375.0, 2)
            layoutParams.height = HomeUtils.divto(mHeightPixelsH * 400.0, 680.0, 2).toInt()
            layoutParams.width = divto.toInt()
            viewPic.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResponseHomePage(isSuccess: Boolean, data: HomePageResponse?) {
        // The adapter is updated only on a successful, non-empty list.
        if (isSuccess && data != null && data!!.data != null && data!!.data.list != null && data!!.data.list.size > 0) {
            // When redPopShow reports true, the pop-up is cached but not shown, and a later
            // JkxPopEvent shows it through popdialog. Otherwise it opens right away on the first
            // load.
            val isExistStatus = HomeUtils.redPopShow(data!!.data.list)
            val itemDialogInfo = HomeUtils.updateHomeList2(data!!.data.list)
            popBeans = itemDialogInfo
            if (itemDialogInfo != null && isFirst) {
                if (!isExistStatus) {
                    isFirst = false
                    showPopAds2(itemDialogInfo)
                }
            }
            val lists = HomeUtils.updateHomeList(data!!.data.list)
            if (HomeUtils.isUpdataHomeList(lists)) {
                mHomeNewAdapter!!.setNewData(lists)
            } else {
                mHomeNewAdapter!!.setNewData(lists)
            }
            mHomeNewAdapter!!.notifyDataSetChanged()
            viewHeight()
        }
        // Runs even after a failed response. HomeUtils.isHomeList() alone decides whether the
        // no-data view or the pull-to-refresh list is shown.
        if (!HomeUtils.isHomeList()) {
            this.view!!.findViewById<LinearLayout>(R.id.mHomeNodata).visibility = View.VISIBLE
            this.view!!.findViewById<PtrFrameLayout>(R.id.mPflMainHome).visibility = View.GONE
        } else {
            this.view!!.findViewById<LinearLayout>(R.id.mHomeNodata).visibility = View.GONE
            this.view!!.findViewById<PtrFrameLayout>(R.id.mPflMainHome).visibility = View.VISIBLE
        }
    }

    private fun viewHeight() {
    }

    override fun onLoactionCityData(isSuccess: Boolean, data: LocationApiResponse?) {
        if (isSuccess) {
            // Only a present city with a non-zero id is stored. The previous id defaults to 1, and
            // the page reloads only when the id changes. For example, stored 1 with received 5
            // reloads, and a later 5 does not.
            if (data != null && data!!.data != null && data!!.data.city != null && data!!.data.city.id != 0) {
                val lastCityid = SPUtils.getInstance().getInt(UserPreference.LOCATION_CITY,1)
                SPUtils.getInstance().put(UserPreference.LOCATION_CITY, data.data.city.id)
                if (lastCityid != data.data.city.id) {
                    mPresenter.requestPageData()
                }
            }
        }
    }

    override fun onTimeStampData(isSuccess: Boolean, data: TimeStampBean?) {
        if (isSuccess) {
            if (data != null && data.data != null && data.data.detail != null && data.data.detail.currentTime > 0) {
                val systemTime = System.currentTimeMillis()//系统当前时间
                val netTime = data.data.detail.currentTime//网络当前时间
                // The stored offset is server time minus device time. A server time of 1000500
                // against a device time of 1000000 stores 500, which other code can add to local
                // time.
                val time = netTime - systemTime
                SPUtils.getInstance().put(UserPreference.SYSTEM_TIME, time)
            }
        }
    }
}
