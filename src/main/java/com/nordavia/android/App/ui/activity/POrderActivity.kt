/*
 * Screen at router path "/app/brands" that hosts a RepairFragment, passing optional category,
 * brand and trouble ids read as strings from the launching intent and parsed to integers.
 */
package com.nordavia.android.App.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseJkxClientActivity
import com.nordavia.android.App.ui.fragment.RepairFragment

@Route(path = "/app/brands")
class POrderActivity : BaseJkxClientActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_p_order)
        // Fallback fragment kept when there is no intent or any id fails to parse, since the
        // reassignment below runs only after all three conversions succeed.
        var repairFragment = RepairFragment().getInstance(true)
        try {
            if (intent != null) {
                var categoryId = intent.getStringExtra("categoryId")
                var brandId = intent.getStringExtra("brandId")
                var troubleId = intent.getStringExtra("troubleId")
                var mCategoryId: Int? = null
                var mBrandId: Int? = null
                // A missing category or brand stays null, while a missing trouble id becomes 0.
                var mTroubleId: Int = 0
                if (categoryId != null) {
                    mCategoryId = categoryId.toInt()
                }
                if (brandId != null) {
                    mBrandId = brandId.toInt()
                }
                if (troubleId != null) {
                    mTroubleId = troubleId.toInt()
                }
                repairFragment = RepairFragment().getInstance(mCategoryId, mBrandId, mTroubleId, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        supportFragmentManager.beginTransaction().replace(R.id.framelayout, repairFragment).commitAllowingStateLoss()
    }

}
