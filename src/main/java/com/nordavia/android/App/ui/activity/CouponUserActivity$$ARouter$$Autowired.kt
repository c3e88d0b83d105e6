/*
 * Copies the "mOrderId" intent extra into a CouponUserActivity when inject is called on it. The
 * target must be that activity, or the cast fails before any field is set.
 */
package com.nordavia.android.App.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CouponUserActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity: CouponUserActivity = target as CouponUserActivity
        activity.mOrderId = activity.getIntent().getStringExtra("mOrderId")
    }
}
