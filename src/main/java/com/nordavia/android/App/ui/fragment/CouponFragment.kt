/*
 * Shows the user's coupons in a pull-to-refresh list, fetched page by page from MyCouponPresenter
 * and filtered by a status code that CouponEvent messages switch between three tabs. initView
 * builds the list, sends the first requests and registers for EventBus; onDestroy unregisters.
 * Each presenter reply comes back through onResponseCouponData. That method clears the loading
 * overlay and re-arms the mRefush guard, then either replaces or appends items and decides whether
 * load-more and a footer are shown. The fields page, statu, mPosition and mRefush carry this state
 * between requests, replies and events.
 */
package com.nordavia.android.App.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.company.common.utils.LogUtils
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.event.CouponEvent
import com.nordavia.android.App.mvp.contract.IMyCouponContract
import com.nordavia.android.App.mvp.model.response.ApiraiseCouponBindRespons
import com.nordavia.android.App.mvp.model.response.AppraiseMyCouponRespons
import com.nordavia.android.App.mvp.model.response.AppraiseUserCouponRespons
import com.nordavia.android.App.mvp.presenter.MyCouponPresenter
import com.nordavia.android.App.ui.adapter.MyCouponAdapter
import com.nordavia.android.App.ui.widget.HeaderScrollHelper
import com.nordavia.android.App.ui.widget.HeaderViewPager
import com.nordavia.android.App.ui.widget.status.LoadingStatus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_coupon.*
import kotlinx.android.synthetic.main.item_coupon_normal_title.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponFragment : BaseMvpJkxClientFragment<IMyCouponContract.View, MyCouponPresenter>()
        , IMyCouponContract.View, HeaderScrollHelper.ScrollableContainer {
    /**
     * Gives HeaderScrollHelper the coupon list as the view whose scrolling it works with.
     */
    override fun getScrollableView(): View {
        return tcoupon_recycle
    }

    var mCouponAdapter: MyCouponAdapter? = null
    /**
     * Index of the tab last chosen through CouponEvent; it starts at 0 to match the initial statu
     * "1".
     */
    var mPosition: Int = 0
    var page = 1
    /**
     * Page size sent with every request; a reply shorter than this is treated as the last page.
     */
    var rows = 110
    /**
     * Status code sent to the presenter: "1" for tab 0, "3" for tab 1, "4" for tab 2.
     */
    var statu = "1"
    /**
     * Guard for getListData: cleared when a request is sent and set back on every reply, so a
     * second call made while a request is pending sends nothing.
     */
    var mRefush = true

    public fun newInstance(scrollableLayouts: HeaderViewPager): CouponFragment {
        return CouponFragment()
    }

    /**
     * The views must be set up before the first request. startLoading hides the list until
     * stopLoading shows it again when the first reply arrives.
     */
    override fun initView(rootView: View?) {
        initView()
        initRecyclView()
        initLinster()

        // The overlay stays up until hideStatus runs in onResponseCouponData or on a repeated tab
        // event.
        showStatus(fragment_coupon, LoadingStatus(activity!!))
        mPresenter.requestMyCouponCount()
        getListData()
        startLoading()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun createPresenter(): MyCouponPresenter {
        return MyCouponPresenter()
    }

    override fun getContentView(): Int {
        return R.layout.fragment_coupon
    }

    fun initView() {
        tcoupon_recycle.setOverScrollMode(View.OVER_SCROLL_NEVER)
        tsmart_refresh_layout.setEnableRefresh(true)
        // Load-more starts off; only onResponseCouponData turns it on, once a full page came back
        // and the server reports more rows.
        tsmart_refresh_layout.setEnableLoadMore(false)
    }

    /**
     * 开始更新数据
     */
    private fun startLoading() {
        // Keeps the empty list hidden before the first reply arrives.
        tsmart_refresh_layout.setVisibility(View.GONE)
    }

    /**
     * 停止更新数据
     */
    private fun stopLoading() {
        // Re-enables pull-to-refresh, which onRefresh turns off, and ends both the refresh and
        // load-more animations.
        tsmart_refresh_layout.setEnableRefresh(true)
        tsmart_refresh_layout.finishRefresh()
        tsmart_refresh_layout.finishLoadMore()
        tsmart_refresh_layout.setVisibility(View.VISIBLE)
    }

    private fun initRecyclView() {
        mCouponAdapter = MyCouponAdapter(baseActivity)
        tcoupon_recycle.layoutManager = LinearLayoutManager(context)
        tcoupon_recycle.adapter = mCouponAdapter
        // The title header and status "1" match the default tab 0.
        mCouponAdapter!!.addHeaderView(getHeadViewTitle())
        mCouponAdapter!!.setMCouponStatu("1")
        tsmart_refresh_layout.setEnableLoadMoreWhenContentNotFull(false)
        tsmart_refresh_layout.setEnableAutoLoadMore(false)
        tsmart_refresh_layout.setEnableOverScrollDrag(false)
        tsmart_refresh_layout.setEnableOverScrollBounce(false)
    }

    private fun getHeadViewTitle(): View {
        val layoutInflater: LayoutInflater = layoutInflater
        // The parent is passed only to get layout params; the view is not attached because the
        // adapter adds it as a header.
        val viewHead: View = layoutInflater.inflate(R.layout.item_coupon_normal_title, tcoupon_recycle.getParent() as ViewGroup, false)
        viewHead.item_coupon_moreistr.setOnClickListener {
            // Opens the coupon instructions page through the ARouter web route.
            ARouter.getInstance().build("/app/web_js").withString("url",UserPreference.WEB_URL_COUPON_MORE_INSTRUCT).navigation()
        }
        return viewHead
    }

    private fun getHeadViewBg(): View {
        val layoutInflater: LayoutInflater = layoutInflater
        val viewHead: View = layoutInflater.inflate(R.layout.item_coupon_bg_head, tcoupon_recycle.getParent() as ViewGroup, false)
        return viewHead
    }

    private fun getFootViewBg(): View {
        val layoutInflater: LayoutInflater = layoutInflater
        val viewHead: View = layoutInflater.inflate(R.layout.item_coupon_bg_foot, tcoupon_recycle.getParent() as ViewGroup, false)
        return viewHead
    }

    private fun initLinster() {
        tsmart_refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh goes through getListData, so while a request is pending nothing new
                // is sent and pull stays disabled until that reply's stopLoading.
                page = 1
                tsmart_refresh_layout.setEnableRefresh(false)
                getListData()
            }
        })
        tsmart_refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; a failed reply steps it back in
                // onResponseCouponData.
                page++
                tsmart_refresh_layout.setEnableLoadMore(false)
                mPresenter.requestMyCoupon(page, rows, statu)
            }
        })
    }

    /**
     * Runs on the main thread. When isRefush is set, the event switches tab; otherwise the current
     * tab is reloaded from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun couponEventBus(event: CouponEvent) {
        showStatus(fragment_coupon, LoadingStatus(activity!!))
        LogUtils.d("优惠券:")
        val adapter: BaseQuickAdapter<AppraiseMyCouponRespons.DataBean.DataList, BaseViewHolder>? = event.adapter
        val position = event.position
        if (event.isRefush) {
            // Choosing the tab already shown only removes the overlay that was just put up.
            if (mPosition == position) {
                hideStatus(fragment_coupon)
                return
            }
            mPosition = position
            tsmart_refresh_layout.setEnableLoadMore(false)
            // Old headers and footers are removed before the new tab's header is added, so they do
            // not pile up across switches. A position outside 0..2 leaves no header and keeps the
            // old statu.
            mCouponAdapter!!.removeAllHeaderView()
            mCouponAdapter!!.removeAllFooterView()
            mCouponAdapter!!.notifyDataSetChanged()
            when (position) {
                0 -> {
                    mCouponAdapter!!.addHeaderView(getHeadViewTitle())
                    statu = "1"
                }
                1 -> {
                    mCouponAdapter!!.addHeaderView(getHeadViewBg())
                    statu = "3"
                }
                2 -> {
                    mCouponAdapter!!.addHeaderView(getHeadViewBg())
                    statu = "4"
                }
            }
            mCouponAdapter!!.setMCouponStatu(statu)
            page = 1
            // The request is sent directly rather than through getListData, so it goes out even
            // while another request is pending.
            mPresenter.requestMyCoupon(page, rows, statu)
        } else {
            getListData()
        }
    }

    fun getListData() {
        if (mRefush) {
            mRefush = false
            page = 1
            mPresenter.requestMyCoupon(page, rows, statu)
        }
    }

    override fun onResponseCouponData(isSuccess: Boolean, data: AppraiseMyCouponRespons?) {
        hideStatus(fragment_coupon)
        mRefush = true
        stopLoading()
        if (isSuccess) {
            // A null or empty list shows the empty view only on page 1. On a later page the items
            // already shown stay, and load-more stays off from onLoadMore.
            if (data?.data != null && data?.data?.list != null && data?.data?.list!!.size > 0) {
                val list: MutableList<AppraiseMyCouponRespons.DataBean.DataList> = data.data.list
                // Page 1 replaces the adapter data; later pages are appended.
                if (page == 1) {
                    mCouponAdapter!!.setNewData(list)
                } else {
                    mCouponAdapter!!.data.addAll(list)
                    mCouponAdapter!!.notifyDataSetChanged()
                }
                // The labelled block lets the can-load-more case return early and skip the footer
                // code.
                run loadMore@{
                    if (data.meta != null) {
                        // Example: rows 110 and 110 items returned with totalRows 250 while the
                        // adapter holds 110 gives 250 - 110 = 140 > 0, so load-more is enabled.
                        // With 40 items returned, 40 - 110 < 0 marks the last page.
                        if (list.size - rows >= 0) {//代表可以加载更多
                            if (data.meta.totalRows - mCouponAdapter!!.data.size > 0) {
                                tsmart_refresh_layout.setEnableLoadMore(true)
                                return@loadMore
                            }
                        }
                        //不让加载
                        tsmart_refresh_layout.setEnableLoadMore(false)
                        try {
                            // Existing footers are cleared first so each reply leaves at most one.
                            mCouponAdapter!!.removeAllFooterView()
                            if (statu.equals("1")) {
                                // Status "1" reuses the background header layout as its footer.
                                // Statuses "3" and "4" get the foot layout only when more than 5
                                // items are listed.
                                mCouponAdapter!!.addFooterView(getHeadViewBg())
                            }else if (statu.equals("3") || statu.equals("4")){
                                if (mCouponAdapter!!.data.size > 5){
                                    mCouponAdapter!!.addFooterView(getFootViewBg())
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                onRecycleCoupn(isSuccess)
            } else {
                // A later page that returns nothing keeps the items already shown.
                if (page == 1) {
                    onRecycleCoupn(false)
                }
            }
        } else {
            // A failed later page keeps the items already shown and allows the page to be retried.
            if (page > 1) {
                page--
                tsmart_refresh_layout.setEnableLoadMore(true)
            } else {
                // A failed first page goes to the empty view, subject to the offline check in
                // onRecycleCoupn.
                onRecycleCoupn(false)
            }
        }
    }

    /**
     * Switches between the list and the no-coupon view.
     */
    private fun onRecycleCoupn(isSuccess: Boolean) {
        if (isSuccess) {
            tsmart_refresh_layout.visibility = View.VISIBLE
            tll_no_coupon.visibility = View.GONE
        } else {
            // When offline and items are already listed, the list stays visible. Any other failure
            // shows the no-coupon view, even if items are present.
            if (!NetworkUtils.isConnected()) {
                if (mCouponAdapter!!.data != null && mCouponAdapter!!.data!!.size > 0) {
                    return
                }
                tsmart_refresh_layout.visibility = View.GONE
                tll_no_coupon.visibility = View.VISIBLE
            } else {
                tsmart_refresh_layout.visibility = View.GONE
                tll_no_coupon.visibility = View.VISIBLE
            }
        }
    }

    override fun onResponseBindCouponData(isSuccess: Boolean, data: ApiraiseCouponBindRespons?) {
    }

    override fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons.DataBean?) {
    }
}
