// Stand-in for the Kotlin Android Extensions synthetic accessors of layout fragment_main_home: each property looks its view up by id.
package kotlinx.android.synthetic.main.fragment_main_home

import com.nordavia.android.App.R

val android.app.Activity.mHomeRecyclerView: android.support.v7.widget.RecyclerView get() = findViewById(R.id.mHomeRecyclerView)
val android.support.v4.app.Fragment.mHomeRecyclerView: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.mHomeRecyclerView)
val android.app.Activity.mHomeStatusBar: android.view.View get() = findViewById(R.id.mHomeStatusBar)
val android.support.v4.app.Fragment.mHomeStatusBar: android.view.View get() = view!!.findViewById(R.id.mHomeStatusBar)
val android.app.Activity.mPflMainHome: `in`.srain.cube.views.ptr.PtrFrameLayout get() = findViewById(R.id.mPflMainHome)
val android.support.v4.app.Fragment.mPflMainHome: `in`.srain.cube.views.ptr.PtrFrameLayout get() = view!!.findViewById(R.id.mPflMainHome)
