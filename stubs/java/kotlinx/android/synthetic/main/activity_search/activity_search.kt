// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_search: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_search

import com.nordavia.android.App.R

/**
 * Looked up anew on each access; Kotlin Android Extensions instead caches the first view found for
 * each id on the activity.
 */
val android.app.Activity.mEditSearch: android.widget.EditText get() = findViewById(R.id.mEditSearch)
val android.app.Activity.mIvCleanPhone: android.widget.ImageView get() = findViewById(R.id.mIvCleanPhone)
val android.app.Activity.mNoDataLl: android.view.View get() = findViewById(R.id.mNoDataLl)
val android.app.Activity.mNoSearchTv: android.widget.TextView get() = findViewById(R.id.mNoSearchTv)
val android.app.Activity.mRecycleSearch: android.support.v7.widget.RecyclerView get() = findViewById(R.id.mRecycleSearch)
val android.app.Activity.mSearchData: android.view.View get() = findViewById(R.id.mSearchData)
val android.app.Activity.mSearchNoData: android.view.View get() = findViewById(R.id.mSearchNoData)
val android.app.Activity.mTvCancel: android.widget.TextView get() = findViewById(R.id.mTvCancel)
val android.app.Activity.recycle_activity: android.support.v7.widget.RecyclerView get() = findViewById(R.id.recycle_activity)
val android.app.Activity.recycle_rot: android.support.v7.widget.RecyclerView get() = findViewById(R.id.recycle_rot)
val android.app.Activity.recycleview: android.support.v7.widget.RecyclerView get() = findViewById(R.id.recycleview)
val android.app.Activity.tvStatusBar: android.widget.TextView get() = findViewById(R.id.tvStatusBar)
