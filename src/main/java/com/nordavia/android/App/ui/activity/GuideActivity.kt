/*
 * Shows a four-page swipeable onboarding pager, one image per page, with a circle indicator bound
 * to it. Each page is inflated from the same item layout and uses its image as the background. A
 * page change past index 2 reveals the NowExperience button. Tapping that button, or tapping the
 * last page itself, starts MainActivity and finishes this screen, so pressing back does not return
 * to the guide.
 */
package com.nordavia.android.App.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import com.company.common.ui.adapter.SimpleViewPagerAdapter
import com.jaeger.library.StatusBarUtil
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseJkxClientActivity
import com.viewpagerindicator.CirclePageIndicator
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseJkxClientActivity() {

    private var isOpenMain = false

    private val GUIDE_IMAGE = intArrayOf(R.drawable.img_guide_one,R.drawable.img_guide_two,R.drawable.img_guide_there,R.drawable.img_guide_four)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The layout is drawn behind a transparent status bar on API 23 and later; light mode
            // is applied on every version.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        StatusBarUtil.setLightMode(this)

        initView()
    }

    private fun initView() {
        var list = ArrayList<View>()
        for (i in GUIDE_IMAGE.indices) {
            // Each page is inflated against the pager for its layout params but not attached,
            // because the adapter adds it later.
            var item = layoutInflater.inflate(R.layout.item_guide_image, mVpGuidePager, false)
            item.setBackgroundResource(GUIDE_IMAGE[i])
            // The if has no braces, so it guards only the click listener, which goes on the final
            // page alone; every page is still added to the list.
            if (i == GUIDE_IMAGE.size - 1)
            item.setOnClickListener {
                startActivity(MainActivity::class.java)
                finish()
            }
            list.add(item)
        }

        mVpGuidePager.adapter = SimpleViewPagerAdapter(list)
        (GuideIndicator as CirclePageIndicator).setViewPager(mVpGuidePager)
        mVpGuidePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            override fun onPageSelected(position: Int) {
                // The threshold is fixed at 2 and not derived from GUIDE_IMAGE.size. With four
                // images only position 3 sets the flag and shows the button, and swiping back
                // hides it again.
                isOpenMain = position>2
                if (position > 2){
                    NowExperience.visibility = View.VISIBLE
                }else {
                    NowExperience.visibility = View.GONE
                }
            }

        })

        NowExperience.setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
    }
}
