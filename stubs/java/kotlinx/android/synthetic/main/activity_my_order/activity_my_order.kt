// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_my_order: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_my_order

import com.nordavia.android.App.R

val android.app.Activity.tvStatusBar: android.widget.TextView get() = findViewById(R.id.tvStatusBar)
