/*
 * Builds the settings screen: onCreate reads login and update flags from JkxSP preferences once to
 * decide which rows show, then wires each row to a destination. Most rows open the ARouter route
 * "/app/web_js" with a url string extra, one opens AppInfoActivity, and the account-deletion row
 * offers the phone dialer. Logout clears stored login info through JkxSP, and only if the login
 * flag then reads false does it post LoginEvent(false) on the default EventBus and close the
 * screen. Row visibility is set only here, so a login change made while the screen is open shows
 * only after it is recreated.
 */
package com.nordavia.android.App.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.company.common.ui.widget.window.IosPopupDialog
import com.company.common.ui.widget.window.IosPopupPhoneDialog
import com.company.common.utils.SimpleTitleBarBuilder
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.event.LoginEvent
import com.nordavia.android.App.mvp.contract.ISettingContract
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.presenter.SettingPresenter
import com.nordavia.android.App.sp.JkxSP
import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/app/setting")
class SettingActivity : BaseMvpJkxClientActivity<ISettingContract.View, SettingPresenter>(), ISettingContract.View {
    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // The status-bar spacer is shown and sized only on API 23 and above; on older versions it
        // keeps whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatusBar.visibility = View.VISIBLE
            initStatusHeight(tvStatusBar)
        }
        SimpleTitleBarBuilder.attach(this)
                .setTitleText("设置")
                .setLeftClickAsBack()
        // The red dot uses INVISIBLE rather than GONE, so it keeps its space in the row; the flag
        // reads as false when it was never written.
        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_SHOW_UPDATE, false)) {
            iv_setting_red_point.visibility = View.VISIBLE

        } else {
            iv_setting_red_point.visibility = View.INVISIBLE
        }

        // Account deletion and logout apply only to a signed-in user, so both are removed with
        // GONE when SP_IS_LOGIN is false.
        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN)) {
            ll_setting_app_clear.visibility = View.VISIBLE
        } else {
            ll_setting_app_clear.visibility = View.GONE
        }

        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN)) {
            tv_out_login.visibility = View.VISIBLE
        } else {
            tv_out_login.visibility = View.GONE
        }



        ll_setting_app_info.setOnClickListener {
            startActivity(AppInfoActivity::class.java)
        }


        ll_setting_app_about.setOnClickListener {
            val sp = JkxSP.getInstance()
            if (sp.getIsRealOs()) {
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", "https://m.shop.example/article/detail/9738")
                        .navigation()
            } else {
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", "https://m.shop.example/article/detail/9738")
                        .navigation()
            }
        }
        ll_setting_app_privacy_policy.setOnClickListener {
            ARouter.getInstance().build("/app/web_js")
                    .withString("url", UserPreference.WEB_URL_PRIVACY_POLICY)
                    .navigation()

        }
        ll_setting_app_service.setOnClickListener {
            ARouter.getInstance().build("/app/web_js")
                    .withString("url", "https://m.shop.example/article/detail/9739")
                    .navigation()

        }

        ll_setting_app_private.setOnClickListener {
            ARouter.getInstance().build("/app/web_js")
                    .withString("url", "https://m.shop.example/article/detail/9733")
                    .navigation()

        }

        ll_setting_app_clear.setOnClickListener {
            IosPopupPhoneDialog(this)
                    .setTitle("账号注销")
                    .setMessage("账号注销请拨打客服电话4000-000-000")
                    .setPositiveButton("拨打") {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call; the number comes from SPUtils under HELP_PHONE_SP,
                        // falling back to HELP_PHONE when nothing is stored.
                        val intent = Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + SPUtils.getInstance().getString(
                                        UserPreference.HELP_PHONE_SP, UserPreference.HELP_PHONE))) //设置手机号码

                        startActivity(intent)
                    }
                    .setNegativeButton("取消") {}
                    .show()
        }

        tv_out_login.setOnClickListener {
            val iosPopupDialog = IosPopupDialog(this)
                    .setTitle("提示")
                    .setMessage("是否退出登录")
                    .setPositiveButton("确认") {
                        JkxSP.getInstance().clearLoginInfo()
                        // The flag is re-read after clearing, so if clearLoginInfo left
                        // SP_IS_LOGIN true the button stays and the screen remains open; only a
                        // false flag leads to the event, toast and finish.
                        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN)) {
                            tv_out_login.visibility = View.VISIBLE
                        } else {
                            // Posting LoginEvent(false) before finish lets subscribers elsewhere
                            // switch to the logged-out state.
                            EventBus.getDefault().post(LoginEvent(false))
                            tv_out_login.visibility = View.GONE
                            showToast("退出成功")
                            finish()
                        }

                    }
                    .setNegativeButton("取消") {}
            // Tapping outside the dialog dismisses it without logging out.
            iosPopupDialog.setCanceledOnTouchOutside(true)
            iosPopupDialog.show()
        }
    }

    override fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?) {

    }
}
