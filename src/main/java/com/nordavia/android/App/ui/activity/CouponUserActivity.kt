/*
 * Shows the coupons usable for one order, lets the user redeem a coupon code, and sends a chosen
 * coupon back as JSON over EventBus before closing. The order id arrives through ARouter injection
 * in onCreate. initData then plays a frame animation and asks the presenter for the list, and both
 * pull-to-refresh and a successful redemption ask again with the same id. Presenter results come
 * back through two callbacks. onResponseUserCouponData stops the animation, fills the adapter and
 * switches between the list and the empty view. onResponseBindCouponData resets the redeem button
 * and reloads the list on success.
 */
package com.nordavia.android.App.ui.activity

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.company.common.utils.ActivityStack
import com.company.common.utils.SimpleTitleBarBuilder
import com.company.common.utils.ToastUtils
import com.google.gson.JsonObject
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.event.CouponUserEvent
import com.nordavia.android.App.mvp.contract.IUserCouponContract
import com.nordavia.android.App.mvp.model.response.ApiUserCouponResponse
import com.nordavia.android.App.mvp.model.response.ApiraiseCouponBindRespons
import com.nordavia.android.App.mvp.presenter.UserCouponPresenter
import com.nordavia.android.App.ui.adapter.UserCouponAdapter
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.refresh.OnRefresh
import com.nordavia.android.App.utils.refresh.PullRefreshUtil
import com.nordavia.android.App.utils.refresh.RefreshHead2

import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlinx.android.synthetic.main.activity_coupon_user.*

import org.greenrobot.eventbus.EventBus

/**
 * Registered under this path so ARouter can open the page, and its generated injector reads extras
 * such as mOrderId.
 */
@Route(path = "/app/usecoupon")
class CouponUserActivity : BaseMvpJkxClientActivity<IUserCouponContract.View, UserCouponPresenter>(), IUserCouponContract.View {
    override fun createPresenter() = UserCouponPresenter()

    /**
     * Starts empty and is overwritten by ARouter.inject in onCreate. A blank value makes initData
     * skip the first load, but refresh and redemption still send it as is.
     */
    @Autowired
    @JvmField
    var mOrderId = "";//订单Id  用来查优惠券的使用的
    var mCouponAdapter: UserCouponAdapter? = null
    //AnimationDrawable是逐帧动画的实现
    private var mLoadingAnim: AnimationDrawable? = null//刷新加载动画

    /**
     * Sixteen frames, of which only the first is used, as the still image set once loading stops.
     */
    private val mHeadImgList = intArrayOf(
            R.drawable.con0, R.drawable.con1, R.drawable.con2, R.drawable.con3, R.drawable.con4,
            R.drawable.con5, R.drawable.con6, R.drawable.con7, R.drawable.con8, R.drawable.con9,
            R.drawable.con10, R.drawable.con11, R.drawable.con12, R.drawable.con13,
            R.drawable.con14, R.drawable.con15
    )
    /**
     * Twenty-two frames that startLoading plays at 50 ms each, so one cycle of the loading
     * animation lasts 1100 ms.
     */
    private val mHeadImgList2 = intArrayOf(
            R.drawable.con16, R.drawable.con17, R.drawable.con18, R.drawable.con19,
            R.drawable.con20, R.drawable.con21, R.drawable.con22, R.drawable.con23,
            R.drawable.con24, R.drawable.con25, R.drawable.con26, R.drawable.con27,
            R.drawable.con28, R.drawable.con29, R.drawable.con30, R.drawable.con31,
            R.drawable.con32, R.drawable.con33, R.drawable.con34, R.drawable.con35,
            R.drawable.con36, R.drawable.con37
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before initData, so that mOrderId holds the extra when the first
        // request is sent.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_coupon_user)
        ActivityStack.addActivity(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatusBar.visibility = View.VISIBLE
            // 沉浸式状态栏
            initStatusHeight(tvStatusBar)
        }

        SimpleTitleBarBuilder.attach(this).setTitleText("使用优惠券").setLeftClickAsBack()
        // initView must run before initListener, which dereferences mCouponAdapter with !!, and
        // before initData, whose startLoading needs mLoadingAnim.
        this.initView()
        initData()
        this.initListener()
    }
    private fun initData() {
        if (JkxStringUtils.isNotBlank(mOrderId)) {
            startLoading()
            mPresenter.requestRecommendList(mOrderId)
        }
    }

    fun initView() {
        initAnimLoading()
        mCouponAdapter = UserCouponAdapter()
        user_coupon_recycle.layoutManager = LinearLayoutManager(this)
        user_coupon_recycle.adapter = mCouponAdapter
    }

    private fun initListener() {
        userimage_delete.setOnClickListener {
            useredit_coupon_dh.setText("")
        }

        // Switches the clear icon and the redeem button's background so both reflect whether any
        // code has been typed.
        useredit_coupon_dh.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    userimage_delete.visibility = View.GONE
                    usertv_coupon_dh.setBackgroundResource(R.drawable.bg_coupon_dh)
                } else {
                    userimage_delete.visibility = View.VISIBLE
                    usertv_coupon_dh.setBackgroundResource(R.drawable.bg_coupon_dh_r)
                }
            }
        })

        // Empty input only shows a toast. Otherwise the field is cleared, the button shows the
        // in-progress label, and the code goes to the presenter, whose answer arrives in
        // onResponseBindCouponData.
        usertv_coupon_dh.setOnClickListener {
            val phoneUser = useredit_coupon_dh.text.toString()
            if (TextUtils.isEmpty(phoneUser)) {
                ToastUtils.showShortCenterToast("请输入券码！")
            } else {
                useredit_coupon_dh.setText("")
                usertv_coupon_dh.text = "兑换中..."
                mPresenter.bindCoupon(phoneUser)
            }
        }

        //水平滑动时不触发下拉刷新
        mpf_coupon.disableWhenHorizontalMove(true)
        // Pulling down reloads the list for the same order, and refreshComplete in stopLoading
        // ends the gesture when the response arrives.
        PullRefreshUtil.getInstance().refreshJKXHeader(this, mpf_coupon, object : OnRefresh() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPresenter.requestRecommendList(mOrderId)
            }
        }, false, object : RefreshHead2.IOnChangeStatusBar {
            override fun onChangeStatusBar(currentPos: Int) {}
        })
        // Only coupons with ableForOrder set react. The item is marked checked and redrawn, then
        // it is sent back and the page closes.
        mCouponAdapter!!.setOnItemClickListener { adapter, view, pos ->
            if ((adapter.data[pos] as ApiUserCouponResponse.DataBean.DataList).ableForOrder) {
                val itemUser = adapter.data[pos] as ApiUserCouponResponse.DataBean.DataList
                itemUser.isCheckStatus = true
                mCouponAdapter!!.setData(pos, itemUser)
                // 稍作延迟后回传所选优惠券并关闭页面
                val handler = Handler()
                // The 500 ms delay keeps the checked state on screen before finish. The event
                // carries code 200, a message and the coupon converted to a JSON object, and
                // finish runs even if building it throws.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        val json = JsonObject()
                        try {
                            json.addProperty("code", 200)
                            json.addProperty("msg", "获取成功")
                            json.add("data", JkxStringUtils.jsonToJsonObject(itemUser))
                            EventBus.getDefault().post(CouponUserEvent(json.toString()))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        finish()
                    }
                }, 500)
            }
        }
    }

    private fun initAnimLoading() {
        mLoadingAnim = AnimationDrawable()
    }

    /**
     * Hides the list, shows the loading layout, and fills mLoadingAnim with every frame of
     * mHeadImgList2 before starting it. Each call appends the frames again, and in this class it
     * runs only from initData.
     */
    private fun startLoading() {
        mpf_coupon.visibility = View.GONE
        usercoupon_ll_loading.visibility = View.VISIBLE
        for (resId in mHeadImgList2.take(mHeadImgList2.size)) {
            mLoadingAnim!!.addFrame(resources.getDrawable(resId), 50)
        }
        useriv_refresh_head?.setBackgroundDrawable(mLoadingAnim)
        mLoadingAnim!!.start()
    }

    /**
     * Runs for every list response, including those after pull-to-refresh. It ends the refresh
     * gesture, shows the list again and stops the animation; onRecycleCoupn may then hide the
     * list.
     */
    private fun stopLoading() {
        mpf_coupon?.refreshComplete()
        mpf_coupon.visibility = View.VISIBLE
        usercoupon_ll_loading.visibility = View.GONE
        // Leaves the first still frame of mHeadImgList as the image drawn in front of the stopped
        // animation background.
        useriv_refresh_head?.setImageResource(mHeadImgList.get(0))
        useriv_refresh_head?.setBackgroundDrawable(mLoadingAnim)
        mLoadingAnim!!.stop()
    }


    override fun onResponseUserCouponData(isSuccess: Boolean, data: List<ApiUserCouponResponse.DataBean.DataList?>?, msg: String) {
        stopLoading()
        if (isSuccess) {
            mCouponAdapter!!.setNewData(data)
        } else {
            // A failure message is toasted unless it is blank or exactly "OK".
            if (JkxStringUtils.isNotBlank(msg) && !msg.equals("OK"))
                ToastUtils.showShortCenterToast(msg)
        }
        onRecycleCoupn(isSuccess)
    }

    /**
     * Success shows the list and hides the empty view. On failure, the empty view replaces the
     * list, except when the device is offline and the adapter still holds rows from an earlier
     * load; then the list is left visible. For example, offline with 3 loaded coupons keeps them
     * shown, while an online failure hides them.
     */
    private fun onRecycleCoupn(isSuccess: Boolean) {
        if (isSuccess) {
            mpf_coupon.visibility = View.VISIBLE
            userll_no_coupon.visibility = View.GONE
        } else {
            if (!NetworkUtils.isConnected()) {
                if (mCouponAdapter!!.data != null && mCouponAdapter!!.data.size > 0) {

                } else {
                    mpf_coupon.visibility = View.GONE
                    userll_no_coupon.visibility = View.VISIBLE
                }
            } else {
                mpf_coupon.visibility = View.GONE
                userll_no_coupon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Restores the button label and clears the field whatever the result. Success reloads the list
     * for mOrderId so the new coupon appears. Failure toasts the server message under the same
     * blank-or-"OK" rule as the list response.
     */
    override fun onResponseBindCouponData(isSuccess: Boolean, data: ApiraiseCouponBindRespons?) {
        usertv_coupon_dh.text = "兑换"
        useredit_coupon_dh.setText("")
        if (isSuccess) {
            mPresenter.requestRecommendList(mOrderId)
            ToastUtils.showShortCenterToast("兑换成功")
        } else {
            if (data != null)
                if (JkxStringUtils.isNotBlank(data!!.msg) && !data!!.msg.equals("OK"))
                    ToastUtils.showShortCenterToast(data!!.msg)
        }
    }
}
