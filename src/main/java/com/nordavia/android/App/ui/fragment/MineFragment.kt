/*
 * Drives the account tab: a header showing login state, a menu grid that can be expanded, a
 * rotating banner and a two-column image grid, with taps routed to login, settings, web pages,
 * coupons, customer-service channels, sharing or the app market. initView runs initData and then
 * initListener. initData fires four presenter requests and builds both adapters, and initListener
 * depends on those adapters already existing. The presenter replies arrive through the onResponse
 * callbacks, which fill list and showList, mBannerList and the image adapter. Every
 * login-dependent decision reads SP_IS_LOGIN from JkxSP at the moment it runs, so a login
 * elsewhere takes effect on the next tap or refresh.
 */
package com.nordavia.android.App.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.company.common.ui.widget.window.PopupDialog
import com.company.common.utils.loader.LoaderFactory
import com.company.common.utils.loader.Options
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientFragment
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.IMainUserContract
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse.DataBean.BannerListBean
import com.nordavia.android.App.mvp.model.response.AppVersionResponse
import com.nordavia.android.App.mvp.model.response.AppraiseUserCouponRespons
import com.nordavia.android.App.mvp.model.response.AppraiseUserWxRespons
import com.nordavia.android.App.mvp.model.response.BannerData
import com.nordavia.android.App.mvp.model.response.BannerEntity
import com.nordavia.android.App.mvp.model.response.PhoneDetectionResponse
import com.nordavia.android.App.mvp.model.response.UserItemBean
import com.nordavia.android.App.mvp.presenter.MainUserPresenter
import com.nordavia.android.App.network.okhttp.util.LogUtils
import com.nordavia.android.App.sp.JkxSP
import com.nordavia.android.App.ui.activity.LoginActivity
import com.nordavia.android.App.ui.activity.MainActivity
import com.nordavia.android.App.ui.activity.SettingActivity
import com.nordavia.android.App.ui.adapter.UserImgAdapter
import com.nordavia.android.App.ui.adapter.UserMineAdapter
import com.nordavia.android.App.ui.adapter.banner.CustomViewHolder
import com.nordavia.android.App.ui.adapter.de.MaxRecyclerView
import com.nordavia.android.App.ui.widget.banner.Banner
import com.nordavia.android.App.ui.widget.banner.Transformer
import com.nordavia.android.App.ui.widget.share.CommonEntity
import com.nordavia.android.App.ui.widget.share.IosSheetDialog
import com.nordavia.android.App.ui.widget.share.ShareDialog
import com.nordavia.android.App.utils.JkxStringUtils
import com.nordavia.android.App.utils.UserUtils
import com.nordavia.android.App.utils.homeUtils.HomeUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Acts as the view side of IMainUserContract: MainUserPresenter does the fetching, and the
 * callbacks below push its results into the widgets.
 */
class MineFragment : BaseMvpJkxClientFragment<IMainUserContract.View, MainUserPresenter>(), IMainUserContract.View {
    /**
     * Menu grid adapter; it is created in initData, and both the item listener and onResponseMenus
     * dereference it with !!.
     */
    private var adapter: UserMineAdapter? = null
    private var mImgAdapter: UserImgAdapter? = null
    /**
     * Full menu list: the local default from UserUtils.userList() at first, then replaced by the
     * server menus in onResponseMenus.
     */
    private var list: ArrayList<UserItemBean>? = null
    /**
     * Subset actually handed to the adapter, rebuilt from list and isOpen; it stays null until the
     * first toggle or menus reply, so click lookups fall back to list.
     */
    private var showList: ArrayList<UserItemBean>? = null
    /**
     * Expanded state of the menu grid; false at start, which matches the down arrow set in
     * initData.
     */
    private var isOpen: Boolean = false
    /**
     * Banner entries kept so a banner click can look up its openUrl by position.
     */
    private var mBannerList: ArrayList<BannerData>? = null

    override fun getContentView(): Int {
        return R.layout.fragment_mine
    }

    override fun createPresenter(): MainUserPresenter {
        return MainUserPresenter()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setLightMode(activity)
    }

    override fun initView(rootView: View?) {
        initData()
        initListener()
    }

    /**
     * The four requests are sent before the adapters are built; their callbacks then write into
     * adapter and mImgAdapter, which this same call creates further down.
     */
    private fun initData() {
        mPresenter.requestMineData()
        mPresenter.requestMenusData()
        mPresenter.requestBannerImg()
        mPresenter.requestImg()

        // The default head drawable is used both as the placeholder and as the error image for
        // head_img.
        val options = RequestOptions()
        options.error(R.drawable.i_my_head)
        options.placeholder(R.drawable.i_my_head)
        Glide.with(this)
                .load("")
                .apply(options)
                .into(view!!.findViewById<ImageView>(R.id.head_img))

        // Five columns: the local menu list is shown at once and later replaced by the server
        // menus.
        adapter = UserMineAdapter()
        var manager = GridLayoutManager(context, 5)
        view!!.findViewById<RecyclerView>(R.id.recycles).layoutManager = manager
        list = UserUtils.userList()
        adapter!!.setNewData(list)
        view!!.findViewById<RecyclerView>(R.id.recycles).adapter = adapter
        // Starts on the down arrow because isOpen begins false; the switcher click flips both
        // together.
        view!!.findViewById<ImageView>(R.id.switcher_img).setBackgroundResource(R.drawable.ic_o_down)

        // Two columns; the grid has no data until onResponseMineImg supplies the banner list.
        mImgAdapter = UserImgAdapter()
        manager = GridLayoutManager(context, 2)
        view!!.findViewById<MaxRecyclerView>(R.id.recycleview).layoutManager = manager
        view!!.findViewById<MaxRecyclerView>(R.id.recycleview).adapter = mImgAdapter

        // When logged in, the header shows the stored phone passed through encodeMobile; otherwise
        // it shows the literal login label. The same branch is repeated in onStart, loginChange
        // and loginRefush.
        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
            view!!.findViewById<TextView>(R.id.head_name).setText(JkxStringUtils.encodeMobile(JkxSP.getInstance().getSP().getString(UserPreference.SP_PHONE)));
        } else {
            view!!.findViewById<TextView>(R.id.head_name).setText("登录");
        }
    }

    /**
     * Must run after initData, because the adapter listeners below dereference adapter and
     * mImgAdapter with !!.
     */
    private fun initListener() {
        // The avatar and the name share the same rule. A logged-in user goes to settings;
        // otherwise LoginActivity opens and initLogin picks its transition animation.
        view!!.findViewById<ImageView>(R.id.head_img).setOnClickListener {
            if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                startActivity(SettingActivity::class.java)
            } else {
                startActivity(Intent(activity as MainActivity, LoginActivity::class.java))
                initLogin()
            }
        }
        view!!.findViewById<TextView>(R.id.head_name).setOnClickListener {
            if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                startActivity(SettingActivity::class.java)
            } else {
                startActivity(Intent(activity as MainActivity, LoginActivity::class.java))
                initLogin()
            }
        }
        view!!.findViewById<ImageView>(R.id.setting).setOnClickListener {
            startActivity(SettingActivity::class.java)
        }
        // The position indexes mBannerList, so it relies on the pages passed to setPages in
        // onResponseBanner being that same list.
        view!!.findViewById<Banner>(R.id.banner)!!.setOnBannerClickListener { _, position ->
            if (mBannerList != null) {
                // A banner with a blank openUrl does nothing when tapped; any other value opens in
                // the /app/web_js page.
                if (JkxStringUtils.isNotBlank(mBannerList!![position].openUrl)) {
                    ARouter.getInstance()
                            .build("/app/web_js")
                            .withString("url", mBannerList!![position].openUrl)
                            .navigation();
                }

            }
        }
        // Each tap flips isOpen, swaps the arrow and rebuilds showList from the full list. For
        // example, two taps return to the collapsed view.
        view!!.findViewById<LinearLayout>(R.id.switcher_ll).setOnClickListener {
            isOpen = !isOpen
            if (isOpen) {
                view!!.findViewById<ImageView>(R.id.switcher_img).setBackgroundResource(R.drawable.ic_o_up)
            } else {
                view!!.findViewById<ImageView>(R.id.switcher_img).setBackgroundResource(R.drawable.ic_o_down)
            }
            showList = UserUtils.list(list,isOpen)
            adapter!!.setNewData(showList)
        }
        // When logged out, the order URL goes to LoginActivity as the "url" extra. The coupon
        // entry below passes no extra.
        view!!.findViewById<RelativeLayout>(R.id.order).setOnClickListener {
            if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                ARouter.getInstance().build("/app/web_js").withString("url",UserPreference.WEB_URL_ORDER_DETAIL).navigation()
            } else {
                val intent = Intent(activity as MainActivity, LoginActivity::class.java)
                intent.putExtra("url",UserPreference.WEB_URL_ORDER_DETAIL)
                startActivity(intent)
                initLogin()
            }
        }
        view!!.findViewById<RelativeLayout>(R.id.coupon).setOnClickListener {
            if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                ARouter.getInstance().build("/app/mycoupon").navigation()
            } else {
                val intent = Intent(activity as MainActivity, LoginActivity::class.java)
                startActivity(intent)
                initLogin()
            }
        }
        view!!.findViewById<RelativeLayout>(R.id.tel).setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))
            startActivity(intent)
        }
        // Reads from showList when it exists, otherwise from list, so the position matches
        // whatever the adapter currently shows. For example, before any toggle or server reply,
        // showList is null and the tap indexes the local default list. Ids 2, 7 and 8 all open the
        // customer-service sheet; ids with no branch (such as 5 or 9) do nothing.
        adapter!!.setOnItemClickListener { _, _, position ->
            when ((showList ?: list)!![position].id) {
                1 -> {
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        ARouter.getInstance().build("/app/web_js").withString("url",UserPreference.WEB_URL_ORDER_DETAIL).navigation()
                    } else {
                        val intent = Intent(activity as MainActivity, LoginActivity::class.java)
                        intent.putExtra("url",UserPreference.WEB_URL_ORDER_DETAIL)
                        startActivity(intent)
                        initLogin()
                    }
                }
                2 -> {
                    open()
                }

                3 -> {
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        ARouter.getInstance().build("/app/mycoupon").navigation()
                    } else {
                        val intent = Intent(activity as MainActivity, LoginActivity::class.java)
                        startActivity(intent)
                        initLogin()
                    }
                }

                4 -> {
                    ARouter.getInstance().build("/app/keep").navigation()
                }
                6 -> {
                    ARouter.getInstance().build("/app/web_js").withString("url", "https://m.service.example/award/").navigation()
                }
                7 -> {
                    open()
                }
                8 -> {
                    open()
                }
                10 -> {

                    ShareDialog(activity as MainActivity).showDialog(1)
                }
                // Opens this app's own market listing. FLAG_ACTIVITY_NEW_TASK puts the market
                // screen in its own task.
                11 -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://details?id=" + AppUtils.getAppPackageName())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
        // Each item is cast to BannerListBean, so the adapter's data must hold only that type;
        // onResponseMineImg sets it from data.bannerList.
        mImgAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean: BannerListBean = adapter.data[position] as BannerListBean
            val index=bean.url
            if(index.contains ("jkx://")){
                HomeUtils.openARouter(context,bean.url)
            }else{
                ARouter.getInstance().build("/app/web_js").withString("url", bean.url).navigation()
            }
        }
    }

    override fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?) {
        TODO("Not yet implemented")
    }

    override fun onResponsePhone(isSuccess: Boolean, data: String?) {

    }

    override fun onPhoneDetectionData(isSuccess: Boolean, data: PhoneDetectionResponse?) {

    }

    override fun onResponseAdsData(isSuccess: Boolean, data: AdsBannerResponse?) {

    }

    /**
     * Only logs the reply as JSON; nothing on screen changes.
     */
    override fun onResponseMineData(isSuccess: Boolean, data: AdsBannerResponse?) {
        LogUtils.e("--onResponseMineData-->", Gson().toJson(data))
    }

    /**
     * On failure, list, showList and the grid keep their previous contents.
     */
    override fun onResponseMenus(isSuccess: Boolean, detail: java.util.ArrayList<UserItemBean>?) {
        LogUtils.e("--onResponseMenus-->", Gson().toJson(detail))
        if (isSuccess) {
            list = detail
            // The menus are also cached as JSON under "mine_data_tos" in the default SPUtils
            // store.
            SPUtils.getInstance().put("mine_data_tos",Gson().toJson(list))
            showList = UserUtils.list(list,isOpen)
            adapter!!.setNewData(showList)

            // The grid has five columns, so the switcher appears only when there is more than one
            // row. For example, 6 items makes it visible, while 5 items leaves it as the layout
            // defines it.
            if (list != null && list!!.size > 5) {
                view!!.findViewById<LinearLayout>(R.id.switcher_ll).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The incoming banners are mapped through UserUtils.bannerList, and the result is kept in
     * mBannerList for click lookups.
     */
    override fun onResponseBanner(isSuccess: Boolean, list: List<BannerEntity>?) {
        mBannerList= UserUtils.bannerList(list)
        // Autoplay advances every 5000 ms using the ScaleRight transformer, and start() begins the
        // rotation.
        view!!.findViewById<Banner>(R.id.banner).setAutoPlay(true).setDelayTime(5000).setBannerAnimation(Transformer.ScaleRight).setPages(mBannerList, CustomViewHolder()).start()
    }

    override fun onResponseMineImg(isSuccess: Boolean, data: AdsBannerResponse?) {
        LogUtils.e("--onResponseMineImg-->", Gson().toJson(data))
        if (isSuccess) {
            // Each level is checked for null before setNewData, so a reply with no data or no
            // bannerList leaves the image grid unchanged.
            if(data!=null && data!!.data!=null && data!!.data.bannerList!=null){
                mImgAdapter!!.setNewData(data.data.bannerList)
            }
        }
    }

    override fun onResponseOrderCount(isSuccess: Boolean, data: AppraiseUserWxRespons?) {
        TODO("Not yet implemented")
    }

    override fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons?) {

    }

    override fun onResponseGetImage(isSuccess: Boolean, data: Bitmap?) {

    }

    /**
     * Refreshes the header each time the fragment becomes visible, so a login completed in
     * LoginActivity shows up on return.
     */
    override fun onStart() {
        super.onStart()
        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
            view!!.findViewById<TextView>(R.id.head_name).setText(JkxStringUtils.encodeMobile(JkxSP.getInstance().getSP().getString(UserPreference.SP_PHONE)));
        } else {
            view!!.findViewById<TextView>(R.id.head_name).setText("登录");
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //判断登录页面的类型
    @SuppressLint("WrongConstant")
    private fun initLogin() {
        // Runs right after LoginActivity is started and requests READ_PHONE_STATE. The callbacks
        // choose the transition on the hosting MainActivity.
        PermissionUtils.permission(*arrayOf<String>("android.permission.READ_PHONE_STATE")).callback(object : PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: List<String>) {
                // With permission granted, the slide-up animation is used only when
                // JVerificationInterface.checkVerifyEnable reports false. When it reports true,
                // both animations are set to 0, meaning none.
                if (!JVerificationInterface.checkVerifyEnable(activity)) {
                    (activity as MainActivity).overridePendingTransition(R.anim.activity_bottom_in, R.anim.bottom_slient)
                } else {
                    (activity as MainActivity).overridePendingTransition(0, 0)
                }
            }

            // A denial, permanent or not, always uses the slide-up animation.
            override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                (activity as MainActivity).overridePendingTransition(R.anim.activity_bottom_in, R.anim.bottom_slient)

            }
        }).request()
    }


    //图片的弹窗
    @SuppressLint("WrongConstant")
    private fun openDialog() {
        // The customer-service image popup. open() shows it when the installed client's reported
        // API level is below the threshold it checks.
        val dialog = PopupDialog(activity, R.layout.dialog_banner2, true)

        // The same image URL is loaded here for display and later downloaded by the save button.
        // icon_dialog_default serves as both placeholder and error image.
        LoaderFactory.getLoader().loadNet(dialog.findViewById<ImageView>(R.id.mBannerDialogImageX2),
                "http://rs.images.example/appresources/images/kefu/wx-cservice.png",
                Options(R.drawable.icon_dialog_default, R.drawable.icon_dialog_default,2));
        // Tapping the image, the cross or the cancel text all simply dismiss the dialog.
        dialog.findViewById<ImageView>(R.id.mBannerDialogImageX2).setOnClickListener{
            dialog.dismiss()
        }
        dialog.findViewById<ImageView>(R.id.mIvDialogBannerCross2).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.mSheetDialogCancle2).setOnClickListener { dialog.dismiss() }
        // Save asks for the storage permission group first; if it is denied, nothing happens.
        dialog.findViewById<TextView>(R.id.mSheetDialogSave).setOnClickListener {
            PermissionUtils.permission("android.permission-group.STORAGE").callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    // Runs on a new thread because Android forbids network access on the main
                    // thread. url2bitmap receives the URL, the base activity and the dialog.
                    Thread(Runnable {
                        com.nordavia.android.App.utils.homeUtils.UserUtils.url2bitmap("http://rs.images.example/appresources/images/kefu/wx-cservice.png", baseActivity, dialog)
                    }).start()
                }

                override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                }
            }).request()

        }
        dialog.show()
    }


    //数据刷新
    fun loginChange(isLogin: Boolean) {
        // Follows the stored SP_IS_LOGIN flag, using the same header rule as initData and onStart.
        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
            view!!.findViewById<TextView>(R.id.head_name).setText(JkxStringUtils.encodeMobile(JkxSP.getInstance().getSP().getString(UserPreference.SP_PHONE)));
        } else {
            view!!.findViewById<TextView>(R.id.head_name).setText("登录");
        }
    }


    //数据刷新
    fun loginRefush() {
        // Identical to loginChange: it re-reads the stored login flag and phone and rewrites the
        // header name.
        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
            view!!.findViewById<TextView>(R.id.head_name).setText(JkxStringUtils.encodeMobile(JkxSP.getInstance().getSP().getString(UserPreference.SP_PHONE)));
        } else {
            view!!.findViewById<TextView>(R.id.head_name).setText("登录");
        }
    }

    //客服方式选择弹窗
    private fun open() {
        // A sheet of contact channels. Taps are dispatched by the entity's display name, so the
        // strings matched below must equal the names in getUserSheetList().
        IosSheetDialog(context).setDialogCancelable(true)
                .setNegativeButton("取消") { }
                .setSheetList(com.nordavia.android.App.utils.homeUtils.UserUtils.getUserSheetList(), BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val entity : CommonEntity  =  adapter.data[position]as com.nordavia.android.App.ui.widget.share.CommonEntity
                    // Names that match none of the three branches are ignored.
                    when (entity.name) {
                        "微信客服" -> {
                            val iwxapi = WXAPIFactory.createWXAPI(context, UserPreference.WEIXIN_APPID)
                            // The WeChat API is created with WEIXIN_APPID, and wxAppSupportAPI is
                            // the installed client's reported API level, compared against the
                            // fixed threshold below.
                            val supportApi = iwxapi.wxAppSupportAPI
                            //微信版本需支持客服会话
                            if (supportApi >= 671090490) {
                                // Opens a customer-service chat using the company corp id and the
                                // kf link set in req.url.
                                val req : WXOpenCustomerServiceChat.Req = com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat.Req()
                                req.corpId = UserPreference.WEIXIN_COMPANY_APPID
                                req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"
                                iwxapi.sendReq(req)
                            }else{
                                // An older client cannot open the chat, so the image popup from
                                // openDialog is shown instead.
                                openDialog()
                            }
                        }
                        "在线客服" -> {
                            ARouter.getInstance()
                                    .build("/app/web_js")
                                    .withString("url",UserPreference.URL_HOME_ONLINE_CUSTOMER)
                                    .navigation()
                        }

                        "电话客服" -> {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))
                            startActivity(intent)
                        }
                    }
                }).show()
    }

    fun showShareResult(isSuccess: Boolean) {

    }
}
