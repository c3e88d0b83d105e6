package com.nordavia.android.App.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.company.common.ui.widget.window.IosPopupDialog
import com.company.common.utils.SimpleTitleBarBuilder
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.event.LoginEvent
import com.nordavia.android.App.mvp.contract.IAppInfoContract
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.presenter.AppInfoPresenter
import com.nordavia.android.App.sp.JkxSP
import com.nordavia.android.App.utils.AppUpdateUtils
import com.nordavia.android.App.utils.JkxStringUtils

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

@Route(path = "/app/update")
class AppInfoActivity : BaseMvpJkxClientActivity<IAppInfoContract.View, AppInfoPresenter>(), IAppInfoContract.View {

    /**
     * Blocks repeated checks. It is set on the main thread and cleared from an io-scheduler
     * thread, so taps within about one second of a request are ignored.
     */
    var isLoading = false

    override fun createPresenter(): AppInfoPresenter {
        return AppInfoPresenter()
    }

    override fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?) {
        // On a failed or null response nothing is stored and no message is shown.
        if (isSuccess && data != null) {
            val isCanUpdate = AppUpdateUtils.newInstance().isCanUpdateApp(data.data.version.vid, this)
            // The flag is written whether it is true or false, so it always reflects the latest
            // successful response.
            JkxSP.getInstance().sp.put(UserPreference.SP_IS_SHOW_UPDATE, isCanUpdate)
            if (isCanUpdate) {
                when {
                    // Type "0" passes false and also stores the server vid; type "1" passes true
                    // and stores nothing more. Any other type only leaves the stored flag.
                    data.data.version.type == "0" ->{
                        AppUpdateUtils.newInstance().updateApp(this, data.data.version.vid, false, data.data.version.intro, data.data.version.url)
                        JkxSP.getInstance().sp.put(UserPreference.SP_NET_APP_VERSION, data.data.version.vid)
                    }
                    data.data.version.type == "1" ->
                        AppUpdateUtils.newInstance().updateApp(this, data.data.version.vid, true, data.data.version.intro, data.data.version.url)
                }
            } else {
                showToast("当前版本已经是最新版本")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_info)
        // The status-bar spacer is shown and sized only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.findViewById<TextView>(R.id.tvStatusBar).visibility = View.VISIBLE
            this.initStatusHeight(this.findViewById<TextView>(R.id.tvStatusBar))
        }
        SimpleTitleBarBuilder.attach(this).setTitleText("版本信息").setLeftClickAsBack()
        val versionTxt = findViewById<TextView>(R.id.tv_app_version)
        versionTxt.text = "v" + AppUtils.getAppVersionName()
        val checkBtn = findViewById<TextView>(R.id.tv_check_update)
        checkBtn.setOnClickListener {
            if (!isLoading) {
                isLoading = true
                mPresenter.requestAppUpdate()
                // Allow another check after one second
                Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe {
                    isLoading = false
                }
            }
        }
        val questionTxt = findViewById<TextView>(R.id.tv_app_info_bottom)
        // The end year comes from the current date at runtime.
        questionTxt.text = "Copyright\u00A92015-" + JkxStringUtils.getNowYear() + " appmaker.example,All Rights Reserved"
        val appLogo = findViewById<ImageView>(R.id.tv_app_img)
        // Long press on the logo opens the environment switch dialog
        appLogo.setOnLongClickListener {
            openTestDialog()
            // Returning false leaves the long click unconsumed.
            false
        }
    }

    private fun openTestDialog() {
        val status = JkxSP.getInstance().isRealOs
        val os = if (status) "现在是正式环境" else "现在是测试环境"
        IosPopupDialog(baseActivity)
                .setTitle(os).setMessage("确定切换环境?").setNegativeButton("取消") { }
                .setPositiveButton("确定") {
                    // Inverts the stored flag. If a user is logged in, their login info is cleared
                    // and LoginEvent(false) is posted to EventBus subscribers.
                    JkxSP.getInstance().putIsRealOs(!status)
                    if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN)) {
                        JkxSP.getInstance().clearLoginInfo()
                        EventBus.getDefault().post(LoginEvent(false))
                    }
                }.show()
    }
}
