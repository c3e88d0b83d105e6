/*
 * Runs a phone-number login screen built on LoginPresenter: the user enters an 11-digit number,
 * passes a captcha dialog, and the captcha result triggers an SMS-code request whose reply stores
 * sessionkey, which the two login buttons then require. Presenter replies come back through
 * onResponseImgCode, onResponseCode and onResponseLogin, which update the views and the
 * session-key fields they share with the click handlers. After a successful login, a caller that
 * launched with url "onLaunchNativeLogin" gets the login data back through setResult; otherwise
 * the screen opens the requested web page or route and posts EventBus events. It also asks for
 * READ_PHONE_STATE and configures the JVerification one-key authorization page. finish() is
 * overridden so that, while the stored login flag is false, such a caller receives a "code 800"
 * result.
 */
package com.nordavia.android.App.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PreLoginListener
import cn.jiguang.verifysdk.api.VerifyListener

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.company.common.ui.widget.TopSnackBar.TSnackbar
import com.company.common.utils.ActivityStack
import com.company.common.utils.LogUtils
import com.company.common.utils.ResUtils
import com.company.common.utils.loader.LoaderFactory
import com.google.gson.Gson
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.bean.TencentBean
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.event.FuntionAllEvent
import com.nordavia.android.App.event.LoginEvent
import com.nordavia.android.App.mvp.contract.ILoginContract
import com.nordavia.android.App.mvp.model.response.ApiIsRes
import com.nordavia.android.App.mvp.model.response.LoginCodeResponse
import com.nordavia.android.App.mvp.model.response.LoginImgCodeResponse
import com.nordavia.android.App.mvp.model.response.LoginResponse
import com.nordavia.android.App.mvp.presenter.LoginPresenter
import com.nordavia.android.App.sp.JkxSP
import com.nordavia.android.App.ui.widget.ExtendEditText
import com.nordavia.android.App.ui.widget.status.NetworkErrorStatus
import com.nordavia.android.App.utils.CountDownUtil
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.SoftKeyBoardListener
import com.nordavia.android.App.utils.ToastUtil
import com.nordavia.android.App.utils.login.LoginUtils
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener

import java.net.URLEncoder

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_login_new.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Registers this screen under "/app/login"; the custom text view on the one-key authorization page
 * navigates to this same path.
 */
@Route(path = "/app/login")
class LoginActivity : BaseMvpJkxClientActivity<ILoginContract.View, LoginPresenter>(), ILoginContract.View {
    /**
     * Filled from the "a" string extra by the generated ISyringe injector when ARouter's
     * inject(this) runs in onCreate.
     */
    @Autowired
    @JvmField
    var a: String? = null
    /**
     * Read from the "url" extra. The value "onLaunchNativeLogin" makes every exit return a JSON
     * result to the caller; any other non-empty value is opened in "/app/web_js" after a
     * successful login.
     */
    var otherUrl: String? = null
    /**
     * Copied into the result intent when the login data is returned to an "onLaunchNativeLogin"
     * caller.
     */
    var refresh: String? = null
    /**
     * When non-blank after login, it is passed inside the LoginEvent.
     */
    var couponTakenId: String? = null
    /**
     * When non-blank after login, it is posted together with funtionParams as a FuntionAllEvent.
     */
    var funtionName: String? = null
    var funtionParams: String? = null
    /**
     * Overwritten by every successful image-code reply in onResponseImgCode.
     */
    var imgSessionkey: String? = null
    /**
     * Set only by a successful onResponseCode; both login buttons refuse to submit while it is
     * null or empty, so an SMS code must have been requested successfully first.
     */
    var sessionkey: String? = null
    /**
     * Reset to false each time openJgLogin runs and set true when the user taps the custom
     * SMS-login text, so the 6002 branch of loginAuth does not close this screen.
     */
    var onClickMyJg = false
    /**
     * Set when the third argument of the getToken callback equals "CU".
     */
    var isCmcLink = false

    /**
     * Assigned in onCreate and passed to JVerificationInterface.checkVerifyEnable in the
     * permission callback.
     */
    var context: Context? = null
    /**
     * Agreement checkbox state, toggled by mLgSuccessRel. It starts false, matching the
     * ic_check_no image set at the end of onCreate, and login requests are sent only while it is
     * true.
     */
    private var isSuccessXy = false

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    /**
     * 路由字段如果不为空就跳转到这个路由
     */
    var arouteUrl: String? = null

    /**     * 是否打开一键登录界面         */
    var openJgLogins = true

    /**
     * The layout is set before initView, because initView and the synthetic view properties need
     * the inflated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_new)
        //隐式传参
        ARouter.getInstance().inject(this)
        // Kept here for the permission callback, which needs a Context for checkVerifyEnable.
        context = this

        ActivityStack.addActivity(this)
        JkxSP.getInstance().clearLoginInfo()
        // Copies the launch extras into fields that the close buttons, finish() and
        // onResponseLogin read later.
        if (intent != null) {
            otherUrl = intent.getStringExtra("url")
            refresh = intent.getStringExtra("refresh")
            arouteUrl = intent.getStringExtra("arouteUrl")
            openJgLogins = intent.getBooleanExtra("openJgLogins", false)
            couponTakenId = intent.getStringExtra("couponTakenId")
            funtionName = intent.getStringExtra("funtionName")
            funtionParams = intent.getStringExtra("funtionParams")
        }
        // This overwrites the value read from the extra, and no other code here assigns it, so
        // preLogin and preLogin2 always take the branch that hides JgLoginBg.
        openJgLogins = false

        initView()

        // Fetches the first image captcha; the reply arrives in onResponseImgCode, which loads the
        // picture or shows a retry status view.
        mPresenter!!.requestImgCode()

        // Shrinks the logo while the soft keyboard is shown and restores it when the keyboard
        // hides, so the input fields have more room.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                LogUtils.d("键盘弹出")
                changeLogoSmall(findViewById<View>(R.id.ivLoginLogo))
            }

            override fun keyBoardHide(height: Int) {
                LogUtils.d("键盘收回")
                changeLogoBig(findViewById<View>(R.id.ivLoginLogo))
            }
        })

        // Starts the checkbox image in the unchecked state so it agrees with isSuccessXy being
        // false.
        findViewById<ImageView>(R.id.mLgSuccess).setImageResource(R.drawable.ic_check_no)
    }


    /**
     * Attaches every view listener, then requests READ_PHONE_STATE and asks JVerification for a
     * token.
     */
    @SuppressLint("WrongConstant")
    private fun initView() {
        // 6.0及以上设置白色状态栏和深色状态栏文字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.white)
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // This assignment replaces every earlier systemUiVisibility flag on the decor view
            // with the light-status-bar flag alone.
            decorView.systemUiVisibility = option
        }
        // Reads the help number from SharedPreferences, falling back to UserPreference.HELP_PHONE;
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        tv_login_help.setOnClickListener {
            var phone = SPUtils.getInstance().getString(UserPreference.HELP_PHONE_SP, UserPreference.HELP_PHONE)
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            startActivity(dialIntent)
        }
        // The same code-800 result is also set in finishA and, while not logged in, in finish();
        // each setResult replaces the previous one, so the caller receives a single result.
        iv_login_close.setOnClickListener {
            if(otherUrl.equals("onLaunchNativeLogin")) {
                val intent = Intent()
                val jsonObject = JSONObject()
                jsonObject.put("code", 800)
                jsonObject.put("msg", "未登录")
                intent.putExtra("login_data", jsonObject.toString())
                setResult(Activity.RESULT_OK, intent)
            }
            finishA()
        }
        iv_login_close_image.setOnClickListener {
            if(otherUrl.equals("onLaunchNativeLogin")) {
                val intent = Intent()
                val jsonObject = JSONObject()
                jsonObject.put("code", 800)
                jsonObject.put("msg", "未登录")
                intent.putExtra("login_data", jsonObject.toString())
                setResult(Activity.RESULT_OK, intent)
            }
            finishA()
        }
        // Toggling the agreement does not fire the text watchers, so this repeats their visibility
        // rule. Example: with an 11-character phone and code "1234", checking shows btnLogin and
        // unchecking shows btnLoginHint; with an empty code or a shorter phone, neither button
        // changes.
        mLgSuccessRel.setOnClickListener {//勾选同意协议
            isSuccessXy = !isSuccessXy
            if (isSuccessXy) {
                findViewById<ImageView>(R.id.mLgSuccess).setImageResource(R.drawable.ic_check)
            } else {
                findViewById<ImageView>(R.id.mLgSuccess).setImageResource(R.drawable.ic_check_no)
            }
            val smsCode = etLoginVerificationCode.text.toString()
            val phone = etLoginInnerPhoneNumber.text.toString()
            if (smsCode.isNotEmpty() && JkxStringUtils.isNotBlank(phone) && phone.length == 11) {
                //控制显示 btnLogin btnLoginHint
                if (smsCode.length == 4 && isSuccessXy) {
                    btnLogin.visibility = View.VISIBLE
                    btnLoginHint.visibility = View.GONE
                } else {
                    btnLogin.visibility = View.GONE
                    btnLoginHint.visibility = View.VISIBLE
                }
            }
        }
        // Tapping the picture fetches a fresh image captcha and moves focus to its input field.
        ivLoginPictureVerifyCode.setOnClickListener {
            mPresenter!!.requestImgCode()

            setFocusable(etLoginPictureVerifyCode)
        }
        // The number must be non-empty, exactly 11 characters and start with '1'; for example, "1"
        // followed by ten digits passes. A failing number marks the field orange and stops here. A
        // valid one only opens the captcha, and the SMS request is sent later from
        // captchaVerifyListener.
        btnLoginGetVerificationCode.setOnClickListener {
            val phone = etLoginInnerPhoneNumber.text.toString()
            if (phone.isEmpty()) {
                TSnackbar.make(content, "手机号不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                etLoginInnerPhoneNumber.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                return@setOnClickListener
            }
            if (phone.length != 11 || !phone[0].toString().equals("1")) {
                TSnackbar.make(content, "手机号不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                etLoginInnerPhoneNumber.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                return@setOnClickListener
            }
            openSms()
        }

        // Runs the same checks as btnLogin. The code length is not checked here, so a non-empty
        // code of any length is submitted once sessionkey is set and the agreement is checked.
        btnLoginHint.setOnClickListener {
            val phone = etLoginInnerPhoneNumber.text.toString()
            if (phone.isEmpty()) {
                TSnackbar.make(content, "手机号不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                etLoginInnerPhoneNumber.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                setFocusable(etLoginInnerPhoneNumber)
                return@setOnClickListener
            }

            if (phone.length != 11 || !phone[0].toString().equals("1")) {
                TSnackbar.make(content, "手机号不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                etLoginInnerPhoneNumber.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                setFocusable(etLoginInnerPhoneNumber)
                return@setOnClickListener
            }

            val smsCode = etLoginVerificationCode.text.toString()
            if (smsCode.isEmpty()) {
                TSnackbar.make(content, "短信验证码不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                ll_login_smsCode.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                setFocusable(etLoginVerificationCode)
                return@setOnClickListener
            }
            // sessionkey is empty until onResponseCode succeeds, so a typed code without a
            // successful SMS request is reported as a wrong code.
            if (sessionkey.isNullOrEmpty()) {
                TSnackbar.make(content, "短信验证码不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                ll_login_smsCode.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                setFocusable(etLoginVerificationCode)
                return@setOnClickListener
            }

            if (!isSuccessXy) {
                TSnackbar.make(content, "请阅读并同意用户相关协议", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
            } else {
                // The reply arrives in onResponseLogin.
                mPresenter!!.requestLogin(phone, smsCode, sessionkey, "true", null)
            }
        }

        // Shown only when the phone has 11 characters, the code has 4 and the agreement is
        // checked, but it still runs the full validation because the phone text can change after
        // the button appears.
        btnLogin.setOnClickListener {
            val phone = etLoginInnerPhoneNumber.text.toString()
            if (phone.isEmpty()) {
                TSnackbar.make(content, "手机号不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                etLoginInnerPhoneNumber.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                setFocusable(etLoginInnerPhoneNumber)
                return@setOnClickListener
            }

            if (phone.length != 11 || !phone[0].toString().equals("1")) {
                TSnackbar.make(content, "手机号不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                etLoginInnerPhoneNumber.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                setFocusable(etLoginInnerPhoneNumber)
                return@setOnClickListener
            }

            val smsCode = etLoginVerificationCode.text.toString()
            if (smsCode.isEmpty()) {
                TSnackbar.make(content, "短信验证码不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                ll_login_smsCode.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                setFocusable(etLoginVerificationCode)
                return@setOnClickListener
            }
            if (sessionkey.isNullOrEmpty()) {
                TSnackbar.make(content, "短信验证码不正确", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                ll_login_smsCode.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
                setFocusable(etLoginVerificationCode)
                return@setOnClickListener
            }

            if (!isSuccessXy) {
                TSnackbar.make(content, "请阅读并同意用户相关协议", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
            } else {
                mPresenter!!.requestLogin(phone, smsCode, sessionkey, "true", null)
            }
        }
        // While focused, the field gets a dark border and shows its end drawable only when it has
        // text; on losing focus it returns to the light border and hides the drawable.
        etLoginInnerPhoneNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                etLoginInnerPhoneNumber.setBackgroundResource(R.drawable.shape_round_rec_dark_gary_btn_bg)
                if (!etLoginInnerPhoneNumber.text.isNullOrEmpty()) {
                    etLoginInnerPhoneNumber.setDrawableVisible(true)
                }
            } else {
                etLoginInnerPhoneNumber.setBackgroundResource(R.drawable.shape_round_rec_light_gary_btn_bg)
                etLoginInnerPhoneNumber.setDrawableVisible(false)
            }
        }
        // A click on a field that already has focus raises no focus change, so the dark border is
        // set here as well.
        etLoginInnerPhoneNumber.setOnClickListener {
            etLoginInnerPhoneNumber.setBackgroundResource(R.drawable.shape_round_rec_dark_gary_btn_bg)
        }
        // Only the border of the image-code row follows focus; this field has no end drawable to
        // toggle.
        etLoginPictureVerifyCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ll_login_imgCode.setBackgroundResource(R.drawable.shape_round_rec_dark_gary_btn_bg)
            } else {
                ll_login_imgCode.setBackgroundResource(R.drawable.shape_round_rec_light_gary_btn_bg)
            }
        }
        etLoginPictureVerifyCode.setOnClickListener {
            ll_login_imgCode.setBackgroundResource(R.drawable.shape_round_rec_dark_gary_btn_bg)
        }
        etLoginVerificationCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ll_login_smsCode.setBackgroundResource(R.drawable.shape_round_rec_dark_gary_btn_bg)
            } else {
                ll_login_smsCode.setBackgroundResource(R.drawable.shape_round_rec_light_gary_btn_bg)
            }
        }
        etLoginVerificationCode.setOnClickListener {
            ll_login_smsCode.setBackgroundResource(R.drawable.shape_round_rec_dark_gary_btn_bg)
        }
        // Only the button colour tracks whether the number is valid; the button stays clickable,
        // and its click handler repeats the validation.
        etLoginInnerPhoneNumber.setOnTextChange(object : ExtendEditText.IOnTextChange {
            override fun onTextChange() {
                val phone = etLoginInnerPhoneNumber.text.toString()
                if (phone.length == 11 && phone[0].toString().equals("1")) {
                    btnLoginGetVerificationCode.setTextColor(ResUtils.getColor(R.color.colorPrimary))
                } else {
                    btnLoginGetVerificationCode.setTextColor(ResUtils.getColor(R.color.font_999999))
                }
            }
        })
        // Button rule: with a non-empty code and an 11-character phone, btnLogin is shown only for
        // a 4-character code with the agreement checked, and btnLoginHint otherwise. With an empty
        // code or a different phone length, the current visibility is kept.
        etLoginVerificationCode.setOnTextChange(object : ExtendEditText.IOnTextChange {
            override fun onTextChange() {
                val smsCode = etLoginVerificationCode.text.toString()
                val phone = etLoginInnerPhoneNumber.text.toString()
                if (smsCode.isNotEmpty() && JkxStringUtils.isNotBlank(phone) && phone.length == 11) {
                    //控制显示 btnLogin btnLoginHint
                    if (smsCode.length == 4 && isSuccessXy) {
                        btnLogin.visibility = View.VISIBLE
                        btnLoginHint.visibility = View.GONE
                    } else {
                        btnLogin.visibility = View.GONE
                        btnLoginHint.visibility = View.VISIBLE
                    }

                }
            }
        })
        // A 4-character image code with a valid phone colours the get-code button primary, any
        // other non-empty length greys it, and an empty field leaves the colour unchanged.
        etLoginPictureVerifyCode.setOnTextChange(object : ExtendEditText.IOnTextChange {
            override fun onTextChange() {
                val code = etLoginPictureVerifyCode.text.toString()
                val phone = etLoginInnerPhoneNumber.text.toString()

                if (code.isNotEmpty()) {
                    if (code.length == 4) {
                        if (phone.length == 11 && phone[0].toString().equals("1")) {
                            btnLoginGetVerificationCode.setTextColor(ResUtils.getColor(R.color.colorPrimary))
                        } else {
                            btnLoginGetVerificationCode.setTextColor(ResUtils.getColor(R.color.font_999999))
                        }
                    } else {
                        btnLoginGetVerificationCode.setTextColor(ResUtils.getColor(R.color.font_999999))
                    }
                }
            }
        })

        // Both agreement links open their page in the "/app/web_js2" web route, passing the
        // address as the "url" string.
        tv_login_text.setOnClickListener {
            ARouter.getInstance().build("/app/web_js2")
                    .withString("url", UserPreference.WEB_URL_LOGIN_TEXT)
                    .navigation()
        }
        tv_login_ys.setOnClickListener {
            ARouter.getInstance().build("/app/web_js2")
                    .withString("url", UserPreference.WEB_URL_PRIVACY_POLICY)
                    .navigation()
        }

        // When the permission is granted and verification is available, loginJg2(false) is called,
        // which changes no views; when verification is unavailable, or the permission is denied,
        // the one-key entry (and, on denial, JgLoginBg) is hidden.
        PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>) {
                        if (!JVerificationInterface.checkVerifyEnable(context)) {
                            switcherPhone.visibility = View.GONE
                        } else {
                            loginJg2(false)
                        }
                    }

                    override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                        JgLoginBg.visibility = View.GONE
                        switcherPhone.visibility = View.GONE
                    }
                }).request()

        switcherPhone.setOnClickListener {//一 键登录
        }
        // Switches from the one-key panel to the normal SMS login panel.
        switcherMessage.setOnClickListener {
            loginJg(true)
        }

        // The result is only logged and used to set isCmcLink; it does not change any views.
        JVerificationInterface.getToken(this, object : VerifyListener {
            override fun onResult(i: Int, s: String?, s1: String?) {
                LogUtils.e("", "i==\n" + i + "\n----s1=\n" + s1)
                if ("CU" == s1) {
                    isCmcLink = true
                }
            }
        })

    }

    /**
     * Acts only when passed true: it shows scrollNormalLogin and hides scrollTianyiLogin.
     */
    private fun loginJg(isJgLogin: Boolean) {
        if (isJgLogin) {
            scrollNormalLogin.visibility = View.VISIBLE
            scrollTianyiLogin.visibility = View.GONE
        }
    }

    /**
     * openJgLogins is false after onCreate, so this hides JgLoginBg.
     */
    private fun preLogin() {
        if (openJgLogins) {
            openJgLogin()
        } else {
            JgLoginBg.visibility = View.GONE
        }
    }

    /**
     * Same behaviour as loginJg: only a true argument changes the views.
     */
    private fun loginJg2(isJgLogin: Boolean) {
        if (isJgLogin) {
            scrollNormalLogin.visibility = View.VISIBLE
            scrollTianyiLogin.visibility = View.GONE
        }
    }

    /**
     * Pre-fetches the number with a 5000 ms timeout, then, whatever the result code, makes the
     * same choice as preLogin.
     */
    private fun preLogin2() {
        JVerificationInterface.preLogin(this, 5000, object : PreLoginListener {
            override fun onResult(code: Int, message: String?) {
                LogUtils.e("loginActivity", "[" + code + "]message=" + message)
                if (openJgLogins) {
                    openJgLogin()
                } else {
                    JgLoginBg.visibility = View.GONE
                }
            }

        })
    }


    /**
     * 短信验证
     */

    private fun openSms() {
        // Any exception while building the parameter or showing the dialog is printed and
        // swallowed, so the user sees no captcha and no error.
        try {
            val uin = ""
            var `object`: String? = null
            // A non-empty uin is parsed to an Int, wrapped as {"uin": n} and URL-encoded as UTF-8;
            // otherwise the extra dialog argument stays null.
            if (uin.isNotEmpty()) {
                val jo = JSONObject()
                jo.put("uin", Integer.parseInt(uin))
                `object` = URLEncoder.encode(jo.toString(), "utf-8")
            }
            // The cancel listener does nothing; a completed captcha is handled by
            // captchaVerifyListener.
            TCaptchaDialog(this, true, DialogInterface.OnCancelListener { dialogInterface -> }, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, `object`).show()
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    /**
     * 一键登录授权页
     */
    private fun openJgLogin() {
        // Builds a text view that is added to the one-key authorization page as an exit to the SMS
        // login.
        val textView = TextView(this)
        textView.text = "短信验证码登录"
        // 0xFF666666 does not fit in an Int, so Kotlin types it as Long, and toInt() gives the
        // ARGB colour int that setTextColor expects.
        textView.setTextColor(0xFF666666.toInt())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val layoutParams = RelativeLayout.LayoutParams(SizeUtils.dp2px(150f), SizeUtils.dp2px(35f))
        // The view is 150x35 dp, centred horizontally with a 330 dp top margin.
        layoutParams.setMargins(SizeUtils.dp2px(50f), SizeUtils.dp2px(330f), 0, 0)
        textView.gravity = Gravity.CENTER
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        textView.layoutParams = layoutParams
        // Reset here so that a 6002 result from this page closes the screen unless the custom text
        // was tapped.
        onClickMyJg = false
        // A colour argument of -1 is the ARGB int 0xFFFFFFFF.
        val uiConfig = JVerifyUIConfig.Builder()
                .setNavColor(-1)
                .setNavText("登录")
                .setNavTextColor(0xFF000000.toInt())
                .setNavReturnImgPath(resources.getResourceEntryName(R.drawable.ic_login_close))
                .setLogoWidth(75)
                .setLogoHeight(75)
                .setLogoHidden(false)
                .setLogoOffsetY(65)
                .setLogoImgPath(resources.getResourceEntryName(R.drawable.ic_launcher_round))
                .setNumberColor(0xFF3A404C.toInt())
                .setNumFieldOffsetY(150)
                .setSloganTextColor(-1)
                .setSloganOffsetY(210)
                .setLogBtnWidth(270)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(-1)
                .setLogBtnImgPath(resources.getResourceEntryName(R.drawable.shape_round_rectangle_orange_normal))
                .setLogBtnOffsetY(278)
                .setPrivacyTextWidth(240)
                .setAppPrivacyOne("《电脑维修服务协议》", UserPreference.WEB_URL_JG_LOGIN_TEXT)
                .setAppPrivacyTwo("《隐私政策》", UserPreference.WEB_URL_PRIVACY_POLICY2)
                .setAppPrivacyColor(0xFF999999.toInt(), 0xFFFF5B2C.toInt())
                .setPrivacyTopOffsetY(220)
                .setPrivacyWithBookTitleMark(true)
                .enableHintToast(true, Toast.makeText(baseContext, "请阅读并同意用户相关协议", Toast.LENGTH_SHORT))
                .setPrivacyText("阅读并同意", "和", "、", "并使用本机号码登录")
                .setUncheckedImgPath(resources.getResourceEntryName(R.drawable.ic_check_no))
                .setCheckedImgPath(resources.getResourceEntryName(R.drawable.ic_check))
                .addCustomView(textView, true, JVerifyUIClickCallback { _, _ ->
                    ARouter.getInstance().build("/app/login").withBoolean("openJgLogins", false)
                            .withString("otherUrl", otherUrl)
                            .withString("refresh", refresh)
                            .withString("arouteUrl", arouteUrl)
                            .withString("couponTakenId", couponTakenId).navigation()
                    JgLoginBg.visibility = View.GONE
                    // Prevents the 6002 branch below from calling finishA after the user chooses
                    // SMS login.
                    onClickMyJg = true
                })
                .build()
        JgLoginBg.visibility = View.GONE
        // The configuration has to be set before loginAuth so that the authorization page it opens
        // uses it.
        JVerificationInterface.setCustomUIWithConfig(uiConfig)
        JVerificationInterface.loginAuth(this, VerifyListener { code, content2, operator ->
            LogUtils.e("", "code==\n" + code + "\n----operator=\n" + operator)
            JgLoginBg.visibility = View.GONE
            // 6000 shows JgLoginBg and sends content2 to requestJgLogin; 6002 finishes the screen
            // unless onClickMyJg is set; 6004 hides the one-key entry; 6006 shows a toast; any
            // other code hides both JgLoginBg and the one-key entry.
            when (code) {
                6000 -> {
                    JgLoginBg.visibility = View.VISIBLE
                    if (mPresenter != null) {
                        mPresenter!!.requestJgLogin(content2)
                    }
                }
                6002 -> {
                    JgLoginBg.visibility = View.GONE
                    if (!onClickMyJg) {
                        finishA()
                    }
                }
                6004 -> {
                    switcherPhone.visibility = View.GONE
                }
                6006 -> {
                    ToastUtil.show("预取号结果超时，需要重新预取号")
                }
                else -> {
                    JgLoginBg.visibility = View.GONE
                    switcherPhone.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Receives the captcha dialog result. getInt or getString throws for a missing key, and the
     * catch below swallows that, so a malformed result sends no SMS request.
     */
    private val captchaVerifyListener = object : TCaptchaVerifyListener {
        override fun onVerifyCallback(json: JSONObject) {
            try {

                val ret = json.getInt("ret")
                // Only ret 0 continues: appid, ticket, randstr and ret are copied into a
                // TencentBean, serialized with Gson and sent with the phone number; the reply
                // comes back through onResponseCode.
                if (ret == 0) {
                    String.format("验证成功:%s", json.toString())
                    val phone = etLoginInnerPhoneNumber.text.toString()
                    val bean = TencentBean()
                    bean.appid = json.getString("appid")
                    bean.ticket = json.getString("ticket")
                    bean.randstr = json.getString("randstr")
                    bean.ret = ret

                    val requestBean = Gson().toJson(bean)
                    mPresenter!!.requestCodeNew(phone, requestBean, System.currentTimeMillis(), 4)
                    // Moves focus to the SMS field so the user can type the code once it arrives.
                    setFocusable(etLoginVerificationCode)
                } else if (ret == -1001) {
                    Toast.makeText(this@LoginActivity, String.format("验证码加载错误:%s", json.toString()), Toast.LENGTH_SHORT).show()
                } else {
                    String.format("用戶(可能)关闭验证码未验证成功:%s", json.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Safe calls mean a success reply with null data still hides the error view and passes null to
     * the loader. A failure covers content with a NetworkErrorStatus whose click fetches the image
     * again.
     */
    override fun onResponseImgCode(isSuccess: Boolean, data: LoginImgCodeResponse?) {
        if (isSuccess) {
            hideStatus(content)
            LoaderFactory.getLoader().loadNet(ivLoginPictureVerifyCode, data?.data?.img)
            imgSessionkey = data?.data?.sessionkey
        } else {
            showStatus(content, NetworkErrorStatus(this, View.OnClickListener {
                mPresenter!!.requestImgCode()
            }))
        }
    }

    override fun onResponseCode(isSuccess: Boolean, data: LoginCodeResponse?) {
        if (isSuccess) {
            // Storing this key is what lets the login buttons submit.
            this.sessionkey = data?.data?.sessionkey
            TSnackbar.make(content, "验证码已发送", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
            // Starts the countdown on the get-code button.
            CountDownUtil.performCountDown(btnLoginGetVerificationCode, this)
        } else {
            // Shows the server's message when one is present, and a generic re-enter prompt
            // otherwise.
            if (data != null) {
                if (data.msg.isNullOrEmpty()) {
                    TSnackbar.make(content, "请重新输入图形验证码", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()
                } else {
                    TSnackbar.make(content, data.msg, TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()

                }
            } else {
                TSnackbar.make(content, "请重新输入图形验证码", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()

            }
            // Clears and highlights the image-code field and fetches a new image, so the user
            // starts again from a fresh captcha.
            etLoginPictureVerifyCode.setText("")
            setFocusable(etLoginPictureVerifyCode)//在清除图形验证码内容时再让焦点移到图形验证码时
            ll_login_imgCode.setBackgroundResource(R.drawable.shape_round_rec_orage_btn_bg)
            mPresenter!!.requestImgCode()
        }
    }

    /**
     * On success, an "onLaunchNativeLogin" caller receives the Gson form of data and the screen
     * closes at once, with no navigation or events. Otherwise, otherUrl, arouteUrl and the
     * EventBus events are handled in that order before finishing.
     */
    override fun onResponseLogin(isSuccess: Boolean, data: LoginResponse?) {
        if (isSuccess) {
            showToast("登录成功")

            if (!otherUrl.isNullOrEmpty()) {
                if (otherUrl.equals("onLaunchNativeLogin")) {
                    val intent = Intent()
                    val jsonObject = Gson().toJson(data)
                    intent.putExtra("refresh", refresh)
                    intent.putExtra("login_data", jsonObject)
                    setResult(Activity.RESULT_OK, intent)
                    // finish() replaces this result with the code-800 one unless SP_IS_LOGIN is
                    // already true, so the login flag must be stored before this point for the
                    // caller to receive the data.
                    finish()
                    return
                }
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", otherUrl).navigation()
            }
            if (JkxStringUtils.isNotBlank(arouteUrl)) {
                // arouteUrl is parsed as a Uri, so the route string is passed in URI form.
                ARouter.getInstance().build(Uri.parse(arouteUrl)).navigation()
            }

            if (JkxStringUtils.isNotBlank(couponTakenId)) {
                // The non-null assertion holds because isNotBlank was checked just above.
                EventBus.getDefault().post(LoginEvent(isSuccess, couponTakenId!!))
            } else {
                EventBus.getDefault().post(LoginEvent(isSuccess))
            }
            if (JkxStringUtils.isNotBlank(funtionName)) {
                EventBus.getDefault().post(FuntionAllEvent(isSuccess, funtionName!!, funtionParams))
            }
            finish()
        } else {
            // On failure, both codes are cleared and a new image is requested, so a retry needs a
            // fresh image code and a new SMS code.
            JgLoginBg.visibility = View.GONE

            TSnackbar.make(content, "短信验证码错误", TSnackbar.LENGTH_SHORT, 0).setBackgroundColor(ResUtils.getColor(R.color.colorToast)).show()

            etLoginPictureVerifyCode.setText("")
            mPresenter!!.requestImgCode()
            etLoginVerificationCode.setText("")
            setFocusable(etLoginPictureVerifyCode)
        }
    }

    /**
     * Sets the code-800 result for an "onLaunchNativeLogin" caller; finish() may set the same
     * result again.
     */
    private fun finishA() {
        if (otherUrl.equals("onLaunchNativeLogin")) {
            val intent = Intent()
            val jsonObject = JSONObject()
            jsonObject.put("code", 800)
            jsonObject.put("msg", "未登录")
            intent.putExtra("login_data", jsonObject.toString())
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun finish() {
        // Every path that closes this screen passes through here. While SP_IS_LOGIN is false, an
        // "onLaunchNativeLogin" caller always receives the code-800 JSON, whichever result was set
        // before.
        if (!JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
            if (otherUrl.equals("onLaunchNativeLogin")) {
                val intent = Intent()
                val jsonObject = JSONObject()
                jsonObject.put("code", 800)
                jsonObject.put("msg", "未登录")
                intent.putExtra("login_data", jsonObject.toString())
                setResult(Activity.RESULT_OK, intent)
            }
        }
        super.finish()
        // The transition has to be set right after super.finish() to replace the default exit
        // animation.
        overridePendingTransition(R.anim.bottom_slient, R.anim.activity_bottom_out)
    }

    /**
     * Fades and scales the logo from 0 to 1 over 150 ms, pivoting on its top centre (x 0.5, y 0 of
     * its own size); fillAfter keeps the final frame.
     */
    private fun changeLogoBig(logoView: View) {
        mLoginBt.visibility = View.VISIBLE
        tv_login_text.visibility = View.VISIBLE
        tv_login_text_a.visibility = View.VISIBLE

        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 150
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f)
        scaleAnimation.duration = 150
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.fillAfter = true
        logoView.startAnimation(animationSet)
    }

    /**
     * The reverse of changeLogoBig. fillAfter keeps the logo drawn at scale 0, but a view
     * animation does not change layout, so the logo still takes up its space.
     */
    private fun changeLogoSmall(logoView: View) {
        mLoginBt.visibility = View.VISIBLE
        tv_login_text.visibility = View.VISIBLE
        tv_login_text_a.visibility = View.VISIBLE

        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 150
        val scaleAnimation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f)
        scaleAnimation.duration = 150
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.fillAfter = true
        logoView.startAnimation(animationSet)
    }

    /**
     * focusable and focusableInTouchMode are turned on first, because requestFocus fails for a
     * view that cannot take focus in touch mode.
     */
    private fun setFocusable(editText: View) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        editText.findFocus()
    }

    override fun onJgResponseLogin(isSuccess: Boolean, data: LoginResponse?) {
    }

    /**
     * Runs only for a successful, non-null reply. Any exception from reading data.data.detail or
     * from the upload is printed and swallowed. The label is "账号登录" when isJgLoginPublic is false
     * and "一键登录" otherwise, and the phone is taken from the current text of the input field.
     */
    override fun onYmResponseLogin(isSuccess: Boolean, isJgLoginPublic: Boolean, data: ApiIsRes?) {
        if (isSuccess && data != null) {
            try {
                val isReg = data.data.detail.isReg

                val loginType = if (!isJgLoginPublic) "账号登录" else "一键登录"
                LoginUtils.ymUpload(this, isReg, loginType, etLoginInnerPhoneNumber.text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
