/*
 * Holds mutable login state and app-derived strings shared across the process, set up once when
 * the companion object first loads.
 */
package com.nordavia.android.App.constant

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.io.File

class DynamicValues {
    companion object {
        var UesrName: String? = null
        var IsNeedReLogin: Boolean? = false
        val RX_CACHE_DIR: String
        var WEB_HEAD_UA_APP = "/" + AppUtils.getAppVersionCode() + " jkx.ktwx.android/jkx.ktwx.android_" + AppUtils.getAppVersionCode() + " user_agent"

        init {
            // Utils must already hold the Application before this companion is first accessed,
            // since the cache path is resolved here.
            RX_CACHE_DIR = Utils.getApp().getCacheDir().toString() + File.separator + "provider"
        }
    }
}
