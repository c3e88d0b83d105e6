/*
 * Connects the map view's contract to BasePresenter; requestInfo has an empty body.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.nordavia.android.App.mvp.contract.IMapContract

class MapPresenter : BasePresenter<IMapContract.View>(), IMapContract.Presenter {

    override fun requestInfo() {
    }
}
