/*
 * Shows the user tab: a login header, menu rows that open pages, dialogs or the login screen, and
 * red-dot badges. Each resume runs onInitResume, which re-reads the login flag from JkxSP, redraws
 * the header and asks the presenter for badge, ad and phone-detection data. The presenter answers
 * through the IMainUserContract.View callbacks below, which toggle views or write to
 * SharedPreferences. Ad handling is order-dependent: onResponseAdsData keeps the first banner in
 * mFirstInfo, and saveAds later serializes that same object next to the saved image path.
 * Synthetic view properties are null until the layout exists, so most view writes are
 * null-checked.
 */
package com.nordavia.android.App.ui.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.company.common.base.BaseActivity
import com.company.common.ui.widget.TopSnackBar.TSnackbarBig
import com.company.common.ui.widget.window.PopupDialog
import com.company.common.utils.JsonUtil
import com.company.common.utils.ResUtils
import com.company.common.utils.ToastUtils
import com.company.common.utils.loader.LoaderFactory
import com.company.common.utils.loader.Options
import com.jaeger.library.StatusBarUtil
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.IMainUserContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.model.response.AppraiseUserCouponRespons
import com.nordavia.android.App.mvp.model.response.AppraiseUserWxRespons
import com.nordavia.android.App.mvp.model.response.BannerEntity
import com.nordavia.android.App.mvp.model.response.PhoneDetectionResponse
import com.nordavia.android.App.mvp.model.response.UserItemBean
import com.nordavia.android.App.mvp.presenter.MainUserPresenter
import com.nordavia.android.App.sp.JkxSP
import com.nordavia.android.App.ui.activity.LoginActivity
import com.nordavia.android.App.ui.activity.MainActivity
import com.nordavia.android.App.ui.activity.SettingActivity
import com.nordavia.android.App.ui.widget.share.CommonEntity
import com.nordavia.android.App.ui.widget.share.IosSheetDialog
import com.nordavia.android.App.ui.widget.share.ShareDialog
import com.nordavia.android.App.utils.AppUpdateUtils
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.RefreshTokenUtil
import com.nordavia.android.App.utils.dialog.ShareWxDialog
import com.nordavia.android.App.utils.homeUtils.UserUtils
import com.liulishuo.filedownloader.util.FileDownloadUtils

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.fragment_main_user_new.*

@Suppress("NAME_SHADOWING")
class MainUserFragment : BaseMvpJkxClientFragment<IMainUserContract.View, MainUserPresenter>(), IMainUserContract.View {
    // Cached copy of SP_IS_LOGIN, refreshed on every onInitResume; initView draws the header with
    // whatever value it holds at that moment.
    var isLogin = false
    // Set to true only in showShareResult after a successful share, and never reset in this class.
    var isShare = false     //是否进行了分享
    // Path of the last ad PNG written by saveAds, which also stores it under LAUNCHER_ADS_PATH.
    private var mSaveDir: String? = null    //文件保存目录
    // Default SPUtils store used for the launcher-ad keys, separate from the JkxSP store that
    // holds login and tab state.
    private val mSpUtil = SPUtils.getInstance()
    // Element 0 of the last bannerList received, or null when the list is empty (getOrNull).
    // saveAds writes it out together with the image path, so the ad data should arrive before the
    // image.
    private var mFirstInfo: AdsBannerResponse.DataBean.BannerListBean? = null //第一条广告
    private var mOldAdsInfo: AdsBannerResponse.DataBean.BannerListBean? = null //之前的广告数据

    // Re-runs the whole refresh every time the tab becomes visible, so login changes made
    // elsewhere show up on return.
    override fun onResume() {
        super.onResume()
        onInitResume()
    }

    // Lets other code trigger the same refresh as onResume without waiting for a lifecycle event.
    fun loginRefush() {
        onInitResume()
    }

    private fun onInitResume() {
        isLogin = JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN)
        // The status bar switches to dark mode unless the stored current tab index is 2; a missing
        // value reads as 0 and so still switches.
        if (JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, 0) != 2) {
            StatusBarUtil.setDarkMode(activity)
        }

        // loginChange touches views without null checks, so it only runs once the layout has been
        // inflated.
        if (this.tv_user_top_name != null) {
            loginChange(isLogin)
        }
        // When the token needs refreshing, the badge requests are skipped and both dots are
        // hidden, so no dot from an earlier session stays visible.
        if (!RefreshTokenUtil.isNeedRefreshToken()) {
            mPresenter.requestMyOrdeRedShow()
            mPresenter.requestMyCouponRedShow()
        } else {
            showOrderRedPoint(false)
            showCouponRedPoint(false)
        }

        mPresenter.requestAdsInfo()

        // Without a connection the detection request is skipped, and ll_user_bottom8 keeps
        // whatever visibility it had before.
        if (NetworkUtils.isConnected()) {
            mPresenter.requestPhoneDetection()
        }
        // The phone-contact row shows only for logged-in users; the safe call skips it when the
        // view is absent.
        if (this.isLogin) {
            this.ll_user_bottomTelNew?.visibility = View.VISIBLE
        } else {
            this.ll_user_bottomTelNew?.visibility = View.GONE
        }


    }

    override fun createPresenter(): MainUserPresenter = MainUserPresenter()

    override fun getContentView(): Int = R.layout.fragment_main_user_new


    //申请电话权限并设置登录页转场动画
    @SuppressLint("WrongConstant")
    private fun initLogin() {
        // Asks for READ_PHONE_STATE and then picks the transition for the LoginActivity that the
        // caller has just started. If permission is granted and JVerification reports the network
        // supports verification, the transition is removed; otherwise, or when permission is
        // denied, the bottom slide-in is used. The casts assume the host is MainActivity.
        PermissionUtils.permission("android.permission.READ_PHONE_STATE")
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        if (!JVerificationInterface.checkVerifyEnable(activity)) {//判断当前网络环境是否支持认证
                            (activity as MainActivity).overridePendingTransition(R.anim.activity_bottom_in, R.anim.bottom_slient)
                        } else {
                            (activity as MainActivity).overridePendingTransition(0, 0)//去掉进入动画
                        }
                    }

                    override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                        (activity as MainActivity).overridePendingTransition(R.anim.activity_bottom_in, R.anim.bottom_slient)
                    }
                })
                .request()
    }

    // Wires one click handler per menu row and then asks for the phone number once per view
    // creation, unlike the requests that repeat on every resume.
    @SuppressLint("WrongConstant")
    override fun initView(rootView: View) {
        // The status-bar spacer is shown only when MainActivity reports that it set the status
        // bar.
        if ((activity as MainActivity).isSetStatusBar) {
            mUserStatusBar.visibility = View.VISIBLE
        }
        loginChange(isLogin)
        tv_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(activity as MainActivity, LoginActivity::class.java))
                initLogin()
            }
        })
        ll_user_bottom1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The login flag is read fresh from JkxSP at click time rather than taken from
                // isLogin. A logged-in user goes straight to the order web page; otherwise
                // LoginActivity receives the same URL as an extra.
                if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                    ARouter.getInstance().build("/app/web_js").withString("url", UserPreference.WEB_URL_ORDER_DETAIL).navigation()
                } else {
                    val intent = Intent(activity as MainActivity, LoginActivity::class.java)
                    intent.putExtra("url", UserPreference.WEB_URL_ORDER_DETAIL)
                    startActivity(intent)
                    initLogin()
                }
            }
        })
        ll_user_bottom2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=" + AppUtils.getAppPackageName())
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

            }
        })
        ll_user_bottom3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ShareDialog(activity as MainActivity).showDialog(1)
            }
        })
        ll_user_bottom4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A cancelable bottom sheet built from UserUtils.getUserSheetList(); the cancel
                // button's listener does nothing on its own.
                IosSheetDialog(context).setDialogCancelable(true)
                        .setNegativeButton("取消", object : View.OnClickListener {
                            override fun onClick(v: View?) {
                            }

                        })
                        .setSheetList(UserUtils.getUserSheetList(), object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                                val data = adapter.data[position] as CommonEntity

                                // Branches on the entry's display text, so an entry whose name
                                // matches none of the three cases does nothing when tapped.
                                when (data.name) {
                                    "电话客服" -> {
                                        // 跳入拨号界面，同时传递电话号码
                                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                        startActivity(intent);
                                    }
                                    "微信客服" -> {
                                        // The native customer-service chat is used only when the
                                        // installed WeChat reports an SDK level at or above the
                                        // threshold; below it, openDialog shows the image dialog
                                        // instead.
                                        val api =  WXAPIFactory.createWXAPI(context,UserPreference.WEIXIN_APPID)
                                        if (api.getWXAppSupportAPI() >= 671090490) {
                                            val weixinReq =  WXOpenCustomerServiceChat.Req()
                                            weixinReq.corpId = UserPreference.WEIXIN_COMPANY_APPID
                                            weixinReq.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"
                                            api.sendReq(weixinReq)
                                        } else {
                                            openDialog()
                                        }
                                    }

                                    "在线客服" -> {
                                        ARouter.getInstance().build("/app/web_js").withString("url", UserPreference.URL_HOME_ONLINE_CUSTOMER).navigation()
                                    }
                                }
                            }
                        }).show()

            }
        })
        ll_user_bottom4.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Long press copies the JPush registration ID to the clipboard. It returns true
                // (consumed) only when the ID is not blank and was copied; otherwise the press is
                // left unconsumed.
                val registrationId = JPushInterface.getRegistrationID(context)
                if (JkxStringUtils.isNotBlank(registrationId)) {
                    // context!! throws if the fragment is detached when the long press fires.
                    val cmb = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.primaryClip = ClipData.newPlainText(null, registrationId)
                    return true
                }
                return false
            }

        })
        ll_user_bottom5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance().build("/app/keep").navigation()
            }
        })
        ll_user_bottom6.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(SettingActivity::class.java)
            }
        })
        ll_user_bottom7.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Same login gate as the order row, but without passing a destination URL to
                // LoginActivity.
                if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                    ARouter.getInstance().build("/app/mycoupon").navigation()
                } else {
                    val intent = Intent(activity as MainActivity, LoginActivity::class.java)
                    startActivity(intent)
                    initLogin()
                }
            }
        })
        ll_user_bottom71.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance().build("/app/web_js").withString("url", "https://m.repairshop.example/award/").navigation()
            }
        })
        ll_user_bottomTelNew.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Built with setDialogCancelable(false), so back or outside taps do not close it.
                val dialog = ShareWxDialog(activity, true).setDialogCancelable(false)

                dialog.show()
            }
        })


        mPresenter.requestMyPhone()
    }

    override fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?) {
        if (isSuccess) {
            // Compares the server's vid with the installed app and stores the result, so the
            // settings dot survives restarts; on failure the stored flag is left as it was.
            val isCanUpdate = AppUpdateUtils.newInstance().isCanUpdateApp(data?.data?.version?.vid, (activity as MainActivity) as BaseActivity)
            JkxSP.getInstance().sp.put(UserPreference.SP_IS_SHOW_UPDATE, isCanUpdate)
            // Reads the flag just stored to update the settings-row dot.
            showUpdatePoint()
        }
    }

    override fun onResponseBanner(isSuccess: Boolean, list: List<BannerEntity>?) {

    }

    override fun onResponseMenus(isSuccess: Boolean, list: ArrayList<UserItemBean>?) {

    }

    override fun onResponseMineData(isSuccess: Boolean, data: AdsBannerResponse?) {

    }

    override fun onResponseMineImg(isSuccess: Boolean, data: AdsBannerResponse?) {

    }

    override fun onResponseOrderCount(isSuccess: Boolean, data: AppraiseUserWxRespons?) {
        // The dot follows only isSuccess; the contents of the data object are ignored.
        showOrderRedPoint(isSuccess)
    }

    override fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons?) {
        // Same rule as the order dot: visible exactly when the coupon request succeeded.
        showCouponRedPoint(isSuccess)
    }

    override fun onResponsePhone(isSuccess: Boolean, data: String?) {

        // The phone text is set only on success and only while the view exists; a failure leaves
        // the previous text.
        if (isSuccess && this.ll_user_bottom_phone != null) {
            this.ll_user_bottom_phone.text = data
        }
    }

    fun showUpdatePoint() {
        // The update dot uses INVISIBLE rather than GONE, so it keeps its layout space, unlike the
        // order and coupon dots.
        if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_SHOW_UPDATE, false) && this.iv_user_bottom6_red_point != null) {
            this.iv_user_bottom6_red_point.visibility = View.VISIBLE
        } else {
            this.iv_user_bottom6_red_point?.visibility = View.INVISIBLE
        }
    }

    // Shows the order-row dot when true and removes it from layout when false; does nothing while
    // the view is absent.
    fun showOrderRedPoint(isOrderStatus: Boolean) {
        if (isOrderStatus) {
            if (this.iv_user_bottom1_red_point != null) {
                this.iv_user_bottom1_red_point.visibility = View.VISIBLE
            }
        } else {
            if (this.iv_user_bottom1_red_point != null) {
                this.iv_user_bottom1_red_point.visibility = View.GONE
            }
        }
    }

    // Same show/hide rule as showOrderRedPoint, applied to the coupon row's dot.
    fun showCouponRedPoint(isCouponStatus: Boolean) {
        if (isCouponStatus) {
            if (this.iv_user_bottom7_red_point != null) {
                this.iv_user_bottom7_red_point.visibility = View.VISIBLE
            }
        } else {
            if (this.iv_user_bottom7_red_point != null) {
                this.iv_user_bottom7_red_point.visibility = View.GONE
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun showShareResult(isSuccess: Boolean) {
        if (isSuccess) {
            isShare = true
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Consumer<Long> {
                        override fun accept(t: Long) {
                            showToast("aaaaa")
                        }
                    })

        } else {
            // On failure, a top snackbar is shown on the contents view when it exists; otherwise a
            // plain short toast.
            if (this.contents != null) {
                TSnackbarBig.make(this.contents, "分享失败", -1, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
            } else {
                ToastUtils.showShortToast("分享失败")
            }
        }
    }

    // Logged in: shows the stored SP_PHONE number in the masked form returned by
    // JkxStringUtils.encodeMobile, hides the login button and uses the orange avatar. Logged out:
    // hides the number, shows the button and uses the grey avatar.
    fun loginChange(isLogin: Boolean) {
        if (isLogin) {
            this.tv_user_top_phone.text = JkxStringUtils.encodeMobile(JkxSP.getInstance().sp.getString(UserPreference.SP_PHONE))
            this.tv_user_top_phone.visibility = View.VISIBLE
            this.tv_login.visibility = View.GONE
            this.iv_user_top_img.setImageResource(R.drawable.ic_user_top_orange)
        } else {
            this.tv_user_top_phone.visibility = View.GONE
            this.tv_login.visibility = View.VISIBLE
            this.iv_user_top_img.setImageResource(R.drawable.ic_user_top_gary)
        }
    }


    override fun onResponseAdsData(isSuccess: Boolean, bannerBean: AdsBannerResponse?) {
        // Both ad keys are cleared first, so every path that does not write them again leaves them
        // empty.
        mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
        mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
        if (isSuccess) {
            mOldAdsInfo = JsonUtil.stringToObject<AdsBannerResponse.DataBean.BannerListBean>(mSpUtil.getString(UserPreference.LAUNCHER_ADS_JSON, ""), AdsBannerResponse.DataBean.BannerListBean::class.java)
            // Example: a non-null but empty bannerList makes getOrNull(0) return null, so
            // mFirstInfo becomes null, pic counts as empty and the JSON key stays cleared.
            if (bannerBean?.data?.bannerList != null) {
                mFirstInfo = bannerBean?.data?.bannerList?.getOrNull(0)
                // The first banner is stored only when it has a non-empty pic, so an entry without
                // an image is never cached.
                if (!TextUtils.isEmpty(mFirstInfo?.pic))
                    mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, JsonUtil.objectToString(mFirstInfo))
            } else {
                mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
                mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
            }
        } else {
            mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
            mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
        }
    }

    override fun onResponseGetImage(isSuccess: Boolean, data: Bitmap?) {
        // Clears both keys again, including JSON written by onResponseAdsData; only saveAds puts
        // them back, by re-serializing mFirstInfo.
        mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
        mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
        if (isSuccess) {
            if (data != null) {
                saveAds(data)
            } else {
                mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
                mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
            }
        } else {
            mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, "")
            mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, "")
        }
    }

    /**
     * 保存广告图片至本地
     */
    private fun saveAds(bitmap: Bitmap) {
        try {
            // The image goes under FileDownloader's default root, whose directories are created if
            // missing.
            val dirPath = FileDownloadUtils.getDefaultSaveRootPath()
            val dirFile = File(dirPath)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            // The name suffix is the calling thread's CPU time in milliseconds, taken from
            // SystemClock.currentThreadTimeMillis().
            val file = File(dirPath, "mBannerImages" + SystemClock.currentThreadTimeMillis())
            if (!file.exists()) {
                file.createNewFile()
            }
            // append=false truncates any existing file with the same name.
            val os = FileOutputStream(file, false)
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            mSaveDir = file.path
            // Both keys are written only after compress returns. If any step throws, the exception
            // is printed and the keys stay as onResponseGetImage cleared them.
            mSpUtil.put(UserPreference.LAUNCHER_ADS_JSON, JsonUtil.objectToString(mFirstInfo))
            mSpUtil.put(UserPreference.LAUNCHER_ADS_PATH, mSaveDir)
            os.flush()
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Success shows the detection row. Failure hides it and blanks the stored device id and device
    // name in the default SPUtils store.
    override fun onPhoneDetectionData(isSuccess: Boolean, data: PhoneDetectionResponse?) {
        if (isSuccess) {
            this.ll_user_bottom8?.visibility = View.VISIBLE
        } else {
            SPUtils.getInstance().put(UserPreference.PHONE_DETECTION_DEVICEID, "")
            SPUtils.getInstance().put(UserPreference.PHONE_DETECTION_DEVICENAME, "")
            this.ll_user_bottom8?.visibility = View.GONE
        }

    }

    fun openDialog() {
        // Builds a popup from dialog_banner2, with the image view doubling as a close target.
        val builder = PopupDialog(activity, R.layout.dialog_banner2, true)
        // Loads the network image with icon_dialog_default as the drawable for both Options slots.
        LoaderFactory.getLoader()
                .loadNet(builder.findViewById(R.id.mBannerDialogImageX2), "http://img.repairshop.example/appresources/images/kefu/wx-cservice.png", Options(R.drawable.icon_dialog_default, R.drawable.icon_dialog_default, 2))
        // Tapping the image, the cross or the cancel text each just dismisses the popup.
        builder.findViewById<ImageView>(R.id.mBannerDialogImageX2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                builder.dismiss()
            }

        })
        builder.findViewById<ImageView>(R.id.mIvDialogBannerCross2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                builder.dismiss()
            }

        })
        builder.findViewById<TextView>(R.id.mSheetDialogCancle2).setOnClickListener {
            builder.dismiss()
        }
        builder.findViewById<TextView>(R.id.mSheetDialogSave).setOnClickListener {
            // Save asks for the storage permission group. On grant, the bitmap is fetched on a new
            // thread, since a network download may not run on the main thread, and the dialog is
            // passed along. Denial does nothing.
            PermissionUtils.permission("android.permission-group.STORAGE")
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            Thread(Runnable {
                                UserUtils.url2bitmap("http://img.repairshop.example/appresources/images/kefu/wx-cservice.png", baseActivity, builder)
                            }).start()

                        }

                        override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                        }
                    })
                    .request()
        }

        // The dialog is shown only after every listener is attached.
        builder.show()
    }


}
