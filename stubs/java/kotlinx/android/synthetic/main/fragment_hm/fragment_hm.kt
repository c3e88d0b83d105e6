// Stand-in for the Kotlin Android Extensions synthetic accessors of layout fragment_hm: each property looks its view up by id.
package kotlinx.android.synthetic.main.fragment_hm

import com.nordavia.android.App.R

val android.support.v4.app.Fragment.banner: com.nordavia.android.App.ui.widget.banner.Banner get() = view!!.findViewById(R.id.banner)
val android.support.v4.app.Fragment.recycle: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.recycle)
