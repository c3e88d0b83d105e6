/*
 * Loads repair-screen data: a cached category navigation, models by category and brand, device
 * categories from a v1 and a v2 endpoint, and banner images. It also reshapes a series list
 * locally for a sectioned list. Every request uses the plain client service and the view's
 * applySchedulers transformer, and each outcome calls one view result method. The four methods
 * that call showLoading call hideLoading in all three outcomes, after delivering the result. A
 * repairBean passed in is handed back untouched, so the view can tie a reply to its request.
 */
package com.nordavia.android.App.mvp.presenter

import com.blankj.utilcode.util.StringUtils
import com.company.common.base.BasePresenter
import com.company.common.utils.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordavia.android.App.mvp.contract.RepairContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponseX
import com.nordavia.android.App.mvp.model.response.BrandCBean
import com.nordavia.android.App.mvp.model.response.BrandEBean
import com.nordavia.android.App.mvp.model.response.BrandGBean
import com.nordavia.android.App.mvp.model.response.PhCommonEntity
import com.nordavia.android.App.mvp.model.response.RepairBean
import com.nordavia.android.App.mvp.model.response.RepairReposeBean
import com.nordavia.android.App.mvp.model.response.ServiceBean
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.retrofit.OpenPlatApi
import com.nordavia.android.App.utils.JkxStringUtils

/**
 * @desc      :报修
 */
class RepairPresenter : BasePresenter<RepairContract.View>(), RepairContract.Presenter {

    override fun getMemCache() {
        val clientService = OpenPlatApi.getJkxClientService()
        // The cache key app_category_nav is fixed, and unlike the other requests here this one
        // shows no loading indicator.
        clientService.getMemCache("app_category_nav")
            .compose(getView().applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<RepairContract.View, RepairReposeBean>(this@RepairPresenter) {
                override fun onSuccess(view: RepairContract.View, data: RepairReposeBean) {
                    // detail holds a JSON string, which Gson turns into a list of RepairBean
                    // through a TypeToken for the generic list type; a missing payload or an empty
                    // detail string is reported as false with null.
                    if (data.data != null && !StringUtils.isEmpty(data.data.detail)) {
                        val list: List<RepairBean> = Gson().fromJson(
                            data.data.detail,
                            object : TypeToken<List<RepairBean?>?>() {}.type
                        )
                        // The parsed list is logged back as JSON before delivery, which does not
                        // change what the view receives.
                        LogUtils.e("-------------->", Gson().toJson(list))
                        view.onResponseMem(true, list)
                    } else {
                        view.onResponseMem(false, null)
                    }
                }

                override fun onFail(view: RepairContract.View, data: RepairReposeBean) {
                    view.onResponseMem(false, null)
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.onResponseMem(false, null)
                }
            })
    }

    /**
     * 根据品类id和品牌id获取该分类下型号
     * @param categoryId 分类id
     * @param brandId 品牌id（没有为0）
     */
    override fun getSeriesAndModelByBrand(categoryId: Int?, brandId: Int?) {
        getView().showLoading()
        // A brandId of 0 is sent as null, so 0 and null request the same thing: 0 becomes null, 7
        // stays 7, and null stays null.
        val id = if (brandId != null && brandId == 0) {
            null
        } else {
            brandId
        }
        val clientService = OpenPlatApi.getJkxClientService()
        // categoryId is forwarded as is, even when null.
        clientService.getSeriesAndModelByBrand(categoryId, id)
            .compose(getView().applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<RepairContract.View, BrandEBean>(this@RepairPresenter) {
                    override fun onSuccess(view: RepairContract.View, data: BrandEBean) {
                    if (data.data != null && data.data.detail != null) {
                        // detail is cast to a nullable list of ServiceBean; the view gets null
                        // whenever the payload or detail is absent or the call fails.
                        view.onResponseAndModelByBrand(data.data.detail as List<ServiceBean>?)
                    } else {
                        view.onResponseAndModelByBrand(null)
                    }
                    // hideLoading follows the result in every callback, pairing with the
                    // showLoading at the start of the method.
                    view.hideLoading()
                }

                override fun onFail(view: RepairContract.View, data: BrandEBean) {
                    view.onResponseAndModelByBrand(null)
                    view.hideLoading()
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.onResponseAndModelByBrand(null)
                    view.hideLoading()
                }
            })
    }

    /**
     * 获取设别分类
     * v1接口
     */
    override fun getDeviceList1(id: Int, repairBean: RepairBean?) {
        getView().showLoading()
        val clientService = OpenPlatApi.getJkxClientService()
        // id selects the v1 category list. repairBean comes back with every outcome, with a null
        // list on failure or when the payload or its list is missing.
        clientService.getDeviceCategoryListV1(id)
            .compose(getView().applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<RepairContract.View, BrandCBean>(this@RepairPresenter) {
                    override fun onSuccess(view: RepairContract.View, data: BrandCBean) {
                    if (data.data != null && data.data.list != null) {
                        view.setDeviceList1(
                            data.data.list,
                            repairBean
                        )
                    } else {
                        view.setDeviceList1(null, repairBean)
                    }
                    view.hideLoading()
                }

                override fun onFail(view: RepairContract.View, data: BrandCBean) {
                    view.setDeviceList1(null, repairBean)
                    view.hideLoading()
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.setDeviceList1(null, repairBean)
                    view.hideLoading()
                }
            })
    }

    /**
     * 获取设别分类
     * v2接口
     */
    override fun getDeviceList2(fid: Int, repairBean: RepairBean?) {
        getView().showLoading()
        LogUtils.e("------>><<")
        val clientService = OpenPlatApi.getJkxClientService()
        // Same flow as getDeviceList1, but it calls the v2 endpoint with fid and reports through
        // setDeviceList2.
        clientService.getDeviceCategoryListV2(fid)
            .compose(getView().applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<RepairContract.View, BrandGBean>(this@RepairPresenter) {
                    override fun onSuccess(view: RepairContract.View, data: BrandGBean) {
                    if (data.data != null && data.data.list != null) {
                        // The received list and, below, the passed-in repairBean are logged as
                        // JSON, with no effect on what reaches the view.
                        LogUtils.e("--lis-->", Gson().toJson(data.data.list))
                        view.setDeviceList2(
                            data.data.list,
                            repairBean
                        )
                    } else {
                        view.setDeviceList2(null, repairBean)
                    }
                    LogUtils.e("---->", Gson().toJson(repairBean))
                    view.hideLoading()
                }

                override fun onFail(view: RepairContract.View, data: BrandGBean) {
                    view.setDeviceList2(null, repairBean)
                    view.hideLoading()
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.setDeviceList2(null, repairBean)
                    view.hideLoading()
                }
            })
    }

    // 获取报修banner列表
    override fun getBannerList(key: String?, repairBean: RepairBean?) {
        getView().showLoading()
        val clientService = OpenPlatApi.getJkxClientService()
        // key is forwarded even when null; the view gets bannerList, or null when the payload or
        // list is missing or the call fails, together with repairBean.
        clientService.repairImgList(key)
            .compose(getView().applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<RepairContract.View, AdsBannerResponseX>(this@RepairPresenter) {
                override fun onSuccess(view: RepairContract.View, data: AdsBannerResponseX) {
                    if (data.data != null && data.data.bannerList != null) {
                        view.setBannerList(data.data.bannerList, repairBean)
                    } else {
                        view.setBannerList(null, repairBean)
                    }
                    view.hideLoading()
                }

                override fun onFail(view: RepairContract.View, data: AdsBannerResponseX) {
                    view.setBannerList(null, repairBean)
                    view.hideLoading()
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.setBannerList(null, repairBean)
                    view.hideLoading()
                }
            })
    }


    /**
     * Flattens series into rows for a sectioned list. itemView 1 is a header carrying a series
     * name; itemView 2 is a content row carrying the name and its devices. Example: series A with
     * three devices, B with none and C with two give four rows: header A, content A, header C,
     * content C. B is dropped.
     */
    fun serviceToCommon(serviceList2: List<ServiceBean>?): ArrayList<PhCommonEntity>? {
        try {
            var dsList = ArrayList<ServiceBean?>()
            if (serviceList2 != null) {
                try {
                    if (serviceList2.isNotEmpty()) {
                        // dsList becomes the result of JkxStringUtils.ipdate only for non-empty
                        // input. If that call throws, the error is printed and dsList stays empty,
                        // so null or empty input and a throwing ipdate all return an empty list.
                        dsList = JkxStringUtils.ipdate(serviceList2)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val commonList = arrayListOf<PhCommonEntity>()
            if (dsList != null && dsList.size > 0) {
                var isIos = true
                try {
                    // isIos is true when the first series is named exactly 其他; a null first entry
                    // makes the comparison false.
                    isIos = dsList[0]?.seriesName == "其他"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A lone series named 其他 becomes a single content row with no header, and its
                // devices are kept even when null or empty.
                if (dsList.size == 1 && isIos) {
                    val cc = PhCommonEntity()
                    cc.itemView = 2
                    cc.name = dsList[0]?.seriesName
                    cc.deviceBeans = dsList[0]?.devices
                    commonList.add(cc)
                } else {
                    // Otherwise each series with at least one device adds a header then a content
                    // row, in input order. This includes a lone series with any other name. Null
                    // entries and series with null or empty devices are skipped.
                    dsList.forEach {
                        if (it?.devices != null && it.devices!!.size > 0) {
                            val entity = PhCommonEntity()
                            entity.itemView = 1
                            entity.name = it.seriesName
                            commonList.add(entity)
                            val entity1 = PhCommonEntity()
                            entity1.itemView = 2
                            entity1.name = it.seriesName
                            entity1.deviceBeans = it.devices
                            commonList.add(entity1)
                        }
                    }
                }
            }
            return commonList
        } catch (e: Exception) {
            e.printStackTrace()
            // null comes back only when an exception escapes the inner handlers; the usual result
            // is a list, possibly empty.
            return null
        }
    }
}
