/*
 * Implements a search screen: on start it asks the presenter for hot recommendations, hot
 * activities and banner images, and after that every text change or search key press sends a phone
 * search for the field's text. The presenter answers through the onResponse callbacks, which swap
 * new data into the matching adapter, and onResponseSearch also switches between the result panel
 * and the default panel. The result list is kept in newList so the search item click handler can
 * map a clicked position back to a bean. onCreate calls initData before initListener, which is
 * required because initListener dereferences the adapters that initData creates.
 */
package com.nordavia.android.App.ui.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.company.common.utils.SimpleTitleBarBuilder
import com.google.gson.Gson
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.mvp.contract.SearchContract
import com.nordavia.android.App.mvp.model.response.ActivityBean
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.BrandFBean
import com.nordavia.android.App.mvp.model.response.PhoneBean
import com.nordavia.android.App.mvp.model.response.SearchBean
import com.nordavia.android.App.mvp.presenter.SearchPresenter
import com.nordavia.android.App.network.okhttp.util.LogUtils
import com.nordavia.android.App.ui.adapter.ActivityAdapter
import com.nordavia.android.App.ui.adapter.RecommendAdapter
import com.nordavia.android.App.ui.adapter.UserImgAdapter
import com.nordavia.android.App.ui.adapter.de.CommonSearchAdapter
import com.nordavia.android.App.utils.homeUtils.HomeUtils
import com.nordavia.android.App.utils.web.OrderUtils
import kotlinx.android.synthetic.main.activity_search.*

@Route(path = "/app/search")
class SearchActivity : BaseMvpJkxClientActivity<SearchContract.View?, SearchPresenter?>(), SearchContract.View {
    private var mAdapterRecommend: RecommendAdapter? = null
    private var mAdapterActivity: ActivityAdapter? = null
    private var mImgAdapter: UserImgAdapter? = null
    private var mSearchAdapter: CommonSearchAdapter? = null
    private var mRecommendList: ArrayList<SearchBean>? = null
    private var mActivityList: ArrayList<ActivityBean>? = null
    // Holds the latest search results; onResponseSearch replaces it with a fresh list on every
    // response, and the search click handler indexes into it by position.
    private var newList: ArrayList<PhoneBean>? = null
    // Nothing shown changes this, so every search asks for page 1.
    private var page = 1
    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // The status bar spacer is only shown on API 23 and above; on older versions it keeps its
        // layout default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatusBar.visibility = View.VISIBLE
        }
        SimpleTitleBarBuilder.attach(this).setTitleText("搜索").setLeftClickAsBack()
        initView()
        initData()
        initListener()
    }

    // The three requests go out before the adapters are built, so their callbacks, which use the
    // adapters with !!, must arrive after this method returns.
    private fun initData() {
        mPresenter!!.requestHotRecommend()
        mPresenter!!.requestHotActivity()
        mPresenter!!.requestImg()
        mAdapterRecommend = RecommendAdapter()
        recycle_rot.layoutManager = GridLayoutManager(this, 3)
        mRecommendList = ArrayList()
        // These empty lists are only placeholders; the response callbacks hand the adapters new
        // lists, after which mRecommendList and mActivityList no longer match what is displayed.
        mAdapterRecommend!!.setNewData(mRecommendList)
        recycle_rot.adapter = mAdapterRecommend
        mAdapterActivity = ActivityAdapter()
        recycle_activity.layoutManager = LinearLayoutManager(this)
        mActivityList = ArrayList()
        mAdapterActivity!!.setNewData(mActivityList)
        recycle_activity.adapter = mAdapterActivity
        mImgAdapter = UserImgAdapter()
        val layoutManager2 = GridLayoutManager(this, 2)
        recycleview.layoutManager = layoutManager2
        recycleview.adapter = mImgAdapter
        newList = ArrayList()
        mSearchAdapter = CommonSearchAdapter()
        val layoutManager3 = LinearLayoutManager(this)
        mRecycleSearch.layoutManager = layoutManager3
        mRecycleSearch.adapter = mSearchAdapter
    }

    private fun initListener() {
        // Cancel works in two steps: if results are showing it returns to the default panel, and
        // only when they are hidden does it close the screen.
        mTvCancel.setOnClickListener {
            if (mSearchData.visibility == View.VISIBLE) {
                mSearchData.visibility = View.GONE
                mSearchNoData.visibility = View.VISIBLE
            } else {
                finish()
            }
        }
        mIvCleanPhone.setOnClickListener { mEditSearch.setText("") }
        mEditSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // The clear icon appears once text is non-empty and hides when the text is empty. A
            // query is sent on every change, including an empty string, so tapping the clear icon
            // also triggers a search for "".
            override fun afterTextChanged(sa: Editable) {
                if (!TextUtils.isEmpty(sa) && mIvCleanPhone.visibility == View.GONE) {
                    mIvCleanPhone.visibility = View.VISIBLE
                } else if (TextUtils.isEmpty(sa)) {
                    mIvCleanPhone.visibility = View.GONE
                }
                queryData(mEditSearch.text.toString())
            }
        })
        // The search key sends the same query again and returns true to consume the event; any
        // other action returns false and is left to default handling.
        mEditSearch.setOnEditorActionListener { _: TextView?, i: Int, _: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_SEARCH) { //监听到搜索
                queryData(mEditSearch.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }
        // Reads from newList rather than from the adapter, so it relies on onResponseSearch having
        // given both the same list. Any exception, such as a position outside the list, is caught
        // and printed.
        mSearchAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<Any?, *>?, _: View?, position: Int ->
            try {
                if (newList != null && newList!!.size > 0) {
                    val bean = newList!![position]
                    if (bean != null) {
                        OrderUtils.openWel(bean.categoryId, bean.brandId, bean.deviceId, null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Unlike the search handler, this passes bean.id in the third argument of openWel where
        // that handler passes deviceId.
        mAdapterRecommend!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val bean = adapter.data[position] as SearchBean
            if (bean != null) {
                try {
                    OrderUtils.openWel(bean.categoryId, bean.brandId, bean.id, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mAdapterActivity!!.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ActivityBean
            if (bean.url.contains("jkx://")) {
                HomeUtils.openARouter(this, bean.url)
            } else {
                ARouter.getInstance().build("/app/web_js")
                    .withString("url", bean.url).navigation()
            }
        }

        mImgAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as AdsBannerResponse.DataBean.BannerListBean
            if (bean.url.contains("jkx://")) {
                HomeUtils.openARouter(this, bean.url)
            } else {
                ARouter.getInstance().build("/app/web_js")
                    .withString("url", bean.url).navigation()
            }
        }
    }

    fun queryData(keyWord: String?) {
        mPresenter!!.requestPhoneSearch(keyWord, page)
    }

    // A failed response leaves the previous list on screen.
    override fun onResponseRecommend(isSuccess: Boolean, data: List<SearchBean>?) {
        if (isSuccess) {
            mAdapterRecommend!!.setNewData(data)
            mAdapterRecommend!!.notifyDataSetChanged()
        }
    }

    // As with recommendations, the adapter is only refreshed on success.
    override fun onResponseActivity(isSuccess: Boolean, data: ArrayList<ActivityBean>? ) {
        if (isSuccess) {
            mAdapterActivity!!.setNewData(data)
            mAdapterActivity!!.notifyDataSetChanged()
        }
    }

    override fun onResponseMineImg(isSuccess: Boolean, data: AdsBannerResponse?) {
        LogUtils.e("--onResponseMineImg-->", Gson().toJson(data))
        // Each level is checked for null, so an answer that lacks data or bannerList leaves the
        // current banners unchanged.
        if (isSuccess && data != null&&data.data!=null&&data.data.bannerList!=null) {
            mImgAdapter!!.setNewData(data!!.data.bannerList)
        }
    }

    // The result panel is shown whether the search succeeds or fails. Failure, a null body and an
    // empty list all fall into the no-data branch, which writes the field's current text into the
    // message; that text can differ from the keyword that was queried.
    override fun onResponseSearch(isSuccess: Boolean, data: BrandFBean?) {
        newList = ArrayList()
        if (isSuccess && data != null && data.data != null && data.data.list != null && data.data.list.isNotEmpty()) {
            newList!!.addAll(data.data.list)
            mRecycleSearch.visibility = View.VISIBLE
            mNoDataLl.visibility = View.GONE
        } else {
            mRecycleSearch.visibility = View.GONE
            mNoDataLl.visibility = View.VISIBLE
            setNoSearchTv(mEditSearch.text.toString())
        }
        // An empty newList is set as well, which clears any results from the previous query.
        mSearchAdapter!!.setNewData(newList)
        mSearchAdapter!!.notifyDataSetChanged()
        mSearchData.visibility = View.VISIBLE
        mSearchNoData.visibility = View.GONE
    }

    // Builds the no-match message with the keyword wrapped in an orange font tag, for example
    // "无“abc”相关型号…" with abc coloured.
    private fun setNoSearchTv(data: String) {
        // htmlEncode makes user text display literally rather than as markup. For example, "a<b"
        // becomes "a&lt;b" before Html.fromHtml parses the string.
        val str =
            "无“" + "<font color='#FE5E23'>" + TextUtils.htmlEncode(data) + "</font>" + "”相关型号，请换一个词试一试"
        mNoSearchTv.text = Html.fromHtml(str)
    }

    private fun initView() {

    }
}
