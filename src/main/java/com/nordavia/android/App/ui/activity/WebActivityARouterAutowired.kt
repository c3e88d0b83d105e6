/*
 * Copies the "url" string extra of a WebActivity's launching intent into its url field when
 * ARouter injects it; a missing extra leaves url null, and a target of another type fails the
 * cast.
 */
package com.nordavia.android.App.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`target`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substituteTarget = target as WebActivity
        substituteTarget.url = substituteTarget.getIntent().getStringExtra("url")
    }
}
