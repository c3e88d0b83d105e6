/*
 * Shows a three-level device picker: a horizontal row of categories, a list of brands for the
 * chosen category, and a list of series headers and device groups for the chosen category and
 * brand. The presenter answers through onResponseTopDevice, which fills the categories, and
 * onResponseRgDevice, which fills the device rows. Brand lists come from the category objects.
 * Device rows are loaded per brand and cached in mapList under "categoryId-brandId". A starting
 * selection can come from getInstance (categoryIdX, brandIdX) or from the phone record stored
 * under SELF_PHONE_NEWS (selfCategoryId, selfBrandId), and each of these values is cleared once
 * applied.
 */
package com.nordavia.android.App.ui.fragment

import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.company.common.utils.loader.LoaderFactory
import com.company.common.utils.loader.Options
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.mvp.contract.IPContract
import com.nordavia.android.App.mvp.model.response.BrandBean
import com.nordavia.android.App.mvp.model.response.BrandCBean
import com.nordavia.android.App.mvp.model.response.BrandEBean
import com.nordavia.android.App.mvp.model.response.BrandEntity
import com.nordavia.android.App.mvp.model.response.PhCommonEntity
import com.nordavia.android.App.mvp.model.response.SelfBean
import com.nordavia.android.App.mvp.model.response.ServiceBean
import com.nordavia.android.App.mvp.presenter.IPPresenter
import com.nordavia.android.App.network.okhttp.util.LogUtils
import com.nordavia.android.App.ui.adapter.de.DeviceLeftAdapter
import com.nordavia.android.App.ui.adapter.de.DeviceTopAdapter
import com.nordavia.android.App.ui.adapter.de.MaxRecyclerView
import com.nordavia.android.App.ui.adapter.de.PhoneAdapter
import com.nordavia.android.App.utils.JkxStringUtils

/**
 * Implements IPContract.View so the IPPresenter made in createPresenter can call back into
 * onResponseTopDevice and onResponseRgDevice.
 */
class OrderPlaceFragment : BaseMvpJkxClientFragment<IPContract.View, IPPresenter>(), IPContract.View {
    override fun createPresenter(): IPPresenter {
        return IPPresenter()
    }

    // support Fragment 28 has no requireView(); the view exists from onViewCreated on
    private fun requireView(): View = view!!
    /**
     * Categories as last received; the isCheck flag marks the single selected entry and drives the
     * top adapter's highlight.
     */
    private var mTopList: ArrayList<BrandBean>? = null

    /**
     * Fresh copy of the selected category's brandList, rebuilt by initTopLeftData; isSelect marks
     * the chosen brand.
     */
    private var mLfList: ArrayList<BrandEntity>? = null
    private var mLfAdapter: DeviceLeftAdapter? = null

    /**
     * Rows for the right list: itemView 1 is a series header and itemView 2 is a group of devices,
     * as built by initLeftRecycle.
     */
    private var mRgList: ArrayList<PhCommonEntity>? = null
    private var mRgAdapter: PhoneAdapter? = null
    /**
     * Current selection; besides the cache key, these two values let onResponseRgDevice drop
     * replies for an older selection.
     */
    private var categoryId: Int? = null
    private var brandId: Int? = null
    /**
     * Index into mTopList of the selected category; it starts at 0, so the first category is
     * chosen unless another one is matched.
     */
    private var mTopPosition=0
    /**
     * Cache of built device rows, e.g. categoryId 3 and brandId 17 are stored under "3-17";
     * entries are added in initLeftRecycle and read in initRgData.
     */
    private var mapList: HashMap<String, ArrayList<PhCommonEntity>>? = null
    //通过getInstance传入的初始选中值
    private var categoryIdX: Int? = null
    private var brandIdX: Int? = null
    /**
     * When true, the back-button frame in the title bar is shown; only the getInstance overloads
     * that take isshow set it.
     */
    private var showTitleView = false
    //本机信息(SELF_PHONE_NEWS)中的分类、品牌、设备id
    private var selfCategoryId: Int? = null
    private var selfBrandId: Int? = null
    private var selfDeviceId:Int?=null
    //故障id
    private var troubleId = 0
    /**
     * Name of the selected brand, put in front of the stored phone model in the header by
     * initTopAA.
     */
    private var leftName: String=""
    /**
     * Order matters: the adapters are created first because initListener dereferences them with
     * !!, and initData fires the category request that later fills them.
     */
    override fun initView(rootView: View?) {
        if (Build.VERSION.SDK_INT >= 23) {
            val rootView = requireView().findViewById<TextView>(R.id.tvStatusBar)
            rootView.visibility = View.VISIBLE
        }

        mTopList = ArrayList<BrandBean>()
        requireView().findViewById<RecyclerView>(R.id.mPTRecycleView).layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
        mTopAdapter = DeviceTopAdapter()
        requireView().findViewById<RecyclerView>(R.id.mPTRecycleView).adapter = mTopAdapter

        mLfList = ArrayList<BrandEntity>()
        mLfAdapter = DeviceLeftAdapter(baseActivity)
        requireView().findViewById<RecyclerView>(R.id.mLRecycle).layoutManager = LinearLayoutManager(baseActivity)
        requireView().findViewById<RecyclerView>(R.id.mLRecycle).adapter = mLfAdapter

        mRgList = ArrayList<PhCommonEntity>()
        mRgAdapter = PhoneAdapter(mRgList)
        requireView().findViewById<MaxRecyclerView>(R.id.mRRecycle).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<MaxRecyclerView>(R.id.mRRecycle).adapter = mRgAdapter

        // The row cache is reset whenever the view is rebuilt, so rows are fetched again after
        // that.
        mapList = HashMap<String, ArrayList<PhCommonEntity>>()


        // Hidden by default and shown only when showTitleView is set.
        requireView().findViewById<FrameLayout>(R.id.fralay_simple_title_bar_left_abnormal).visibility = View.GONE
        if (showTitleView) {
            requireView().findViewById<FrameLayout>(R.id.fralay_simple_title_bar_left_abnormal).visibility = View.VISIBLE
        }

        initData()
        initListener()


    }

    /**
     * Public entry that reapplies the stored phone record: it refreshes the header and, when the
     * stored category is in mTopList, selects it and rebuilds the brand list. selfBrandId is left
     * set for initTopLeftData to consume. Any exception, such as malformed JSON, is caught and
     * only printed.
     */
    fun openPhone() {
        try {
            val carnews = SPUtils.getInstance().getString("SELF_PHONE_NEWS")
            if (!StringUtils.isEmpty(carnews)) {
                val selfBean = Gson().fromJson<SelfBean>(carnews, object : TypeToken<SelfBean>() {}.type)
                if (null != selfBean) {
                    if (JkxStringUtils.isNotBlank(selfBean.model)) {
                        requireView().findViewById<TextView>(R.id.mPhoneName).setText(selfBean.model)
                    }
                    val options = Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut)
                    LoaderFactory.getLoader().loadNet(requireView().findViewById<ImageView>(R.id.mPhoneImg), selfBean.pic, options)
                    this.selfCategoryId = selfBean.categoryId
                    this.selfBrandId = selfBean.brandId
                    this.selfDeviceId = selfBean.id
                    if (selfCategoryId != null) {
                        var is_check = false
                        var position = 0
                        var count2 = 0
                        // The last matching index wins; position stays 0 when nothing matches,
                        // which is why is_check guards its use.
                        for (bean in mTopList!!) {
                            if (selfCategoryId != null && selfCategoryId == bean.id) {
                                is_check = true
                                position = count2
                            }
                            count2 = count2 + 1
                        }
                        if (is_check) {
                            for (bean in mTopList!!) {
                                bean.isCheck= false
                            }
                            mTopList!!.get(position).isCheck= true
                            categoryId = mTopList!!.get(position).id
                            mTopPosition=position
                            requireView().findViewById<RecyclerView>(R.id.mPTRecycleView).scrollToPosition(mTopPosition)
                            mTopAdapter!!.setNewData(mTopList)
                            mTopAdapter!!.notifyDataSetChanged()
                            initTopLeftData()
                        }
                        // Cleared whether or not a match was found, so later category responses do
                        // not reapply it.
                        selfCategoryId = null
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private var mTopAdapter: DeviceTopAdapter? = null

    private fun initData() {
        // The reply arrives in onResponseTopDevice, which drives the rest of the initial
        // selection.
        mPresenter.requestDeviceCategoryList()
    }

    private fun initListener() {
            requireView().findViewById<FrameLayout>(R.id.fralay_simple_title_bar_left_abnormal).setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    baseActivity.finish()
                }
            })

            // Picking a category moves the single isCheck mark, then rebuilds the brand list,
            // which selects the first brand unless brandIdX or selfBrandId is still pending.
            mTopAdapter!!.onItemClickListener = object: BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    for (bean in mTopList!!) {
                        bean.isCheck= false
                    }
                    mTopList!!.get(position).isCheck= true
                    mTopAdapter!!.setNewData(mTopList)
                    mTopAdapter!!.notifyDataSetChanged()
                    mTopPosition=position
                    categoryId=mTopList!!.get(mTopPosition).id
                    initTopLeftData()
                }
            }
            // Picking a brand marks only that entry, records its id and name for the stale-reply
            // check and the header, then loads its devices from the cache or the network.
            mLfAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {

                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    if (mLfList == null) {
                        return
                    }
                    for (lBean in mLfList!!) {
                        lBean.isSelect= false
                    }
                    mLfList!!.get(position).isSelect= true
                    mLfAdapter!!.setNewData(mLfList)
                    mLfAdapter!!.notifyDataSetChanged()
                    val entity= mLfList!!.get(position)
                    brandId= entity.id
                    leftName=entity.name
                    initRgData(entity.id)
                }
            }
        requireView().findViewById<RelativeLayout>(R.id.mOrderSearchRel).setOnClickListener {
            ARouter.getInstance().build("/app/search").navigation()
        }

        // Opens the in-app web page for the stored phone, with its category, device and brand ids
        // as query parameters; without a stored record the tap does nothing.
        requireView().findViewById<TextView>(R.id.mPHoneNowW).setOnClickListener {
            try {
                val massage = SPUtils.getInstance().getString("SELF_PHONE_NEWS")
                if (!StringUtils.isEmpty(massage)) {
                    val bean = Gson().fromJson<SelfBean>(massage, object : TypeToken<SelfBean>() {
                    }.type)
                    if (bean != null) {
                        val artfilt = bean.brandId
                        val url = "https://m.repairshop.example/repair/trouble?categoryId=" + bean.categoryId + "&deviceId=" + bean.id + "&brandId=" + bean.brandId
                        ARouter.getInstance().build("/app/web_js").withString("url", url).navigation()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The stored record is read only when no categoryIdX was passed. Its ids are then applied
        // once the categories and brands arrive.
        try {
            val carnews = SPUtils.getInstance().getString("SELF_PHONE_NEWS")
            if (!StringUtils.isEmpty(carnews) && categoryIdX == null) {
                val selfBean = Gson().fromJson<SelfBean>(carnews, object : TypeToken<SelfBean>() {}.type)
                if (null != selfBean) {
                    if (JkxStringUtils.isNotBlank(selfBean.model)) {
                        requireView().findViewById<TextView>(R.id.mPhoneName).setText(selfBean.model)
                    }
                    val options = Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut)
                    LoaderFactory.getLoader().loadNet(requireView().findViewById<ImageView>(R.id.mPhoneImg), selfBean.pic, options)
                    this.selfCategoryId = selfBean.categoryId
                    this.selfBrandId = selfBean.brandId
                    this.selfDeviceId = selfBean.id

                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On a cache hit the cached rows are copied into a new mRgList before they are shown; a
     * missing or empty entry triggers a request answered in onResponseRgDevice. mLlSelf is hidden
     * first and only initTopAA can show it again. Example: categoryId 3 and brand 17 look up
     * "3-17".
     */
    private fun initRgData(brandId: Int) {
        requireView().findViewById<LinearLayout>(R.id.mLlSelf).visibility = View.GONE
        this.brandId = brandId
        val key = "" + categoryId + "-" + brandId
        if (mapList != null) {
            var mRgList: ArrayList<PhCommonEntity>? = null
            mRgList = mapList!![key]
            if (mRgList != null && mRgList!!.size > 0) {
                this.mRgList = ArrayList<PhCommonEntity>()
                this.mRgList!!.addAll(mRgList)
                mRgAdapter!!.setNewData(this.mRgList)
                // categoryId must already be set here; it is set by the category response or by a
                // click before any brand can be chosen.
                mRgAdapter!!.setCategoryBrandId(categoryId!!, brandId, troubleId)
                mRgAdapter!!.notifyDataSetChanged()
                initTopAA()
            } else {
                mPresenter.requestDeviceRgDevice(categoryId, brandId, troubleId)
            }
        } else {
            mPresenter.requestDeviceRgDevice(categoryId, brandId, troubleId)
        }

    }

    /**
     * Builds the header as leftName, a space, then the stored model, e.g. "X" and "Y" give "X Y".
     * It shows mLlSelf when any device group in mRgList has a device whose id equals the stored
     * record's id. It does nothing when there are no rows or no stored record.
     */
    private fun initTopAA() {
        try {
            val massage = SPUtils.getInstance().getString("SELF_PHONE_NEWS")
            if (!StringUtils.isEmpty(massage) && mRgList != null && mRgList!!.size > 0) {
                val bean = Gson().fromJson<SelfBean>(massage, object : TypeToken<SelfBean>() {
                }.type)
                if (JkxStringUtils.isNotBlank(bean.model)) {
                    requireView().findViewById<TextView>(R.id.mPhoneName).setText(leftName +" " +bean.model)
                }
                val options = Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut)
                LoaderFactory.getLoader().loadNet(requireView().findViewById<ImageView>(R.id.mPhoneImg), bean.pic, options)
                val deviceId = bean.id
                for (eBean in mRgList!!) {
                    if (eBean.deviceBeans != null && eBean.deviceBeans.size > 0) {
                        for (dbBean in eBean.deviceBeans) {
                            if (dbBean.id == deviceId) {
                                requireView().findViewById<LinearLayout>(R.id.mLlSelf).visibility = View.VISIBLE
                                // This break leaves only the inner loop; later groups are still
                                // scanned, but the view is only ever set to visible here.
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rebuilds the brand list for mTopPosition and chooses a brand: brandIdX if it is present
     * (otherwise the first brand), or the first brand when no brandIdX is pending. A pending
     * selfBrandId that matches then overrides that choice. Each choice calls initRgData, so
     * several requests may be sent, and only the reply for the final categoryId and brandId is
     * kept.
     */
    private fun initTopLeftData() {
        mLfList = ArrayList<BrandEntity>()
        if (mTopList != null && mTopList!!.size > mTopPosition) {
            mLfList!!.addAll(mTopList!!.get(mTopPosition).brandList)
            if (mLfList != null && mLfList!!.size > 0) {
                for (lfb in mLfList!!) {
                    lfb.isSelect= false
                }
            }
        if (brandIdX != null && mLfList != null && mLfList!!.size > 0) {
            var found = false
            for (lfb in mLfList!!) {
                lfb.isSelect= false
                if (brandIdX != null && brandIdX == lfb.id) {
                    lfb.isSelect= true
                    leftName=lfb.name
                    found = true
                    initRgData(lfb.id)
                }
            }
            if (!found) {
                mLfList!!.get(0).isSelect= true
                leftName=mLfList!!.get(0).name
                initRgData(mLfList!!.get(0).id)
            }
            // Consumed once, so later category changes fall back to the first brand.
            brandIdX = null
        } else {
            if (mLfList != null && mLfList!!.size > 0) {
                mLfList!!.get(0).isSelect= true
                leftName=mLfList!!.get(0).name
                initRgData(mLfList!!.get(0).id)
            }
        }
        }
        // The adapter gets the list even when it is empty, which clears the brands shown for the
        // old category.
        mLfAdapter!!.setNewData(mLfList)
        mLfAdapter!!.notifyDataSetChanged()

        // The stored phone's brand wins over the default choice when it exists in this category;
        // it is cleared either way, so it applies only once.
        if (selfBrandId != null) {
            var is_check = false
            var position = 0
            var count2 = 0
            for (bean in mLfList!!) {
                if (selfBrandId != null && selfBrandId == bean.id) {
                    is_check = true
                    position = count2
                }
                count2 = count2 + 1
            }
            if (is_check) {
                for (bean in mLfList!!) {
                    bean.isSelect= false
                }
                mLfList!!.get(position).isSelect= true
                mLfAdapter!!.setNewData(mLfList)
                mLfAdapter!!.notifyDataSetChanged()
                initRgData(mLfList!!.get(position).id)
            }
            selfBrandId = null
        }
    }


    /**
     * Selection order: the entry at mTopPosition is marked first, then categoryIdX replaces it if
     * found, then selfCategoryId replaces that if found. Example: if categoryIdX 5 sits at index
     * 2, then mTopPosition becomes 2 and categoryId becomes 5. The brand list is then rebuilt from
     * whichever category won.
     */
    override fun onResponseTopDevice(isSuccess: Boolean, data: BrandCBean?) {
        if (isSuccess) {
            if (data != null) {
                if (data.data != null && data.data.list != null) {
                    mTopList = data.data.list
                    // If the new list is shorter than mTopPosition, categoryId keeps its previous
                    // value and no entry is marked here.
                    if (mTopList!!.size > mTopPosition){
                        categoryId=mTopList!!.get(mTopPosition).id
                        mTopList!!.get(mTopPosition).isCheck= true
                        }

                    if (categoryIdX != null && mTopList != null && mTopList!!.size > 0) {
                        var count2 = 0
                        var position = -1
                        for (bean in mTopList!!) {
                            if (categoryIdX != null && categoryIdX == bean.id) {
                                position = count2
                            }
                            count2 = count2 + 1
                        }
                        if (position >= 0) {
                            for (bean in mTopList!!) {
                                bean.isCheck= false
                            }
                            mTopList!!.get(position).isCheck= true
                            categoryId = categoryIdX
                            mTopPosition=position
                            requireView().findViewById<RecyclerView>(R.id.mPTRecycleView).scrollToPosition(mTopPosition)
                        }
                        // Cleared even when no category matched, so later responses use the
                        // default selection.
                        categoryIdX = null
                    }

                    mTopAdapter!!.setNewData(mTopList)
                    mTopAdapter!!.notifyDataSetChanged()


                    if (selfCategoryId != null) {
                        var is_check = false
                        var position = 0
                        var count2 = 0
                        for (bean in mTopList!!) {
                            if (selfCategoryId != null && selfCategoryId == bean.id) {
                                is_check = true
                                position = count2
                            }
                            count2 = count2 + 1
                        }
                        if (is_check) {
                            for (bean in mTopList!!) {
                                bean.isCheck= false
                            }
                            mTopList!!.get(position).isCheck= true
                            categoryId = mTopList!!.get(position).id
                            mTopPosition=position
                            requireView().findViewById<RecyclerView>(R.id.mPTRecycleView).scrollToPosition(mTopPosition)
                            mTopAdapter!!.setNewData(mTopList)
                            mTopAdapter!!.notifyDataSetChanged()
                        }
                        selfCategoryId = null
                    }
                    initTopLeftData()
                }
            }
        }
        // Logs the response as JSON whether or not the call succeeded.
        LogUtils.e(Gson().toJson(data))
    }

    /**
     * The presenter's key is compared with the current selection, so a slow reply for an older
     * brand cannot overwrite newer rows; a null key is not filtered.
     */
    override fun onResponseRgDevice(isSuccess: Boolean, data: BrandEBean?, key: String?) {
        // A response for a category and brand that is no longer selected is ignored.
        if (key != null && key != "" + categoryId + "-" + brandId) {
            return
        }
        // The rows are reset before the success checks, so a failed or empty reply shows an empty
        // list rather than the previous brand's devices.
        mRgList = ArrayList<PhCommonEntity>()
        if (isSuccess) {
            if (data != null) {
                if (data.data != null && data.data.detail != null && data.data.detail.size > 0) {
                    initLeftRecycle(data.data.detail, key)

                }
            }
        }
        // Both ids must be set here; an earlier selection through initRgData provides them.
        mRgAdapter!!.setCategoryBrandId(categoryId!!, brandId!!, troubleId)
        mRgAdapter!!.setNewData(mRgList)
        mRgAdapter!!.notifyDataSetChanged()
        initTopAA()

    }

    /**
     * Turns the series list into adapter rows, appends them to mRgList and caches that same list
     * under key. initRgData copies it when reading it back. A null key makes key!! throw, which is
     * caught, so those rows are shown but not cached.
     */
    private fun initLeftRecycle(serviceBeen: ArrayList<ServiceBean>?, key: String?) {
       try {
           var serviceList = ArrayList<ServiceBean>()
           if (serviceBeen != null) {
               try {
                   if (serviceBeen.size > 0) {
                       // The list is passed through JkxStringUtils.ipdate; if that throws,
                       // serviceList stays empty and no rows are built.
                       serviceList = JkxStringUtils.ipdate(serviceBeen)
                   }
               } catch (e: Exception) {
                   e.printStackTrace()
               }
           }

           val commList = ArrayList<PhCommonEntity>()
               if (serviceList != null && serviceList.size > 0) {
                   var isother = false
                   try {
                       // If reading the first entry throws, the list is treated as a single series
                       // with that fixed name.
                       isother = serviceList[0].seriesName == "其他"
                   } catch (e: Exception) {
                       e.printStackTrace()
                       isother = true
                   }

                   // A lone series with the fixed name becomes one device group without a header
                   // row.
                   if (serviceList.size == 1 && isother) {
                       val commBean = PhCommonEntity()
                       commBean.itemView = 2
                       commBean.name = serviceList[0].seriesName
                       commBean.deviceBeans = serviceList[0].devices
                       commList.add(commBean)
                   } else {
                       // Every other series yields a header row followed by its device-group row,
                       // and series without devices are skipped. Example: series A with 3 devices
                       // and B with none give two rows, header A then group A.
                       for (sBean in serviceList) {
                           if (sBean?.devices != null && sBean.devices.size > 0) {
                               val fbean = PhCommonEntity()
                               fbean.itemView = 1
                               fbean.name = sBean.seriesName
                               commList.add(fbean)

                               val lbean = PhCommonEntity()
                               lbean.itemView = 2
                               lbean.name = sBean.seriesName
                               lbean.deviceBeans = sBean.devices
                               commList.add(lbean)
                           }
                       }
                   }

               }

           mRgList!!.addAll(commList)
           try {
               if (mapList == null) {
                   mapList = HashMap()
               }
               mapList!!.put(key!!, mRgList!!)
           } catch (e: java.lang.Exception) {
               e.printStackTrace()
           }
       }catch (e:java.lang.Exception){
           e.printStackTrace()
       }
    }
    /**
     * Layout inflated by the base fragment; it holds every view id looked up above.
     */
    override fun getContentView(): Int {
        return R.layout.fragment_order_place
    }
    /**
     * Called on an existing instance, it returns a new fragment with a starting category and brand
     * that are used once during the first responses.
     */
    fun getInstance(categoryIdX: Int?, brandIdX: Int?): OrderPlaceFragment {
        val fragment = OrderPlaceFragment()
        fragment.categoryIdX=categoryIdX
        fragment.brandIdX=brandIdX
        return fragment
    }
    /**
     * Also sets the trouble id sent with device requests and shows the back button when isshow is
     * true.
     */
    fun getInstance(categoryIdX: Int?, brandIdX: Int?,troubleId:Int,isshow:Boolean): OrderPlaceFragment {
        val fragment = OrderPlaceFragment()
        fragment.categoryIdX=categoryIdX
        fragment.brandIdX=brandIdX
        fragment.troubleId=troubleId
        fragment.showTitleView=isshow
        return fragment
    }
    /**
     * Only controls the back button; the initial selection then comes from the stored phone record
     * or the first category.
     */
    fun getInstance(isshow:Boolean): OrderPlaceFragment {
        val fragment = OrderPlaceFragment()
        fragment.showTitleView=isshow
        return fragment
    }
}
