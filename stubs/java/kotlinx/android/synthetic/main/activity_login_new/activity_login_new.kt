// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_login_new: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_login_new

import com.nordavia.android.App.R

/**
 * Every property here calls findViewById on each access, whereas Kotlin Android Extensions keeps
 * the first view found for each id in a cache on the activity and returns that cached view on
 * later accesses.
 */
val android.app.Activity.JgLoginBg: android.view.View get() = findViewById(R.id.JgLoginBg)
val android.app.Activity.btnLogin: android.widget.TextView get() = findViewById(R.id.btnLogin)
val android.app.Activity.btnLoginGetVerificationCode: android.widget.TextView get() = findViewById(R.id.btnLoginGetVerificationCode)
val android.app.Activity.btnLoginHint: android.widget.TextView get() = findViewById(R.id.btnLoginHint)
val android.app.Activity.content: android.widget.FrameLayout get() = findViewById(R.id.content)
val android.app.Activity.etLoginInnerPhoneNumber: com.nordavia.android.App.ui.widget.ExtendEditText get() = findViewById(R.id.etLoginInnerPhoneNumber)
val android.app.Activity.etLoginPictureVerifyCode: com.nordavia.android.App.ui.widget.ExtendEditText get() = findViewById(R.id.etLoginPictureVerifyCode)
val android.app.Activity.etLoginVerificationCode: com.nordavia.android.App.ui.widget.ExtendEditText get() = findViewById(R.id.etLoginVerificationCode)
val android.app.Activity.ivLoginPictureVerifyCode: android.widget.ImageView get() = findViewById(R.id.ivLoginPictureVerifyCode)
val android.app.Activity.iv_login_close: android.widget.ImageView get() = findViewById(R.id.iv_login_close)
val android.app.Activity.iv_login_close_image: android.widget.ImageView get() = findViewById(R.id.iv_login_close_image)
val android.app.Activity.ll_login_imgCode: android.widget.LinearLayout get() = findViewById(R.id.ll_login_imgCode)
val android.app.Activity.ll_login_smsCode: android.widget.LinearLayout get() = findViewById(R.id.ll_login_smsCode)
val android.app.Activity.mLgSuccessRel: android.view.View get() = findViewById(R.id.mLgSuccessRel)
val android.app.Activity.mLoginBt: android.view.View get() = findViewById(R.id.mLoginBt)
val android.app.Activity.scrollNormalLogin: android.widget.ScrollView get() = findViewById(R.id.scrollNormalLogin)
val android.app.Activity.scrollTianyiLogin: android.widget.ScrollView get() = findViewById(R.id.scrollTianyiLogin)
val android.app.Activity.switcherMessage: android.view.View get() = findViewById(R.id.switcherMessage)
val android.app.Activity.switcherPhone: android.view.View get() = findViewById(R.id.switcherPhone)
val android.app.Activity.tv_login_help: android.widget.TextView get() = findViewById(R.id.tv_login_help)
val android.app.Activity.tv_login_text: android.widget.TextView get() = findViewById(R.id.tv_login_text)
val android.app.Activity.tv_login_text_a: android.widget.TextView get() = findViewById(R.id.tv_login_text_a)
val android.app.Activity.tv_login_ys: android.widget.TextView get() = findViewById(R.id.tv_login_ys)
