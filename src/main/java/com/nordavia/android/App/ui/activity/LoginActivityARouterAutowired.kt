/*
 * Implements ARouter's ISyringe for LoginActivity: when inject(this) runs, it casts the target to
 * LoginActivity, looks up the SerializationService and copies the intent's "a" string extra into
 * the a field.
 */
package com.nordavia.android.App.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginActivity
        substitute.a = substitute.intent.getStringExtra("a")
    }
}
