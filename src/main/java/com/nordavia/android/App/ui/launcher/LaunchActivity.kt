/*
 * Runs a launch screen that either shows a timed promotional image or moves straight on to the
 * main screen. On a normal start it asks the presenter for ad data, and that reply saves the first
 * banner as JSON in shared preferences. The saved entry is then read back and checked against its
 * time window. If it passes, the picture loads, a countdown starts, and tapping the image routes
 * to the banner's link. When the guide-first flag is set, a consent dialog appears instead of the
 * ad request. All exits go through doByAction(NEXT_PAGE) or a link click, and each of these
 * disposes the timers before finishing.
 */
package com.nordavia.android.App.ui.launcher

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.company.common.ui.widget.window.IosPopupPhoneDialog
import com.company.common.utils.JsonUtil
import com.company.common.utils.ResUtils
import com.company.common.utils.loader.IOnImageLoadListener
import com.company.common.utils.loader.LoaderFactory
import com.company.common.utils.loader.Options
import com.google.gson.Gson
import com.nordavia.android.App.R
import com.nordavia.android.App.app.JkxClientApplication
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.ILauncherContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.presenter.LauncherPresenter
import com.nordavia.android.App.sp.JkxSP
import com.nordavia.android.App.ui.activity.MainActivity
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.TextHtmlUtils
import com.nordavia.android.App.utils.TimeUtil
import com.nordavia.android.App.utils.homeUtils.HomeUtils
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_launcher.*

@Route(path = "/app/launch")
class LaunchActivity : BaseMvpJkxClientActivity<ILauncherContract.View, LauncherPresenter>(), ILauncherContract.View {
    // Default SPUtils store, which holds the ad JSON and image path under the UserPreference keys
    // across launches.
    private val mSpUtil: SPUtils = SPUtils.getInstance()
    // Starts true and is only read by the click gate in initAdsListener.
    private var mIsHaveNetWork = true        //是否有网络
    private var mCountDownDisposable: Disposable? = null
    private var mOldAdsInfo: AdsBannerResponse.DataBean.BannerListBean? = null  //旧广告的信息
    private var mFirstInfo: AdsBannerResponse.DataBean.BannerListBean? = null  //最新广告的信息
    private var isClearData: Boolean = false
    private var mSaveDir: String? = null                    //广告图片存放本地的path
    private var mLogoDisPosable: Disposable? = null
    private var isDownLoadAds: Boolean = false
    private var isClickAds: Boolean = false
    // Link passed in through the launching intent, and used by jumpNextPage instead of opening
    // MainActivity.
    var mNotionUrl: String? = null

    private val NEXT_PAGE: Int = 3                    //到下一屏
    private val LOAD_ADS: Int = 4                    //加载新广告
    private val CLEAR_DATA: Int = 5                  //清楚老广告数据

    override fun createPresenter(): LauncherPresenter {
        return LauncherPresenter()
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)

        // Above API 22, the content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT > 22) {
            //这一段代码是去掉进入app时的状态栏获取那个白色背景
            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }

        if (intent != null) {
            try {
                mNotionUrl = intent.getStringExtra("mNotionUrl")
            } catch (e: Exception) {
                e.fillInStackTrace()
            }
        }

        // Click listeners are set before any ad loads, and loadAdsFromDisk may replace the image
        // listener later.
        initAdsListener()
        isTxYyb()


        // On a non-first launch the application initialises at once; on a first install this waits
        // for consent in showDialog.
        if (!JkxSP.getInstance().getGuideFirst()) {
            JkxClientApplication.clientApplication.initApp()
        }

    }


    private fun initAdsListener() {
        mTvLauncherCountDown.setOnClickListener {
            // Turning off clickability stops a second tap from starting jumpNextPage twice.
            mTvLauncherCountDown.isClickable = false
            doByAction(NEXT_PAGE)
        }
        mWelcomeImage.setOnClickListener {
            // Taps count only after the countdown has set isClickAds and the countdown view is
            // visible.
            if (isClickAds && mTvLauncherCountDown.visibility == View.VISIBLE && mIsHaveNetWork) {
                val s = mSpUtil.getString(UserPreference.LAUNCHER_ADS_JSON, "")   //第一次网络请求获得的数据
                mFirstInfo = JsonUtil.stringToObject(s, AdsBannerResponse.DataBean.BannerListBean::class.java)
                if (!TextUtils.isEmpty(mFirstInfo?.url)) {
                    val url = if (mFirstInfo!!.url.contains("jkx://")) {
                        mFirstInfo!!.url
                    } else {
                        "jkx://app?path=webview&url=" + mFirstInfo!!.url
                    }
                    ARouter.getInstance().build("/app/main").withString("url", url).navigation()
                    mLogoDisPosable?.dispose()
                    mCountDownDisposable?.dispose()
                    finish()
                }
            }
        }
    }

    // Central dispatch, where NEXT_PAGE stops both timers before leaving so that no later tick can
    // navigate again.
    private fun doByAction(action: Int) {
        when (action) {
            NEXT_PAGE -> {
                mLogoDisPosable?.dispose()
                mCountDownDisposable?.dispose()
                jumpNextPage()
            }
            LOAD_ADS -> {
                mLogoDisPosable?.dispose()
                loadAdsFromDisk()
            }
            CLEAR_DATA -> clearData(mOldAdsInfo)

        }
    }

    // Both keys are emptied first, so the saved entry afterwards comes only from this response:
    // the first banner is kept if it has a picture, and otherwise nothing is stored and
    // loadAdsFromDisk moves on to the next page.
    override fun onResponseAdsData(isSuccess: Boolean, bannerBean: AdsBannerResponse?) {
        mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
        mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
        if (isSuccess) {
            //旧广告信息
            mOldAdsInfo = JsonUtil.stringToObject(mSpUtil.getString(UserPreference.LAUNCHER_ADS_JSON, ""), AdsBannerResponse.DataBean.BannerListBean::class.java)
            val bannerList = bannerBean?.data?.bannerList
            if (bannerList != null) {
                // getOrNull(0) gives null for an empty list, and the empty check below then skips
                // saving.
                mFirstInfo = bannerList.getOrNull(0)
                if (!TextUtils.isEmpty(mFirstInfo?.pic)) {
                    mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, JsonUtil.objectToString(mFirstInfo))
                }
            } else {
                mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
                mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
            }
        } else {
            mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
            mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
        }
        loadAdsFromDisk()

    }

    // A null bitmap or a failed fetch skips the ad; a bitmap is only written to disk here.
    override fun onResponseGetImage(isSuccess: Boolean, data: Bitmap?) {
        if (isSuccess) {
            if (data != null) {
                saveAds(data)
            } else {
                doByAction(NEXT_PAGE)
            }
        } else {
            doByAction(NEXT_PAGE)
        }
    }


    private fun saveAds(bitmap: Bitmap) {
        try {
            val defaultSaveRootPath = FileDownloadUtils.getDefaultSaveRootPath()
            var file = File(defaultSaveRootPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            // The name adds the thread's CPU-time milliseconds, for example "mBannerImages1532".
            file = File(defaultSaveRootPath, "mBannerImages" + SystemClock.currentThreadTimeMillis())
            if (!file.exists()) {
                file.createNewFile()
            }
            val out = FileOutputStream(file, false)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            mSaveDir = file.path
            // The JSON and the file path are stored together, so the pair describes the same ad.
            mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, JsonUtil.objectToString(mFirstInfo))
            mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, mSaveDir)
            isDownLoadAds = true
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Validates the stored banner and picks one of two display paths; every failure, blank value,
    // parse error or out-of-window time ends in showAds(false), which goes to the next page.
    private fun loadAdsFromDisk() {
        val s = mSpUtil.getString(UserPreference.LAUNCHER_ADS_JSON, "")
        if (JkxStringUtils.isNotBlank(s)) {
            try {
                val gson = Gson()
                val adsEntity = gson.fromJson<AdsBannerResponse.DataBean.BannerListBean>(s, AdsBannerResponse.DataBean.BannerListBean::class.java)
                if (adsEntity != null) {
                    val startTime = TimeUtil.dateToStamp(adsEntity.start_time)
                    val endTime = TimeUtil.dateToStamp(adsEntity.end_time)
                    val currentTimeMillis = System.currentTimeMillis()
                    // Both bounds are exclusive, so with start 1000 and end 2000 a current time of
                    // 2000 skips the ad.
                    if (currentTimeMillis > startTime && currentTimeMillis < endTime) {
                        // Any picture string containing "gif" anywhere takes the animated path.
                        if (JkxStringUtils.isNotBlank(adsEntity.pic) && adsEntity.pic.contains("gif")) {
                            val pic = adsEntity.pic
                            LoaderFactory.getLoader().loadNet(mWelcomeImage2, pic, Options(R.drawable.icon_dialog_default, R.drawable.ic_rrr))
                            // Glide loads the GIF into the same view right after the loader call.
                            Glide.with(this)
                                    .asGif()
                                    .load(pic)
                                    .into(mWelcomeImage2)
                            mWelcomeImage2.setOnClickListener {
                                if (JkxStringUtils.isNotBlank(adsEntity.url)) {
                                    val url = if (adsEntity.url.contains("jkx://")) {
                                        adsEntity.url
                                    } else {
                                        "jkx://app?path=webview&url=" + adsEntity.url
                                    }
                                    ARouter.getInstance().build("/app/main").withString("url", url).navigation()
                                    mLogoDisPosable?.dispose()
                                    mCountDownDisposable?.dispose()
                                    finish()
                                }
                            }


                            // A null bitmap clears mWelcomeImage so that only the GIF view shows,
                            // while the countdown still runs.
                            showAds(true, null)
                            return
                        } else {

                            val imageUrl: String = adsEntity.pic
                            mWelcomeImage2.visibility = View.GONE
                            // This replaces the listener from initAdsListener, so taps on the
                            // static ad are not gated by isClickAds.
                            mWelcomeImage.setOnClickListener({
                                if (JkxStringUtils.isNotBlank(adsEntity.url)) {
                                    if (adsEntity.url.contains("jkx://")) {
                                        ARouter.getInstance().build("/app/main").withString("url", adsEntity.url).navigation()

                                    } else {
                                        val url = "jkx://app?path=webview&url=" + adsEntity.url
                                        ARouter.getInstance().build("/app/main").withString("url", url).navigation()
                                    }
                                    mLogoDisPosable?.dispose()
                                    mCountDownDisposable?.dispose()
                                    finish()
                                }
                            })

                            // The countdown starts only once the image has arrived; a failure or a
                            // null bitmap skips the ad.
                            LoaderFactory.getLoader().loadListener(this, imageUrl, object: IOnImageLoadListener{
                                override fun onSuccess(model: Any?, data: Bitmap?) {
                                    if (data != null) {

                                        showAds(true, data)
                                    } else {
                                        showAds(false, null)
                                    }
                                }

                                override fun onFail(throwable: Throwable?) {
                                    showAds(false, null)
                                }

                            })

                        }
                    } else {
                        showAds(false, null)
                    }
                } else {
                    showAds(false, null)
                }
            } catch (e: Exception) {
                showAds(false, null)
                e.printStackTrace()
            }
        } else {
            showAds(false, null)
        }

    }

    // With isShow true it shows the bitmap, reveals the skip control, starts the countdown and
    // reports a show event to Umeng.
    private fun showAds(isShow: Boolean, bitmap: Bitmap?) {
        if (isShow) {
            try {
                mWelcomeImage.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mTvLauncherCountDown.visibility = View.VISIBLE
            countDownJump(UserPreference.LAUNCHER_ADS_DISPLAY_TIME)
            // 友盟
            MobclickAgent.onEventValue(this, UserPreference.YM_ADS_SHOW, null, 0)
        } else {
            doByAction(NEXT_PAGE)
        }
    }

    // interval emits 0, 1, 2… each second, the map turns that into time left, and take(T+1) stops
    // at zero: for T=3 it emits 3, 2, 1, 0 and navigates on the 0.
    private fun countDownJump(launcherAdsDisplayTime: Int) {
        // observeOn delivers the ticks to the main thread, so the TextView can be updated.
        mCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { aLong -> launcherAdsDisplayTime - aLong.toInt() }
                .take((launcherAdsDisplayTime + 1).toLong())
                .subscribe { integer ->
                    if (integer > 0.5) {
                        // The first positive tick enables ad clicks, so with a display time of
                        // zero clicks never become enabled.
                        isClickAds = true
                    }
                    if (integer > 0) {
                        mTvLauncherCountDownTime.text = integer.toString() + ""
                    } else {
                        doByAction(NEXT_PAGE)
                    }
                }

    }

    // Disposing here stops a pending tick from calling doByAction after the activity is gone.
    override fun onDestroy() {
        mLogoDisPosable?.dispose()
        mCountDownDisposable?.dispose()
        super.onDestroy()
    }

    //清楚老广告
    private fun clearData(oldAdsInfo: AdsBannerResponse.DataBean.BannerListBean?) {
        // The file and the keys are cleared only when old info exists, but the page still advances
        // in either case.
        if (oldAdsInfo != null) {
            val filePath = mSpUtil.getString(UserPreference.LAUNCHER_ADS_PATH, "")
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
            mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
            mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
        }
        doByAction(NEXT_PAGE)
    }


    private fun jumpNextPage() {
        // The main screen's tab selection is reset to 0 before any route opens.
        JkxSP.getInstance().sp.put(UserPreference.SP_NOW_TAB, 0)
        if (!JkxSP.getInstance().getGuideFirst()) {
            if (JkxStringUtils.isNotBlank(mNotionUrl)) {
                if (mNotionUrl!!.contains("jkx://")) {
                    HomeUtils.openARouter(this, mNotionUrl)
                } else {
                    HomeUtils.openARouter(this, "jkx://app?path=webview&url=" + mNotionUrl)
                }
            } else {

                startActivity(MainActivity::class.java)
            }
        } else {
            // On the first pass the guide-first flag is recorded before MainActivity opens.
            JkxSP.getInstance().saveGuideFirst()

            startActivity(MainActivity::class.java)
        }
        finish()
    }

    private fun isTxYyb() {
        //第一次安装先弹出提示，否则请求广告
        if (!JkxSP.getInstance().getGuideFirst()) {
            mPresenter.requestAdsInfo()
        } else {
            showDialog()
        }

    }

    private fun showDialog() {
        val dialog = IosPopupPhoneDialog(this)
        // The dialog can't be dismissed; the only ways out are the two buttons.
        dialog.setCancelable(false)
        dialog.setCenterView(R.layout.dialog_cozy_tips)
        dialog.setTitle("温馨提示")

        dialog.setNegativeButton("取消") {
            // Declining closes this activity and every other open activity.
            finish()
            ActivityUtils.finishAllActivities()
        }
        dialog.setPositiveButton("同意") {
            jumpNextPage()
            // This check runs after jumpNextPage, so it sees whatever saveGuideFirst has just
            // stored.
            if (!JkxSP.getInstance().getGuideFirst()) {
                //当第一次安装app，同意后再初始化其他sdk。
                JkxClientApplication.clientApplication.initApp()
            }
        }
        // The cozy_tips text view is handed to TextHtmlUtils.interceptHyperLink before the dialog
        // is shown.
        TextHtmlUtils.interceptHyperLink(this, dialog.findViewById(com.nordavia.android.App.R.id.cozy_tips) as TextView)
        dialog.show()
    }

    // A message dialog with a choice to exit, or to go back to the consent dialog through
    // showDialog.
    private fun showDialogNo() {

        val content = ResUtils.getString(R.string.luanch_tips_no)
        IosPopupPhoneDialog(this)
                .setDialogCancelable(false)
                .setTitle("温馨提示")
                .setMessage(content)
                .setNegativeButton("退出") {
                    finish()
                    ActivityUtils.finishAllActivities()
                }
                .setPositiveButton("下一步") {
                    showDialog()

                }
                .show()

    }

}
