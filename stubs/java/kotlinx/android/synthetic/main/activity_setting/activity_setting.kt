// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_setting: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_setting

import com.nordavia.android.App.R

/**
 * Each access searches anew, unlike Kotlin Android Extensions, which caches the first view found
 * per id on the activity.
 */
val android.app.Activity.iv_setting_red_point: android.widget.ImageView get() = findViewById(R.id.iv_setting_red_point)
val android.app.Activity.ll_setting_app_about: android.widget.LinearLayout get() = findViewById(R.id.ll_setting_app_about)
val android.app.Activity.ll_setting_app_clear: android.widget.LinearLayout get() = findViewById(R.id.ll_setting_app_clear)
val android.app.Activity.ll_setting_app_info: android.widget.LinearLayout get() = findViewById(R.id.ll_setting_app_info)
val android.app.Activity.ll_setting_app_privacy_policy: android.widget.LinearLayout get() = findViewById(R.id.ll_setting_app_privacy_policy)
val android.app.Activity.ll_setting_app_private: android.widget.LinearLayout get() = findViewById(R.id.ll_setting_app_private)
val android.app.Activity.ll_setting_app_service: android.widget.LinearLayout get() = findViewById(R.id.ll_setting_app_service)
val android.app.Activity.tvStatusBar: android.widget.TextView get() = findViewById(R.id.tvStatusBar)
val android.app.Activity.tv_out_login: android.widget.TextView get() = findViewById(R.id.tv_out_login)
