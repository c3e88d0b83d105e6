// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_keep: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_keep

import com.nordavia.android.App.R

val android.app.Activity.mKeepLlData: android.widget.LinearLayout get() = findViewById(R.id.mKeepLlData)
val android.app.Activity.mKeepLlNoData: android.widget.LinearLayout get() = findViewById(R.id.mKeepLlNoData)
val android.app.Activity.mKeepLocTv: android.widget.TextView get() = findViewById(R.id.mKeepLocTv)
val android.app.Activity.mKeepRecycleView: android.support.v7.widget.RecyclerView get() = findViewById(R.id.mKeepRecycleView)
val android.app.Activity.mOtherService: android.view.View get() = findViewById(R.id.mOtherService)
val android.app.Activity.mSwitchLl: android.view.View get() = findViewById(R.id.mSwitchLl)
val android.app.Activity.tvStatusBar: android.widget.TextView get() = findViewById(R.id.tvStatusBar)
