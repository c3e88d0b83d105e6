// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_my_coupon: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_my_coupon

import com.nordavia.android.App.R

val android.app.Activity.ll_et: android.view.View get() = findViewById(R.id.ll_et)
val android.app.Activity.scrollableLayout: com.nordavia.android.App.ui.widget.HeaderViewPager get() = findViewById(R.id.scrollableLayout)
val android.app.Activity.tcoupon_change_recycle: android.support.v7.widget.RecyclerView get() = findViewById(R.id.tcoupon_change_recycle)
val android.app.Activity.tedit_coupon_dh: android.widget.EditText get() = findViewById(R.id.tedit_coupon_dh)
val android.app.Activity.timage_delete: android.widget.ImageView get() = findViewById(R.id.timage_delete)
val android.app.Activity.ttv_coupon_dh: android.widget.TextView get() = findViewById(R.id.ttv_coupon_dh)
val android.app.Activity.tvStatusBar: android.widget.TextView get() = findViewById(R.id.tvStatusBar)
