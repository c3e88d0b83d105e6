// Stand-in for the Kotlin Android Extensions synthetic accessors of layout fragment_main_home: each property looks its view up by id.
package kotlinx.android.synthetic.main.fragment_main_home

import com.nordavia.android.App.R

val android.support.v4.app.Fragment.mHomeRecyclerView: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.mHomeRecyclerView)
val android.support.v4.app.Fragment.mHomeStatusBar: android.view.View get() = view!!.findViewById(R.id.mHomeStatusBar)
val android.support.v4.app.Fragment.mPflMainHome: `in`.srain.cube.views.ptr.PtrFrameLayout get() = view!!.findViewById(R.id.mPflMainHome)
