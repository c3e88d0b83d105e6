// Stand-in for the Kotlin Android Extensions synthetic accessors of layout fragment_main_user_new: each property looks its view up by id.
package kotlinx.android.synthetic.main.fragment_main_user_new

import com.nordavia.android.App.R

/**
 * view!! throws when the fragment has no view, as before onCreateView or after onDestroyView,
 * whereas Kotlin Android Extensions returns null then; each access also searches anew instead of
 * using the library's per-fragment view cache.
 */
val android.support.v4.app.Fragment.contents: android.view.View get() = view!!.findViewById(R.id.contents)
val android.support.v4.app.Fragment.iv_user_bottom1_red_point: android.view.View get() = view!!.findViewById(R.id.iv_user_bottom1_red_point)
val android.support.v4.app.Fragment.iv_user_bottom6_red_point: android.view.View get() = view!!.findViewById(R.id.iv_user_bottom6_red_point)
val android.support.v4.app.Fragment.iv_user_bottom7_red_point: android.view.View get() = view!!.findViewById(R.id.iv_user_bottom7_red_point)
val android.support.v4.app.Fragment.iv_user_top_img: android.widget.ImageView get() = view!!.findViewById(R.id.iv_user_top_img)
val android.support.v4.app.Fragment.ll_user_bottom1: android.view.View get() = view!!.findViewById(R.id.ll_user_bottom1)
val android.support.v4.app.Fragment.ll_user_bottom2: android.view.View get() = view!!.findViewById(R.id.ll_user_bottom2)
val android.support.v4.app.Fragment.ll_user_bottom3: android.view.View get() = view!!.findViewById(R.id.ll_user_bottom3)
val android.support.v4.app.Fragment.ll_user_bottom4: android.view.View get() = view!!.findViewById(R.id.ll_user_bottom4)
val android.support.v4.app.Fragment.ll_user_bottom5: android.view.View get() = view!!.findViewById(R.id.ll_user_bottom5)
val android.support.v4.app.Fragment.ll_user_bottom6: android.view.View get() = view!!.findViewById(R.id.ll_user_bottom6)
val android.support.v4.app.Fragment.ll_user_bottom7: android.view.View get() = view!!.findViewById(R.id.ll_user_bottom7)
val android.support.v4.app.Fragment.ll_user_bottom71: android.view.View get() = view!!.findViewById(R.id.ll_user_bottom71)
val android.support.v4.app.Fragment.ll_user_bottom8: android.view.View get() = view!!.findViewById(R.id.ll_user_bottom8)
val android.support.v4.app.Fragment.ll_user_bottomTelNew: android.view.View get() = view!!.findViewById(R.id.ll_user_bottomTelNew)
val android.support.v4.app.Fragment.ll_user_bottom_phone: android.widget.TextView get() = view!!.findViewById(R.id.ll_user_bottom_phone)
val android.support.v4.app.Fragment.mUserStatusBar: android.view.View get() = view!!.findViewById(R.id.mUserStatusBar)
val android.support.v4.app.Fragment.tv_login: android.widget.TextView get() = view!!.findViewById(R.id.tv_login)
val android.support.v4.app.Fragment.tv_user_top_name: android.widget.TextView get() = view!!.findViewById(R.id.tv_user_top_name)
val android.support.v4.app.Fragment.tv_user_top_phone: android.widget.TextView get() = view!!.findViewById(R.id.tv_user_top_phone)
