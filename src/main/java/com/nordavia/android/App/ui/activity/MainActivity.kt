/*
 * Hosts the app's three-tab main screen and an overlay "red rain" game that is triggered by
 * events. The activity pages between a home fragment, a web service fragment and a user fragment
 * through a non-swiping ViewPager. The selected tab is persisted in JkxSP, so onCreate, onResume
 * and onRestart can restore it. EventBus events from elsewhere in the app switch tabs, forward
 * login state, start notification badges, open routes and launch the red rain. A red rain runs a
 * three-second countdown and then the MeteorShowerSurface game, which ends in a prize dialog or a
 * JkxPopEvent. Debuggable builds also map letter keys to test actions.
 */
package com.nordavia.android.App.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.text.ClipboardManager
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.PreLoginListener
import cn.jiguang.verifysdk.api.VerifyListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.company.common.base.BaseFragment
import com.company.common.ui.widget.TopSnackBar.TSnackbar
import com.company.common.ui.widget.window.IosPopupDialog
import com.company.common.utils.LogUtils
import com.company.common.utils.ResUtils
import com.jaeger.library.StatusBarUtil
import com.nordavia.android.App.R
import com.nordavia.android.App.app.JkxClientApplication
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.constant.DynamicValues
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.event.HomeArouterEvent
import com.nordavia.android.App.event.HuaWeiEvent
import com.nordavia.android.App.event.JkxPopEvent
import com.nordavia.android.App.event.JkxReceiverEvent
import com.nordavia.android.App.event.JkxRedRainEvent
import com.nordavia.android.App.event.LoginEvent
import com.nordavia.android.App.event.LoginRefushEvent
import com.nordavia.android.App.event.MessageEvent
import com.nordavia.android.App.mvp.contract.IMainContract
import com.nordavia.android.App.mvp.model.response.ApiResponse
import com.nordavia.android.App.mvp.model.response.HomePageResponse
import com.nordavia.android.App.mvp.presenter.MainPresenter
import com.nordavia.android.App.sp.JkxSP
import com.nordavia.android.App.ui.dialog.PopupRedPageDialog
import com.nordavia.android.App.ui.fragment.JsDWebFragmentNew
import com.nordavia.android.App.ui.fragment.MainHomeNewFragment
import com.nordavia.android.App.ui.fragment.MineFragment
import com.nordavia.android.App.ui.receiver.BadgeIntentService
import com.nordavia.android.App.ui.red.MeteorShowerSurface
import com.nordavia.android.App.ui.widget.NoScrollViewPager
import com.nordavia.android.App.ui.widget.TabIndicator
import com.nordavia.android.App.ui.widget.status.DataEmptyStatus
import com.nordavia.android.App.ui.widget.status.LoadFailStatus
import com.nordavia.android.App.ui.widget.status.LoadingStatus
import com.nordavia.android.App.ui.widget.status.NetworkErrorStatus
import com.nordavia.android.App.utils.ClipboradUtils
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.homeUtils.HomeUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页横纵菜单栏
 */
@Route(path = "/app/main")
class MainActivity : BaseMvpJkxClientActivity<IMainContract.View, MainPresenter>(),
    IMainContract.View {

    /**
     * Bound in onCreate just before initRedLl, because the listeners set up there dereference it
     * with !!. The countdown also uses it to start the game.
     */
    private var meteorSurface: MeteorShowerSurface? = null
    /**
     * Non-null while the prize dialog opened by checkRed is on screen. postGame posts JkxPopEvent
     * only when this is null, and loginEventBus dismisses the dialog and clears the field.
     */
    private var redPageDialog: PopupRedPageDialog? = null

    //为 true 时推迟红包雨倒计时
    private var isPauseAnimation: Boolean = false
    /**
     * Holds the red rain event that arrived while isPauseAnimation was true. onResume replays its
     * reds and list into countDownJump once the user is back on this screen.
     */
    private var jkxPopEvent: JkxRedRainEvent? = null
    //当前底部tab类型
    var nowTab = 0
    // 首页 内容
    private var mMainHomeFragment: MainHomeNewFragment = MainHomeNewFragment()
    // 服务
    private var mMainOrderWebFragment: JsDWebFragmentNew = JsDWebFragmentNew()
    // 用户中心 内容
    private var mMainUserFragment: MineFragment = MineFragment()

    /**
     * Set in initMain from the inflated pager layout. setCurrentTab uses it with !!, so no tab
     * switch may run before initMain.
     */
    private var viewPager: NoScrollViewPager? = null

    /**
     * Maps pager positions 0, 1 and 2 to the three tab fragments. The adapter's page count is this
     * map's size, and instantiateItem overwrites entries with the instances the FragmentManager
     * actually attaches.
     */
    private val mCacheContainer: SparseArray<BaseFragment> = SparseArray()

    /**
     * Becomes true only when setStatusBar applies the transparent, full-screen status bar (API 23
     * and up).
     */
    var isSetStatusBar: Boolean = false
    /**
     * Selects dark status bar icons (true) or light ones (false) whenever tab 0 is shown.
     */
    var isSetHomeDark = true
    /**
     * True until the first onResume finishes. This keeps that first resume, which directly follows
     * onCreate, from replaying a red rain deferred by a "url" extra.
     */
    private var isFisrt = true
    /**
     * Supplies the presenter that the base MVP activity binds to this view.
     */
    override fun createPresenter(): MainPresenter {
        return MainPresenter()
    }

    /**
     * Passes the login flag from MessageEvent to the user fragment so it can update for the new
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEventBus(event: MessageEvent) {
        LogUtils.d("接受登录:" + event.isLogin)
        mMainUserFragment.loginChange(event.isLogin)
    }

    /**
     * Lets other screens choose the bottom tab. It goes through setCurrentTab, so the choice is
     * also persisted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeArouterEventBus(event: HomeArouterEvent) {
        setCurrentTab(event.tab)
    }

    /**
     * Starts BadgeIntentService with a fixed badge count of 1. The event's jkxJgEntity payload is
     * passed under "json_notion".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jkxReceiverEventBus(event: JkxReceiverEvent) {
        startService(
            Intent(
                JkxClientApplication.getInstance(),
                BadgeIntentService::class.java
            ).putExtra("badgeCount", 1).putExtra("json_notion", event.jkxJgEntity)
        )
    }

    /**
     * Opens the event's url as a route only when it is not blank. Empty or blank urls are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun huaweiReceiverEventBus(event: HuaWeiEvent) {
        val mNotionUrl = event.url
        if (JkxStringUtils.isNotBlank(mNotionUrl)) {
            HomeUtils.openARouter(
                JkxClientApplication.getInstance(),
                mNotionUrl
            )
        }
    }

    /**
     * Asks the user fragment to refresh after a LoginRefushEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginRefushEvent) {
        if (mMainUserFragment != null) {
            mMainUserFragment!!.loginRefush()
        }
    }

    /**
     * Always shows the countdown overlay first. If a routed page opened from onCreate is pending,
     * the event is stored for onResume; otherwise a 3-second countdown starts right away with the
     * event's reds and list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRedRain(event: JkxRedRainEvent) {
        findViewById<RelativeLayout>(R.id.mGifRedRelDialog).setVisibility(View.VISIBLE)
        if (!isPauseAnimation) {
            countDownJump(
                3,
                event.reds,
                event.list
            )
        } else
            jkxPopEvent = event
    }

    /**
     * Closes and forgets any open prize dialog when a LoginEvent arrives. With no dialog open,
     * nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEventBus(event: LoginEvent) {
        if (mMainHomeFragment != null && redPageDialog != null) {
            redPageDialog!!.dismiss()
            redPageDialog = null
        }
    }

    /**
     * Order matters here. The layout must be set before any findViewById. nowTab must be read
     * before initMain, which shows it. EventBus is registered only after initMain, so tab events
     * always find viewPager set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setStatusBar()
        nowTab = JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, 0)
        initMain()
        EventBus.getDefault().register(this)
        JkxSP.getInstance().setOpenRedRain(true)
        // Problems reading or routing the intent extras are printed and skipped, so the rest of
        // onCreate still runs.
        try {
            if (intent != null) {
                val mNotionUrl = intent.getStringExtra("mNotionUrl")
                if (JkxStringUtils.isNotBlank(mNotionUrl)) {
                    HomeUtils.openARouter(
                        JkxClientApplication.getInstance(),
                        mNotionUrl
                    )
                }
                // A "url" extra is opened as a route and pauses red rain countdowns until the user
                // returns to this activity.
                val mUrl = intent.getStringExtra("url")
                //带跳转地址进入时，红包雨等回到本页后再开始
                if (JkxStringUtils.isNotBlank(mUrl)) {
                    isPauseAnimation = true
                    HomeUtils.openARouter(
                        JkxClientApplication.getInstance(),
                        mUrl
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val mJiaJianQ = ClipboradUtils.getClipContent()
        if (JkxStringUtils.isNotBlank(mJiaJianQ)) {
            if (mJiaJianQ.contains("jkx://")) {
                HomeUtils.openARouter(this, mJiaJianQ)
            }
        }
        // Prefetches the number-verification login state, subject to the checks inside preJgLogin.
        preJgLogin()

        // Must come before initRedLl, whose listeners dereference meteorSurface with !!.
        meteorSurface = findViewById(R.id.meteorSurface)
        initRedLl()
        // The presenter delivers its answer to onResponsePhone.
        mPresenter.requestMyPhone()
    }

    /**
     * Wires the three ways a red rain can end. Each one hides the overlay layouts, and every path
     * except checkRed may post JkxPopEvent.
     */
    private fun initRedLl() {
        // Closing during the countdown disposes it so the game never starts, then posts
        // JkxPopEvent.
        findViewById<LinearLayout>(R.id.mGifRedRelDialogClose).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<RelativeLayout>(R.id.mGifRedRelDialog).setVisibility(View.GONE)
                if (mCountDownDisposable != null) {
                    mCountDownDisposable!!.dispose()
                }
                EventBus.getDefault().post(JkxPopEvent())
            }

        })
        // Closing during the game hides both overlays and the surface and stops its view
        // animation. A JkxPopEvent is then posted.
        findViewById<TextView>(R.id.mRedCouponClose).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<RelativeLayout>(R.id.mGifRedRel).setVisibility(View.GONE)
                    findViewById<RelativeLayout>(R.id.mGifRedRelDialog).setVisibility(View.GONE)
                    meteorSurface!!.visibility = View.GONE
                    meteorSurface!!.clearAnimation()
                    EventBus.getDefault().post(JkxPopEvent())
                }

            })

        // Only postGame and checkRed act; preGame and inGameInterval are intentionally empty.
        meteorSurface!!.setmGameListener(object : MeteorShowerSurface.GameListener {
            override fun preGame() {
            }

            override fun inGameInterval() {
            }

            // Called when the game ends. JkxPopEvent is posted only if checkRed has not already
            // opened a prize dialog.
            override fun postGame(score: Int) {
                findViewById<RelativeLayout>(R.id.mGifRedRel).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.mGifRedRelDialog).setVisibility(View.GONE)
                meteorSurface!!.visibility = View.GONE
                meteorSurface!!.clearAnimation()
                if (redPageDialog == null) {
                    EventBus.getDefault().post(JkxPopEvent())
                }
            }

            // Replaces any previous dialog reference with a new non-cancelable dialog showing the
            // picked item. It stays referenced until loginEventBus clears it.
            override fun checkRed(itemsBean: HomePageResponse.DataBean.ListBean.ItemsBean?) {
                findViewById<RelativeLayout>(R.id.mGifRedRel).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.mGifRedRelDialog).setVisibility(View.GONE)
                meteorSurface!!.visibility = View.GONE
                meteorSurface!!.clearAnimation()
                redPageDialog = PopupRedPageDialog(baseActivity as Context)
                redPageDialog!!.setDialogCancelable(false)
                redPageDialog!!.setData(itemsBean)
                redPageDialog!!.show()
            }
        })
    }

    /**
     * Holds the countdown from the latest countDownJump call, which overwrites it. It is disposed
     * by the countdown close button and in onDestroy.
     */
    private var mCountDownDisposable: Disposable? = null
    /**
     * 倒计时结束后开始红包雨
     *
     * @param launcherAdsDisplayTime 倒计时秒数
     */
    private fun countDownJump(
        launcherAdsDisplayTime: Int,
        reds: IntArray,
        list: List<HomePageResponse.DataBean.ListBean.ItemsBean>? = null
    ) {
        // With launcherAdsDisplayTime = 3, interval emits 0, 1, 2, 3 at 0 s, 1 s, 2 s and 3 s. The
        // map turns these into 3, 2, 1, 0, and take(4) completes after the 0.
        mCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong -> (launcherAdsDisplayTime - aLong).toInt() }
            .take((launcherAdsDisplayTime + 1).toLong())
            .subscribe(object : Consumer<Int> {
                override fun accept(integer: Int?) {
                    // Values come from the map above, so they are never null. Positive values show
                    // as "3S", "2S", "1S"; 0 switches to the game.
                    if (integer!! > 0) {
                        val string = integer.toString() + "S"
                        findViewById<TextView>(R.id.mRedPageTime).text = string
                    } else {
                        findViewById<RelativeLayout>(R.id.mGifRedRelDialog).visibility =
                            View.GONE
                        findViewById<RelativeLayout>(R.id.mGifRedRel).visibility = View.VISIBLE
                        // The start is queued on the surface's message queue, so it runs after
                        // this emission returns and after the visibility changes just made.
                        meteorSurface!!.post(object : Runnable {
                            override fun run() {
                                // The game is configured with a 10000 ms duration, the red counts
                                // and the item list. It also gets the background and the time text
                                // view that it updates, then starts.
                                meteorSurface!!
                                    .setDuration(10000)//显示时长
                                    .setRedCount(reds)
                                    .setRelData(list)
                                    .setRelBg(findViewById(R.id.mGifRedRel))
                                    .setTvTime(findViewById(R.id.mDownTime))
                                    .start()   //开始动画
                            }

                        })

                    }

                }
            })


    }

    /**
     * The tab is re-read from preferences on every resume and re-applied. This keeps the pager,
     * indicators and status bar consistent with whatever tab was stored while away.
     */
    override fun onResume() {
        super.onResume()
        nowTab = JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, 0)
        setCurrentTab(nowTab)
        if (nowTab == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarUtil.setLightMode(this)
            }
        }
        // A route stored under "jkxreiver" is opened only on EMUI devices. It is then cleared so
        // the next resume does not open it again.
        val string = SPUtils.getInstance().getString("jkxreiver", "")
        if (HomeUtils.isEMUI() && JkxStringUtils.isNotBlank(string)) {
            HomeUtils.openARouter(
                JkxClientApplication.getInstance(),
                string
            )
            SPUtils.getInstance().put("jkxreiver", "")
        }
        // Prefetch runs with a 5000 ms timeout; only its result code and message are logged.
        JVerificationInterface.preLogin(this, 5000, object : PreLoginListener {
            override fun onResult(p0: Int, p1: String?) {
                LogUtils.e("loginActivity", "[" + p0 + "]message=" + p1)
            }
        })
        // When the third callback string equals "CU", JkxSP.put0perator is called. Any other
        // result is only logged.
        JVerificationInterface.getToken(
            this,
            object : VerifyListener {
                override fun onResult(i: Int, s: String?, s1: String?) {
                    LogUtils.e("", "i==\n$i\n----s=\n$s\n----s1=\n$s1")
                    if ("CU" == s1) {
                        JkxSP.getInstance().put0perator()
                    }
                }
            }
        )
        // Replays a deferred red rain only on a later resume, meaning the user came back from the
        // routed page. The flag is cleared before replaying. If no event arrived while paused, the
        // run block is skipped.
        if (isPauseAnimation && !isFisrt) {
            try {
                isPauseAnimation = false
                jkxPopEvent?.run {
                    countDownJump(
                        3,
                        reds,
                        list
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        isFisrt = false
    }

    /**
     * Restores the stored tab when returning from the stopped state. onResume follows and applies
     * it again.
     */
    override fun onRestart() {
        super.onRestart()
        nowTab = JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, 0)
        setCurrentTab(nowTab)
        if (nowTab == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarUtil.setLightMode(this)
            }
        }
    }

    /**
     * Disposing the countdown stops it from touching views after destroy. Unregistering matches
     * the register call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCountDownDisposable?.dispose()

        EventBus.getDefault().unregister(this)
    }

    /**
     * On API 23 and up, content is laid out behind a transparent status bar. Older versions keep
     * the default bar and leave isSetStatusBar false.
     */
    private fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isSetStatusBar = true
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 初始化主体
     */
    private fun initMain() {
        // With attachToRoot true, inflate returns the mFlMainContainer root, so the pager lookup
        // searches inside that container.
        val view = layoutInflater.inflate(
            R.layout.item_main_view_pager,
            findViewById<FrameLayout>(R.id.mFlMainContainer), true
        )
        viewPager = view.findViewById(R.id.vpMain)
        val bundle = Bundle()
        // The service tab fragment is replaced by a new instance built from this bundle, so the
        // instance created at field initialization is never cached.
        bundle.putString("url", "https://www.repairshop.example/act/template/20220831113132135")
        mMainOrderWebFragment = JsDWebFragmentNew.getInstance(bundle)
        // The positions here fix tab indices: 0 home, 1 service web, 2 user. setCurrentTab,
        // initTab and onKeyDown depend on this order.
        mCacheContainer.put(0, mMainHomeFragment)
        mCacheContainer.put(1, mMainOrderWebFragment)
        mCacheContainer.put(2, mMainUserFragment)

        (viewPager as NoScrollViewPager).setScroll(false)
        (viewPager as NoScrollViewPager).offscreenPageLimit = 4
        (viewPager as NoScrollViewPager).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already in
            // the FragmentManager.
            override fun getItem(position: Int): Fragment {
                return mCacheContainer.get(position) as Fragment
            }

            // After the activity is recreated, the FragmentManager may return restored fragments
            // instead of the ones from getItem. Updating the cache and the three fields keeps
            // event handlers and setCurrentTab working on the attached instances.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position)
                if (fragment is BaseFragment) {
                    mCacheContainer.put(position, fragment)
                }
                when (fragment) {
                    is MainHomeNewFragment -> mMainHomeFragment = fragment
                    is JsDWebFragmentNew -> mMainOrderWebFragment = fragment
                    is MineFragment -> mMainUserFragment = fragment
                }
                return fragment
            }

            // Always 3 here, since initMain fills exactly positions 0 to 2.
            override fun getCount(): Int {
                return mCacheContainer.size()
            }
        }
        // Must come before setCurrentTab, which updates focus and text color on these indicators.
        initTab()
        setCurrentTab(nowTab)
    }

    /**
     * Each indicator gets an icon pair, a title and a click handler. The handler animates the
     * indicator and then selects pager index 0, 1 or 2.
     */
    private fun initTab() {
        findViewById<TabIndicator>(R.id.mHomeIndicator).setTabIcon(
            R.drawable.t_icon_homes,
            R.drawable.t_icon_home
        )
        findViewById<TabIndicator>(R.id.mHomeIndicator).setTabTitle("首页")
        findViewById<TabIndicator>(R.id.mPhoneIndicator).setTabIcon(
            R.drawable.t_icon_services,
            R.drawable.t_icon_service
        )
        findViewById<TabIndicator>(R.id.mPhoneIndicator).setTabTitle("服务")
        findViewById<TabIndicator>(R.id.mUserIndicator).setTabIcon(
            R.drawable.t_icon_mys,
            R.drawable.t_icon_my
        )
        findViewById<TabIndicator>(R.id.mUserIndicator).setTabTitle("我的")
        findViewById<TabIndicator>(R.id.mHomeIndicator).setOnClickListener {
            startCenterAnimation(
                findViewById(R.id.mHomeIndicator),
                0
            )
        }
        findViewById<TabIndicator>(R.id.mPhoneIndicator).setOnClickListener {
            startCenterAnimation(
                findViewById(R.id.mPhoneIndicator),
                1
            )
        }
        findViewById<TabIndicator>(R.id.mUserIndicator).setOnClickListener {
            startCenterAnimation(
                findViewById(R.id.mUserIndicator),
                2
            )
        }

    }

    /**
     * Shrinks the view to 80% about its center over 200 ms, without scaling back. The tab switches
     * only in onAnimationEnd, so a tapped tab changes after the animation finishes.
     */
    private fun startCenterAnimation(mView: View, i: Int) {
        val set = AnimationSet(true)
        val helpAction = ScaleAnimation(
            1.0f, 0.8f, 1.0f, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        helpAction.duration = 200
        set.addAnimation(helpAction)
        mView.startAnimation(set)
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                setCurrentTab(i)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }


        })
    }

    /**
     * Persists the index before switching, so onResume and onRestart restore it later. An index
     * outside 0 to 2 is still stored and assigned to nowTab but changes no page or indicator.
     */
    private fun setCurrentTab(i: Int) {
        // The web fragment is turned off first so that only case 1 turns it back on; leaving the
        // service tab always disables it.
        mMainOrderWebFragment.setOpenWeb(false)
        JkxSP.getInstance().sp.put(
            UserPreference.SP_NOW_TAB,
            i
        )
        nowTab = i
        when (i) {
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The home tab alone obeys isSetHomeDark, and only on Lollipop and above.
                    if (isSetHomeDark) {
                        StatusBarUtil.setDarkMode(this)
                    } else {
                        StatusBarUtil.setLightMode(this)
                    }
                }
                viewPager!!.currentItem=0
                findViewById<TabIndicator>(R.id.mHomeIndicator).setCurrentFocus(true)
                findViewById<TabIndicator>(R.id.mHomeIndicator).setTextColor(true)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setTextColor(false)
            }
            1 -> {
                mMainOrderWebFragment.setOpenWeb(true)
                viewPager!!.currentItem=1
                findViewById<TabIndicator>(R.id.mHomeIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mHomeIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setCurrentFocus(true)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setTextColor(true)
                findViewById<TabIndicator>(R.id.mUserIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setTextColor(false)
                StatusBarUtil.setLightMode(this)

            }
            2 -> {
                viewPager!!.currentItem=2
                findViewById<TabIndicator>(R.id.mHomeIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mHomeIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setCurrentFocus(true)
                findViewById<TabIndicator>(R.id.mUserIndicator).setTextColor(true)
                // Selecting the user tab also hides mOrderRepairTab; nothing here shows it again.
                findViewById<ImageView>(R.id.mOrderRepairTab).visibility = View.GONE
                StatusBarUtil.setLightMode(this)
            }
        }
    }

    /**
     * Set by the first back press on the home tab and reset 5 seconds later. While true, the next
     * back press finishes the activity.
     */
    private var mIsExit: Boolean = false

    /**
     * Back from tab 1 or 2 returns to home instead of leaving. On home, the first press shows a
     * toast and arms mIsExit; a second press within 5 seconds finishes the activity.
     */
    override fun onBackPressed() {
        if (nowTab != 0) {
            setCurrentTab(0)
        } else {
            if (mIsExit) {
                finish()
            } else {
                mIsExit = true
                showToast("再按一次退出")
                // The reset runs on an io thread and is not held in a disposable.
                Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).subscribe(object :Consumer<Long>{
                        override fun accept(t: Long?) {
                            mIsExit = false
                        }
                    })

            }
        }
    }

    /**
     * Letter keys act only in debuggable builds and never on tab 1. Keys A to E return true,
     * consuming the key. F through K, all other keys, and every key in release builds or on tab 1
     * reach super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (nowTab != 1 && (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            when (keyCode) {
                // Keys A to D overlay an empty, failed, loading or network-error status view on
                // the main container, and E removes it. The network-error retry only shows a
                // toast.
                KeyEvent.KEYCODE_A -> {
                    showStatus(
                        findViewById<FrameLayout>(R.id.mFlMainContainer),
                        DataEmptyStatus(this)
                    )
                    return true
                }
                KeyEvent.KEYCODE_B -> {
                    showStatus(
                        findViewById<FrameLayout>(R.id.mFlMainContainer),
                        LoadFailStatus(this)
                    )
                    return true
                }
                KeyEvent.KEYCODE_C -> {
                    showStatus(findViewById<FrameLayout>(R.id.mFlMainContainer), LoadingStatus(this))
                    return true
                }
                KeyEvent.KEYCODE_D -> {
                    showStatus(
                        findViewById<FrameLayout>(R.id.mFlMainContainer),
                        NetworkErrorStatus(
                            this, object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    showToast("NetworkErrorStatus")
                                }
                            })
                    )
                    return true
                }
                KeyEvent.KEYCODE_E -> {
                    hideStatus(findViewById<FrameLayout>(R.id.mFlMainContainer))
                    return true
                }
                // Opens LoginActivity in a new task and finishes this activity.
                KeyEvent.KEYCODE_F -> {
                    val it = Intent(this, LoginActivity::class.java)
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(it)
                    finish()
                }
                // Shows a sample change-password dialog whose positive button does nothing.
                // Tapping outside it cancels it.
                KeyEvent.KEYCODE_G -> {
                    val dialog = IosPopupDialog(this).setTitle("提示")
                        .setMessage("为保护账户安全请您修改密码，未修改密码不能进入系统。")
                        .setPositiveButton("立即修改", object : View.OnClickListener {
                            override fun onClick(p0: View?) {

                            }
                        })
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
                KeyEvent.KEYCODE_H -> {
                    // Sets a value in the shared DynamicValues holder and logs it.
                    DynamicValues.UesrName = "Jack"
                    LogUtils.i(DynamicValues.UesrName)
                }
                KeyEvent.KEYCODE_J -> {
                    TSnackbar.make(
                        findViewById<RelativeLayout>(R.id.content), "网络已连接", -1
                        , 0
                    ).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                }
                // On API 23 and up, requests this permission list with request code 123. It then
                // opens a share board for four platforms plus a custom button keyed
                // "share_button".
                KeyEvent.KEYCODE_K -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val mPermissionList =
                            arrayOf<String>(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_LOGS,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.SET_DEBUG_APP,
                                Manifest.permission.SYSTEM_ALERT_WINDOW,
                                Manifest.permission.GET_ACCOUNTS,
                                Manifest.permission.WRITE_APN_SETTINGS
                            )
                        ActivityCompat.requestPermissions(this, mPermissionList, 123)
                    }
                    var config = ShareBoardConfig()
                    config.setIndicatorVisibility(false)
                    ShareAction(this).setDisplayList(
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                    )
                        .addButton(
                            getString(R.string.share_bottom_refresh),
                            "share_button",
                            "ic_rrr",
                            "ic_rrr"
                        )
                        .setShareboardclickCallback(object : ShareBoardlistener {
                            override fun onclick(p0: SnsPlatform?, p1: SHARE_MEDIA?) {
                                // The custom button arrives with a null platform and is recognized
                                // by its keyword. It copies fixed text through the text
                                // ClipboardManager and confirms with a toast.
                                if (p1 == null) {
                                    if (p0?.mKeyword == "share_button") {
                                        val cmb =
                                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
                                        cmb.text = "aaa"
                                        showToast("复制成功")
                                    }
                                } else {
                                    // Each of the four platforms shares the same plain text.
                                    // Results are reported to umShareListener.
                                    when (p1) {
                                        SHARE_MEDIA.QQ -> {
                                            LogUtils.d("点击QQ")
                                            ShareAction(this@MainActivity)
                                                .setPlatform(SHARE_MEDIA.QQ)
                                                .withText("aaa")
                                                .setCallback(umShareListener)
                                                .share()
                                        }
                                        SHARE_MEDIA.WEIXIN -> {
                                            LogUtils.d("点击微信")
                                            ShareAction(this@MainActivity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withText("aaa")
                                                .setCallback(umShareListener)
                                                .share()
                                        }
                                        SHARE_MEDIA.SINA -> {
                                            LogUtils.d("点击微博")
                                            ShareAction(this@MainActivity)
                                                .setPlatform(SHARE_MEDIA.SINA)
                                                .withText("aaa")
                                                .setCallback(umShareListener)
                                                .share()
                                        }
                                        SHARE_MEDIA.WEIXIN_CIRCLE -> {
                                            LogUtils.d("点击朋友圈")
                                            ShareAction(this@MainActivity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withText("aaa")
                                                .setCallback(umShareListener)
                                                .share()
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }).open(config)
                }
            }
        }
        // Reached by keys F through K, by any other key, and by every key when the debug condition
        // fails.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows a toast when sharing succeeds. On failure it also tells the user fragment the share
     * failed and logs the message. Start and cancel are ignored.
     */
    var umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
        }

        override fun onResult(p0: SHARE_MEDIA?) {
            showToast("分享成功")
            LogUtils.d("分享成功:");
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            showToast("分享失败")
            mMainUserFragment.showShareResult(false)
            LogUtils.d("分享失败:" + p1!!.message);
        }
    }

    /**
     * Forwards activity results to UMShareAPI so results from platform share screens reach
     * umShareListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs only on API 23 and up. It returns early, with a log, when the network does not support
     * verification or READ_PHONE_STATE is not granted; otherwise it prefetches with a 5000 ms
     * timeout.
     */
    private fun preJgLogin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!JVerificationInterface.checkVerifyEnable(this)) {
                LogUtils.e("JIGUANG", "[2016],msg = 当前网络环境不支持认证");
                return;
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("[2016],msg = 当前缺少权限")
                return
            }
            //预取号
            JVerificationInterface.preLogin(this, 5000, object : PreLoginListener {
                override fun onResult(p0: Int, p1: String?) {
                    LogUtils.e("[$p0]message=$p1");
                }

            })
        }
    }

    /**
     * Has an empty body.
     */
    fun goMain() {

    }

    /**
     * Contract callback for presenter data; this screen takes no action on it.
     */
    override fun onResponseData(isSuccess: Boolean, data: ApiResponse?) {

    }

    /**
     * Receives the result of requestMyPhone from onCreate; both the success flag and the data are
     * ignored.
     */
    override fun onResponsePhone(isSuccess: Boolean, data: String?) {

    }
}
