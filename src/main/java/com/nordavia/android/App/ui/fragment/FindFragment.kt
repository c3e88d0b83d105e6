/*
 * Shows a paged list of items in a RecyclerView wrapped in a SmartRefreshLayout, fetching each
 * page through FindPresenter and merging results in onResponseFind. initView builds the list and
 * adapter, initLinstener wires pull-to-refresh, load-more, a scroll-position prefetch (Android M
 * and up), a retry view and item clicks, and only then is page 1 requested. The listeners change
 * mPage and mLoadMore before each request, and onResponseFind reads them back to decide how to
 * merge data, which footer to show and whether to step mPage back after a failure. Clicking an
 * item with a non-blank url opens the "/app/web_js" route with that url.
 */
package com.nordavia.android.App.ui.fragment

import android.content.Context
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.company.common.utils.ToastUtils
import com.jaeger.library.StatusBarUtil
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.mvp.contract.IFindContract
import com.nordavia.android.App.mvp.model.response.FindResponse
import com.nordavia.android.App.mvp.presenter.FindPresenter
import com.nordavia.android.App.ui.adapter.FindXAdapter
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.homeUtils.FindHtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class FindFragment : BaseMvpJkxClientFragment<IFindContract.View, FindPresenter>(), IFindContract.View {


    /**
     * Obtained in initView only to read the screen width in pixels for the adapter.
     */
    private var wm: WindowManager? = null
    /**
     * Read by the scroll-change listener to find the adapter position of the first visible row.
     */
    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Created with no data; its contents are replaced by onResponseFind after each successful
     * response.
     */
    var mFindAdapter: FindXAdapter? = null
    /**
     * Set true once any load-more gesture fires and reset only by pull-to-refresh; on failure
     * onResponseFind uses it to choose between a retry footer and rolling mPage back.
     */
    var mLoadMore = false
    /**
     * 1-based number of the page last requested: raised before load-more and prefetch requests,
     * reset to 1 on refresh.
     */
    var mPage = 1
    /**
     * Page size sent with every request; together with mPage it sets the prefetch threshold.
     */
    var mRows = 20
    /**
     * Starts as FindHtil's list, then is overwritten with the adapter's data before each merge.
     */
    var mFindList: List<FindResponse.DataBean.ListBean>? = null

    /**
     * Order matters: the adapter must exist before initLinstener dereferences mFindAdapter!!, and
     * both must run before the first response writes to the adapter.
     */
    override fun initView(rootView: View?) {
        initView()
        initLinstener()

        mPresenter.requestFindList(mPage,mRows)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the light status bar is restored after returning from
        // other screens.
        StatusBarUtil.setLightMode(activity)

    }
    override fun getContentView(): Int {
        return R.layout.fragment_find
    }

    override fun createPresenter(): FindPresenter {
        return FindPresenter()
    }



    /**
     * 初始化布局
     */
    private fun initView() {
        // 6.0以上才显示顶部状态栏占位View
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The status-bar placeholder stays hidden below Android M.
            val mTopView = view!!.findViewById<TextView>(R.id.tvStatusBar)
            mTopView.visibility = View.VISIBLE

        }

        //控件初始化
        linearLayoutManager = LinearLayoutManager(activity)
        // The adapter below is created with null, so this list is not displayed; onResponseFind
        // replaces it.
        mFindList = FindHtil.getFindList()
        wm = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm!!.getDefaultDisplay().getMetrics(dm)
        val mScreenWidth = dm.widthPixels
        mFindAdapter = FindXAdapter(activity, null, mScreenWidth)
        mFindAdapter!!.setHasStableIds(true)

        // With zero change duration and change animations off, rows updated by setNewData are
        // redrawn without a cross-fade.
        view!!.findViewById<RecyclerView>(R.id.recycle_find).getItemAnimator()!!.setChangeDuration(0)
        (view!!.findViewById<RecyclerView>(R.id.recycle_find).getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)

        view!!.findViewById<RecyclerView>(R.id.recycle_find).layoutManager = linearLayoutManager
        //关闭滑动到边缘效果
        view!!.findViewById<RecyclerView>(R.id.recycle_find).overScrollMode = View.OVER_SCROLL_NEVER
        view!!.findViewById<RecyclerView>(R.id.recycle_find).adapter = mFindAdapter

    }


    /**
     * Retry footer shown after a failed load-more; clicking it re-enables load-more, starts it,
     * removes the footer and lowers mPage by one to offset the +1 the load-more listener applies.
     */
    private fun getFootViewBg(): View {
        val footView = layoutInflater.inflate(R.layout.item_find_bg_foot, view!!.findViewById<RecyclerView>(R.id.recycle_find).getParent() as ViewGroup, false)
        footView.setOnClickListener {
            view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableLoadMore(true)
            view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).autoLoadMore()
            mFindAdapter!!.removeAllFooterView()
            mPage -= 1
        }
        return footView
    }
    /**
     * Footer shown once the last page is reached; it has no click handling.
     */
    private fun getFootViewBg2(): View {
        val footView = layoutInflater.inflate(R.layout.item_find_bg_foot_finish, view!!.findViewById<RecyclerView>(R.id.recycle_find).getParent() as ViewGroup, false)
        return footView
    }

    /**
     * Written by onScrolled and read by the scroll-change listener, so prefetch only happens while
     * moving toward later items.
     */
    var mScrollDown = false
    /**
     * 初始化监听
     */
    private fun initLinstener() {
        // Pull-to-refresh clears footers, returns to page 1 with mLoadMore false, re-enables both
        // gestures and requests the first page again.
        view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setOnRefreshListener { refreshLayout ->
            mFindAdapter!!.removeAllFooterView()
            mPage = 1
            mLoadMore = false
            view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableRefresh(true)
            view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableLoadMore(true)
            mPresenter!!.requestFindList(mPage, mRows)

        }
        // Load-more is disabled while its request is pending; onResponseFind turns it back on.
        view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setOnLoadMoreListener { refreshLayout ->
            mLoadMore = true
            view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableLoadMore(false)
            mFindAdapter!!.removeAllFooterView()
            mPage += 1
            mPresenter!!.requestFindList(mPage, mRows)
        }

        //记录recycleview 的滑动方向
        view!!.findViewById<RecyclerView>(R.id.recycle_find).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Positive dy means the content moved toward later rows.
                mScrollDown = dy > 0
            }
        })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Prefetch fires only when the first visible position is exactly 10 short of mPage *
            // mRows: with mPage 1 and mRows 20, reaching position 10 requests page 2 and moves the
            // next trigger to 30; a fast fling that skips the exact position does not trigger.
            view!!.findViewById<RecyclerView>(R.id.recycle_find).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                try {
                    if (mScrollDown) {
                        // getChildAt(0) is null when no rows are attached; child!! then throws and
                        // the catch below absorbs it.
                        val child = linearLayoutManager!!.getChildAt(0)
                        val firstVisibleItemPosition = linearLayoutManager!!.getPosition(child!!)
                        if (mPage * mRows - firstVisibleItemPosition == 10) {
                            mPage += 1
                            mPresenter!!.requestFindList(mPage, mRows)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Retry view shown in the no-data state; it requests page 1 only when a network connection
        // is reported, without changing mPage.
        view!!.findViewById<TextView>(R.id.mFindLoading).setOnClickListener {
            if (NetworkUtils.isConnected()) {
                showLoading()
                mPresenter!!.requestFindList(1, mRows)
            } else {
                ToastUtils.showShortCenterToast("无网络连接")
            }
        }

        //点击
        mFindAdapter!!.setOnItemClickListener { adapter, view, position ->
            try {
                // A bad position or item type throws here and is only logged.
                val findBean = adapter.data[position] as FindResponse.DataBean.ListBean
                if (JkxStringUtils.isNotBlank(findBean.url)) {
                    ARouter.getInstance().build("/app/web_js")
                        .withString("url", findBean.url).navigation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * 获取发现页面数据
     *
     * @param isSuccess
     * @param findResponse
     */
    override fun onResponseFind(isSuccess: Boolean, findResponse: FindResponse?) {
        try {

            if (isSuccess) {
                // A missing or empty list leaves the adapter untouched, yet the list is still
                // shown and the no-data view hidden.
                if (findResponse?.data != null && findResponse.data.list != null && findResponse.data.list.size > 0) {

                    // Current adapter rows, the new page and mPage go to FindHtil.updateFindList,
                    // whose result replaces all adapter data.
                    mFindList = mFindAdapter!!.data as List<FindResponse.DataBean.ListBean>
                    mFindAdapter!!.setNewData(FindHtil.updateFindList(findResponse.data.list, mFindList, mPage))

                }
                view!!.findViewById<LinearLayout>(R.id.mFindNodata).visibility = View.GONE
                view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).visibility = View.VISIBLE
                when {
                    // Last page when mPage >= pageTotal: with pageTotal 3, loading page 3 disables
                    // load-more and adds the finish footer.
                    findResponse?.meta != null && mPage >= findResponse.meta.pageTotal -> {
                        mFindAdapter!!.removeAllFooterView()
                        view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableLoadMore(false)
                        mFindAdapter!!.addFooterView(getFootViewBg2())
                    }
                    else -> {
                        view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableLoadMore(true)
                        view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableRefresh(true)
                    }
                }
            } else {
                // A failure after a load-more shows the retry footer and keeps load-more off until
                // it is tapped.
                if (mLoadMore) {
                    mFindAdapter!!.addFooterView(getFootViewBg())
                    view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableLoadMore(false)
                }
                // A failure while on page 1 swaps the list for the no-data layout.
                if (mPage == 1) {
                    view!!.findViewById<LinearLayout>(R.id.mFindNodata).visibility = View.VISIBLE
                    view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).visibility = View.GONE
                }
                // Prefetch failures leave mLoadMore false, so mPage steps back and the same page
                // is requested next time; load-more failures leave mPage for the retry footer to
                // adjust.
                if (!mLoadMore && mPage > 1) {
                    mPage -= 1
                }
                // Load-more stays enabled unless the failed request was a load-more.
                view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableLoadMore(!mLoadMore)
                ToastUtils.showShortToast("服务器连接失败")
            }
            // After either outcome refresh is re-enabled and both SmartRefreshLayout indicators
            // are stopped.
            view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).setEnableRefresh(true)
            view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.tsmart_refresh_layout_find).finishLoadMore()
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
