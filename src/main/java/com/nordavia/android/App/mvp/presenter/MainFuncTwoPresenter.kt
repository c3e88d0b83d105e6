/*
 * Implements IMainFuncTwoContract's presenter; requestInfo has an empty body, so it sends nothing
 * and calls nothing back.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IMainFuncTwoContract

class MainFuncTwoPresenter : BasePresenter<IMainFuncTwoContract.View>(), IMainFuncTwoContract.Presenter {
    override fun requestInfo() {
    }
}
