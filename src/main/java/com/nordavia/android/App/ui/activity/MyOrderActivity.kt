/*
 * Screen reachable through the router path "/app/myorder" that creates its own presenter, inflates
 * its layout, shows a status bar spacer on Android 6.0 and later, and attaches a title bar whose
 * left button acts as back; the app update callback required by the view contract does nothing
 * here.
 */
package com.nordavia.android.App.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.company.common.utils.SimpleTitleBarBuilder
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.mvp.contract.IMyOrderContract
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.presenter.MyOrderPresenter

import kotlinx.android.synthetic.main.activity_my_order.*

@Route(path = "/app/myorder")
class MyOrderActivity : BaseMvpJkxClientActivity<IMyOrderContract.View, MyOrderPresenter>(), IMyOrderContract.View {
    override fun createPresenter(): MyOrderPresenter {
        return MyOrderPresenter()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)

        //6.0及以上系统显示状态栏占位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 the spacer keeps the visibility set in the layout; from API 23 up it is
            // made visible and sized by initStatusHeight.
            tvStatusBar.visibility = View.VISIBLE
            //初始化状态栏
            initStatusHeight(tvStatusBar)
        }
        SimpleTitleBarBuilder.attach(this).setTitleText("设置").setLeftClickAsBack()
    }

    override fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?) {
    }
}
