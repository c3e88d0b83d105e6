/*
 * Builds a home screen with an auto-playing image banner and a three-column image grid, both
 * filled from a single page-data response. initView sets up an empty grid and asks the presenter
 * for the page. Of the IHmContract.View callbacks, only onResponseHomePage changes the screen; the
 * banner and image callbacks only log their payloads as JSON. Both click handlers send a tapped
 * URL either to HomeUtils.openARouter or to the "/app/web_js" route.
 */
package com.nordavia.android.App.ui2

import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.IHmContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.BannerData
import com.nordavia.android.App.mvp.model.response.HomePageResponse
import com.nordavia.android.App.mvp.presenter.MHmPresenter
import com.nordavia.android.App.network.okhttp.util.LogUtils
import com.nordavia.android.App.ui.adapter.Img4Adapter
import com.nordavia.android.App.ui.adapter.banner.CustomViewHolder
import com.nordavia.android.App.ui.widget.banner.Transformer
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.homeUtils.HomeUtils
import kotlinx.android.synthetic.main.fragment_hm.*

class HmFragment : BaseMvpJkxClientFragment<IHmContract.View, MHmPresenter>(), IHmContract.View {
    // Holds the same list object that initView hands to the adapter.
    private var mList: List<HomePageResponse.DataBean.ListBean.ItemsBean>? = null
    private var mAdapter: Img4Adapter? = null

    override fun getContentView(): Int {
        return R.layout.fragment_hm
    }

    override fun initView(rootView: View?) {
        StatusBarUtil.setLightMode(activity!!)
        SPUtils.getInstance().put(UserPreference.HELP_PHONE_SP, UserPreference.HELP_PHONE)

        mPresenter.requestPageData()
        mList = mutableListOf<HomePageResponse.DataBean.ListBean.ItemsBean>()
        // The cast always holds because mList was just created by mutableListOf.
        // onResponseHomePage depends on this adapter being set, since it uses mAdapter!!.
        mAdapter = Img4Adapter(context, mList as MutableList<HomePageResponse.DataBean.ListBean.ItemsBean>)
        recycle.setLayoutManager(GridLayoutManager(context,3))
        recycle.adapter = mAdapter

    }

    override fun createPresenter(): MHmPresenter {
        return MHmPresenter()
    }

    override fun onResponseBanner(isSuccess: Boolean, data: AdsBannerResponse?) {
        LogUtils.e("onResponseBanner", Gson().toJson(data))
    }

    override fun onResponseImg(isSuccess: Boolean, data: AdsBannerResponse?) {
        LogUtils.e("onResponseImg", Gson().toJson(data))
    }

    override fun onResponseHomePage(isSuccess: Boolean, data: HomePageResponse?) {
        // isSuccess is not checked. A missing data or list ends the method before the banner or
        // either click listener is set up.
        if(data?.data == null || data.data.list == null) return
        val arrList: MutableList<BannerData> = mutableListOf<BannerData>()
        for (bean in data.data.list) {
            LogUtils.e("onResponseHomePage", Gson().toJson(bean))
            val item = bean.item
            // Entries with a blank or unknown type are skipped. Each "banner" entry adds one
            // BannerData per image, so banner entries with 3 and 2 items give a five-page banner.
            // Each "multipleImage" entry passes its items to the grid adapter.
            if (JkxStringUtils.isNotBlank(bean.type)) {
                if (bean.type.equals("banner")) {
                    val imgList  = bean.items
                    var i = 0
                    val size = imgList.size
                    while (i < size) {
                        arrList.add(BannerData(bean.items[i].imageUrl, "", false))
                        i++
                    }
                } else if (bean.type == "multipleImage") {
                    mAdapter!!.setNewData(bean.items)
                }
            }
        }
        // This listener is registered again on every home-page response, and the tapped position
        // indexes the adapter's current data.
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            val bean = adapter.data.get(i) as HomePageResponse.DataBean.ListBean.ItemsBean
            if (bean != null && JkxStringUtils.isNotBlank(bean.url)) {
                // "jkx://" links are app routes, everything else opens in the web page
                if (bean.url.contains("jkx://")) HomeUtils.openARouter(context, bean.url)
                else ARouter.getInstance().build("/app/web_js").withString("url", bean.url).navigation()
            }
        }
        // Pages change every 5000 ms, in the order the banner images were read.
        banner.setAutoPlay(true).setDelayTime(5000).setBannerAnimation(Transformer.ScaleRight).setPages(arrList, CustomViewHolder()).start()
        banner.setOnBannerClickListener { list, i ->
            if (arrList.size > 0) {
                val o = arrList.get(i)
                if (JkxStringUtils.isNotBlank(o.url)) {
                    if (arrList.get(i).url.contains("jkx://")) HomeUtils.openARouter(context, arrList.get(i).url)
                    else ARouter.getInstance().build("/app/web_js").withString("url", arrList.get(i).url).navigation()
                }
            }
        }
    }
}
