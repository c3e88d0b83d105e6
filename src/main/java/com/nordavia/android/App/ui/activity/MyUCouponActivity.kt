/*
 * Coupon screen that switches between three coupon states, redeems a typed coupon code and shows a
 * count for each state. onCreate places a CouponFragment inside the scrollable header layout,
 * fills a three-column tab grid with zero counts, wires the listeners and asks the presenter for
 * counts, whose callback rebuilds the tabs. Tapping a tab stores the position and status code,
 * resets page to 1, requests that status' coupons and posts a CouponEvent over EventBus; a
 * successful redemption refetches the counts and posts a CouponEvent flagged false.
 */
package com.nordavia.android.App.ui.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.company.common.utils.ActivityStack
import com.company.common.utils.SimpleTitleBarBuilder
import com.company.common.utils.ToastUtils
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.bean.CouponChangeEntity
import com.nordavia.android.App.event.CouponEvent
import com.nordavia.android.App.mvp.contract.IMyCouponContract
import com.nordavia.android.App.mvp.model.response.ApiraiseCouponBindRespons
import com.nordavia.android.App.mvp.model.response.AppraiseMyCouponRespons
import com.nordavia.android.App.mvp.model.response.AppraiseUserCouponRespons
import com.nordavia.android.App.mvp.presenter.MyCouponPresenter
import com.nordavia.android.App.ui.adapter.CouponChangeAdapter
import com.nordavia.android.App.ui.fragment.CouponFragment
import com.nordavia.android.App.ui.widget.HeaderViewPager
import com.nordavia.android.App.utils.JkxStringUtils

import kotlinx.android.synthetic.main.activity_my_coupon.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/app/mycoupon")
class MyUCouponActivity : BaseMvpJkxClientActivity<IMyCouponContract.View, MyCouponPresenter>(), IMyCouponContract.View {
    override fun createPresenter(): MyCouponPresenter {
        return MyCouponPresenter()
    }

    /**
     * Created in initRecyclView, which onCreate runs before initLinster; the listeners dereference
     * it with !!, so that call order must be kept.
     */
    var mChangeAdapter: CouponChangeAdapter? = null
    /**
     * Page number sent with requestMyCoupon, with rows as the page size; reset to 1 on each tab
     * change and after a successful redemption.
     */
    var page = 1
    var rows = 10
    /**
     * 优惠券状态
     * 1：未使用，3：已使用，4：已过期
     */
    var statu: String = "1"

    /**
     * 记录点击的位置
     */
    var mPosition: Int = 0
    var mRefush = true
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupon)
        ActivityStack.addActivity(this)
        //6.0及以上系统显示状态栏占位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatusBar.visibility = View.VISIBLE
            //初始化状态栏
            initStatusHeight(tvStatusBar)
        }
        SimpleTitleBarBuilder.attach(this).setTitleText("我的优惠券").setLeftClickAsBack()
        initView()
        initRecyclView()
        initLinster()
        // The result arrives in onResponseCouponCount, which replaces the zero-count tabs built in
        // initRecyclView.
        mPresenter.requestMyCouponCount()
    }

    /**
     * 初始化布局
     */
    fun initView() {
        // The same fragment instance is handed the scrollable layout and then registered as that
        // layout's current scrollable container; the commit allows state loss.
        val fragment = CouponFragment().newInstance(scrollableLayout)
        val fm = supportFragmentManager
        fm.beginTransaction()
                .replace(R.id.framelayout, fragment).commitAllowingStateLoss()
        scrollableLayout.setCurrentScrollableContainer(fragment as CouponFragment)
        scrollableLayout.setOnScrollListener(object : HeaderViewPager.OnScrollListener {
            override fun onScroll(currentY: Int, maxY: Int) {
                // Fraction of the header range not yet scrolled: with maxY 200 and currentY 50, f
                // is 150 / 200 = 0.75, so the input row fades as the header scrolls away.
                var f: Float =( maxY - currentY) * 1.0f / maxY
                try {
                    // At the top the row is set fully opaque directly instead of taking f.
                    if (currentY == 0) {
                        ll_et.alpha = 1f
                    } else {
                        ll_et.alpha = f
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun initRecyclView() {
        mChangeAdapter = CouponChangeAdapter()
        tcoupon_change_recycle.layoutManager = GridLayoutManager(this, 3)
        tcoupon_change_recycle.adapter = mChangeAdapter
        // Starts with every count at 0 and the first tab checked until the count request returns.
        mChangeAdapter!!.setNewData(getCouponList(0, 0, 0, 0))
    }

    /**
     * 初始化事件
     */
    private fun initLinster() {
        timage_delete!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tedit_coupon_dh!!.setText("")
            }
        })
        tedit_coupon_dh!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Empty input hides the clear button and uses the bg_coupon_dh background; any text
            // shows the clear button and switches to bg_coupon_dh_r.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    timage_delete!!.visibility = View.GONE
                    ttv_coupon_dh.setBackgroundResource(R.drawable.bg_coupon_dh)
                } else {
                    timage_delete!!.visibility = View.VISIBLE
                    ttv_coupon_dh.setBackgroundResource(R.drawable.bg_coupon_dh_r)
                }
            }
        })
        ttv_coupon_dh!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A blank code only shows a toast and never reaches the presenter; otherwise the
                // button shows an in-progress label until onResponseBindCouponData resets it.
                var code = tedit_coupon_dh!!.text.toString()
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortCenterToast("请输入券码！")
                } else {
                    ttv_coupon_dh.text = "兑换中..."
                    mPresenter.bindCoupon(code)
                }
            }

        })
        mChangeAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                mPosition = position

                // Marks only the tapped tab as checked and pushes the same list back into the
                // adapter.
                var mList = mChangeAdapter!!.getData()
                for ((index, vo) in mList.withIndex()) {
                    vo.isCheck = (position == index)
                }
                mChangeAdapter!!.setNewData(mList)
                val info = mChangeAdapter!!.getItem(position) as CouponChangeEntity
                // A tab with at least one coupon passes false to setmIsDownScll; an empty tab
                // passes true.
                if (info.number > 0) {
                    scrollableLayout!!.setmIsDownScll(false)
                }else{
                    scrollableLayout!!.setmIsDownScll(true)
                }
                // Maps tab position to the status code: 0 to "1", 1 to "3", 2 to "4"; any other
                // position leaves statu unchanged.
                when (position) {
                    0 -> {
                        statu = "1"
                    }
                    1 -> {
                        statu = "3"
                    }
                    2 -> {
                        statu = "4"
                    }
                }
                page = 1
                mChangeAdapter!!.notifyDataSetChanged()
                mPresenter.requestMyCoupon(page, rows, statu)
                // Hands the tapped adapter, view and position to EventBus subscribers with the
                // flag set to true.
                EventBus.getDefault().post(CouponEvent(adapter as BaseQuickAdapter<AppraiseMyCouponRespons.DataBean.DataList, com.chad.library.adapter.base.BaseViewHolder>?, view, position, true))
            }

        })
    }

    /**
     * Builds the three tab entries, each holding its index, a label of the form title(count), the
     * count and whether its index equals position; counts 2, 5, 0 with position 1 give "未使用(2)",
     * "已使用(5)", "已过期(0)" with only the second entry checked.
     */
    private fun getCouponList(one_size: Int, two_size: Int, three_size: Int, position: Int): List<CouponChangeEntity> {
        val titles = Array(3, { "" })
        titles[0] = "未使用"
        titles[1] = "已使用"
        titles[2] = "已过期"
        val mList =  ArrayList<CouponChangeEntity>()
        var num = 0
        var name = ""
        for ((index, vo) in titles.withIndex()) {
            if (index == 0) {
                num = one_size
                name = titles[index] + "(" + num + ")"
            } else if (index == 1) {
                num = two_size
                name = titles[index] + "(" + num + ")"
            } else if (index == 2) {
                num = three_size
                name = titles[index] + "(" + num + ")"
            }
            mList.add(CouponChangeEntity(index, name, num, position == index))
        }
        return mList
    }

    /**
     *  兑换优惠券回调
     * @param isSuccess  是否成功
     * @param data  数据
     */
    override fun onResponseBindCouponData(isSuccess: Boolean, data: ApiraiseCouponBindRespons?) {
        // Restores the button label in both outcomes, undoing the in-progress text set on click.
        ttv_coupon_dh.text = "兑换"
        if (isSuccess) {
            // On success the input is cleared, the counts are refetched and a CouponEvent with no
            // adapter and the flag false goes to subscribers.
            tedit_coupon_dh.setText("")
            page = 1
            mPresenter.requestMyCouponCount()
            EventBus.getDefault().post(CouponEvent(null, null, 0, false))
            ToastUtils.showShortCenterToast("兑换成功")
        } else {
            // A server message is shown only when present and not equal to "OK"; otherwise a
            // failure shows nothing.
            if (data != null && JkxStringUtils.isNotBlank(data.msg) && !data.msg.equals("OK")) {
                ToastUtils.showShortCenterToast(data.msg)
            }
        }

    }

    /**
     *  获取不同状态优惠券数量回调
     * @param isSuccess  是否成功
     * @param data  数据
     */
    override fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons.DataBean?) {
        if (isSuccess) {
            // Rebuilds the tabs with the normal, used and expired counts while keeping the tab at
            // mPosition checked; data is forced non-null with !! on success.
            mChangeAdapter!!.setNewData(getCouponList(data!!.detail.countNormal, data!!.detail.countUsed, data!!.detail.countExpire, mPosition))
        }else{
            // On failure every count falls back to 0 but the current selection is kept.
            mChangeAdapter!!.setNewData(getCouponList(0, 0, 0, mPosition))
        }
    }

    /**
     *  获取我的优惠券回调
     * @param isSuccess  是否成功
     * @param data  数据
     */
    override fun onResponseCouponData(isSuccess: Boolean, data: AppraiseMyCouponRespons?) {

    }

}
