/*
 * Declares the repair screen contract. The Presenter loads a cached member list, series and models
 * by brand, two device lists and a banner list. The three get methods that take a nullable
 * RepairBean have View setters with the same RepairBean parameter, so the bean can be handed back
 * together with its list.
 */
package com.nordavia.android.App.mvp.contract

import com.company.common.base.BaseView
import com.nordavia.android.App.mvp.model.response.BannerEntity
import com.nordavia.android.App.mvp.model.response.BrandBean
import com.nordavia.android.App.mvp.model.response.BrandEntity
import com.nordavia.android.App.mvp.model.response.RepairBean
import com.nordavia.android.App.mvp.model.response.ServiceBean

interface RepairContract {
    interface View : BaseView {
        fun onResponseMem(isSuccess: Boolean, data: List<RepairBean>?)
        /**
         * Unlike onResponseMem, this callback and the three setters below take no success flag, so
         * a failure can only appear as a null list.
         */
        fun onResponseAndModelByBrand(data: List<ServiceBean>?)
        fun setDeviceList1(bean: List<BrandBean>?, repairBean: RepairBean?)
        fun setDeviceList2(bean: List<BrandEntity>?, repairBean: RepairBean?)
        fun setBannerList(bean: List<BannerEntity>?, repairBean: RepairBean?)

    }

    interface Presenter {
        fun getMemCache()
        fun getSeriesAndModelByBrand(categoryId: Int?,brandId: Int?)
        fun getDeviceList1(id: Int, repairBean: RepairBean?)
        fun getDeviceList2(fid: Int, repairBean: RepairBean?)
        /**
         * The key is nullable, like the category and brand ids in getSeriesAndModelByBrand, while
         * the two device list ids are plain non-null Ints.
         */
        fun getBannerList(key: String?, repairBean: RepairBean?)


    }
}
