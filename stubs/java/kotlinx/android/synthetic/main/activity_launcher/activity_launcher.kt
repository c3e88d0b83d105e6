// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_launcher: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_launcher

import com.nordavia.android.App.R

val android.app.Activity.mTvLauncherCountDown: android.widget.LinearLayout get() = findViewById(R.id.mTvLauncherCountDown)
val android.app.Activity.mTvLauncherCountDownTime: android.widget.TextView get() = findViewById(R.id.mTvLauncherCountDownTime)
val android.app.Activity.mWelcomeImage: android.widget.ImageView get() = findViewById(R.id.mWelcomeImage)
val android.app.Activity.mWelcomeImage2: android.widget.ImageView get() = findViewById(R.id.mWelcomeImage2)
