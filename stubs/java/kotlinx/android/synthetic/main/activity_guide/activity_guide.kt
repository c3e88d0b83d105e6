// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_guide: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_guide

import com.nordavia.android.App.R

val android.app.Activity.GuideIndicator: android.view.View get() = findViewById(R.id.GuideIndicator)
val android.app.Activity.NowExperience: android.view.View get() = findViewById(R.id.NowExperience)
val android.app.Activity.mVpGuidePager: android.support.v4.view.ViewPager get() = findViewById(R.id.mVpGuidePager)
