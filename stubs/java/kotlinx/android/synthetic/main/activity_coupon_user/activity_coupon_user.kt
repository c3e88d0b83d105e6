// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_coupon_user: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_coupon_user

import com.nordavia.android.App.R

/**
 * Each access here calls findViewById anew; the Kotlin Android Extensions plugin caches the views
 * an activity has looked up.
 */
val android.app.Activity.mpf_coupon: `in`.srain.cube.views.ptr.PtrFrameLayout get() = findViewById(R.id.mpf_coupon)
val android.app.Activity.tvStatusBar: android.widget.TextView get() = findViewById(R.id.tvStatusBar)
val android.app.Activity.user_coupon_recycle: android.support.v7.widget.RecyclerView get() = findViewById(R.id.user_coupon_recycle)
val android.app.Activity.usercoupon_ll_loading: android.widget.LinearLayout get() = findViewById(R.id.usercoupon_ll_loading)
val android.app.Activity.useredit_coupon_dh: android.widget.EditText get() = findViewById(R.id.useredit_coupon_dh)
val android.app.Activity.userimage_delete: android.widget.ImageView get() = findViewById(R.id.userimage_delete)
val android.app.Activity.useriv_refresh_head: android.widget.ImageView get() = findViewById(R.id.useriv_refresh_head)
val android.app.Activity.userll_no_coupon: android.widget.LinearLayout get() = findViewById(R.id.userll_no_coupon)
val android.app.Activity.usertv_coupon_dh: android.widget.TextView get() = findViewById(R.id.usertv_coupon_dh)
