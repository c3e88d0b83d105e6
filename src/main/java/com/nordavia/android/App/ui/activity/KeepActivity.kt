/*
 * Lists repair service centres for one city in a RecyclerView, with KeepPresenter doing the fetch
 * and calling back onResponseKeepData. On create it queries the city id saved under
 * UserPreference.LOCATION_CITY, or 1 if none is saved. Choosing a province in IosKeepDialog sets
 * the label, stores the name in address and queries again with that id. Each response clears the
 * shared list, refills it only on a non-empty success, and switches between the data and no-data
 * panels. The list then goes through UserUtils.serviceCentersBeans before the adapter gets it. The
 * more-services link opens a fixed repair page through the "/app/web_js" route.
 */
package com.nordavia.android.App.ui.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.company.common.utils.SimpleTitleBarBuilder
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.IKeepContract
import com.nordavia.android.App.mvp.model.response.KeepApiEntity
import com.nordavia.android.App.mvp.model.response.ProvinceListBean
import com.nordavia.android.App.mvp.model.response.ServiceCentersBean
import com.nordavia.android.App.mvp.presenter.KeepPresenter
import com.nordavia.android.App.ui.adapter.KeepAdapter
import com.nordavia.android.App.ui.widget.share.IosKeepDialog
import com.nordavia.android.App.utils.homeUtils.UserUtils
import kotlinx.android.synthetic.main.activity_keep.*

@Route(path = "/app/keep")
class KeepActivity : BaseMvpJkxClientActivity<IKeepContract.View,KeepPresenter>(), IKeepContract.View {

    // Both the adapter and the list are created in onCreate before the first request, and the
    // callback relies on that through !!.
    private var mKeepAdater: KeepAdapter?= null
    private var mKeepList: ArrayList<ServiceCentersBean>?= null

    // Stays empty until the user picks a province. While it is empty, the label takes the first
    // result's city name.
    private var address = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keep)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The status bar spacer is shown and sized only on API 23 and later, where content is
            // drawn under the status bar.
            tvStatusBar.visibility = View.VISIBLE
            initStatusHeight(tvStatusBar)
        }

        SimpleTitleBarBuilder.attach(this)
                .setTitleText("维修中心")
                .setLeftClickAsBack()

        mKeepList = ArrayList()
        mKeepAdater = KeepAdapter(this,mKeepList)
        mKeepRecycleView.layoutManager = LinearLayoutManager(this)
        // With nested scrolling off, the RecyclerView does not send nested scroll events to a
        // scrolling parent.
        mKeepRecycleView.isNestedScrollingEnabled = false
        mKeepRecycleView.adapter = mKeepAdater

        // For example, with nothing saved the first request is for city id 1.
        val cityId = SPUtils.getInstance().getInt(UserPreference.LOCATION_CITY,1)
        mPresenter.requestKeep(cityId)

        //切换城市查询
        mSwitchLl.setOnClickListener {
            IosKeepDialog(this)
                    .setData()
                    .OnTxListener(object : IosKeepDialog.OnTxListener {
                        override fun onViewTxt(bean: ProvinceListBean) {
                            mKeepLocTv.text = bean.name
                            address = bean.name
                            // The new request replaces the list when its response arrives; the
                            // label is already set to the chosen name.
                            mPresenter.requestKeep(bean.id)
                        }
                    }).show()
        }

        //更多服务
        mOtherService.setOnClickListener {
            ARouter.getInstance()
                    .build("/app/web_js")
                    .withString("url", "https://m.repair-shop.example/repair/brands?categoryId=12&orderSource=615")
                    .navigation()
        }
    }

    override fun createPresenter(): KeepPresenter {
        return KeepPresenter()
    }

    override fun onResponseKeepData(isSuccess: Boolean, keepEntity: KeepApiEntity?) {
        // The list is cleared first, so a failed or empty response leaves no rows from the
        // previous city.
        mKeepList!!.clear()
        // Success needs a non-null entity, non-null data and at least one service centre. Anything
        // else shows the no-data panel.
        if (isSuccess && keepEntity != null && keepEntity.data != null && keepEntity.data!!.serviceCenters != null && keepEntity.data!!.serviceCenters!!.size > 0) {
            mKeepList!!.addAll(keepEntity.data!!.serviceCenters!!)
            mKeepLlData.visibility = View.VISIBLE
            mKeepLlNoData.visibility = View.GONE
            // The label is filled automatically only before the user has picked a city. The
            // try/catch covers a null serviceCenter or cityName on the first entry.
            if (StringUtils.isEmpty(address)){
                try {
                    mKeepLocTv.text = keepEntity.data!!.serviceCenters!![0].serviceCenter!!.cityName
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        } else {
            mKeepLlData.visibility = View.GONE
            mKeepLlNoData.visibility = View.VISIBLE
        }

        // This runs on both branches, even with an empty list. mKeepList is reassigned to the
        // returned list, so the next response clears that list.
        mKeepList = UserUtils.serviceCentersBeans(mKeepList)
        // The adapter gets the new list reference and then a full refresh.
        mKeepAdater!!.setNewData(mKeepList)
        mKeepAdater!!.notifyDataSetChanged()
    }
}
