// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_search_phone: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_search_phone

import com.nordavia.android.App.R

val android.app.Activity.mEditSearch: android.widget.EditText get() = findViewById(R.id.mEditSearch)
val android.app.Activity.mIvCleanPhone: android.widget.ImageView get() = findViewById(R.id.mIvCleanPhone)
val android.app.Activity.mNoDataLl: android.view.View get() = findViewById(R.id.mNoDataLl)
val android.app.Activity.mNoSearchTv: android.widget.TextView get() = findViewById(R.id.mNoSearchTv)
val android.app.Activity.mRecycleSearch: android.support.v7.widget.RecyclerView get() = findViewById(R.id.mRecycleSearch)
val android.app.Activity.mTvCancel: android.widget.TextView get() = findViewById(R.id.mTvCancel)
