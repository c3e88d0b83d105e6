/*
 * Shows a repair catalog: a list of categories from the presenter's memory cache, plus detail rows
 * for the selected category (banner, brands or models). initView reads a saved SelfBean from
 * SharedPreferences for fallback ids, then initData builds the adapters and calls getMemCache.
 * onResponseMem picks the first category to select and asks the presenter for either banners or
 * devices. Banners arrive in setBannerList, which chains on to the device request; devices arrive
 * in setDeviceList1 or setDeviceList2, which rebuild mRgList and call initBanner. A category click
 * runs the same request chain, and scroll listeners show or hide the mRgSelect bar.
 */
package com.nordavia.android.App.ui.fragment

import android.graphics.Rect
import android.os.Build
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.mvp.contract.RepairContract
import com.nordavia.android.App.mvp.model.response.BannerData
import com.nordavia.android.App.mvp.model.response.BannerEntity
import com.nordavia.android.App.mvp.model.response.BrandBean
import com.nordavia.android.App.mvp.model.response.BrandEntity
import com.nordavia.android.App.mvp.model.response.RepairBean
import com.nordavia.android.App.mvp.model.response.RepairMultBean
import com.nordavia.android.App.mvp.model.response.SelfBean
import com.nordavia.android.App.mvp.model.response.ServiceBean
import com.nordavia.android.App.mvp.presenter.RepairPresenter
import com.nordavia.android.App.network.okhttp.util.LogUtils
import com.nordavia.android.App.ui.adapter.de.DeviceRgAdapter2
import com.nordavia.android.App.ui.adapter.news.BannerBeans
import com.nordavia.android.App.ui.adapter.news.RepairAdapter
import com.nordavia.android.App.ui.adapter.news.RepairLfAdapter
import com.nordavia.android.App.ui.widget.RecyclerScrollView
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.homeUtils.HomeUtils
import com.stx.xhb.xbanner.XBanner

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Implements RepairContract.View, so the presenter's results come back through onResponseMem,
 * setBannerList, setDeviceList1, setDeviceList2 and onResponseAndModelByBrand.
 */
class RepairFragment : BaseMvpJkxClientFragment<RepairContract.View, RepairPresenter>(), RepairContract.View {
    /**
     * Category items from the memory cache, replaced on each onResponseMem; the isSelect flags
     * mark the highlighted entry.
     */
    private var mLfList: ArrayList<RepairBean>? = null
    private var mLfAdapter: RepairLfAdapter? = null
    /**
     * Rows for mRgAdapter, rebuilt on every device response; when present, a typeId 1 header row
     * comes first and the content row (typeId 2) follows.
     */
    private var mRgList: ArrayList<RepairMultBean>? = null
    /**
     * Index of the selected category in mLfList; onResponseMem resets it to 0 when it is past the
     * end of a new list.
     */
    private var mLfPosition = 0;
    private var mRgAdapter: RepairAdapter? = null

    /**
     * Set by getInstance; categoryId picks the first selection in onResponseMem once and is then
     * cleared.
     */
    private var brandId: Int? = null
    private var categoryId: Int? = null
    private var troubleId: Int = 0
    /**
     * Fallback ids read from the saved SelfBean; categoryId2 is only used when categoryId is null.
     */
    private var brandId2: Int? = null
    private var categoryId2: Int? = null
    /**
     * Only initBanner sets this, to true only when the banner is shown; the scroll view listener
     * does nothing while it is false.
     */
    private var isShowSelect = false //控制用户下拉时，选择栏的显示隐藏逻辑
    private var mItemBean: SelfBean? = null
    private var mRgNewAdapter: DeviceRgAdapter2? = null
    private var mRgNewList: ArrayList<BrandEntity>? = null
    /**
     * When true, initView shows the left title-bar frame, whose click finishes the activity.
     */
    private var showTitleView = false
    /**
     * Builds and returns a new fragment; the instance this is called on is left unchanged.
     */
    fun getInstance(categoryIdX: Int?, brandIdX: Int?): RepairFragment {
        val fragment = RepairFragment()
        fragment.categoryId = categoryIdX
        fragment.brandId = brandIdX
        return fragment
    }

    /**
     * troubleId is handed to mRgAdapter in initData, and isshow becomes showTitleView.
     */
    fun getInstance(categoryIdX: Int?, brandIdX: Int?, troubleId: Int, isshow: Boolean): RepairFragment {
        val fragment = RepairFragment()
        fragment.categoryId = categoryIdX
        fragment.brandId = brandIdX
        fragment.troubleId = troubleId
        fragment.showTitleView = isshow
        return fragment
    }

    fun getInstance(isshow: Boolean): RepairFragment {
        val fragment = RepairFragment()
        fragment.showTitleView = isshow
        return fragment
    }

    override fun createPresenter(): RepairPresenter {
        return RepairPresenter()
    }

    override fun getContentView(): Int {
        return R.layout.fragment_repair
    }

    /**
     * The SelfBean is read before initData, so brandId2 is already set when initData passes it to
     * mRgAdapter.
     */
    override fun initView(rootView: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val tvStatusBar = getView()!!.findViewById<TextView>(R.id.tvStatusBar)
            tvStatusBar.setVisibility(View.VISIBLE)
        }
        val sp = SPUtils.getInstance().getString("SELF_PHONE_NEWS")
        LogUtils.e("----------------------<", "sefl===" + sp)
        if (!StringUtils.isEmpty(sp)) {
            // If the stored JSON parses to null, categoryId2 and brandId2 stay null and no
            // fallback selection happens.
            mItemBean = Gson().fromJson<SelfBean>(sp, object : TypeToken<SelfBean>() {

            }.type)
            if(mItemBean != null ) {
                categoryId2 = mItemBean!!.categoryId
                brandId2 = mItemBean!!.brandId
            }
        }
        // initData must run before initListener, because initListener attaches a click listener to
        // mLfAdapter, which initData creates.
        initData()
        initListener()
        // The frame is hidden first and shown again only when showTitleView is true, so its
        // default depends on the flag alone.
        val mtool = getView()!!.findViewById<FrameLayout>(R.id.fralay_simple_title_bar_left_abnormal)
        mtool.visibility = View.GONE
        if (showTitleView) {
            val mtoolL = getView()!!.findViewById<FrameLayout>(R.id.fralay_simple_title_bar_left_abnormal)
            mtoolL.visibility = View.VISIBLE

        }
        // A 3-column grid that starts empty; setDeviceList2 fills it only for the "style2" layout.
        mRgNewList = ArrayList<BrandEntity>()
        val recyclerMRgRecycle = getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle2)
        recyclerMRgRecycle.layoutManager = GridLayoutManager(context, 3)
        mRgNewAdapter = DeviceRgAdapter2()
        mRgNewAdapter!!.setNewData(mRgNewList)
        val recyclerMRgRecycle2 = getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle2)
        recyclerMRgRecycle2.adapter = mRgNewAdapter
        mRgNewAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as BrandEntity
            if (JkxStringUtils.isNotBlank(item.url)) {
                if (item.url.contains("jkx://")) {
                    HomeUtils.openARouter(baseActivity, item.url)
                } else {
                    ARouter.getInstance().build("/app/web_js")
                            .withString("url", item.url).navigation()
                }
            }

        }
    }

    /**
     * Requests the category cache, then sets up the category and detail lists; the cache result is
     * handled in onResponseMem.
     */
    private fun initData() {
        mPresenter!!.getMemCache()
        mLfList = ArrayList()
        mLfAdapter = RepairLfAdapter(baseActivity)
        val recyclerMLRecycle = getView()!!.findViewById<RecyclerView>(R.id.mLRecycle)
        recyclerMLRecycle.adapter = mLfAdapter
        //服务商进行的数据
        mRgList = ArrayList<RepairMultBean>()
        mRgAdapter = RepairAdapter(mRgList)
        mRgAdapter!!.setPresenter(mPresenter)
        // Gives the adapter the mRgSelect view, the same bar that the scroll listeners and the
        // device callbacks show or hide.
        mRgAdapter!!.setTipsRecycle(getView()!!.findViewById(R.id.mRgSelect))
        val recyclerMRgRecycle = getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle)
        recyclerMRgRecycle.adapter = mRgAdapter
        // These ids reach the adapter only here, once per view creation.
        mRgAdapter!!.setBrandId(brandId)
        mRgAdapter!!.setBrandId2(brandId2)
        mRgAdapter!!.setTroubleId(troubleId)
    }

    /**
     * 服务的Banner
     */
    private fun initBanner(repair: RepairBean) {
        // Resets isShowSelect and hides the banner first, so a category without banners does not
        // keep the previous category's banner.
        isShowSelect = false
        var xBanner = getView()!!.findViewById<XBanner>(R.id.banner)
        xBanner.visibility = View.GONE
        // The banner is shown only when adv_key is non-empty and bannerList has at least one
        // entry.
        if (!StringUtils.isEmpty(repair.adv_key)) {
            if (repair.bannerList != null && repair.bannerList.size > 0) {
                val xBanner1 = getView()!!.findViewById<XBanner>(R.id.banner)
                xBanner1.visibility = View.VISIBLE
                isShowSelect = true
                val blist = repair.bannerList

                val bannerList = java.util.ArrayList<BannerData>()
                // Each banner entry becomes a BannerBeans whose url is the picture; this is the
                // list XBanner displays.
                val bannerIBeans = java.util.ArrayList<BannerBeans>()
                for (list in blist) {
                    bannerList.add(BannerData(list.pic, "", false))
                    val bannerBeans = BannerBeans()
                    bannerBeans.url = list.pic
                    bannerIBeans.add(bannerBeans)
                }
                getView()!!.findViewById<XBanner>(R.id.banner).setBannerData(bannerIBeans)
                // Each page loads its image with Glide, using the default phone drawable as
                // placeholder and error image and rounding corners by 8dp.
                getView()!!.findViewById<XBanner>(R.id.banner).loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
                    val options = RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.ic_deft_phone)
                            .error(R.drawable.ic_deft_phone)
                            .transform(RoundedCornersTransformation(ConvertUtils.dp2px(8f), 0))
                            .dontAnimate()
                    Glide.with(this@RepairFragment).load((model as BannerBeans).xBannerUrl).apply(options).into(view as ImageView)
                })
                // The page position indexes blist directly, because bannerIBeans was built from
                // blist in the same order; routing matches the grid click.
                getView()!!.findViewById<XBanner>(R.id.banner).setOnItemClickListener { banner, model, view, position ->
                    if (JkxStringUtils.isNotBlank(blist[position].url)) {
                        if (blist[position].url.contains("jkx://")) {
                            HomeUtils.openARouter(baseActivity, blist[position].url)
                        } else {
                            ARouter.getInstance().build("/app/web_js")
                                    .withString("url", blist[position].url).navigation()
                        }
                    }
                }
                getView()!!.findViewById<XBanner>(R.id.banner).setShowIndicatorOnlyOne(false)
                getView()!!.findViewById<XBanner>(R.id.banner).setPointsIsVisible(true)
                getView()!!.findViewById<XBanner>(R.id.banner).setPointPosition(1)
            }
        }
    }

    /**
     * Wires the back button, the search entry, category clicks and the two scroll listeners.
     */
    private fun initListener() {
        getView()!!.findViewById<FrameLayout>(R.id.fralay_simple_title_bar_left_abnormal).setOnClickListener { baseActivity.finish() }
        getView()!!.findViewById<RelativeLayout>(R.id.mOrderSearchRel).setOnClickListener {
            //搜索页面
            ARouter.getInstance().build("/app/search")
                    .navigation()

        }
        // Clears every isSelect flag before marking the clicked one, so only one category is ever
        // highlighted. A non-blank adv_key fetches banners first, and setBannerList then requests
        // devices. Otherwise fid == -1 calls getDeviceList2 and any other fid calls
        // getDeviceList1.
        mLfAdapter!!.setOnItemClickListener { adapter, view, position ->
            for (bean in mLfList!!) {
                bean.isSelect = false
            }
            mLfPosition = position
            this.mLfList!![position].isSelect = true
            mLfAdapter!!.setNewData(mLfList)
            mLfAdapter!!.notifyDataSetChanged()
            var item = mLfList!![mLfPosition]
            if (JkxStringUtils.isNotBlank(item.adv_key)) {
                mPresenter!!.getBannerList(item.adv_key, item)
            } else {
                if (item.fid == -1) {
                    //切换左边1-2-无-2
                    mPresenter!!.getDeviceList2(item.id, item)
                } else {
                    //切换左边1-1-品牌-1
                    mPresenter!!.getDeviceList1(item.id, item)
                }
            }
            // The bar is hidden until new device data arrives; the setDeviceList methods show it
            // again.
            getView()!!.findViewById<RecyclerView>(R.id.mRgSelect).visibility= View.GONE
        }
        // The bar shows once the first visible row reaches the threshold: 1 when a header row
        // (typeId 1) leads the list, otherwise 0. For example, with a header and row 0 visible it
        // hides, and with row 1 first it shows. With an empty mRgList the index throws, and the
        // catch leaves the bar unchanged.
        getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle).layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                (getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle).layoutManager as LinearLayoutManager).findViewByPosition(firstVisibleItemPosition)
                try {
                    var position = 0
                    if(mRgList!![0].typeId == 1){
                        position= 1
                    }
                    if (firstVisibleItemPosition >= position) {
                        getView()!!.findViewById<RecyclerView>(R.id.mRgSelect).visibility= View.VISIBLE
                    } else {
                        getView()!!.findViewById<RecyclerView>(R.id.mRgSelect).visibility= View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        })
        // Registered only on API 23 and up, where View.setOnScrollChangeListener exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getView()!!.findViewById<RecyclerScrollView>(R.id.mScrollview)
                    .setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                        val rect = Rect()
                        getView()!!.findViewById<XBanner>(R.id.banner).getHitRect(rect)
                        if (isShowSelect) {
                            // getLocalVisibleRect overwrites the rect from getHitRect and returns
                            // whether any part of the banner is on screen. While the banner is
                            // visible the bar hides; once it has scrolled away the bar shows.
                            if (getView()!!.findViewById<XBanner>(R.id.banner).getLocalVisibleRect(rect)) {
                                getView()!!.findViewById<RecyclerView>(R.id.mRgSelect).visibility= View.GONE
                                LogUtils.e("TAG", "onScrollChange:  第3个可见")
                            } else {
                                getView()!!.findViewById<RecyclerView>(R.id.mRgSelect).visibility= View.VISIBLE
                                LogUtils.e("TAG", "onScrollChange:  第3个不可见")

                            }
                        }
                    }
        }
    }

    /**
     * Null or empty data is ignored, so the previous list stays.
     */
    override fun onResponseMem(isSuccess: Boolean, data: List<RepairBean>?) {
        if (data != null && !data.isEmpty()) {
            mLfList = java.util.ArrayList()
            mLfList!!.addAll(data)
            mLfAdapter!!.setNewData(mLfList)
            if (categoryId != null) {
                var position: Int = 0;
                // An exact id match records the position but keeps scanning, and a sub_ids hit
                // records its position and stops. sub_ids is split on runs of non-digits, so
                // "3,7;12" gives 3, 7 and 12, and categoryId 7 matches. If bean 0 has id 7 and
                // bean 2 lists 7 in sub_ids, the result is 2.
                for (bean in mLfList!!) {
                    if (categoryId != null) {
                        if (categoryId == bean.id) {
                            mLfPosition = position
                        }
                    }

                    //如果是子集
                    if (JkxStringUtils.isNotBlank(bean.sub_ids)) {
                        if (bean.sub_ids.split(Regex("\\D+")).contains(categoryId.toString())) {
                            mLfPosition = position
                            break;
                        }
                    }
                    position = position + 1
                }
                //标记一次就直接去掉
                categoryId = null
                mLfAdapter!!.setNewData(mLfList)
            } else if (categoryId2 != null) {
                var position: Int = 0;
                for (bean in mLfList!!) {
                    if (categoryId2 != null) {
                        if (categoryId2 == bean.id) {
                            mLfPosition = position
                        }
                    }

                    //如果是子集
                    if (JkxStringUtils.isNotBlank(bean.sub_ids)) {
                        if (bean.sub_ids.split(Regex("\\D+")).contains(categoryId2.toString())) {
                            mLfPosition = position
                            break;
                        }
                    }
                    position = position + 1
                }
                //标记一次就直接去掉
                categoryId2 = null
                mLfAdapter!!.setNewData(mLfList)
            }
            // Falls back to the first category when the new list is shorter than the old
            // selection, e.g. index 5 with 3 items becomes 0.
            if (mLfList!!.size <= mLfPosition) {
                mLfPosition = 0
            }
            if (mLfList != null && mLfList!!.size > mLfPosition) {
                mLfList!![mLfPosition].isSelect = true
            }
            // Starts the same banner or device request chain as a category click, for the initial
            // selection.
            var item = mLfList!![mLfPosition]
            if (JkxStringUtils.isNotBlank(item.adv_key)) {
                mPresenter!!.getBannerList(item.adv_key, item)
            } else {
                if (item.fid == -1) {
                    //这里就是品牌-model首次加载
                    mPresenter!!.getDeviceList2(item.id, item)
                } else {
                    //这里就是品牌首次加载
                    mPresenter!!.getDeviceList1(item.id, item)
                }

            }
        }
    }

    /**
     * data must be non-null here; if mRgAdapter has not been created yet, the call is skipped.
     */
    override fun onResponseAndModelByBrand(data: List<ServiceBean>?) {
        if (mRgAdapter != null) {
            mRgAdapter!!.setServiceBeans(data!!)
        }
    }

    /**
     * // 品牌 如：banner
     * List<BrandBean>
     * 品牌包含的型号 见BrandBean
     */
    override fun setDeviceList1(bean: List<BrandBean>?, repairBean: RepairBean?) {
        // Brand results always use the list layout, so the grid is hidden and the list and bar are
        // shown.
        getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle2).visibility= View.GONE
        getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle).visibility= View.VISIBLE
        getView()!!.findViewById<RecyclerView>(R.id.mRgSelect).visibility= View.VISIBLE
        initDevice(bean, repairBean)
    }

    /**
     * 品牌包含的型号
     * ArrayList<BrandEntity>
     */
    override fun setDeviceList2(bean: List<BrandEntity>?, repairBean: RepairBean?) {
        // Adds a header row (type 1) when the category has adv_key or adv_img, then one content
        // row (type 2) holding the whole BrandEntity list. An empty or null list gives header-only
        // or no rows.
        mRgList = ArrayList()
        if (repairBean != null) {
            if (!StringUtils.isEmpty(repairBean.adv_key) || !StringUtils.isEmpty(repairBean.adv_img)) {
                mRgList!!.add(RepairMultBean(1, repairBean))
            }
        }
        if (bean != null) {
            if (!bean!!.isEmpty()) {
                mRgList!!.add(RepairMultBean(2, repairBean, bean))
            }
        }

        mRgAdapter!!.setNewData(mRgList)
        mRgAdapter!!.notifyDataSetChanged()
        // repairBean must be non-null here; initBanner and the style check both use it.
        initBanner(repairBean!!)
        getView()!!.findViewById<RecyclerView>(R.id.mRgSelect).visibility= View.VISIBLE
        getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle).visibility= View.VISIBLE
        getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle2).visibility= View.GONE
        if (JkxStringUtils.isNotBlank(repairBean.style)) {
            // For "style2" the list and bar are hidden and the same entities are shown in the
            // 3-column grid instead.
            if (repairBean.style == "style2") {
                getView()!!.findViewById<RecyclerView>(R.id.mRgSelect).visibility= View.GONE
                getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle).visibility= View.GONE
                getView()!!.findViewById<RecyclerView>(R.id.mRgRecycle2).visibility= View.VISIBLE
                mRgNewAdapter!!.setNewData(bean)
            }
        }

    }

    /**
     * 设置Banner列表，然后请求设备列表
     */
    override fun setBannerList(bean: List<BannerEntity>?, repair: RepairBean?) {
        // Stores the banners on the category item, where initBanner reads them after the device
        // response. The same fid rule then picks the device request.
        repair!!.bannerList = bean
        if (repair.fid == -1) {
            mPresenter!!.getDeviceList2(repair.id, repair)
        } else {
            mPresenter!!.getDeviceList1(repair.id, repair)
        }

    }

    /**
     * Rows are built as in setDeviceList2, but only bean[0].brandList is used: with three
     * BrandBeans, the other two are ignored.
     */
    private fun initDevice(bean: List<BrandBean>?, repairBean: RepairBean?) {
        mRgList = ArrayList()
        if (repairBean != null) {
            if (!StringUtils.isEmpty(repairBean.adv_key) || !StringUtils.isEmpty(repairBean.adv_img)) {
                mRgList!!.add(RepairMultBean(1, repairBean))
            }
        }
        if (bean != null) {
            if (!bean.isEmpty()) {
                mRgList!!.add(RepairMultBean(2, repairBean, bean[0].brandList))
            }
        }
        mRgAdapter!!.setNewData(mRgList)
        mRgAdapter!!.notifyDataSetChanged()
        initBanner(repairBean!!)

    }

    fun openPhone() {

    }
}
