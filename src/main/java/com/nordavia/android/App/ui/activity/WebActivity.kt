/*
 * Shows a web page by hosting a WebFragment in fl_agent_web_root, handing it the url that ARouter
 * injects from the launching intent, and offers the back key to that fragment before the default
 * handling.
 */
package com.nordavia.android.App.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseJkxClientActivity
import com.nordavia.android.App.ui.fragment.WebFragment
import kotlin.jvm.JvmField

@Route(path = "/app/web")
class WebActivity : BaseJkxClientActivity() {

    var mFragment: WebFragment? = null

    @Autowired
    @JvmField
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_web)
        // Injection must come before building the bundle; otherwise url is still null and the
        // fragment receives a null url.
        ARouter.getInstance().inject(this)
        val bundle = Bundle()
        bundle.putString("url", url)
        mFragment = WebFragment.getInstance(bundle)
        showFragment(R.id.fl_agent_web_root, mFragment)
    }

    /**
     * Back goes to the fragment (web history, then finish); other keys get the activity's default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The type check also covers a null fragment; back reaches the default handling only when
        // the fragment reports it did not consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFragment is WebFragment) {
            if ((mFragment as WebFragment).onFragmentKeyDown(keyCode, event)) return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
