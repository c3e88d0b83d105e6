// Stand-in for the Kotlin Android Extensions synthetic accessors of layout item_coupon_normal_title: each property looks its view up by id.
package kotlinx.android.synthetic.main.item_coupon_normal_title.view

import com.nordavia.android.App.R

val android.view.View.item_coupon_moreistr: android.view.View get() = findViewById(R.id.item_coupon_moreistr)
