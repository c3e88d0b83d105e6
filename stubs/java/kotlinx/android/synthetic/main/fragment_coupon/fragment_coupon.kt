// Stand-in for the Kotlin Android Extensions synthetic accessors of layout fragment_coupon: each property looks its view up by id.
package kotlinx.android.synthetic.main.fragment_coupon

import com.nordavia.android.App.R

val android.support.v4.app.Fragment.fragment_coupon: android.widget.FrameLayout get() = view!!.findViewById(R.id.fragment_coupon)
val android.support.v4.app.Fragment.tcoupon_recycle: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.tcoupon_recycle)
val android.support.v4.app.Fragment.tll_no_coupon: android.widget.LinearLayout get() = view!!.findViewById(R.id.tll_no_coupon)
val android.support.v4.app.Fragment.tsmart_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = view!!.findViewById(R.id.tsmart_refresh_layout)
