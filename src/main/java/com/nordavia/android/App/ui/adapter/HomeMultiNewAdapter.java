package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.company.common.utils.loader.Options;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.BannerData;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.mvp.model.response.Hot3Entity;
import com.nordavia.android.App.mvp.model.response.NotifyV2;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.adapter.banner.CustomViewHolder;
import com.nordavia.android.App.ui.adapter.hot.ViewpagerAdapter;
import com.nordavia.android.App.ui.fragment.NatveFragment;
import com.nordavia.android.App.ui.widget.RecyclerViewPager;
import com.nordavia.android.App.ui.widget.banner.Banner;
import com.nordavia.android.App.ui.widget.banner.Transformer;
import com.nordavia.android.App.ui.widget.banner.listener.OnBannerClickListener;
import com.nordavia.android.App.ui.widget.popwin.HomeCustPopWindow;
import com.nordavia.android.App.ui.widget.share.CommonEntity;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.view.ViewGroup;
import com.company.common.ui.adapter.RBAdapter;
import com.blankj.utilcode.util.SizeUtils;
import android.os.Build;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.CouponBean;
import com.nordavia.android.App.mvp.model.response.SelfBean;
import com.nordavia.android.App.mvp.model.response.TabEntity;
import com.nordavia.android.App.ui.adapter.hot.DeviceAdapter;
import com.nordavia.android.App.utils.dialog.CouponDialog;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.ui.adapter.hot.TxViewPager;
import com.nordavia.android.App.ui.fragment.HotFragment;
import com.company.common.utils.loader.ILoader;
import com.nordavia.android.App.ui.widget.ShadowServiceLayoutNew;
import java.text.DecimalFormat;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import com.baidu.mapapi.model.LatLng;
import com.company.common.utils.LogUtils;
import com.nordavia.android.App.utils.dialog.AppraiseDialog;
import com.nordavia.android.App.utils.homeUtils.CallMapBack;
import com.nordavia.android.App.utils.homeUtils.OpenLocalMapUtil;
import android.view.animation.AnimationUtils;
import com.nordavia.android.App.mvp.model.response.AppraiseCountResponse;
import com.nordavia.android.App.ui.marqueen.SimpleMF;
import com.nordavia.android.App.ui.marqueen.SimpleMarqueeView;
import com.nordavia.android.App.ui.marqueen.util.OnItemAnimation;

/**
 * 首页 - 菜单
 */
public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {

    /**
     * Each constant is a typeId value from the page data. getItemType returns typeId unchanged,
     * onInflateItemType maps it to a layout and onInflateData maps it to an init method, so a new
     * row kind needs an entry in both places.
     */
    public static final int ITEM_HOME_BANNER = 1;//首页 - banner
    public static final int ITEM_HOME_CATEGORYNAV = 3;//首页 - 分类
    public static final int ITEM_HOME_CATEGORYNAV_NEW = 30;//首页 - 手机维修
    public static final int ITEM_HOME_CATEGORYNAV_NEW_3333 = 300;//首页 - 手机回收
    public static final int ITEM_HOME_MULTIPLE_IMAGE = 4;//首页 - 3个小图
    public static final int ITEM_HOME_MULTIPLE_IMAGE2 = 40;//首页 - 2个小图
    public static final int ITEM_HOME_MULTIPLE_IMAGE3 = 400;//首页 - 手机质保
    public static final int ITEM_HOME_SINGLE_IMAGE = 5;//首页 - 单图
    public static final int ITEM_HOME_SELF_PHONE = 6;//首页 - 自营买手机
    public static final int ITEM_HOME_SELF_PHONE2 = 606;//首页 - 自营买手机2
    public static final int ITEM_HOME_HOTREPAIR = 7;//首页 - 钜惠换新
    public static final int ITEM_HOME_HOTREPAIR_NEW = 120;//首页 - 钜惠热卖
    public static final int ITEM_HOME_COUPON = 8;//首页 - 优惠卷
    public static final int ITEM_HOME_COUPON_NEW = 80;//首页 - 新的优惠卷
    public static final int ITEM_HOME_COUPON_NEW_TWO = 800;//首页 - 会员俱乐部
    public static final int ITEM_HOME_COUPON_MAX = 8000;//首页 - 超级周周，
    public static final int ITEM_HOME_STORE_INFO = 9;//首页 - 遥望门店
    public static final int ITEM_HOME_STORE_INFO_NEW = 90;//商家
    public static final int ITEM_HOME_STORE_INFO_NEW2 = 900;//附近大神
    public static final int ITEM_HOME_APPRAISE = 10;//首页 - 商家评价
    public static final int ITEM_HOME_APPRAISE2 = 100;//首页 - 商家评价
    public static final int ITEM_HOME_NOTIOCE = 11;//首页 - 公告
    public static final int ITEM_HOME_NOTIOCEV2 = 111;//首页 - 公告
    public static final int ITEM_HOME_SERVICE = 12;//首页 - 服务项目
    public static final int ITEM_BTM = 69;//底部安心保-安居易修 - 可以点击
    public static final int ITEM_BTM_LOGO = 96;//底部安心保-安居易修 - 不可以点击
    public static final int ITEM_HOME_CATEGORY_REAL = 500;//真实版本商品
    public static final int ITEM_HOME_HOT_3 = 1203;//3局热卖
    public static final int ITEM_HOME_HOT_4 = 1204;//3局热卖 - 手机维修
    public static final int ITEM_HOME_SEARCH = 200;//首页 - 检索框
    public static final int ITEM_HOME_IMG = 2000;//首页 - 图片
    public static final int ITEM_HOME_NAV_TEXT = 4000;//首页 - - 消息通知
    public static final int ITEM_DEVICES = 10086;//首页 - 个人中心 - 辅助栏

    /**
     * Kept as a FragmentActivity because the pager rows build their adapters on its support
     * fragment manager, and the banner row passes it to HomeUtils.hasNotchScreen.
     */
    private FragmentActivity activity;
    private BaseActivity baseActivity;
    public Disposable disposable;
    /**
     * Holds the label the single coupon showed just before a take started, such as the "take now"
     * text; it is overwritten on every tap and passed to HomeUtils.getCouponTake together with the
     * status views.
     */
    private String mCouponName;//优惠卷
    /**
     * Base length for most scaled sizes in this adapter: a design value is multiplied by it and
     * then divided by 375 through HomeUtils.divto. It stays 0 until setmHeightPixels is called,
     * and initHomeMorePic2 skips its resizing while it is 0.
     */
    private int mHeightPixels = 0;//手机的高度
    /**
     * mCouponLastPosition and mCouponLastOffset are written by the scroll listeners of coupon rows
     * of types 80, 800 and 8000 and restored whenever any of them binds, so those three rows share
     * one saved scroll position.
     */
    private int mCouponLastPosition = 0;//优惠卷前面滑动的
    private int mCouponLastOffset = 0;//优惠卷前面滑动的
    /**
     * Shared by initHomeAppaise, initHomeAppaise2 and initHomeAppaiseOld: each one writes the
     * first visible card's position and offset while scrolling and restores them on the next bind.
     */
    private int mAppraiseLastPosition = 0;//评论前面滑动的
    private int mAppraiseLastOffset = 0;//评论前面滑动的
    /**
     * Saved scroll state of the horizontal multi-coupon list inside initHomeCoupon; it is kept
     * separate from the position used by the other coupon rows.
     */
    private int mCouponLastPositionNew = 0;//新的优惠卷前面滑动的
    private int mCouponLastOffsetNew = 0;//新的优惠卷前面滑动的
    /**
     * Saved scroll state of the list in initHomeHotrepair, written by its scroll listener and read
     * back through scrollToPositionWithOffset on rebind.
     */
    private int mHotRepairLastPosition = 0;//钜惠换新前面滑动的
    private int mHotRepairLastOffset = 0;//钜惠换新前面滑动的
    /**
     * Saved scroll state of the list in initHomeHotrepairNew, used the same way as the pair above.
     */
    private int mHotRepairLastPosition2 = 0;//热卖前面滑动的
    private int mHotRepairLastOffset2 = 0;//热卖前面滑动的
    private LinearLayout mLlHotrepari;//钜惠换新循环添加的
    /**
     * True while the expandable category grid is open. Because it outlives rebinds, it decides
     * both the toggle cell's label and icon and whether the outer container gets 121 or 206 design
     * units of height.
     */
    private boolean mIsOnclickCate = false;//是否点击过分类
    /**
     * Set by a tap on the toggle cell and used up by the next bind of that cell, which starts the
     * icon animation once and clears the flag.
     */
    private boolean mCATEANIMATION = false;//动画
    /**
     * Gate for taps in the expandable category grid. It is cleared when the toggle animation
     * starts, and while it is false every tap in the top grid is dropped. setmCateRotate sets it
     * back to true.
     */
    private boolean mCateRotate = true;
    /**
     * Index of the selected page in the hot-sale pager. It is written by both the tab and page
     * listeners and applied again on every bind, so the row reopens on the same tab.
     */
    private int mHot3ItemType = 0;
    private Map<Integer, Boolean> hots = new HashMap<>();

    public void setmHeightPixels(int mHeightPixels) {
        this.mHeightPixels = mHeightPixels;
    }

    /**
     * Re-enables taps on the expandable category grid after the toggle animation. This adapter is
     * passed to HomeUtils.startTransAnimation as the animation starts.
     */
    public void setmCateRotate() {
        this.mCateRotate = true;
    }

    /**
     * Index of the notice the marquee row currently shows. The marquee's animation callback
     * updates it and the row's click handlers read it. It is not reset between binds.
     */
    public int mPositionNotify = 0;

    /**
     * Only the search row uses this, when it opens its popup menu. It stays null until this setter
     * is called.
     */
    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    private Context mContext;

    /**
     * The activity serves as both the context for views and loaders and the owner of the fragment
     * manager used by the pager rows.
     */
    public HomeMultiNewAdapter(FragmentActivity activity, List<HomePageResponse.DataBean.ListBean> data) {
        super(activity, data);
        this.activity = activity;
        mContext = activity;
    }

    /**
     * Types 80, 800 and 8000 share item_home_coupon_new; they differ only in the init method
     * onInflateData calls for them.
     */
    @Override
    protected void onInflateItemType() {
        addItemType(ITEM_HOME_CATEGORY_REAL, R.layout.item_home_na_real);
        addItemType(ITEM_HOME_SEARCH, R.layout.item_home_search);//首页 - 检索框
        addItemType(ITEM_HOME_IMG, R.layout.item_home_img);//首页 - 新图片
        addItemType(ITEM_HOME_NAV_TEXT, R.layout.item_home_text_nav);//首页 - 消息动画
        addItemType(ITEM_HOME_BANNER, R.layout.item_home_banner_new);//首页 - Banner
        addItemType(ITEM_HOME_CATEGORYNAV, R.layout.item_home_categorynav);//首页 - 分类
        addItemType(ITEM_HOME_CATEGORYNAV_NEW, R.layout.item_home_categorynav_new);//首页 - 手机维修
        addItemType(ITEM_HOME_CATEGORYNAV_NEW_3333, R.layout.item_home_categorynav_new33);//首页 - 手机回收
        addItemType(ITEM_HOME_MULTIPLE_IMAGE, R.layout.item_home_more_pic_new);//首页 - 3张图
        addItemType(ITEM_HOME_MULTIPLE_IMAGE2, R.layout.item_home_more_pic_new2);//首页 - 2张图
        addItemType(ITEM_HOME_MULTIPLE_IMAGE3, R.layout.item_home_more_pic_new4);//首页 - 手机质保
        addItemType(ITEM_HOME_SINGLE_IMAGE, R.layout.item_home_single_pic);//首页 - 1张图
        addItemType(ITEM_HOME_SELF_PHONE, R.layout.item_home_self_phone);//首页 - 自营买手机
        addItemType(ITEM_HOME_SELF_PHONE2, R.layout.item_home_self_phone2);//首页 - 自营买手机
        addItemType(ITEM_HOME_HOTREPAIR, R.layout.item_home_self_hotrepair);//首页 - 钜惠换新
        addItemType(ITEM_HOME_HOTREPAIR_NEW, R.layout.item_home_self_hotrepair_new);//首页 - 钜惠热卖
        addItemType(ITEM_HOME_HOT_3, R.layout.item_hot_3);//首页 - 3局换新
        addItemType(ITEM_HOME_HOT_4, R.layout.item_home_more_pic_new3);//首页 - 3局换新
        addItemType(ITEM_HOME_COUPON, R.layout.item_home_coupon);//首页 - 优惠卷
        addItemType(ITEM_HOME_COUPON_NEW, R.layout.item_home_coupon_new);//首页 - 新的优惠卷
        addItemType(ITEM_HOME_COUPON_NEW_TWO, R.layout.item_home_coupon_new);//首页 - 新的会员俱乐部
        addItemType(ITEM_HOME_COUPON_MAX, R.layout.item_home_coupon_new);//首页 - 超级周周
        addItemType(ITEM_HOME_STORE_INFO, R.layout.item_home_store_info);//首页 - 遥望门店
        addItemType(ITEM_HOME_STORE_INFO_NEW, R.layout.item_home_store_info_new);//首页 - 商家
        addItemType(ITEM_HOME_STORE_INFO_NEW2, R.layout.item_home_store_info_new2);//首页 - 附近大神
        addItemType(ITEM_HOME_APPRAISE, R.layout.item_home_appraise);//首页 - 商家评价
        addItemType(ITEM_HOME_APPRAISE2, R.layout.item_home_appraise2);//首页 - 商家评价
        addItemType(ITEM_HOME_NOTIOCE, R.layout.item_home_notice);//首页 - 公告
        addItemType(ITEM_HOME_NOTIOCEV2, R.layout.item_home_notice2);//首页 - 公告
        addItemType(ITEM_HOME_SERVICE, R.layout.item_home_service);//首页 - 服务项目
        addItemType(ITEM_BTM, R.layout.item_home_btm);//底部安心保-安居易修
        addItemType(ITEM_BTM_LOGO, R.layout.item_home_btmlogo);//底部安心保-安居易修
        addItemType(ITEM_DEVICES, R.layout.item_home_devices);//首页 - 个人中心 - 辅助栏
    }

    /**
     * The switch runs on the holder's view type, which getItemType took from typeId. ITEM_HOME_IMG
     * has a layout but no case, so its rows show the layout as inflated. An exception in any init
     * method is printed and swallowed here, so a malformed row is left partly bound while the rest
     * of the list still binds.
     */
    @Override
    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean data, int position) {
        try {
            switch (holder.getItemViewType()) {
                case ITEM_HOME_COUPON:
                    initHomeCoupon(holder, data);
                    break;
                case ITEM_HOME_STORE_INFO:
                    initHomeStoreInfo(holder, data);
                    break;
                case ITEM_HOME_APPRAISE:
                    initHomeAppaise(holder, data);
                    break;
                case ITEM_HOME_CATEGORYNAV:
                    initHomeCategorynav(holder, data);
                    break;
                case ITEM_HOME_MULTIPLE_IMAGE2:
                    initHomeMorePic2(holder, data);
                    break;
                case ITEM_HOME_MULTIPLE_IMAGE:
                    initHomeMorePic(holder, data);
                    break;
                case ITEM_HOME_SELF_PHONE:
                    initHomeSelfPhone(holder, data);
                    break;
                case ITEM_HOME_HOTREPAIR:
                    initHomeHotrepair(holder, data);
                    break;
                case ITEM_HOME_SINGLE_IMAGE:
                    initHomeSinglePic(holder, data);
                    break;
                case ITEM_HOME_NOTIOCE:
                    initHomeNotice(holder, data);
                    break;
                case ITEM_HOME_SERVICE:
                    initHomeService(holder, data);
                    break;
                case ITEM_HOME_CATEGORYNAV_NEW:
                    initHomeCategorynavNew(holder, data);
                    break;
                case ITEM_HOME_BANNER:
                    initHomeBanner(holder, data);
                    break;
                case ITEM_HOME_SEARCH:
                    initHomeSearch(holder, data);
                    break;
                case ITEM_HOME_NAV_TEXT:
                    initHomeTvNav(holder, data);
                    break;
                case ITEM_HOME_COUPON_NEW:
                    initHomeCouponNew(holder, data);
                    break;
                case ITEM_HOME_COUPON_NEW_TWO:
                    initHomeCouponNewTwo(holder, data);
                    break;
                case ITEM_HOME_COUPON_MAX:
                    initHomeCouponMax(holder, data);
                    break;
                case ITEM_HOME_STORE_INFO_NEW:
                    initHomeStoreInfoNew(holder, data);
                    break;
                case ITEM_HOME_STORE_INFO_NEW2:
                    initHomeStoreInfoNew2(holder, data);
                    break;
                case ITEM_HOME_APPRAISE2:
                    initHomeAppaise2(holder, data);
                    break;
                case ITEM_HOME_NOTIOCEV2:
                    initHomeNotice2(holder, data);
                    break;
                case ITEM_BTM:
                    initHomeHoop(holder, data);
                    break;
                case ITEM_BTM_LOGO:
                    initHomeLogo(holder, data);
                    break;
                case ITEM_HOME_CATEGORY_REAL:
                    initNataveReal(holder, data);
                    break;
                case ITEM_HOME_HOTREPAIR_NEW:
                    initHomeHotrepairNew(holder, data);
                    break;
                case ITEM_HOME_SELF_PHONE2:
                    initHomeSelfPhone2(holder, data);
                    break;
                case ITEM_HOME_CATEGORYNAV_NEW_3333:
                    initHomeCategorynavNew3333(holder, data);
                    break;
                case ITEM_HOME_MULTIPLE_IMAGE3:
                    initHomeImg3(holder, data);
                    break;
                case ITEM_HOME_HOT_3:
                    initHomeHotrepair33333(holder, data);
                    break;
                case ITEM_HOME_HOT_4:
                    initHomeImg4(holder, data);
                    break;
                case ITEM_DEVICES:
                    initHomeDevice(holder, data);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits data.items into pages of ten. Each page is shown by a NatveFragment inside a
     * RecyclerViewPager, with a row of indicator dots below it. Nothing is bound when items is
     * null or empty.
     */
    private void initNataveReal(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        if (data == null || data.items == null || data.items.size() <= 0) {
            return;
        }

        List<Fragment> viewPagers = new ArrayList<>();
        final RecyclerViewPager viewpager = holder.getViewById(R.id.viewpager);
        final List<CommonEntity> indicaList = new ArrayList<>();
        RecyclerView viewById = holder.getViewById(R.id.mIndicatorRecycle);

        List<HomePageResponse.DataBean.ListBean.ItemsBean> itemInfos = data.items;
        // 每页 10 个
        int tabSize = itemInfos.size() / 10;
        // Rounds the page count up. With 23 items, 23 / 10 gives 2, and the remainder 3 adds a
        // third page. With exactly 20 items it stays 2.
        if (itemInfos.size() % 10 > 0) {
            tabSize += 1;
        }

        // ViewpagerAdapter takes a title per page. These placeholder titles ("title0", "title1",
        // and so on) exist only to fill that array.
        String[] title = new String[tabSize];
        // The indicator is hidden first and shown only for more than one page, so a recycled
        // holder does not keep dots from a longer list.
        viewById.setVisibility(View.GONE);
        if (tabSize > 1) {
            viewById.setVisibility(View.VISIBLE);
        }

        for (int j = 0; j < tabSize; j++) {
            title[j] = "title" + j;
            List<HomePageResponse.DataBean.ListBean.ItemsBean> itemstmp = new ArrayList<>();
            // Every page but the last holds ten items, and the last takes the rest. With 23 items,
            // page 2 gets 23 - 2*10 = 3 items at indexes 20 to 22. With 20 items, the last page
            // gets 20 - 10 = 10.
            int sizeleng = (j == tabSize - 1) ? itemInfos.size() - j * 10 : 10;
            for (int m = 0; m < sizeleng; m++) {
                itemstmp.add(itemInfos.get(j * 10 + m));
            }

            // One indicator entry per page, with only the first marked checked so the dots start
            // on page 0.
            CommonEntity commonEntity = new CommonEntity();
            commonEntity.isCheck = false;
            if (j == 0) {
                commonEntity.isCheck = true;
            }
            indicaList.add(commonEntity);

            viewPagers.add(NatveFragment.getInstance(itemstmp));
        }

        final BannerIndicatorAadapter indAdapter = new BannerIndicatorAadapter();
        // The fragments are added under the activity's support fragment manager, not a child
        // manager of the list's host fragment.
        viewpager.setAdapter(new ViewpagerAdapter(activity.getSupportFragmentManager(), viewPagers, title));

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewById.setLayoutManager(mLayoutManager1);
        indAdapter.setNewData(indicaList);
        viewById.setAdapter(indAdapter);

        // Keeps the dots in step with the pager. On each page change, only the entry at the
        // selected index is checked, and the list is pushed back into the indicator adapter and
        // redrawn.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                if (indicaList != null && indicaList.size() > 0) {
                    for (int i = 0; i < indicaList.size(); i++) {
                        CommonEntity commonEntity = indicaList.get(i);
                        commonEntity.isCheck = false;
                        if (i == index) {
                            commonEntity.isCheck = true;
                        }
                    }
                    indAdapter.setNewData(indicaList);
                    indAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Shows a title and icon above a horizontal list built from the subItems of the first group in
     * data.items. A tap opens the trouble detail web page for the tapped entry.
     */
    private void initHomeImg4(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        final HomePageResponse.DataBean.ListBean.Item item = data.item;

        final ImageView mImg = holder.getViewById(R.id.img);
        TextView mName = holder.getViewById(R.id.name);
        mName.setText(item.title);

        // Any URL containing ".gif" is loaded through Glide as a GIF so it animates; everything
        // else goes through the shared LoaderFactory loader. A null icon throws here, and
        // onInflateData catches it, leaving the rest of the row unbound.
        if (item.icon.contains(".gif")) {
            Glide.with(mContext)
                    .asGif()
                    .load(item.icon)
                    .into(mImg);
        } else {
            LoaderFactory.getLoader().loadNet(mImg, item.icon);
        }


        RecyclerView mRecyclerHotRepair = holder.getView(R.id.hqrecy);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mContext);
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerHotRepair.setLayoutManager(mLayoutManager2);

        // Only the first group is shown. Other groups in data.items are ignored by this row.
        if (data.items != null && data.items.size() > 0) {
            HotrepairTtAdapter hotrepairTtAdapter = new HotrepairTtAdapter(mContext, data.items.get(0).subItems);
            mRecyclerHotRepair.setAdapter(hotrepairTtAdapter);
            hotrepairTtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Hot3Entity entity = (Hot3Entity) adapter.getData().get(position);

                    if (entity != null) {
                        // valueId comes from the attribute whose attributeId is 1. If several
                        // match, the last one wins, and if none match the query parameter is left
                        // out.
                        Integer valueId = null;
                        ArrayList<Hot3Entity.AttributeValues> attributeValues = entity.attributeValues;
                        if (attributeValues != null && attributeValues.size() > 0) {
                            for (Hot3Entity.AttributeValues values : attributeValues) {
                                if (values != null && values.attributeId == 1) {
                                    valueId = values.valueId;
                                }
                            }
                        }

                        // JkxSP.getInstance().getIsRealOs() chooses between two base addresses,
                        // and the entry id is appended after "ids=".
                        String analyzeUrl = JkxSP.getInstance().getIsRealOs() ?
                                "https://m.shop.example/repair/trouble/detail?ids=" :
                                "http://test.shop.example/repair/trouble/detail?ids=";
                        // For id 57 and a valueId of 3, the final address is the base followed by
                        // "57&valueId=3". Without a valueId it ends at "57".
                        String url = analyzeUrl + entity.id;
                        if (valueId != null) {
                            url += "&valueId=" + valueId;
                        }

                        ARouter.getInstance().build("/app/web_js").withString("url", url).navigation();
                    }

                }
            });
        }

    }

    /**
     * Shows a title and icon above a three-column grid of data.items; a tap routes by the tapped
     * item's url.
     */
    private void initHomeImg3(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        final HomePageResponse.DataBean.ListBean.Item item = data.item;

        final ImageView mImg = holder.getViewById(R.id.img);
        TextView mName = holder.getViewById(R.id.name);
        mName.setText(item.title);

        if (item.icon.contains(".gif")) {
            Glide.with(mContext)
                    .asGif()
                    .load(item.icon)
                    .into(mImg);
        } else {
            LoaderFactory.getLoader().loadNet(mImg, item.icon);
        }


        RecyclerView mImgRe = holder.getView(R.id.hqrecy);
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(mContext, 3);
        // The same list is passed to the constructor and again to setNewData, so the grid shows
        // data.items in order.
        Img3Adapter img3Adapter = new Img3Adapter(mContext, data.items);
        img3Adapter.setNewData(data.items);

        mImgRe.setLayoutManager(mLayoutManager2);
        mImgRe.setAdapter(img3Adapter);

        img3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (data.items != null && data.items.size() > 0) {
                    if (JkxStringUtils.isNotBlank(data.items.get(position).url)) {
                        if (data.items.get(position).url.contains("jkx://")) {
                            HomeUtils.openARouter(mContext, data.items.get(position).url);
                        } else {
                            ARouter.getInstance().build("/app/web_js").withString("url", data.items.get(position).url).navigation();
                        }
                    }
                }
            }
        });
    }


    /**
     * 首页Banner
     *
     */
    private void initHomeBanner(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        // Builds the auto-playing image banner, its indicator dots and the strip image under it.
        // Nothing is bound when data.items is null or empty.
        if (data.items == null || data.items.size() <= 0) {
            return;
        }


        final List<HomePageResponse.DataBean.ListBean.ItemsBean> banner = data.items;
        List<String> urls = new ArrayList<>();
        List<BannerData> bannerData = new ArrayList<>();
        ArrayList<CommonEntity> indicaList = new ArrayList<>();

        // The strip image sits in its own try block, so a failure there skips only that image and
        // the banner below is still built.
        try {
            RelativeLayout mHomeBannerRel = (RelativeLayout) holder.getViewById(R.id.mHomeBannerRel);
            ImageView mBtmImag = (ImageView) holder.getViewById(R.id.item_home_banner_btm_image);

            // An empty string is passed when the row has no non-blank jawImageUrl, leaving what
            // shows to the Options drawables given to the loader.
            String jawImageUrl = "";
            if (data.item != null) {
                if (JkxStringUtils.isNotBlank(data.item.jawImageUrl)) {
                    jawImageUrl = data.item.jawImageUrl;
                }
            }

            Options options = new Options(R.drawable.ic_banner_bottom, R.drawable.ic_banner_bottom);
            LoaderFactory.getLoader().loadNet(mBtmImag, jawImageUrl, options);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // For each banner item, one BannerData (image URL, empty title, flag false) and one
        // indicator entry are made, and only the first entry is checked. Both sides of the notch
        // test add the same values.
        for (int j = 0; j < banner.size(); j++) {
            HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = banner.get(j);
            if (HomeUtils.hasNotchScreen(activity)) {
                BannerData data1 = new BannerData(itemsBean.imageUrl, "", false);
                urls.add(itemsBean.imageUrl);
                bannerData.add(data1);
            } else {
                urls.add(itemsBean.imageUrl);
                bannerData.add(new BannerData(itemsBean.imageUrl, "", false));
            }

            CommonEntity commonEntity = new CommonEntity();
            commonEntity.isCheck = false;
            if (j == 0) {
                commonEntity.isCheck = true;
            }
            indicaList.add(commonEntity);
        }


        Banner mItemBanenr = (Banner) holder.getViewById(R.id.banner_x);

        final BannerIndicatorAadapter indAdapter = new BannerIndicatorAadapter();
        // Pages switch every 5000 ms with the ScaleRight transition. CustomViewHolder renders each
        // BannerData page.
        mItemBanenr.setAutoPlay(true)//自动播放
                .setDelayTime(5000)//间隔
                .setBannerAnimation(Transformer.ScaleRight)
                .setPages(bannerData, new CustomViewHolder())
                .start();

        //设置图片点击监听
        mItemBanenr.setOnBannerClickListener(new OnBannerClickListener() {
            // The banner reports the index of the tapped page, which is used to index data.items.
            // This assumes the banner's pages line up one to one with data.items, as they are
            // built above.
            @Override
            public void onBannerClick(List list, int position) {
                if (data.items != null && data.items.size() > 0) {
                    if (JkxStringUtils.isNotBlank(data.items.get(position).url)) {
                        if (data.items.get(position).url.contains("jkx://")) {
                            HomeUtils.openARouter(mContext, data.items.get(position).url);
                        } else {
                            ARouter.getInstance().build("/app/web_js").withString("url", data.items.get(position).url).navigation();
                        }
                    }
                }
            }
        });

        // The indicator is a horizontal RecyclerView of dots backed by indAdapter, which holds
        // indicaList.
        RecyclerView viewById = holder.getViewById(R.id.mIndicatorRecycle);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewById.setLayoutManager(mLayoutManager1);
        indAdapter.setNewData(indicaList);
        viewById.setAdapter(indAdapter);

        mItemBanenr.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On each page change, only the dot at the new index is checked and the dot list
                // is redrawn; indicaList has one entry per banner item.
                if (indicaList != null && indicaList.size() > 0) {
                    for (int j = 0; j < indicaList.size(); j++) {
                        CommonEntity commonEntity = indicaList.get(j);
                        commonEntity.isCheck = false;
                        if (j == i) {
                            commonEntity.isCheck = true;
                        }
                    }
                    indAdapter.setNewData(indicaList);
                    indAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 检索框：
     *
     */
    private void initHomeSearch(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        // Tapping the search box opens the /app/search route. The "all" button opens
        // HomeCustPopWindow anchored under itself.
        View mSearchRel = holder.getView(R.id.home_search_rel);
        mSearchRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/search").navigation();
            }
        });

        final LinearLayout mGotoAll = holder.getView(R.id.home_search_ll);
        mGotoAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on baseActivity, which comes only from setBaseActivity.
                new HomeCustPopWindow(baseActivity).showAtBottom(mGotoAll);
            }
        });
    }

    /**
     * 首页 - 消息动画
     *
     */
    private void initHomeTvNav(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        // Shows a horizontal list of the notices in data.item.items. A tap follows the tapped
        // notice's path.
        RecyclerView mNotify = holder.getViewById(R.id.hqrecy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNotify.setLayoutManager(linearLayoutManager);

        TextNavAdapter textNavAdapter = new TextNavAdapter();

        // The adapter is attached even when there are no notices, so a rebound holder shows an
        // empty list rather than stale entries.
        if (data != null && data.item != null) {
            List<NotifyV2> items = data.item.items;
            if (items != null) {
                textNavAdapter.setNewData(items);
            }
        }

        mNotify.setAdapter(textNavAdapter);
        textNavAdapter.notifyDataSetChanged();


        textNavAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NotifyV2 notifyV2 = (NotifyV2) adapter.getData().get(position);
                if (notifyV2 == null) {
                    return;
                }

                if (JkxStringUtils.isNotBlank(notifyV2.path)) {
                    if (notifyV2.path.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, notifyV2.path);
                    } else {
                        ARouter.getInstance().build("/app/web_js").withString("url", notifyV2.path).navigation();
                    }
                }
            }
        });


    }


	/**
	 * 首页新版分类导航栏
	 */
	private void initHomeCategorynavNew(RBViewHolder holder, HomePageResponse.DataBean.ListBean itemBean) {
		// Shows an optional background image and a five-column grid of category icons with labels.
		// Each tap routes by the icon's url.
		if (itemBean != null) {
			HomePageResponse.DataBean.ListBean.Item img_item = itemBean.item;
			ImageView categorynavnew_img = holder.getViewById(R.id.categorynavnew_img);
			// The background view is shown only when backgroundImgUrl is non-blank, and hidden
			// otherwise, so a recycled holder does not keep an old image.
			if (img_item != null && JkxStringUtils.isNotBlank(img_item.backgroundImgUrl)) {
				categorynavnew_img.setVisibility(View.VISIBLE);
				//背景图 GIF图片或者其他
				if (img_item.backgroundImgUrl.contains(".gif")) {
					Glide.with(mContext).asGif().load(img_item.backgroundImgUrl)
							.into(categorynavnew_img);
				} else {
					LoaderFactory.getLoader().loadNet(categorynavnew_img, img_item.backgroundImgUrl);
				}
			} else {
				categorynavnew_img.setVisibility(View.GONE);
			}

			//分类导航栏
			if (itemBean.items != null && itemBean.items.size() > 0) {
				RecyclerView recycleView = holder.getViewById(R.id.recycle_categorynav);
				List<HomePageResponse.DataBean.ListBean.ItemsBean> categorylist = itemBean.items;
				RBAdapter mAdapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext,
						categorylist, R.layout.item_home_categorynav_adapter_new){


					@Override
					protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean data, int position) {
						ImageView img_lable = holder.getViewById(R.id.item_home_categorynav_adapter_image);

						ViewGroup.LayoutParams params = img_lable.getLayoutParams();
						// Each icon is resized to 45 design units by HomeUtils.initSetParams,
						// scaled with mHeightPixels.
						HomeUtils.initSetParams(img_lable, 45, params, mHeightPixels);
						if (data.imageUrl.contains(".gif")) {
							Glide.with(HomeMultiNewAdapter.this.mContext).asGif().load(data.imageUrl)
									.into(img_lable);
						} else {
							LoaderFactory.getLoader().loadNet(img_lable, String.valueOf(data.imageUrl));
						}

						//装载数据
						holder.setText(R.id.item_home_categorynav_adapter_text, data.text);
					}
				};
				//添加点击监听事件

				mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						HomePageResponse.DataBean.ListBean.ItemsBean itemCaBean = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
						if (itemCaBean != null && JkxStringUtils.isNotBlank(itemCaBean.url)) {
							if (itemCaBean.url.contains("jkx://")) {
								HomeUtils.openARouter(mContext,itemCaBean.url);
							} else {
								ARouter.getInstance().build("/app/web_js")
										.withString("url", itemCaBean.url)
										.navigation();
							}
						}
					}
				});
				//设置布局管理器
				recycleView.setLayoutManager(new GridLayoutManager(mContext, 5));
				//设置适配器
				recycleView.setAdapter(mAdapter);
				//隐藏横向滚动条
				recycleView.setHorizontalScrollBarEnabled(false);
			}
		}
	}

	/**
	 * 首页新版分类导航栏（带标题，每行4个）
	 */
	private void initHomeCategorynavNew3333(RBViewHolder holder, HomePageResponse.DataBean.ListBean itemBean) {
		// Same as initHomeCategorynavNew, plus an optional title. The grid has four columns, and
		// its icons keep the size set in the layout.
		if (itemBean != null) {
			HomePageResponse.DataBean.ListBean.Item img_item = itemBean.item;
			TextView categorynavnew_title = holder.getViewById(R.id.categorynavnew_title);
			ImageView categorynavnew_img = holder.getViewById(R.id.categorynavnew_img);
			if (img_item != null && JkxStringUtils.isNotBlank(img_item.backgroundImgUrl)) {
				categorynavnew_img.setVisibility(View.VISIBLE);
				//背景图 GIF图片或者其他
				if (img_item.backgroundImgUrl.contains(".gif")) {
					Glide.with(mContext).asGif().load(img_item.backgroundImgUrl)
							.into(categorynavnew_img);
				} else {
					LoaderFactory.getLoader().loadNet(categorynavnew_img, img_item.backgroundImgUrl);
				}
			} else {
				categorynavnew_img.setVisibility(View.GONE);
			}
			// The title shows only when the row item has a non-blank title; otherwise it is
			// hidden.
			if (img_item != null && JkxStringUtils.isNotBlank(img_item.title)) {
				categorynavnew_title.setVisibility(View.VISIBLE);
				categorynavnew_title.setText(img_item.title);
			} else {
				categorynavnew_title.setVisibility(View.GONE);
			}

			//分类导航栏
			if (itemBean.items != null && itemBean.items.size() > 0) {
				RecyclerView recycleView = holder.getViewById(R.id.recycle_categorynav);
				List<HomePageResponse.DataBean.ListBean.ItemsBean> categorylist = itemBean.items;
				RBAdapter mAdapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext,
						categorylist, R.layout.item_home_categorynav_adapter_new){


					@Override
					protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean data, int position) {
						ImageView img_lable = holder.getViewById(R.id.item_home_categorynav_adapter_image);

						if (data.imageUrl.contains(".gif")) {
							Glide.with(HomeMultiNewAdapter.this.mContext).asGif().load(data.imageUrl)
									.into(img_lable);
						} else {
							LoaderFactory.getLoader().loadNet(img_lable, String.valueOf(data.imageUrl));
						}

						//装载数据
						holder.setText(R.id.item_home_categorynav_adapter_text, data.text);
					}
				};
				//添加点击监听事件

				mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						HomePageResponse.DataBean.ListBean.ItemsBean itemCaBean = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
						if (itemCaBean != null && JkxStringUtils.isNotBlank(itemCaBean.url)) {
							if (itemCaBean.url.contains("jkx://")) {
								HomeUtils.openARouter(mContext,itemCaBean.url);
							} else if (itemCaBean.url.contains("jkx://")) {
								HomeUtils.openARouter(mContext,itemCaBean.url);
							} else {
								ARouter.getInstance().build("/app/web_js")
										.withString("url", itemCaBean.url)
										.navigation();
							}
						}
					}
				});
				//设置布局管理器
				recycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
				//设置适配器
				recycleView.setAdapter(mAdapter);
			}
		}
	}

	/**
	 * 首页分类导航
	 */
	private void initHomeCategorynav(RBViewHolder holder, HomePageResponse.DataBean.ListBean itemBean) {
		// Lays out the category area and chooses between a flat grid, for five or fewer items, and
		// an expandable two-part grid, for more than five. Any exception is printed and the row is
		// left as it is.
		try {
			if (itemBean != null) {
				HomePageResponse.DataBean.ListBean.Item img_item = itemBean.item;
				if (itemBean.items != null && itemBean.items.size() > 0) {
					//动画需要的控件
					LinearLayout item_home_categorynav_all_ll = holder.getViewById(R.id.item_home_categorynav_all_ll);
					RelativeLayout item_home_categorynav_recletop_rel = holder.getViewById(R.id.item_home_categorynav_recletop_rel);
					RecyclerView recycleViewTop = holder.getViewById(R.id.item_home_categorynav_recletop);
					RecyclerView recycleViewBtm = holder.getViewById(R.id.item_home_categorynav_reclebtm);
					ImageView img_bg = holder.getViewById(R.id.item_home_categorynav_recletop_bg);//背景图片
					//获取layout参数
					ViewGroup.LayoutParams params = item_home_categorynav_recletop_rel.getLayoutParams();
					ViewGroup.LayoutParams params_btm = recycleViewBtm.getLayoutParams();
					//设置固定高和宽等

					HomeUtils.initSetParams(item_home_categorynav_recletop_rel, 121, params, mHeightPixels);
					// The top grid is stretched to fill its parent RelativeLayout; -1 is
					// MATCH_PARENT.
					recycleViewTop.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
					if (!mIsOnclickCate) {
						HomeUtils.initSetParams(item_home_categorynav_all_ll, 121, item_home_categorynav_all_ll.getLayoutParams(),
								mHeightPixels);
					} else {
						HomeUtils.initSetParams(item_home_categorynav_all_ll, 206, item_home_categorynav_all_ll.getLayoutParams(),
								mHeightPixels);
					}
					// The bottom grid also gets 121 units, whether or not it is visible.
					HomeUtils.initSetParams(recycleViewBtm, 121, params_btm, mHeightPixels);

					//刷新背景图片
					if (img_item != null) {

						//背景图 GIF图片或者其他
						if (img_item.backgroundImgUrl.contains(".gif")) {
							Glide.with(mContext).asGif().load(img_item.backgroundImgUrl)
									.into(img_bg);
						} else {
							LoaderFactory.getLoader().loadNet(img_bg, img_item.backgroundImgUrl);
						}
					}
					List<HomePageResponse.DataBean.ListBean.ItemsBean> items = itemBean.items;
					int size = itemBean.items.size();
					recycleViewTop.setVisibility(View.VISIBLE);
					// With exactly five items the flat grid is used. With six or more, the first
					// four items and a toggle cell fill the top row, and the rest go in the bottom
					// grid.
					if (size > 5) {
						//超过5个时带更多/收起
						initHomeCategorynavGreaterThan5(recycleViewTop, recycleViewBtm, item_home_categorynav_all_ll, itemBean);
					} else {
						// With five or fewer items, the bottom grid is hidden and the container is
						// forced back to 121 units, even if mIsOnclickCate was left true.
						initHomeCategorynavLessThan5(recycleViewTop, items);//分类标签列表
						recycleViewBtm.setVisibility(View.GONE);
						HomeUtils.initSetParams(item_home_categorynav_all_ll, 121, item_home_categorynav_all_ll.getLayoutParams(), mHeightPixels);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	//初始化不超过5个的分类标签
	private void initHomeCategorynavLessThan5(RecyclerView recycleView, List<HomePageResponse.DataBean.ListBean.ItemsBean> categorylist) {
		// Flat five-column grid used when there are at most five categories. Icons are 45 design
		// units, and taps route by url.
		RBAdapter mAdapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext,
				categorylist, R.layout.item_home_categorynav_adapter) {


			@Override
			protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean data, int position) {
				ImageView img_lable = holder.getViewById(R.id.item_home_categorynav_adapter_image);

				ViewGroup.LayoutParams params = img_lable.getLayoutParams();
				HomeUtils.initSetParams(img_lable, 45, params, mHeightPixels);
				if (data.imageUrl.contains(".gif")) {
					Glide.with(HomeMultiNewAdapter.this.mContext).asGif().load(data.imageUrl)
							.into(img_lable);
				} else {
					LoaderFactory.getLoader().loadNet(img_lable, String.valueOf(data.imageUrl));

				}

				//装载数据
				holder.setText(R.id.item_home_categorynav_adapter_text, data.text);
			}
		};
		//添加点击监听事件

		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				HomePageResponse.DataBean.ListBean.ItemsBean itemCaBean = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
				if (itemCaBean != null && JkxStringUtils.isNotBlank(itemCaBean.url)) {
					if (itemCaBean.url.contains("jkx://")) {
						HomeUtils.openARouter(mContext, itemCaBean.url);
					} else {
						ARouter.getInstance().build("/app/web_js")
								.withString("url", itemCaBean.url)
								.navigation();
					}
				}
			}
		});
		//设置布局管理器
		recycleView.setLayoutManager(new GridLayoutManager(mContext, 5));
		//设置适配器
		recycleView.setAdapter(mAdapter);
		//隐藏横向滚动条
		recycleView.setHorizontalScrollBarEnabled(false);
	}

	//初始化大于5个的分类标签
	private void initHomeCategorynavGreaterThan5(final RecyclerView recycleViewTop, final RecyclerView recycleViewBtm, final LinearLayout mLlAll, HomePageResponse.DataBean.ListBean itemBean) {

		// Splits the items into a top row (indexes 0 to 3, then a toggle cell) and a bottom grid
		// (index 4 onward). With 9 items, the top holds 5 cells and the bottom holds items 4 to 8.
		List<HomePageResponse.DataBean.ListBean.ItemsBean> dataList = itemBean.items;
		//分类导航
		List<HomePageResponse.DataBean.ListBean.ItemsBean> allList_top = new ArrayList<>();    //上边集合
		List<HomePageResponse.DataBean.ListBean.ItemsBean> allList_btm = new ArrayList<>();
		final HomePageResponse.DataBean.ListBean.Item img_item = itemBean.item;
		if (dataList != null && dataList.size() > 0) {
			for (int i = 0; i < dataList.size(); i++) {
				HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = dataList.get(i);
				// Index 3 triggers the toggle insertion, so the toggle is always the fifth cell of
				// the top row, which fills the five-column grid exactly.
				if (i < 4) {
					allList_top.add(itemsBean);
					if (i == 3) {
						// The toggle is a bean built here with only text and imageUrl. With
						// mIsOnclickCate true, it shows "收起" (collapse) with upImageUrl; otherwise
						// it shows "更多" (more) with downImageUrl.
						HomePageResponse.DataBean.ListBean.ItemsBean itemsBeanNew = new HomePageResponse.DataBean.ListBean.ItemsBean();
						if (mIsOnclickCate) {
							itemsBeanNew.text = "收起";
							itemsBeanNew.imageUrl = img_item.upImageUrl;
						} else {
							itemsBeanNew.text = "更多";
							itemsBeanNew.imageUrl = img_item.downImageUrl;
						}
						allList_top.add(itemsBeanNew);
					}
				} else {
					allList_btm.add(itemsBean);
				}
			}
		}
		/**
		 * 初始化上下集合
		 */
		final RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> topRBAdapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext,
				allList_top, R.layout.item_home_categorynav_adapter) {
			@Override
			protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean data, int position) {
				ImageView img_lable = holder.getViewById(R.id.item_home_categorynav_adapter_image);

				ViewGroup.LayoutParams params = img_lable.getLayoutParams();
				HomeUtils.initSetParams(img_lable, 45, params, mHeightPixels);
				//装载数据
				holder.setText(R.id.item_home_categorynav_adapter_text, data.text);
				if (data.imageUrl.contains(".gif")) {
					Glide.with(HomeMultiNewAdapter.this.mContext).asGif().load(data.imageUrl)
							.into(img_lable);
				} else {
					LoaderFactory.getLoader().loadNet(img_lable, String.valueOf(data.imageUrl));

				}

				// When a toggle cell binds while mCATEANIMATION is set, the flag is cleared so the
				// animation runs once. mCateRotate is also cleared, which blocks taps until
				// setmCateRotate is called.
				if(JkxStringUtils.isNotBlank(data.text) && mCATEANIMATION && (data.text.contains("更多") || data.text.contains("收起"))){
					mCATEANIMATION = false;//重置动画标志
					mCateRotate = false;
					// Both labels start the same animation on the icon; which direction it takes
					// is left to HomeUtils.startTransAnimation.
					switch (data.text){
						case "更多":
							HomeUtils.startTransAnimation(img_lable, HomeMultiNewAdapter.this);
							break;
						case "收起":
							HomeUtils.startTransAnimation(img_lable, HomeMultiNewAdapter.this);
							break;
					}
				}
			}
		};
		//设置点击事件
		topRBAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Taps are told apart by the cell's text: the two toggle labels open or close the
				// grid, and any other text is a normal category link.
				final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
				if (itemsBean != null) {
					String text = itemsBean.text;
					if (JkxStringUtils.isNotBlank(text)) {

						//点击频率控制
						if(!mCateRotate){ return;}

						// The mCateRotate check just above drops every tap, toggle or not, while
						// the toggle animation is pending.
						switch (text) {
							case "更多":
								//展开
								mIsOnclickCate = true;
								mCATEANIMATION = true;
								// The toggle bean is changed in place, so notifyDataSetChanged
								// redraws it with the other label and icon. Because mCATEANIMATION
								// was set just before, that redraw also starts the icon animation
								// in onInflateData.
								itemsBean.imageUrl = img_item.upImageUrl;
								itemsBean.text = "收起";
								// The bottom grid is made visible before the expand animation
								// runs. The collapse branch leaves visibility to
								// HomeUtils.startDownAnimation.
								recycleViewBtm.setVisibility(View.VISIBLE);
								topRBAdapter.notifyDataSetChanged();
								HomeUtils.startDownAnimation(mLlAll, recycleViewBtm, mHeightPixels, true);
								break;
							case "收起":
								//收起
								mCATEANIMATION = true;
								mIsOnclickCate = false;
								itemsBean.imageUrl = img_item.downImageUrl;
								itemsBean.text = "更多";
								topRBAdapter.notifyDataSetChanged();
								HomeUtils.startDownAnimation(mLlAll, recycleViewBtm, mHeightPixels, false);
								break;
							default:
								// A normal category tap sets mCateRotate back to true before
								// routing; a blank url does nothing beyond that.
								mCateRotate = true;
								if (JkxStringUtils.isNotBlank(itemsBean.url)) {
									if (itemsBean.url.contains("jkx://")) {
										HomeUtils.openARouter(mContext, itemsBean.url);
									} else {
										ARouter.getInstance().build("/app/web_js")
												.withString("url", itemsBean.url)
												.navigation();
									}
								}
								break;
						}
					}
				}
			}
		});

		//设置布局管理器
		recycleViewTop.setLayoutManager(new GridLayoutManager(mContext, 5));
		//设置适配器
		recycleViewTop.setAdapter(topRBAdapter);
		//隐藏横向滚动条
		recycleViewTop.setHorizontalScrollBarEnabled(false);


		// The bottom grid holds items from index 4 onward. Its cells resize icons to 45 units and
		// route taps the same way as the flat grids.
		final RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> btmRBAdapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext,
				allList_btm, R.layout.item_home_categorynav_adapter) {
			@Override
			protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean data, int position) {
				ImageView img_lable = holder.getViewById(R.id.item_home_categorynav_adapter_image);

				ViewGroup.LayoutParams params = img_lable.getLayoutParams();
				HomeUtils.initSetParams(img_lable, 45, params, mHeightPixels);

				if (data.imageUrl.contains(".gif")) {
					Glide.with(HomeMultiNewAdapter.this.mContext).asGif().load(data.imageUrl)
							.into(img_lable);
				} else {
					LoaderFactory.getLoader().loadNet(img_lable, String.valueOf(data.imageUrl));

				}

				//装载数据
				holder.setText(R.id.item_home_categorynav_adapter_text, data.text);
			}
		};
		//添加点击监听事件
		btmRBAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				HomePageResponse.DataBean.ListBean.ItemsBean itemCaBean = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
				if (itemCaBean != null && JkxStringUtils.isNotBlank(itemCaBean.url)) {
					if (itemCaBean.url.contains("jkx://")) {
						HomeUtils.openARouter(mContext, itemCaBean.url);
					} else {
						ARouter.getInstance().build("/app/web_js")
								.withString("url", itemCaBean.url)
								.navigation();
					}
				}
			}
		});
		//设置布局管理器
		recycleViewBtm.setLayoutManager(new GridLayoutManager(mContext, 5));
		//设置适配器
		recycleViewBtm.setAdapter(btmRBAdapter);
		//隐藏横向滚动条
		recycleViewBtm.setHorizontalScrollBarEnabled(false);

	}

    /**
     * Chooses between a row of three images (three or more items), an extra row of three when
     * there are exactly six items, and a row of two when there are exactly two. Each image routes
     * its own item's url on tap.
     */
    private void initHomeMorePic2(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = data.items;
        final HomePageResponse.DataBean.ListBean.Item mListItemBean = data.item;

        LinearLayout item_twoImgLl = (LinearLayout) holder.getViewById(R.id.item_twoImgLl);
        LinearLayout item_twoImgLl2 = (LinearLayout) holder.getViewById(R.id.item_twoImgLl2);
        LinearLayout item_twoImgL3 = (LinearLayout) holder.getViewById(R.id.item_twoImgL3);
        final ImageView itemTwoImg1 = (ImageView) holder.getViewById(R.id.itemTwoImg1);
        final ImageView itemTwoImg2 = (ImageView) holder.getViewById(R.id.itemTwoImg2);
        final ImageView itemTwoImg3 = (ImageView) holder.getViewById(R.id.itemTwoImg3);
        final ImageView itemTwoImg4 = (ImageView) holder.getViewById(R.id.itemTwoImg4);
        final ImageView itemTwoImg5 = (ImageView) holder.getViewById(R.id.itemTwoImg5);
        final ImageView itemTwoImg7 = (ImageView) holder.getViewById(R.id.itemTwoImg7);
        final ImageView itemTwoImg8 = (ImageView) holder.getViewById(R.id.itemTwoImg8);
        final ImageView itemTwoImg9 = (ImageView) holder.getViewById(R.id.itemTwoImg9);
        // All three rows are hidden first, so a rebind with a different count does not leave rows
        // from an earlier bind visible.
        item_twoImgLl.setVisibility(View.GONE);
        item_twoImgLl2.setVisibility(View.GONE);
        item_twoImgL3.setVisibility(View.GONE);

        if (mListItemsBean != null && mListItemsBean.size() > 0) {
            try {
                if (mHeightPixels != 0) {
                    // Row heights come from mHeightPixels minus fixed dp gaps. With 1080 px and a
                    // density of 3, the three-image row gets (1080 - 126) / 3 = 318 px, and the
                    // two-image row gets (1080 - 108) / 2 = 486 px.
                    int i = (mHeightPixels - SizeUtils.dp2px(42)) / 3;
                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) item_twoImgLl.getLayoutParams();
                    layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams3.height = i;
                    item_twoImgLl.setLayoutParams(layoutParams3);


                    int ii = (mHeightPixels - SizeUtils.dp2px(36)) / 2;
                    LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) item_twoImgLl2.getLayoutParams();
                    layoutParams4.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams4.height = ii;
                    item_twoImgLl2.setLayoutParams(layoutParams4);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With one item, no row is shown. With four or five items, only the first three
            // appear, because the second row needs exactly six.
            if (mListItemsBean.size() >= 3) {
                item_twoImgLl.setVisibility(View.VISIBLE);

                // The image loads share one try block, so a null imageUrl stops the later loads.
                // The click listeners below are still attached.
                try {
                    if (mListItemsBean.get(0).imageUrl.contains(".gif")) {
                        Glide.with(mContext).asGif().load(mListItemsBean.get(0).imageUrl).into(itemTwoImg1);
                    } else {
                        LoaderFactory.getLoader().loadNet(itemTwoImg1, mListItemsBean.get(0).imageUrl);
                    }

                    if (mListItemsBean.get(1).imageUrl.contains(".gif")) {
                        Glide.with(mContext).asGif().load(mListItemsBean.get(1).imageUrl).into(itemTwoImg2);
                    } else {
                        LoaderFactory.getLoader().loadNet(itemTwoImg2, mListItemsBean.get(1).imageUrl);
                    }

                    if (mListItemsBean.get(2).imageUrl.contains(".gif")) {
                        Glide.with(mContext).asGif().load(mListItemsBean.get(2).imageUrl).into(itemTwoImg3);
                    } else {
                        LoaderFactory.getLoader().loadNet(itemTwoImg3, mListItemsBean.get(2).imageUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                itemTwoImg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                            if (mListItemsBean.get(0).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(0).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(0).url)
                                        .navigation();
                            }
                        }


                    }
                });
                itemTwoImg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {
                            if (mListItemsBean.get(1).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(1).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(1).url)
                                        .navigation();
                            }
                        }
                    }
                });
                itemTwoImg3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(2).url)) {
                            if (mListItemsBean.get(2).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(2).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(2).url)
                                        .navigation();
                            }
                        }
                    }
                });

                // Items 3 to 5 fill the second row of three only when the list has exactly six
                // items.
                if (mListItemsBean.size() == 6) {
                    item_twoImgL3.setVisibility(View.VISIBLE);

                    try {
                        if (mListItemsBean.get(3).imageUrl.contains(".gif")) {
                            Glide.with(mContext).asGif().load(mListItemsBean.get(3).imageUrl).into(itemTwoImg7);
                        } else {
                            LoaderFactory.getLoader().loadNet(itemTwoImg7, mListItemsBean.get(3).imageUrl);
                        }

                        if (mListItemsBean.get(4).imageUrl.contains(".gif")) {
                            Glide.with(mContext).asGif().load(mListItemsBean.get(4).imageUrl).into(itemTwoImg8);
                        } else {
                            LoaderFactory.getLoader().loadNet(itemTwoImg8, mListItemsBean.get(4).imageUrl);
                        }

                        if (mListItemsBean.get(5).imageUrl.contains(".gif")) {
                            Glide.with(mContext).asGif().load(mListItemsBean.get(5).imageUrl).into(itemTwoImg9);
                        } else {
                            LoaderFactory.getLoader().loadNet(itemTwoImg9, mListItemsBean.get(5).imageUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    itemTwoImg7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (JkxStringUtils.isNotBlank(mListItemsBean.get(3).url)) {
                                if (mListItemsBean.get(3).url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mListItemsBean.get(3).url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mListItemsBean.get(3).url)
                                            .navigation();
                                }
                            }

                        }
                    });
                    itemTwoImg8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (JkxStringUtils.isNotBlank(mListItemsBean.get(4).url)) {
                                if (mListItemsBean.get(4).url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mListItemsBean.get(4).url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mListItemsBean.get(4).url)
                                            .navigation();
                                }
                            }
                        }
                    });
                    itemTwoImg9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (JkxStringUtils.isNotBlank(mListItemsBean.get(5).url)) {
                                if (mListItemsBean.get(5).url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mListItemsBean.get(5).url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mListItemsBean.get(5).url)
                                            .navigation();
                                }
                            }

                        }
                    });
                }
            } else if (mListItemsBean.size() == 2) {
                // Exactly two items use the separate two-image row, with items 0 and 1.
                item_twoImgLl2.setVisibility(View.VISIBLE);

                try {
                    if (mListItemsBean.get(0).imageUrl.contains(".gif")) {
                        Glide.with(mContext).asGif().load(mListItemsBean.get(0).imageUrl).into(itemTwoImg4);
                    } else {
                        LoaderFactory.getLoader().loadNet(itemTwoImg4, mListItemsBean.get(0).imageUrl);
                    }

                    if (mListItemsBean.get(1).imageUrl.contains(".gif")) {
                        Glide.with(mContext).asGif().load(mListItemsBean.get(1).imageUrl).into(itemTwoImg5);
                    } else {
                        LoaderFactory.getLoader().loadNet(itemTwoImg5, mListItemsBean.get(1).imageUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemTwoImg4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                            if (mListItemsBean.get(0).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(0).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(0).url)
                                        .navigation();
                            }
                        }
                    }
                });
                itemTwoImg5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {
                            if (mListItemsBean.get(1).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(1).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(1).url)
                                        .navigation();
                            }
                        }
                    }
                });
            }
        }
    }

    //更多
    private void initHomeMorePic(RBViewHolder holder, HomePageResponse.DataBean.ListBean itemsBean) {
        // Chooses a layout by item count: one full image, two side by side, or three split by the
        // item's style. Each image routes its own url on tap. Nothing is bound when items is null
        // or empty.
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = itemsBean.items;
        final HomePageResponse.DataBean.ListBean.Item mItemBean = itemsBean.item;
        if (mListItemsBean != null && mListItemsBean.size() > 0) {
            LinearLayout itemHomeMoreLlAll = holder.getViewById(R.id.item_home_more_ll_all);
            ImageView itemHomeMorePicOne = holder.getViewById(R.id.item_home_more_pic_one);
            LinearLayout itemHomeMoreLlTwo = holder.getViewById(R.id.item_home_more_ll_two);
            View itemHomeMorePicTwoCenter = holder.getViewById(R.id.item_home_more_pic_two_center);
            ImageView itemHomeMorePicTwoLeft = holder.getViewById(R.id.item_home_more_pic_twoleft);
            ImageView itemHomeMorePicTwoRight = holder.getViewById(R.id.item_home_more_pic_tworight);
            LinearLayout itemHomeMoreLlThere = holder.getViewById(R.id.item_home_more_ll_there);
            LinearLayout itemHomeMoreLlThere2 = holder.getViewById(R.id.item_home_more_ll_there2);
            // The outer container is 189 design units high, with 15 on each side and 17 below.
            // Each value is multiplied by mHeightPixels and divided by 375 through
            // HomeUtils.divto.
            double hight = HomeUtils.divto(mHeightPixels * 189, 375, 2);
            LinearLayout.LayoutParams params_all = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) hight);//这里LayoutParams需要的参数为View的宽和高。两个都是int型。
            double sum = HomeUtils.divto(mHeightPixels * 17, 375, 2);
            double leftRight = HomeUtils.divto(mHeightPixels * 15, 375, 2);
            int left_right = (int) leftRight;
            params_all.setMargins(left_right, 0, left_right, (int) sum);
            itemHomeMoreLlAll.setLayoutParams(params_all);
            // The gap between the two side-by-side images is 5 design units, set with
            // initSetParamsTwo.
            HomeUtils.initSetParamsTwo(itemHomeMorePicTwoCenter, 5, itemHomeMorePicTwoCenter.getLayoutParams(), mHeightPixels);
            //一图片
            if (mListItemsBean.size() == 1) {
                // The other layouts are hidden on each branch, so only the one matching the
                // current count stays visible after a rebind.
                itemHomeMorePicOne.setVisibility(View.VISIBLE);
                itemHomeMoreLlTwo.setVisibility(View.GONE);
                itemHomeMoreLlThere.setVisibility(View.GONE);
                itemHomeMoreLlThere2.setVisibility(View.GONE);
                if (mListItemsBean.get(0).imageUrl.contains(".gif")) {
                    Glide.with(mContext).asGif().load(mListItemsBean.get(0).imageUrl).into(itemHomeMorePicOne);
                } else {
                    LoaderFactory.getLoader().loadNet(itemHomeMorePicOne, mListItemsBean.get(0).imageUrl);
                }
                itemHomeMorePicOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                            String url = mListItemsBean.get(0).url;

                            if (mListItemsBean.get(0).url.contains("jkx://")){
                                HomeUtils.openARouter(mContext,url);
                            }else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(0).url)
                                        .navigation();

                            }


                        }
                    }
                });
            } else if (mListItemsBean.size() == 2) {
                itemHomeMorePicOne.setVisibility(View.GONE);
                itemHomeMoreLlTwo.setVisibility(View.VISIBLE);
                itemHomeMoreLlThere.setVisibility(View.GONE);
                itemHomeMoreLlThere2.setVisibility(View.GONE);
                if (mListItemsBean.get(0).imageUrl.contains(".gif")) {
                    Glide.with(mContext).asGif().load(mListItemsBean.get(0).imageUrl).into(itemHomeMorePicTwoLeft);
                } else {
                    LoaderFactory.getLoader().loadNet(itemHomeMorePicTwoLeft, mListItemsBean.get(0).imageUrl);
                }
                if (mListItemsBean.get(1).imageUrl.contains(".gif")) {
                    Glide.with(mContext).asGif().load(mListItemsBean.get(1).imageUrl).into(itemHomeMorePicTwoRight);
                } else {
                    LoaderFactory.getLoader().loadNet(itemHomeMorePicTwoRight, mListItemsBean.get(1).imageUrl);
                }
                itemHomeMorePicTwoLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                            if (mListItemsBean.get(0).url.contains("jkx://")){
                                HomeUtils.openARouter(mContext,mListItemsBean.get(0).url);
                            }else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(0).url)
                                        .navigation();

                            }
                        }
                    }
                });
                itemHomeMorePicTwoRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {

                            if (mListItemsBean.get(1).url.contains("jkx://")){
                                HomeUtils.openARouter(mContext,mListItemsBean.get(1).url);
                            }else {

                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(1).url)
                                        .navigation();
                            }
                        }
                    }
                });
            } else if (mListItemsBean.size() >= 3) {
                // With three or more items, only items 0 to 2 are used. A style containing "1:2"
                // selects the 1:2 layout, any other style the 2:1 layout, and a missing row item
                // falls back to 1:2.
                itemHomeMorePicOne.setVisibility(View.GONE);
                itemHomeMoreLlTwo.setVisibility(View.GONE);
                if (mItemBean != null) {
                    String style = mItemBean.style;
                    if (JkxStringUtils.isNotBlank(style) && style.contains("1:2")) {
                        itemHomeMoreLlThere.setVisibility(View.VISIBLE);
                        itemHomeMoreLlThere2.setVisibility(View.GONE);
                        initHomeMorePic1to2(holder, mListItemsBean);
                    } else {
                        itemHomeMoreLlThere.setVisibility(View.GONE);
                        itemHomeMoreLlThere2.setVisibility(View.VISIBLE);
                        initHomeMorePic2to1(holder, mListItemsBean);
                    }
                } else {
                    itemHomeMoreLlThere.setVisibility(View.VISIBLE);
                    itemHomeMoreLlThere2.setVisibility(View.GONE);
                    initHomeMorePic1to2(holder, mListItemsBean);
                }

            }
        }
    }

    //1:2布局
    private void initHomeMorePic1to2(RBViewHolder holder, final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean) {
        // In the 1:2 layout, item 0 fills the left image, item 1 the top right and item 2 the
        // bottom right. Each image routes its own item's url.
        View itemHomeMorePicThere = holder.getViewById(R.id.item_home_more_pic_there);
        View itemHomeMorePicThereRight = holder.getViewById(R.id.item_home_more_pic_there_right);
        ImageView itemHomeMorePicThereLeftImage = holder.getViewById(R.id.item_home_more_pic_there_left_image);
        ImageView itemHomeMorePicThereTopimage = holder.getViewById(R.id.item_home_more_pic_there_topimage);
        ImageView itemHomeMorePicThereBtmimage = holder.getViewById(R.id.item_home_more_pic_there_btmimage);
        // The spacer and the right column are sized to 5 design units, through initSetParamsTwo
        // and initSetParams respectively.
        HomeUtils.initSetParamsTwo(itemHomeMorePicThere, 5, itemHomeMorePicThere.getLayoutParams(), mHeightPixels);
        HomeUtils.initSetParams(itemHomeMorePicThereRight, 5, itemHomeMorePicThereRight.getLayoutParams(), mHeightPixels);
        if (mListItemsBean.get(0).imageUrl.contains(".gif")) {
            Glide.with(mContext).asGif().load(mListItemsBean.get(0).imageUrl).into(itemHomeMorePicThereLeftImage);
        } else {
            LoaderFactory.getLoader().loadNet(itemHomeMorePicThereLeftImage, mListItemsBean.get(0).imageUrl);
        }
        if (mListItemsBean.get(1).imageUrl.contains(".gif")) {
            Glide.with(mContext).asGif().load(mListItemsBean.get(1).imageUrl).into(itemHomeMorePicThereTopimage);
        } else {
            LoaderFactory.getLoader().loadNet(itemHomeMorePicThereTopimage, mListItemsBean.get(1).imageUrl);
        }
        if (mListItemsBean.get(2).imageUrl.contains(".gif")) {
            Glide.with(mContext).asGif().load(mListItemsBean.get(2).imageUrl).into(itemHomeMorePicThereBtmimage);
        } else {
            LoaderFactory.getLoader().loadNet(itemHomeMorePicThereBtmimage, mListItemsBean.get(2).imageUrl);
        }
        itemHomeMorePicThereLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {

                    if (mListItemsBean.get(0).url.contains("jkx://")){
                        HomeUtils.openARouter(mContext,mListItemsBean.get(0).url);
                    }else {

                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(0).url)
                                .navigation();
                    }
                }
            }
        });
        itemHomeMorePicThereTopimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {

                    if (mListItemsBean.get(1).url.contains("jkx://")){
                        HomeUtils.openARouter(mContext,mListItemsBean.get(1).url);
                    }else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(1).url)
                                .navigation();
                    }
                }
            }
        });
        itemHomeMorePicThereBtmimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JkxStringUtils.isNotBlank(mListItemsBean.get(2).url)) {

                    if (mListItemsBean.get(2).url.contains("jkx://")){
                        HomeUtils.openARouter(mContext,mListItemsBean.get(2).url);
                    }else {

                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(2).url)
                                .navigation();

                    }
                }
            }
        });
    }

    //2:1布局
    private void initHomeMorePic2to1(RBViewHolder holder, final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean) {
        View itemHomeMorePicThere2 = holder.getViewById(R.id.item_home_more_pic_there2);
        View itemHomeMorePicThereRight2 = holder.getViewById(R.id.item_home_more_pic_there_right2);
        ImageView itemHomeMorePicThereTopimage2 = holder.getViewById(R.id.item_home_more_pic_there_topimage2);
        ImageView itemHomeMorePicThereBtmimage2 = holder.getViewById(R.id.item_home_more_pic_there_btmimage2);
        ImageView itemHomeMorePicThereLeftImage2 = holder.getViewById(R.id.item_home_more_pic_there_left_image2);
        // The 2:1 layout places items in another order: item 0 top, item 1 bottom, and item 2 in
        // the view named left_image2.
        HomeUtils.initSetParamsTwo(itemHomeMorePicThere2, 5, itemHomeMorePicThere2.getLayoutParams(), mHeightPixels);
        HomeUtils.initSetParams(itemHomeMorePicThereRight2, 5, itemHomeMorePicThereRight2.getLayoutParams(), mHeightPixels);
        if (mListItemsBean.get(0).imageUrl.contains(".gif")) {
            Glide.with(mContext).asGif().load(mListItemsBean.get(0).imageUrl).into(itemHomeMorePicThereTopimage2);
        } else {
            LoaderFactory.getLoader().loadNet(itemHomeMorePicThereTopimage2, mListItemsBean.get(0).imageUrl);
        }
        if (mListItemsBean.get(1).imageUrl.contains(".gif")) {
            Glide.with(mContext).asGif().load(mListItemsBean.get(1).imageUrl).into(itemHomeMorePicThereBtmimage2);
        } else {
            LoaderFactory.getLoader().loadNet(itemHomeMorePicThereBtmimage2, mListItemsBean.get(1).imageUrl);
        }
        if (mListItemsBean.get(2).imageUrl.contains(".gif")) {
            Glide.with(mContext).asGif().load(mListItemsBean.get(2).imageUrl).into(itemHomeMorePicThereLeftImage2);
        } else {
            LoaderFactory.getLoader().loadNet(itemHomeMorePicThereLeftImage2, mListItemsBean.get(2).imageUrl);
        }
        itemHomeMorePicThereTopimage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {

                    if (mListItemsBean.get(0).url.contains("jkx://")){
                        HomeUtils.openARouter(mContext,mListItemsBean.get(0).url);
                    }else {

                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(0).url)
                                .navigation();

                    }
                }
            }
        });
        itemHomeMorePicThereBtmimage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {

                    if (mListItemsBean.get(1).url.contains("jkx://")){
                        HomeUtils.openARouter(mContext,mListItemsBean.get(1).url);
                    }else {

                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(1).url)
                                .navigation();

                    }
                }
            }
        });
        itemHomeMorePicThereLeftImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JkxStringUtils.isNotBlank(mListItemsBean.get(2).url)) {
                    if (mListItemsBean.get(2).url.contains("jkx://")){
                        HomeUtils.openARouter(mContext,mListItemsBean.get(2).url);
                    }else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(2).url)
                                .navigation();

                    }
                }
            }
        });
    }



    /**
     * Sizes a single image to the server's aspect ratio, adds an optional top spacer, and attaches
     * a tap target to one of four overlay areas.
     */
    private void initHomeSinglePic(RBViewHolder holder, HomePageResponse.DataBean.ListBean itemsBean) {

        final HomePageResponse.DataBean.ListBean.Item mItemBean = itemsBean.item;

        LinearLayout itemSinglePicll = holder.getViewById(R.id.item_single_picll);//这个是所有的视图，全部的视图
        RelativeLayout itemHomeSingleLl = holder.getViewById(R.id.item_home_single_ll);//这个是为了写配置的所有的逻辑
        ImageView itemHomeSingleImage = holder.getViewById(R.id.item_home_single_image);
        LinearLayout itemHomeSingleMaginTop = holder.getViewById(R.id.item_home_single_magin_top);

        LinearLayout itemHomeSingleimage_all_onclik = holder.getViewById(R.id.item_home_single_image_all_onclik);
        View itemHomeSingleimage_left_onclik = holder.getViewById(R.id.item_home_single_image_left_onclik);
        View itemHomeSingleimage_rightt_onclik = holder.getViewById(R.id.item_home_single_image_right_onclik);
        View itemHomeSingleimage_center_onclik = holder.getViewById(R.id.item_home_single_image_center_onclik);

        TextView itemHomeBtm = holder.getViewById(R.id.b_txt);
        // The bottom text is hidden and the whole row shown before any checks, so every bind
        // starts from the default state.
        itemHomeBtm.setVisibility(View.GONE);

        itemSinglePicll.setVisibility(View.VISIBLE);


        if (mItemBean != null) {

            String imageUrl_bt = mItemBean.imageUrl;
            // An imageUrl containing "bt_hot.png" hides the whole row and returns before any
            // sizing or loading.
            if (JkxStringUtils.isNotBlank(imageUrl_bt) && imageUrl_bt.contains("bt_hot.png")) {
                itemSinglePicll.setVisibility(View.GONE);
                return;
            }

            String imageUrl_db = mItemBean.imageUrl;
            // An imageUrl containing "db.png" shows the bottom text and returns. The image, its
            // size and its click areas are not touched on this path.
            if (JkxStringUtils.isNotBlank(imageUrl_db) && imageUrl_db.contains("db.png")) {
                itemHomeBtm.setVisibility(View.VISIBLE);
                return;
            }

            int imageHeight = mItemBean.imageHeight;
            int imageWidth = mItemBean.imageWidth;
            int marginTop = mItemBean.marginTop;

            // The height is mHeightPixels times the ratio HomeUtils.divto gives for imageHeight
            // over imageWidth. If that ratio is 0.5 and mHeightPixels is 1080, the image area gets
            // 540 px.
            float img=HomeUtils.divto(imageHeight,imageWidth,2);
            ViewGroup.LayoutParams params = itemHomeSingleLl.getLayoutParams();
            params.height = (int)(img*mHeightPixels);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            itemHomeSingleLl.setLayoutParams(params);

            // The top spacer is shown and sized to marginTop design units only when marginTop is
            // positive; otherwise it is hidden.
            if (marginTop > 0) {
                itemHomeSingleMaginTop.setVisibility(View.VISIBLE);
                HomeUtils.initSetParams(itemHomeSingleMaginTop, marginTop, itemHomeSingleMaginTop.getLayoutParams(), mHeightPixels);
            } else {
                itemHomeSingleMaginTop.setVisibility(View.GONE);
            }


            if (JkxStringUtils.isNotBlank(mItemBean.imageUrl) && mItemBean.imageUrl.contains(".gif")) {
                Glide.with(mContext).asGif().load(mItemBean.imageUrl).into(itemHomeSingleImage);
            } else {
                LoaderFactory.getLoader().loadNet(itemHomeSingleImage, mItemBean.imageUrl);
            }


            final String clickArea = mItemBean.clickArea;//点击区域定义为left左，middle中，right右，all所有
            // Only the overlay named by clickArea ("left", "middle", "right" or "all") gets a
            // listener, and only when both clickArea and url are non-blank. An unknown value
            // attaches nothing, and no earlier listener is removed here.
            if (JkxStringUtils.isNotBlank(clickArea) && JkxStringUtils.isNotBlank(mItemBean.url)) {
                switch (clickArea) {
                    case "left":
                        itemHomeSingleimage_left_onclik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (mItemBean.url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mItemBean.url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mItemBean.url)
                                            .navigation();
                                }
                            }
                        });
                        break;
                    case "middle":
                        itemHomeSingleimage_center_onclik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (mItemBean.url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mItemBean.url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mItemBean.url)
                                            .navigation();
                                }
                            }
                        });
                        break;
                    case "right":
                        itemHomeSingleimage_rightt_onclik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (mItemBean.url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mItemBean.url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mItemBean.url)
                                            .navigation();
                                }
                            }
                        });
                        break;
                    case "all":
                        itemHomeSingleimage_all_onclik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (mItemBean.url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mItemBean.url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mItemBean.url)
                                            .navigation();
                                }
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * 新版 首页，设备列表
     * @param holder
     * @param mItemBean1
     */
    private void initHomeSelfPhone2(RBViewHolder holder, final HomePageResponse.DataBean.ListBean mItemBean1) {
        // Shows the user's device card (name, tips, picture) and an optional coupon strip, saves
        // the device to SharedPreferences, and opens a repair page when the action icon is tapped.
        ImageView mHphoneImge = holder.getViewById(R.id.mPhoneImge);
        TextView mPhoneName = holder.getViewById(R.id.mPhoneName);
        TextView mPhoneTips = holder.getViewById(R.id.mPhoneTips);
        ImageView mPhoneNow = holder.getViewById(R.id.mPhoneNow);
        HomePageResponse.DataBean.ListBean.Item _itemBean = mItemBean1.item;

        // The saved device is cleared first, so when the row has no item no device from an earlier
        // bind stays stored under SELF_PHONE_NEWS.
        SPUtils.getInstance().put("SELF_PHONE_NEWS","");

        //优惠券开始
        LinearLayout mCouponLl = holder.getViewById(R.id.mHomeDeviceMoreCoupon);
        TextView mHomeCouponPrice = holder.getViewById(R.id.mHomeCouponPrice);
        mCouponLl.setVisibility(View.GONE);
        // The coupon strip is shown only when couponList has entries. Its text uses the first
        // coupon's discountPrice, so 20 reads "可领20元券", and the dialog it opens receives the whole
        // list.
        final ArrayList<CouponBean> couponList = _itemBean != null ? _itemBean.couponList : null;
        if (couponList != null && couponList.size() > 0){
            //数据
            CouponBean couponBean = couponList.get(0);
            mHomeCouponPrice.setText("可领" + couponBean.discountPrice + "元券");
            mCouponLl.setVisibility(View.VISIBLE);
            mCouponLl.setOnClickListener(v->{
                CouponDialog couponDialog = new CouponDialog(mContext,true);
                couponDialog.setData(couponList);
                couponDialog.show();
            });
        }
        //优惠券结束

        if (_itemBean != null){
            // The device fields are copied into a SelfBean and stored as JSON under
            // SELF_PHONE_NEWS. If serializing fails, the key keeps the empty value written above.
            try {
                SelfBean mSelfBean = new SelfBean();
                mSelfBean.model = _itemBean.model;
                mSelfBean.pic = _itemBean.pic;
                mSelfBean.tips = _itemBean.tips;
                mSelfBean.id = _itemBean.id;
                mSelfBean.categoryId = _itemBean.categoryId;
                mSelfBean.brandId = _itemBean.brandId;
                SPUtils.getInstance().put("SELF_PHONE_NEWS", new Gson().toJson(mSelfBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (_itemBean != null) {
                if (JkxStringUtils.isNotBlank(_itemBean.model)) {
                    mPhoneName.setText(_itemBean.model);
                }
                if (JkxStringUtils.isNotBlank(_itemBean.tips)) {
                    mPhoneTips.setText(_itemBean.tips);
                }
                Options options = new Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut);
                // GIF pictures go through Glide so they animate; other pictures go through the
                // loader, with the default phone drawable set in Options.
                if (JkxStringUtils.isNotBlank(_itemBean.pic) && _itemBean.pic.contains(".gif")){
                    Glide.with(mContext).asGif().load(_itemBean.pic).into(mHphoneImge);
                } else {
                    LoaderFactory.getLoader().loadNet(mHphoneImge, _itemBean.pic, options);
                }
                mPhoneNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "";
                        // With a brandId, the trouble page opens with categoryId, deviceId and
                        // brandId as query parameters. Without one, a brand selection page with a
                        // fixed categoryId opens instead.
                        if (_itemBean.brandId != null) {
                            url = "https://m.repair.example/repair/trouble?categoryId=" + _itemBean.categoryId + "&deviceId=" + _itemBean.id + "&brandId=" + _itemBean.brandId;
                        } else {
                            url = "https://m.repair.example/repair/brands?categoryId=12";
                        }
                        ARouter.getInstance().build("/app/web_js").withString("url", url).navigation();
                    }
                });
            } else {
                mPhoneNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no item at all, the action icon opens
                        // UserPreference.URL_A_KEY_ORDER.
                        ARouter.getInstance().build("/app/web_js").withString("url", UserPreference.URL_A_KEY_ORDER).navigation();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the user's device, a tab per product group, and a horizontal product list for the
     * selected tab. Promoted products come first and a "look all" entry comes last, and a tap
     * opens the trouble detail page.
     */
    private void initHomeDevice(RBViewHolder holder, HomePageResponse.DataBean.ListBean mItemBean1){
        TextView mMyDevicesName = holder.getViewById(R.id.mMyDevicesName);
        ImageView mHImge = holder.getViewById(R.id.mHImge);
        TextView tvName = holder.getViewById(R.id.mPhoneName);
        LinearLayout mCouponLl = holder.getViewById(R.id.mHomeDeviceMoreCoupon);
        RelativeLayout mDRel = (RelativeLayout) holder.getViewById(R.id.mDRel);
        TextView mHomeCouponPrice = holder.getViewById(R.id.mHomeCouponPrice);
        final HomePageResponse.DataBean.ListBean.Item mItemBean = mItemBean1.item;
        CommonTabLayout mDeviceTab = holder.getViewById(R.id.deviceTab);
        RecyclerView mDeviceRecylce = holder.getViewById(R.id.mDeviceRecycle);

        // hhhEntity is the single list behind DeviceAdapter. The first fill and every tab switch
        // clear and refill this same list.
        ArrayList<Hot3Entity> hhhEntity = new ArrayList<>();
        DeviceAdapter mDeviceAdapter = new DeviceAdapter(mContext,hhhEntity,mItemBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDeviceRecylce.setLayoutManager(linearLayoutManager);
        mDeviceRecylce.setAdapter(mDeviceAdapter);

        mDRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到 更多设备列表页
                if (mItemBean != null){
                    // The "more devices" address is URL_DEVICE_MORE followed by the deviceId and
                    // categoryId parameters. Nothing happens when the row has no item.
                    String goUrl = UserPreference.URL_DEVICE_MORE + "deviceId=" + mItemBean.id + "&categoryId=" + mItemBean.categoryId;
                    ARouter.getInstance().build("/app/web_js").withString("url",goUrl).navigation();
                }
            }
        });
        mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Hot3Entity data = (Hot3Entity) adapter.getData().get(position);
                if (data != null){
                    ArrayList<Hot3Entity.AttributeValues> list = data.attributeValues;
                    // As in initHomeImg4, valueId comes from the last attribute with attributeId
                    // 1, and the base address depends on getIsRealOs.
                    Integer valueId = null;
                    if (list != null && list.size() > 0){
                        for (Hot3Entity.AttributeValues av : list) {
                            if (av != null && av.attributeId == 1){
                                valueId = av.valueId;
                            }
                        }
                    }

                    String requestUrl = JkxSP.getInstance().getIsRealOs() ? "https://m.repair.example/repair/trouble/detail?ids=" : "http://ssr2-t.repair.example/repair/trouble/detail?ids=";
                    requestUrl += data.id;
                    if (valueId != null) {
                        requestUrl +="&valueId=" + valueId;
                    }
                    ARouter.getInstance().build("/app/web_js").withString("url",requestUrl).navigation();

                }
            }
        });



        if (mItemBean != null) {
            try {
                // Same save to SELF_PHONE_NEWS as in initHomeSelfPhone2, except the key is cleared
                // only when the row has an item.
                SPUtils.getInstance().put("SELF_PHONE_NEWS","");
                SelfBean mSelfBean = new SelfBean();
                mSelfBean.model = mItemBean.model;
                mSelfBean.pic = mItemBean.pic;
                mSelfBean.tips = mItemBean.tips;
                mSelfBean.id = mItemBean.id;
                mSelfBean.categoryId = mItemBean.categoryId;
                mSelfBean.brandId = mItemBean.brandId;
                SPUtils.getInstance().put("SELF_PHONE_NEWS", new Gson().toJson(mSelfBean));
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                if (JkxStringUtils.isNotBlank(mItemBean.model)) {
                    tvName.setText(mItemBean.model);
                }
                Options options = new Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut);
                // The picture always loads through the loader with its default drawable first. A
                // GIF URL is then loaded again through Glide into the same view so it animates.
                LoaderFactory.getLoader().loadNet(mHImge, mItemBean.pic, options);

                if (JkxStringUtils.isNotBlank(mItemBean.pic) && mItemBean.pic.contains(".gif")){
                    Glide.with(mContext).asGif().load(mItemBean.pic).into(mHImge);
                }

                final List<HomePageResponse.DataBean.ListBean.ItemsBean> itemsBeanList = mItemBean1.items;
                if (itemsBeanList != null && itemsBeanList.size() > 0){
                    ArrayList<CustomTabEntity> myTabEntity = new ArrayList<>();
                    final List<HomePageResponse.DataBean.ListBean.ItemsBean> tabGroups = new ArrayList<>();
                    // A tab is made only for groups with at least one subItem. tabGroups collects
                    // those same groups in the same order, so a tab position indexes tabGroups
                    // directly.
                    for (int i = 0; i < itemsBeanList.size(); i++) {
                        HomePageResponse.DataBean.ListBean.ItemsBean tBean = itemsBeanList.get(i);
                        if (tBean != null){
                            if (tBean.subItems != null && tBean.subItems.size() > 0){
                                myTabEntity.add(new TabEntity(tBean.groupName, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                                tabGroups.add(tBean);
                            }
                        }
                    }
                    mDeviceTab.setTabData(myTabEntity);


                    // The initial content is the first tab's group.
                    List<Hot3Entity> hotList = (tabGroups.isEmpty() ? itemsBeanList : tabGroups).get(0).subItems;
                    // When no group has subItems, the first raw group is used for the initial list
                    // instead.
                    boolean isCuxiao = false;
                    // Each product's itemTypeT is reset to 0, the normal cell type, because
                    // entities are reused across binds and the "look all" entry uses 1.
                    if (hotList != null && hotList.size() > 0){
                        for (Hot3Entity hotBean : hotList) {
                            //重置状态
                            hotBean.itemTypeT = 0;

                            if (hotBean.smPromotionInfoDTO != null){
                                isCuxiao = true;
                            }

                            if (hotBean.smPromotionAdvanceInfoDTO != null){
                                isCuxiao = true;
                            }
                        }

                        //此时要 进行排序，把促销或者支援充定的放最前面，其余放靠后面，不用管顺序，我只排促销和支援充定
                        if (isCuxiao){
                            // Stable split: promoted products keep their order ahead of the rest.
                            // [A, B(promo), C, D(promo)] becomes [B, D, A, C].
                            List<Hot3Entity> mShouXianList = new ArrayList<>();
                            List<Hot3Entity> mAllList = new ArrayList<>();
                            for (Hot3Entity hotItem : hotList) {
                                if (hotItem.smPromotionInfoDTO != null || hotItem.smPromotionAdvanceInfoDTO != null){
                                    mShouXianList.add(hotItem);
                                } else {
                                    mAllList.add(hotItem);
                                }
                            }

                            // The first tab's list is reordered in place, so the group's subItems
                            // in the row data stay reordered for later binds. The tab handler
                            // below builds a new list instead.
                            hotList.clear();
                            hotList.addAll(mShouXianList);
                            hotList.addAll(mAllList);
                        }
                    }

                    // The "look all" entry (itemTypeT 1) is appended only when the list has
                    // products, so an empty group shows no entries at all.
                    final Hot3Entity lookAllBean = new Hot3Entity();
                    lookAllBean.itemTypeT = 1;
                    hhhEntity.addAll(hotList);
                    if (hotList.size() > 0){
                        hhhEntity.add(lookAllBean);
                    }
                    // The adapter receives the same hhhEntity list it was built with, and is then
                    // redrawn.
                    mDeviceAdapter.setNewData(hhhEntity);
                    mDeviceAdapter.notifyDataSetChanged();


                    mDeviceTab.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            // The position indexes tabGroups, which holds exactly the groups
                            // that were given a tab.
                            List<Hot3Entity> mList = tabGroups.get(position).subItems;

                            // A tab switch applies the same reset and promotion ordering to the
                            // selected group. A null or empty group gives an empty list without
                            // the "look all" entry.
                            boolean isCuxiaoTwo = false;
                            if (mList != null && mList.size() > 0){
                                for (Hot3Entity hotBean : mList) {
                                    //重置状态
                                    hotBean.itemTypeT = 0;

                                    if (hotBean.smPromotionInfoDTO != null){
                                        isCuxiaoTwo = true;
                                    }

                                    if (hotBean.smPromotionAdvanceInfoDTO != null){
                                        isCuxiaoTwo = true;
                                    }
                                }

                                //此时要 进行排序，把促销或者支援充定的放最前面，其余放靠后面，不用管顺序，我只排促销和支援充定
                                if (isCuxiaoTwo){
                                    List<Hot3Entity> mShouXianList = new ArrayList<>();
                                    List<Hot3Entity> mAllList = new ArrayList<>();
                                    for (Hot3Entity hotItem : mList) {
                                        if (hotItem.smPromotionInfoDTO != null || hotItem.smPromotionAdvanceInfoDTO != null){
                                            mShouXianList.add(hotItem);
                                        } else {
                                            mAllList.add(hotItem);
                                        }
                                    }

                                    // The reordered products go into a new list, so the group's
                                    // own subItems keep their original order here.
                                    mList = new ArrayList<>();
                                    mList.addAll(mShouXianList);
                                    mList.addAll(mAllList);
                                }
                            } else {
                                mList = new ArrayList<>();
                            }

                            Hot3Entity lookAllBean = new Hot3Entity();
                            lookAllBean.itemTypeT = 1;
                            // hhhEntity is cleared and refilled in place, because DeviceAdapter
                            // was built on that list.
                            hhhEntity.clear();
                            hhhEntity.addAll(mList);
                            if (mList.size() > 0){
                                hhhEntity.add(lookAllBean);
                            }
                            mDeviceAdapter.setNewData(hhhEntity);
                            mDeviceAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onTabReselect(int position) {}
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Same coupon strip as initHomeSelfPhone2: hidden first, then shown with the first
            // coupon's amount when the list has entries.
            mCouponLl.setVisibility(View.GONE);
            final ArrayList<CouponBean> couponList = mItemBean.couponList;
            if (couponList != null && couponList.size() > 0){
                //数据
                CouponBean couponBean = couponList.get(0);
                mHomeCouponPrice.setText("可领" + couponBean.discountPrice + "元券");
                mCouponLl.setVisibility(View.VISIBLE);
                mCouponLl.setOnClickListener(v->{
                    CouponDialog couponDialog = new CouponDialog(mContext,true);
                    couponDialog.setData(couponList);
                    couponDialog.show();
                });
            }
        }
    }


    /**
     * 新版 首页，设备列表
     * @param holder
     * @param mItemBean1
     */
    private void initHomeSelfPhone(RBViewHolder holder, HomePageResponse.DataBean.ListBean mItemBean1) {
        // Lays out the older device card from design sizes: a card 80 high, a 60 square image box,
        // a 100 by 40 text box, and a centre area 60 high between them. The model and tips come
        // from the row item. Each size is scaled by mHeightPixels over 375.
        final HomePageResponse.DataBean.ListBean.Item mItemBean = mItemBean1.item;
        if (mItemBean != null) {
            try {

                //手机区域
                RelativeLayout mSelfPhoneRel = (RelativeLayout) holder.getViewById(R.id.item_home_self_phone_rel);

                //手机图片
                LinearLayout mImageLl = (LinearLayout) holder.getViewById(R.id.item_home_self_phone_image_ll);
                ImageView mImage = (ImageView) holder.getViewById(R.id.item_home_self_phone_image_left);

                TextView mRightTxt = (TextView) holder.getViewById(R.id.item_home_self_phone_right_txt);

                RelativeLayout mCenteRl = (RelativeLayout) holder.getViewById(R.id.item_home_self_phone_center_rl);

                //卡片高度
                double mPhoneRelHeight = mHeightPixels * 80.0;
                //中间区域高度
                double mPhoneTxtHeight = mHeightPixels * 60.0;

                //卡片的 左右间距
                double mSelfPhoneRelLeftRight = mHeightPixels * 15.0;
                //卡片的 上下间距
                double mSelfPhoneRelTopBottom = mHeightPixels * 10.0;
                double mSelfPhoneRelTopBottom2 = mHeightPixels * 5.0;


                //中间区域 的 左右间距
                double mImgSelfPhoneRelLeftRight = mHeightPixels * 10.0;


                //中间区域 的 上下间距
                double mZhogjianSelfPhoneRelTopBottom = mHeightPixels * 8.0;


                //卡片 处理
                float mPhoneRelHeightT = HomeUtils.divto(mPhoneRelHeight,375,2);
                float mTxtHeightT = HomeUtils.divto(mPhoneTxtHeight,375,2);
                // The card gets 15 design units of margin on each side and 5 above and below.
                RelativeLayout.LayoutParams oooIds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) mPhoneRelHeightT);
                float mSelfPhoneRelLeftRightT = HomeUtils.divto(mSelfPhoneRelLeftRight,375,2);
                float mSelfPhoneRelTopBottomT = HomeUtils.divto(mSelfPhoneRelTopBottom,375,2);
                int mSelfPhoneRelTopBottom2T = (int) HomeUtils.divto(mSelfPhoneRelTopBottom2,375,2);
                oooIds.setMargins((int) mSelfPhoneRelLeftRightT,mSelfPhoneRelTopBottom2T,(int) mSelfPhoneRelLeftRightT,mSelfPhoneRelTopBottom2T);
                mSelfPhoneRel.setLayoutParams(oooIds);


                //图片处理
                HomeUtils.initSetParamsThere(mImageLl,60,60,mImageLl.getLayoutParams(),mHeightPixels);

                //文字处理
                HomeUtils.initSetParamsThere(mRightTxt,100,40,mRightTxt.getLayoutParams(),mHeightPixels);

                Options options = new Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut);
                LoaderFactory.getLoader().loadNet(mImage, mItemBean.pic, options);


                //中间区域
                RelativeLayout.LayoutParams oooIds5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) mTxtHeightT);
                //中间区域 的 左右间距
                float mUpAndImgSelfPhoneRelLeftRightT = HomeUtils.divto(mImgSelfPhoneRelLeftRight,375,2);
                //中间区域 的 上下间距
                float mZhongjianImagTwoZhogjianSelfPhoneRelTopBottomT = HomeUtils.divto(mZhogjianSelfPhoneRelTopBottom,375,2);
                // The centre area has 10 design units of margin on each side and 8 above and
                // below.
                oooIds5.setMargins((int) mUpAndImgSelfPhoneRelLeftRightT,(int) mZhongjianImagTwoZhogjianSelfPhoneRelTopBottomT,(int) mUpAndImgSelfPhoneRelLeftRightT, (int) mZhongjianImagTwoZhogjianSelfPhoneRelTopBottomT);
                // The LEFT_OF and RIGHT_OF rules keep the centre area between the image box and
                // the right text, whatever their sizes.
                oooIds5.addRule(RelativeLayout.LEFT_OF,R.id.item_home_self_phone_right_txt);
                oooIds5.addRule(RelativeLayout.RIGHT_OF,R.id.item_home_self_phone_image_ll);
                mCenteRl.setLayoutParams(oooIds5);

                //手机名
                TextView mSelfPhone = (TextView) holder.getViewById(R.id.item_home_self_phone_modle);
                //描述
                TextView mTipsPhone = (TextView) holder.getViewById(R.id.item_home_self_phone_tips);
                if (JkxStringUtils.isNotBlank(mItemBean.model)) {
                    mSelfPhone.setText(mItemBean.model);
                }
                if (JkxStringUtils.isNotBlank(mItemBean.tips)) {
                    mTipsPhone.setText(mItemBean.tips);
                }


                mRightTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 首页，热门维修
     * @param holder
     * @param mItemBean
     */
    private void initHomeHotrepair(RBViewHolder holder, HomePageResponse.DataBean.ListBean mItemBean) {
        // Horizontal hot-repair list that restores its last scroll position on each bind and opens
        // the tapped item's order link.
        List<HomePageResponse.DataBean.ListBean.ItemsBean> mHotrepairList = mItemBean.items;

        if (mHotrepairList != null && mHotrepairList.size() > 0) {
            RecyclerView mHhhhRecy = (RecyclerView) holder.getViewById(R.id.item_home_hotrepair_recycle);
            HotrepairXAdapter mHomeRolesAdapter = new HotrepairXAdapter(mContext, mHotrepairList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置当前的横向列表的滚动位置
            linearLayoutManager.scrollToPositionWithOffset(mHotRepairLastPosition, mHotRepairLastOffset);

            // scrollToPositionWithOffset is set on the manager before it is attached, so the first
            // layout pass after a rebind starts at the saved item instead of 0.
            mHhhhRecy.setLayoutManager(linearLayoutManager);
            mHhhhRecy.setAdapter(mHomeRolesAdapter);
            mHhhhRecy.setHorizontalScrollBarEnabled(false);

            //去除效果
            mHhhhRecy.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

            //加一个滑动到末尾处的回弹效果
            OverScrollDecoratorHelper.setUpOverScroll(mHhhhRecy, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            //记住当前滑动到的位置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // View.setOnScrollChangeListener exists only from API 23. On older versions the
                // position is never saved, and the list reopens at the last saved values,
                // initially 0.
                mHhhhRecy.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            // The first attached child gives the saved position, and its left edge
                            // minus 20 px gives the offset. If no child is attached, the exception
                            // is caught and the previous values stay.
                            View item = linearLayoutManager.getChildAt(0);
                            mHotRepairLastOffset = item.getLeft() - 20;
                            mHotRepairLastPosition = linearLayoutManager.getPosition(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


            mHomeRolesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomePageResponse.DataBean.ListBean.ItemsBean mItemsBean = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                    if (mItemsBean != null) {
                        if (JkxStringUtils.isNotBlank(mItemsBean.urlToOrder)) {
                            if (mItemsBean.urlToOrder.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mItemsBean.urlToOrder);
                            } else {
                                ARouter.getInstance().build("/app/web_js").withString("url", mItemsBean.urlToOrder).navigation();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds one HotFragment page per product group that has items, with a tab strip whose titles
     * and icons come from the groups. The pager's height follows each page's item count, and the
     * selected page is kept in mHot3ItemType across rebinds.
     */
    private void initHomeHotrepair33333(RBViewHolder holder, final HomePageResponse.DataBean.ListBean listBean) {

        final SlidingTabLayout tabLayout = (SlidingTabLayout) holder.getViewById(R.id.hotTab);
        final TxViewPager viewPager = (TxViewPager) holder.getViewById(R.id.hotViewpage);

        if (null != listBean && null != listBean.items && listBean.items.size() > 0) {
            // The arrays are sized for every group and trimmed after the loop to the number of
            // pages actually built.
            String[] titles = new String[listBean.items.size()];
            String[] iconUrls = new String[listBean.items.size()];
            int[] txHieght0 = new int[listBean.items.size()];
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < listBean.items.size(); i++) {
                HomePageResponse.DataBean.ListBean.ItemsBean item = listBean.items.get(i);
                List<Hot3Entity> subItems = item.subItems;//商品
                //Ignore empty tabs
                if (null != subItems && subItems.size() > 0) {
                    // Pages are packed by fragments.size(), so empty groups leave no gap. With
                    // groups 0 to 3 where group 1 is empty, groups 0, 2 and 3 become pages 0, 1
                    // and 2.
                    int page = fragments.size();
                    //Set name: classification
                    titles[page] = item.title;
                    //Set icon
                    String _icon = item.icon;
                    // A blank icon is stored as the text "null", so the icon array has no null
                    // entries.
                    if (JkxStringUtils.isBlank(_icon)) _icon = "null";
                    iconUrls[page] = _icon;
                    item.isShow = false;
                    //Get whether the tab is expanded
                    Boolean txIsView = JkxClientApplication.mHomeMap.get(i);
                    // The expanded flag is looked up in JkxClientApplication.mHomeMap by the group
                    // index i, not the page index. A missing entry counts as folded.
                    if (null == txIsView)
                        txIsView = false;
                    int txViewHeight0 = 0;
                    // Each product counts as 123 dp. An expanded group with 6 products is 6*123 =
                    // 738, while a folded one is capped at 4, giving 492.
                    if (txIsView) {
                        //Expanded: show all items
                        txViewHeight0 = subItems.size() * 123;
                    } else {
                        //Folded: show at most 4 items
                        int txSize = subItems.size();
                        if (subItems.size() >= 4)
                            txSize = 4;
                        txViewHeight0 = txSize * 123;
                    }

                    // Show “Show More” if the data volume is greater than 4
                    if (subItems.size() > 4) {
                        // More than four products adds a 41 dp "show more" strip and sets isShow.
                        // The folded group of six then measures 492 + 41 = 533 dp, and the
                        // expanded one 779 dp.
                        txViewHeight0 = txViewHeight0 + 41;
                        item.isShow = true;
                    }
                    // Set ViewPage Height
                    txHieght0[page] = txViewHeight0;
                    //Set to ViewPager
                    viewPager.addHeight(page, SizeUtils.dp2px(txHieght0[page]));
                    /*
                     * Set Fragment Callback
                     */
                    HotFragment curF = HotFragment.getInstance(item, i, subItems, this);
                    // When a page expands or folds, the whole list is rebound, so this method runs
                    // again and measures heights from the updated mHomeMap.
                    curF.OnTxListener(new HotFragment.OnTxListener() {
                        @Override
                        public void onViewTxt() {
                            notifyDataSetChanged();
                        }
                    });

                    fragments.add(curF);
                }
            }
            // Titles and icons are cut to the page count, so the tab layout gets one entry per
            // page.
            titles = Arrays.copyOf(titles, fragments.size());
            iconUrls = Arrays.copyOf(iconUrls, fragments.size());
            ViewpagerAdapter adapter = new ViewpagerAdapter(activity.getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager, titles, iconUrls);
            try {
                tabLayout.setVisibility(View.VISIBLE);
                // A single page with an empty title hides the tab strip but keeps its space
                // (INVISIBLE). In every other case the strip is shown.
                if (null != titles && titles.length == 1 && StringUtils.isEmpty(titles[0]))
                    tabLayout.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            /*
             * Set the height of ViewPager
             */
            try {
                // The pager starts at the height of page 0. After that, the page listener below
                // resizes it when the page changes.
                int tx0 = SizeUtils.dp2px(txHieght0[0]);//固定写0
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tx0);
                viewPager.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * 滚动到位置
             */
            tabLayout.setCurrentTab(mHot3ItemType);
            // The tab strip and pager are set back to the page selected before the rebind.
            viewPager.setCurrentItem(mHot3ItemType);

            /**
             * Tab selection
             */
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Selecting a tab moves the pager and records the page, so a rebind opens the
                    // same tab.
                    viewPager.setCurrentItem(position);

                    mHot3ItemType = position;
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            /**
             * Reset the view's height on page change
             */
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // resetHeight applies the height registered for that page through addHeight,
                    // so short and long groups each get their own pager height.
                    viewPager.resetHeight(position);
                    mHot3ItemType = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

    }

    /**
     * Horizontal hot-sale list with an optional title, a trailing "more" entry and a layout chosen
     * by whether any item is promoted. Taps open the item's order link.
     */
    private void initHomeHotrepairNew(RBViewHolder holder, HomePageResponse.DataBean.ListBean listBean) {
        List<HomePageResponse.DataBean.ListBean.ItemsBean> homeHotList = listBean.items;
        TextView textView = (TextView) holder.getViewById(R.id.hot_title);
        if (null != listBean.item && JkxStringUtils.isNotBlank(listBean.item.title)) {
            textView.setText(listBean.item.title);
            textView.setVisibility(View.VISIBLE);
        }
        /**
         * more
         */
        if (null != listBean.item && JkxStringUtils.isNotBlank(listBean.item.moreUrl)) {
            // The "more" entry is appended to the row's own items list. The isShowMore check on
            // the last element keeps repeated binds from adding it again: [a, b] becomes [a, b,
            // more] on the first bind and stays that way after.
            HomePageResponse.DataBean.ListBean.ItemsBean more = new HomePageResponse.DataBean.ListBean.ItemsBean();
            more.isShowMore = true;
            more.moreUrlHot = listBean.item.moreUrl;
            if (null != homeHotList && homeHotList.size() > 0) {
                HomePageResponse.DataBean.ListBean.ItemsBean last = homeHotList.get(homeHotList.size() - 1);
                if (null == last || !Boolean.TRUE.equals(last.isShowMore)) {
                    homeHotList.add(more);
                }
            }
        }
        // The "more" entry is added only to a list that already has items, so an empty list still
        // skips the whole block.
        if (null != homeHotList && homeHotList.size() > 0) {
            LinearLayout linearLayout = (LinearLayout) holder.getViewById(R.id.item_home_hotrepair_ll_new);
            RecyclerView hotRecyclerView = (RecyclerView) holder.getViewById(R.id.item_home_hotrepair_recycle_new);
            // Use the promotion layout if any item has promotion info
            boolean txIsSMT = false;
            // One promoted item, with either promotion field set, switches every cell to the
            // promotion layout.
            for (HomePageResponse.DataBean.ListBean.ItemsBean homeHot : homeHotList) {
                if (null != homeHot && (null != homeHot.smPromotionAdvanceInfoDTO || null!= homeHot.smPromotionInfoDTO)) {
                    txIsSMT = true;
                    break;
                }
            }
            int hotRe = txIsSMT ? R.layout.item_home_self_hotrepairnew_adapter : R.layout.item_home_self_hotrepairnew_adapter2;

            final HotrepairNewAdapter adapter = new HotrepairNewAdapter(mContext, homeHotList, hotRe);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            // The restore target is set before the manager is attached, so the first layout uses
            // the saved position and offset.
            linearLayoutManager.scrollToPositionWithOffset(mHotRepairLastPosition2, mHotRepairLastOffset2);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hotRecyclerView.setLayoutManager(linearLayoutManager);
            hotRecyclerView.setAdapter(adapter);
            hotRecyclerView.setHorizontalScrollBarEnabled(false);
            /**
             * OverScroll
             */
            hotRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            OverScrollDecoratorHelper.setUpOverScroll(hotRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            //This function needs to be set above SDK 23
            if (Build.VERSION.SDK_INT >= 23) {
                hotRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            // Same save rule as the other horizontal lists: first attached child,
                            // left edge minus 20 px.
                            View topView = linearLayoutManager.getChildAt(0);
                            mHotRepairLastOffset2 = topView.getLeft() - 20;
                            mHotRepairLastPosition2 = linearLayoutManager.getPosition(topView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                    if (null != itemsBean && JkxStringUtils.isNotBlank(itemsBean.urlToOrder)) {
                        if (itemsBean.urlToOrder.contains("jkx://")) {
                            HomeUtils.openARouter(mContext, itemsBean.urlToOrder);
                        } else {
                            ARouter.getInstance()
                                    .build("/app/web_js")
                                    .withString("url", itemsBean.urlToOrder)
                                    .navigation();

                        }
                    }
                }
            });

        }
    }

    /**
     * Horizontal coupon list read from HomeUtils.getHomeCouponList. The row item chooses the card
     * style and an optional "more" link. The list is hidden when there are no coupons.
     */
    private void initHomeCouponMax(RBViewHolder holder, HomePageResponse.DataBean.ListBean listBean) {
        List<HomePageResponse.DataBean.ListBean.ItemsBean> couponHome = HomeUtils.getHomeCouponList();
        RecyclerView hotRecyclerView = (RecyclerView) holder.getViewById(R.id.coupon_recycle);
        if (null != couponHome && couponHome.size() > 0) {
            hotRecyclerView.setVisibility(View.VISIBLE);
            //Style
            boolean isNew = true;
            // The remark "style2" selects the older card style; any other or blank remark keeps
            // isNew true.
            if (null != listBean && null != listBean.item && JkxStringUtils.isNotBlank(listBean.item.remark)) {
                if (listBean.item.remark.equals("style2"))
                    isNew = false;
            }
            final HomeCpAdapter adapter = new HomeCpAdapter(mContext, couponHome, isNew);
            // An item url that is not empty turns on the adapter's "more" entry with that url.
            if (null != listBean.item && !StringUtils.isEmpty(listBean.item.url)) {
                adapter.setMore(true, listBean.item.url);
            }
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Restores the scroll position shared with coupon rows 80 and 800.
            linearLayoutManager.scrollToPositionWithOffset(mCouponLastPosition, mCouponLastOffset);
            hotRecyclerView.setLayoutManager(linearLayoutManager);
            hotRecyclerView.setAdapter(adapter);
            hotRecyclerView.setHorizontalScrollBarEnabled(false);
            /**
             * OverScroll
             */
            hotRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            OverScrollDecoratorHelper.setUpOverScroll(hotRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            //This function needs to be set above SDK 23
            if (Build.VERSION.SDK_INT >= 23) {
                hotRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            View topView = linearLayoutManager.getChildAt(0);
                            // This row saves the raw left edge, while rows 80 and 800 subtract 20
                            // px before saving into the same field.
                            mCouponLastOffset = topView.getLeft();
                            mCouponLastPosition = linearLayoutManager.getPosition(topView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            // With no coupons the list is hidden, so a recycled holder shows nothing.
            hotRecyclerView.setVisibility(View.GONE);
        }
    }



    /**
     * Horizontal coupon list read from HomeUtils.getHomeCouponList, sharing the saved scroll
     * position with rows 800 and 8000. When there are no coupons, nothing in the holder is
     * changed.
     */
    private void initHomeCouponNew(RBViewHolder holder, HomePageResponse.DataBean.ListBean listBean) {
        List<HomePageResponse.DataBean.ListBean.ItemsBean> couponHome = HomeUtils.getHomeCouponList();
        RecyclerView hotRecyclerView = (RecyclerView) holder.getViewById(R.id.coupon_recycle);
        if (null != couponHome && couponHome.size() > 0) {
            final HomeCouponAdapter adapter = new HomeCouponAdapter(mContext, couponHome);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.scrollToPositionWithOffset(mCouponLastPosition, mCouponLastOffset);
            hotRecyclerView.setLayoutManager(linearLayoutManager);
            hotRecyclerView.setAdapter(adapter);
            hotRecyclerView.setHorizontalScrollBarEnabled(false);
            /**
             * OverScroll
             */
            hotRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            OverScrollDecoratorHelper.setUpOverScroll(hotRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                }
            });
            //This function needs to be set above SDK 23
            if (Build.VERSION.SDK_INT >= 23) {
                hotRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            View topView = linearLayoutManager.getChildAt(0);
                            // The saved offset is the first child's left edge minus 20 px, in the
                            // field shared with the other coupon rows.
                            mCouponLastOffset = topView.getLeft() - 20;
                            mCouponLastPosition = linearLayoutManager.getPosition(topView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Same as initHomeCouponNew: same adapter, same coupon source and the same shared scroll
     * fields.
     */
    private void initHomeCouponNewTwo(RBViewHolder holder, HomePageResponse.DataBean.ListBean listBean) {
        List<HomePageResponse.DataBean.ListBean.ItemsBean> couponHome = HomeUtils.getHomeCouponList();
        RecyclerView hotRecyclerView = (RecyclerView) holder.getViewById(R.id.coupon_recycle);
        if (null != couponHome && couponHome.size() > 0) {
            final HomeCouponAdapter adapter = new HomeCouponAdapter(mContext, couponHome);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.scrollToPositionWithOffset(mCouponLastPosition, mCouponLastOffset);
            hotRecyclerView.setLayoutManager(linearLayoutManager);
            hotRecyclerView.setAdapter(adapter);
            hotRecyclerView.setHorizontalScrollBarEnabled(false);
            /**
             * OverScroll
             */
            hotRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            OverScrollDecoratorHelper.setUpOverScroll(hotRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                }
            });
            //This function needs to be set above SDK 23
            if (Build.VERSION.SDK_INT >= 23) {
                hotRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            View topView = linearLayoutManager.getChildAt(0);
                            // Written to the same fields as initHomeCouponNew, so scrolling either
                            // row moves where the other reopens.
                            mCouponLastOffset = topView.getLeft() - 20;
                            mCouponLastPosition = linearLayoutManager.getPosition(topView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * 优惠券
     *
     * @param holder
     * @param mtitle
     */
    private void
    initHomeCoupon(final RBViewHolder holder, HomePageResponse.DataBean.ListBean mtitle) {
        // The holder is kept out of the recycled pool, so the countdowns started on its status
        // views stay with this row's views.
        holder.setIsRecyclable(false);
        // The coupons come from HomeUtils.getHomeCouponList. The row item supplies only the
        // background image and the link for the left click area.
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mItems = HomeUtils.getHomeCouponList();
        final HomePageResponse.DataBean.ListBean.Item mItemBean = mtitle.item;

        final RelativeLayout mCouponRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_rel);
        // The try block is the body of this if, and the trailing else hides the row when there are
        // no coupons.
        if (mItems != null && mItems.size() > 0) try {
            mCouponRel.setVisibility(View.VISIBLE);

            final RelativeLayout mJkxCouponRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_list_rel);
            final ImageView mJkxCouponBg = (ImageView) holder.getViewById(R.id.item_home_coupon_bg);

            //一张优惠券
            final RelativeLayout mJkxOneCouponRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_one);
            final ShadowServiceLayoutNew mJkxOneCouponRelShadow = (ShadowServiceLayoutNew) holder.getViewById(R.id.item_home_coupon_one_shaservice);
            final RelativeLayout mJkxOneCouponRelRight = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_one_right_rel);
            final TextView mJkxOneCouponRelRightBg = (TextView) holder.getViewById(R.id.item_home_coupon_one_right_view7);
            final LinearLayout mJkxOneCouponRelLeft = (LinearLayout) holder.getViewById(R.id.item_home_coupon_one_left_ll);
            final TextView mJkxOneCouponRelLeftZf = (TextView) holder.getViewById(R.id.item_home_coupon_one_left_center);
            final TextView mJkxOneCouponRelLeftX = (TextView) holder.getViewById(R.id.item_home_coupon_one_left_x);
            final View mJkxOneCouponRelLeftClick = holder.getViewById(R.id.item_home_coupon_one_left_onclick);

            //多张优惠券
            final RecyclerView mJkxMoreCouponCycleView = (RecyclerView) holder.getViewById(R.id.item_home_coupon_more_cycle);


            // Design sizes are multiplied by mHeightPixels here, and divided by 375 through
            // HomeUtils.divto below.
            double mItemLayoutHeight = 248 * mHeightPixels;
            double mItemRightWidth = 7 * mHeightPixels;
            double mItemOneWidth = 232 * mHeightPixels;
            double mItemOneHeight = 70 * mHeightPixels;
            double mItemOneRightContent = 55 * mHeightPixels;//右侧点击立即领取容器尺寸
            double mItemOneRightViewWidth = 7 * mHeightPixels;

            double mItemOneLeftZfWidth = 150 * mHeightPixels;
            double mItemOneLeftShapeWidth = 3 * mHeightPixels;
            double mItemOneLeftMoneyWidth = 8 * mHeightPixels;
            double mItemOneLeftDiscountWidth = 76 * mHeightPixels;
            double mItemOneLeftMoneyTxtWidth = 8 * mHeightPixels;
            double mItemMoreLayoutWidth = 6 * mHeightPixels;
            double mItemMoreContentWidth = 90 * mHeightPixels;
            double mItemMoreContentHeight = 23 * mHeightPixels;
            double mItemMoreContentMargin = 5 * mHeightPixels;
            double mItemMoreListLayoutWidth = 255 * mHeightPixels;

            double mItemOneLeftCenterClickWidth = 120 * mHeightPixels;


            // The outer container is 110 design units high, with 21 above and 17 below.
            float mLayoutHeightNew = HomeUtils.divto(110.0 * mHeightPixels, 375, 2);
            float mItemLayoutWidthNew = HomeUtils.divto(mItemLayoutHeight, 375, 2);
            float mItemLayoutHeightNew = HomeUtils.divto(86.0 * mHeightPixels, 375, 2);
            float mItemOneWidthMarginWidthNew = HomeUtils.divto(mItemRightWidth, 375, 2);
            float mItemOneWidthNew = HomeUtils.divto(mItemOneWidth, 375, 2);
            float mItemOneHeightNew = HomeUtils.divto(mItemOneHeight, 375, 2);
            float mItemOneRightContentNew = HomeUtils.divto(mItemOneRightContent, 375, 2);
            float mItemOneRightViewWidthNew = HomeUtils.divto(mItemOneRightViewWidth, 375, 2);
            float mItemOneLeftZfWidthNew = HomeUtils.divto(mItemOneLeftZfWidth, 375, 2);

            float mItemOneLeftCenterClickWidthNew = HomeUtils.divto(mItemOneLeftShapeWidth, 375, 2);
            float mItemOneLeftMoneyWidthNew = HomeUtils.divto(mItemOneLeftMoneyWidth, 375, 2);

            HomeUtils.divto(mItemOneLeftDiscountWidth, 375, 2);
            float mItemOneLeftMoneyTxtWidthNew = HomeUtils.divto(mItemOneLeftMoneyTxtWidth, 375, 2);
            HomeUtils.divto(mItemMoreLayoutWidth, 375, 2);
            float mItemMoreContentWidthNew = HomeUtils.divto(mItemMoreContentWidth, 375, 2);
            float mItemMoreContentHeightNew = HomeUtils.divto(mItemMoreContentHeight, 375, 2);
            HomeUtils.divto(mItemMoreContentMargin, 375, 2);
            float mItemMoreListLayoutWidthNew = HomeUtils.divto(mItemMoreListLayoutWidth, 375, 2);

            float mItemOneLeftCenterClickHeightNew = HomeUtils.divto(mItemOneLeftCenterClickWidth, 375, 2);


            //控制父窗口的大小
            RelativeLayout.LayoutParams mJkxCouponRelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mLayoutHeightNew);

            //top
            double mItemLayoutTop = 21 * mHeightPixels;

            //bottom
            double mItemLayoutBottom = 17 * mHeightPixels;
            float mItemLayoutTopNew = HomeUtils.divto(mItemLayoutTop, 375, 2);
            float mItemLayoutBottomNew = HomeUtils.divto(mItemLayoutBottom, 375, 2);
            float mItemLayoutTopMarginNew = 0;
            mJkxCouponRelLp.setMargins((int) mItemLayoutTopMarginNew, (int) mItemLayoutTopNew, (int) mItemLayoutTopMarginNew, (int) mItemLayoutBottomNew);
            //父窗口
            mCouponRel.setLayoutParams(mJkxCouponRelLp);
            // Exactly one coupon gets the large single card. Two or more get the horizontal list
            // in the else branch.
            if (mItems.size() == 1) {//一张券
                mJkxOneCouponRel.setVisibility(View.VISIBLE);
                mJkxOneCouponRelShadow.setVisibility(View.VISIBLE);
                mJkxMoreCouponCycleView.setVisibility(View.GONE);
                mJkxOneCouponRelLeftClick.setVisibility(View.VISIBLE);

                // The card area is 248 by 86 design units, pinned right and centred vertically,
                // with 7 units of right margin.
                RelativeLayout.LayoutParams mJkxOneCouponRelLp = new RelativeLayout.LayoutParams((int) mItemLayoutWidthNew, (int) mItemLayoutHeightNew);
                mJkxOneCouponRelLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mJkxOneCouponRelLp.addRule(RelativeLayout.CENTER_VERTICAL);
                mJkxOneCouponRelLp.setMargins(0, 0, (int) mItemOneWidthMarginWidthNew, 0);
                mJkxCouponRel.setLayoutParams(mJkxOneCouponRelLp);


                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLpNew = mJkxOneCouponRel.getLayoutParams();
                // The single card is 232 by 70 units. Its take area is a 55 unit square and its
                // right bar is 7 units wide.
                mJkxOneCouponRelLpNew.width = (int) mItemOneWidthNew;
                mJkxOneCouponRelLpNew.height = (int) mItemOneHeightNew;
                mJkxOneCouponRel.setLayoutParams(mJkxOneCouponRelLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelRightLpNew = mJkxOneCouponRelRight.getLayoutParams();
                mJkxOneCouponRelRightLpNew.height = (int) mItemOneRightContentNew;
                mJkxOneCouponRelRightLpNew.width = (int) mItemOneRightContentNew;
                mJkxOneCouponRelRight.setLayoutParams(mJkxOneCouponRelRightLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelRightBgLpNew = mJkxOneCouponRelRightBg.getLayoutParams();
                mJkxOneCouponRelRightBgLpNew.width = (int) mItemOneRightViewWidthNew;
                mJkxOneCouponRelRightBgLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelRightBg.setLayoutParams(mJkxOneCouponRelRightBgLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLeftXLpNew = mJkxOneCouponRelLeftX.getLayoutParams();
                mJkxOneCouponRelLeftXLpNew.width = (int) mItemOneLeftMoneyWidthNew;
                mJkxOneCouponRelLeftXLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelLeftX.setLayoutParams(mJkxOneCouponRelLeftXLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLeftZfLpNew = mJkxOneCouponRelLeftZf.getLayoutParams();
                // This centre text width comes from the 3 unit value, mItemOneLeftShapeWidth. The
                // whole left part is 150 units, and the left click zone below is 120.
                mJkxOneCouponRelLeftZfLpNew.width = (int) mItemOneLeftCenterClickWidthNew;
                mJkxOneCouponRelLeftZfLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelLeftZf.setLayoutParams(mJkxOneCouponRelLeftZfLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLeftLpNew = mJkxOneCouponRelLeft.getLayoutParams();
                mJkxOneCouponRelLeftLpNew.width = (int) mItemOneLeftZfWidthNew;
                mJkxOneCouponRelLeftLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelLeft.setLayoutParams(mJkxOneCouponRelLeftLpNew);

                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxOneCouponRelLeftClickLpNew = mJkxOneCouponRelLeftClick.getLayoutParams();
                mJkxOneCouponRelLeftClickLpNew.width = (int) mItemOneLeftCenterClickHeightNew;
                mJkxOneCouponRelLeftClickLpNew.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxOneCouponRelLeftClick.setLayoutParams(mJkxOneCouponRelLeftClickLpNew);

                //一个优惠券内容
                TextView mItemLayoutPrice = (TextView) holder.getViewById(R.id.item_home_coupon_one_price);
                TextView mItemLayoutHowMany = (TextView) holder.getViewById(R.id.item_home_coupon_one_how_many);

                TextView mItemLayoutCondition = (TextView) holder.getViewById(R.id.item_home_coupon_one_condotion);

                ImageView mImageStatus = (ImageView) holder.getViewById(R.id.item_home_coupon_one_txt_bg);
                TextView mTvStatus = (TextView) holder.getViewById(R.id.item_home_coupon_one_txt);

                TextView mLeftDiscount = (TextView) holder.getViewById(R.id.item_home_coupon_one_zk);

                final HomePageResponse.DataBean.ListBean.ItemsBean item = mItems.get(0);

                //条件
                String mCondition = JkxStringUtils.valueOf(item.name);
                mItemLayoutCondition.setText(mCondition);


                int mItemDiscountType = item.discountType;
                // "#.##" drops trailing zeros and keeps at most two decimals: a startFee of 200
                // gives "满200可用", and 99.5 gives "满99.5可用".
                DecimalFormat formatter = new DecimalFormat("#.##");
                float mStartFee = item.startFee;
                //满多少钱可以用
                String mCouponCanUsed = "满" + formatter.format(mStartFee) + "可用";
                // The text size is reset to 40 on each bind because the free-coupon branches
                // shrink it to 28.
                mItemLayoutPrice.setTextSize(40f);
                // Types 0 and 1 show the amount through HomeUtils.setStartFee. Types 2 and 3 show
                // "免单" when discount is 0, and otherwise the discount through setStartFeeZKOnly
                // with the discount mark visible. Only types 0 and 2 show the spend threshold.
                switch (mItemDiscountType) {
                    case 0://满减券。
                        HomeUtils.setStartFee(item.discount, mItemLayoutPrice);
                        mItemLayoutHowMany.setText(mCouponCanUsed);
                        mItemLayoutHowMany.setVisibility(View.VISIBLE);
                        mLeftDiscount.setVisibility(View.GONE);
                        break;
                    case 1://立减卷
                        HomeUtils.setStartFee(item.discount, mItemLayoutPrice);
                        mItemLayoutHowMany.setText("立减券");
                        mLeftDiscount.setVisibility(View.GONE);
                        break;
                    case 2:
                        if (0f == item.discount) {//是免费券
                            mLeftDiscount.setVisibility(View.GONE);
                            mItemLayoutPrice.setText("免单");
                            mItemLayoutPrice.setTextSize(28f);
                        } else {//不是免费券

                            HomeUtils.setStartFeeZKOnly(item.discount, mItemLayoutPrice);
                            mLeftDiscount.setVisibility(View.VISIBLE);
                        }


                        mItemLayoutHowMany.setText(mCouponCanUsed);
                        mItemLayoutHowMany.setVisibility(View.VISIBLE);
                        break;
                    case 3://折扣券
                        if (0f == item.discount) {//是免费券
                            mItemLayoutPrice.setText("免单");
                            mItemLayoutPrice.setTextSize(28f);
                            mLeftDiscount.setVisibility(View.GONE);

                        } else {//不是免费券
                            mLeftDiscount.setVisibility(View.VISIBLE);
                            HomeUtils.setStartFeeZKOnly(item.discount, mItemLayoutPrice);
                        }
                        mItemLayoutHowMany.setText("折扣券");
                        break;
                }

                // Any countdown still running on this status view is stopped before new text is
                // set, so an earlier bind's countdown cannot overwrite it.
                HomeUtils.stopCountDown(mTvStatus);
                String mTakeStatus = item.statusForTake;

                long mStartTime = item.takeStartTime;
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                int mGetColor = R.color.white;
                if (JkxStringUtils.isNotBlank(mTakeStatus))
                    switch (mTakeStatus) {
                        // Each status code shows the label its case sets: three use the finished
                        // background, the two takeable ones use the "now" background with a
                        // two-line take label, and the not-started code may start a countdown.
                        case "50102":
                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                            mTvStatus.setText("已领取");


                            break;
                        case "50103":
                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                            mTvStatus.setText("已结束");


                            break;
                        case "50107":
                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                            mTvStatus.setText("已抢光");


                            break;
                        case "50108":
                            //立即领取

                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_now_time);
                            mTvStatus.setText("立即\n领取");

                            break;
                        case "50109":
                            //继续领取

                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_now_time);
                            mTvStatus.setText("继续\n领取");

                            break;
                        case "50100":
                            //未开始

                            mImageStatus.setImageResource(R.drawable.icon_home_coupon_nostart_time);
                            mTvStatus.setText("未开始");
                            // Current time is device time plus the offset stored under
                            // UserPreference.SYSTEM_TIME, with 0 when none is stored.
                            String mNowTime = (System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0L)) + "";
                            if (mStartTime > Long.parseLong(mNowTime)) {
                                // Remaining seconds are computed from whole seconds of both times.
                                // A start at 1000060000 ms and a now of 1000000000 ms give 1000060
                                // - 1000000 = 60 s.
                                long mSurplusTime = mStartTime / 1000 - Long.parseLong(mNowTime) / 1000;
                                // A countdown starts only when fewer seconds remain than
                                // UserPreference.HomeCouponDownNum. Otherwise a small "未开始" label
                                // is shown, and once the start time has passed only the label set
                                // above remains.
                                if (mSurplusTime < UserPreference.HomeCouponDownNum) {
                                    HomeUtils.openCountDown(mContext, mTvStatus, mImageStatus, mSurplusTime);

                                } else {

                                    mTvStatus.setTextSize(10f);
                                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                    mTvStatus.setVisibility(View.VISIBLE);
                                    mTvStatus.setText("未开始");
                                }
                            }

                            mGetColor = R.color.colorPrimary;

                            break;
                    }


                mTvStatus.setTextColor(mContext.getResources().getColor(mGetColor));


                mJkxOneCouponRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //立即领取=50108|继续领取 =50109
                        String mStatusTips = mTvStatus.getText().toString();//获取状态
                        // The tap is decided by the label currently shown, not by statusForTake.
                        // While "领取中..." is shown, neither "立即" nor "继续" matches, so repeat taps
                        // do nothing.
                        if (JkxStringUtils.isNotBlank(mStatusTips))
                            if (mStatusTips.contains("立即") || mStatusTips.contains("继续")) {//点击立即领取执行事件

                                if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                    // The label is saved before it is replaced by the in-progress
                                    // text, and both are handed to HomeUtils.getCouponTake.
                                    mCouponName = mTvStatus.getText().toString();
                                    mTvStatus.setText("领取中\n...");
                                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                    mImageStatus.setImageResource(R.drawable.icon_home_coupon_nostart_time);


                                    // A signed-in user takes the coupon in place. Otherwise the
                                    // login route opens with the coupon's tplKey as couponTakenId.
                                    HomeUtils.getCouponTake(mContext, HomeMultiNewAdapter.this, mTvStatus, mImageStatus, item.tplKey, mCouponName);

                                } else
                                    ARouter.getInstance().build("/app/login").withString("couponTakenId", item.tplKey).navigation();

                            }


                    }
                });

                // The right take area follows the same rules as the card tap above.
                mJkxOneCouponRelRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //立即领取=50108|继续领取 =50109
                        String mStatusTips = mTvStatus.getText().toString();//获取状态
                        if (JkxStringUtils.isNotBlank(mStatusTips))
                            if (mStatusTips.contains("立即") || mStatusTips.contains("继续")) {//点击立即领取执行事件


                                if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                    mCouponName = mTvStatus.getText().toString();
                                    mTvStatus.setText("领取中\n...");
                                    mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                    mImageStatus.setImageResource(R.drawable.icon_home_coupon_nostart_time);


                                    HomeUtils.getCouponTake(mContext, HomeMultiNewAdapter.this, mTvStatus, mImageStatus, item.tplKey, mCouponName);
                                } else
                                    ARouter.getInstance().build("/app/login").withString("couponTakenId", item.tplKey).navigation();
                            }

                    }
                });
            } else {//多张

                // Two or more coupons: the single card and its click zone are hidden and the
                // horizontal list is shown.
                mJkxOneCouponRel.setVisibility(View.GONE);
                mJkxOneCouponRelShadow.setVisibility(View.GONE);
                mJkxOneCouponRelLeftClick.setVisibility(View.GONE);
                mJkxMoreCouponCycleView.setVisibility(View.VISIBLE);
                //控制右侧布局
                RelativeLayout.LayoutParams mJkxMoreCouponRelLp = new RelativeLayout.LayoutParams((int) mItemMoreListLayoutWidthNew, (int) HomeUtils.divto(86 * mHeightPixels + 14 * mHeightPixels, 375, 2));
                mJkxMoreCouponRelLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mJkxMoreCouponRelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mJkxMoreCouponRelLp.addRule(RelativeLayout.CENTER_VERTICAL);
                mJkxMoreCouponRelLp.setMargins(0, 0, 0, 0);
                mJkxCouponRel.setLayoutParams(mJkxMoreCouponRelLp);
                //直接计算出图层宽度
                ViewGroup.LayoutParams mJkxMoreCouponRelLpNew = mJkxMoreCouponCycleView.getLayoutParams();
                mJkxMoreCouponRelLpNew.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mJkxMoreCouponRelLpNew.height = (int) HomeUtils.divto(86 * mHeightPixels, 375, 2);
                mJkxMoreCouponCycleView.setLayoutParams(mJkxMoreCouponRelLpNew);

                // Each list cell repeats the single card's amount rules at smaller sizes, and
                // shows status as an image or a tips strip.
                RBAdapter mCycleCouponAdapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext, mItems, R.layout.item_home_coupon_more_cycle_adapter) {
                    @Override
                    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean mItemBean, int i) {
                        RelativeLayout mMoreCouponItemRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_more_cycle_adapter_rel);
                        RelativeLayout mMoreCouponItemAllRel = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_more_cycle_adapter_rel_all);
                        RelativeLayout mMoreCouponItemRelTimes = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_more_times_rel);

                        //控制item布局宽高
                        mMoreCouponItemRel.setLayoutParams(new RelativeLayout.LayoutParams((int) HomeUtils.divto(100 * mHeightPixels, 375, 2), (int) HomeUtils.divto(75 * mHeightPixels, 375, 2)));
                        RelativeLayout.LayoutParams mJkxMoreCouponItemRelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //控制右间距
                        double mLeftWidthNew;
                        // The last cell gets a positive right margin from 13 units, and every
                        // other cell a negative margin from 5 units, so neighbouring cards draw
                        // slightly into each other. The first cell also gets a left margin from
                        // the 8 unit value.
                        if (i == mItems.size() - 1)
                            mLeftWidthNew = HomeUtils.divto(13 * mHeightPixels, 375, 2);
                        else
                            mLeftWidthNew = -HomeUtils.divto(5 * mHeightPixels, 375, 2);
                        if (i == 0)//第一个控制左边距
                            mJkxMoreCouponItemRelLp.setMargins((int) mItemOneLeftMoneyTxtWidthNew, 0, (int) mLeftWidthNew, 0);
                        else
                            mJkxMoreCouponItemRelLp.setMargins(0, 0, (int) mLeftWidthNew, 0);

                        mJkxMoreCouponItemRelLp.addRule(RelativeLayout.CENTER_VERTICAL);
                        mJkxMoreCouponItemRelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        mJkxMoreCouponItemRelLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mMoreCouponItemAllRel.setLayoutParams(mJkxMoreCouponItemRelLp);

                        //直接计算出图层宽度
                        ViewGroup.LayoutParams mMoreCouponItemRelTimesLpNew = mMoreCouponItemRelTimes.getLayoutParams();
                        mMoreCouponItemRelTimesLpNew.width = (int) mItemMoreContentWidthNew;
                        mMoreCouponItemRelTimesLpNew.height = (int) mItemMoreContentHeightNew;
                        mMoreCouponItemRelTimes.setLayoutParams(mMoreCouponItemRelTimesLpNew);

                        //一个优惠券内容
                        TextView mItemLayoutPrice = (TextView) holder.getViewById(R.id.item_home_coupon_more_price);
                        TextView mItemLayoutHowMany = (TextView) holder.getViewById(R.id.item_home_coupon_more_how_many);
                        TextView mItemLayoutCondition = (TextView) holder.getViewById(R.id.item_home_coupon_more_condotion);

                        TextView mMoreCouponItemRelTimesYuan = (TextView) holder.getViewById(R.id.item_home_coupon_more_price_money);
                        TextView mMoreCouponItemRelTimesZheKou = (TextView) holder.getViewById(R.id.item_home_coupon_more_price_discount);
                        ImageView mImageMoreStatus = (ImageView) holder.getViewById(R.id.item_home_coupon_more_f_image);
                        RelativeLayout mRelTips = (RelativeLayout) holder.getViewById(R.id.item_home_coupon_more_times_rel);
                        TextView mTxtTips = (TextView) holder.getViewById(R.id.item_home_coupon_more_times_txt);
                        LinearLayout mLlOnClick = (LinearLayout) holder.getViewById(R.id.item_home_coupon_more_cycle_adapter_onclick);

                        //条件
                        String mCondition = JkxStringUtils.valueOf(mItemBean.name);
                        mItemLayoutCondition.setText(mCondition);


                        int mItemDiscountType = mItemBean.discountType;
                        DecimalFormat formatter = new DecimalFormat("#.##");
                        float mStartFee = mItemBean.startFee;
                        //满多少钱可以用
                        String mCouponCanUsed = "满" + formatter.format(mStartFee) + "可用";
                        // Text size is reset to 31, because a free coupon drops it to 26.
                        mItemLayoutPrice.setTextSize(31f);
                        switch (mItemDiscountType) {
                            case 0://满减券。
                                HomeUtils.setStartFee(mItemBean.discount, mItemLayoutPrice);
                                mItemLayoutHowMany.setText(mCouponCanUsed);
                                mItemLayoutHowMany.setVisibility(View.VISIBLE);
                                mMoreCouponItemRelTimesYuan.setVisibility(View.VISIBLE);
                                mMoreCouponItemRelTimesZheKou.setVisibility(View.GONE);

                                break;
                            case 1://立减卷
                                HomeUtils.setStartFee(mItemBean.discount, mItemLayoutPrice);
                                mItemLayoutHowMany.setText("立减券");
                                mMoreCouponItemRelTimesYuan.setVisibility(View.VISIBLE);
                                mMoreCouponItemRelTimesZheKou.setVisibility(View.GONE);
                                break;
                            case 2:
                                // Types 2 and 3 show "免单" when discount is 0; otherwise they show
                                // the discount through setStartFeeZKMore with the discount mark.
                                // Neither shows the currency mark.
                                if (0f == mItemBean.discount) {//是免费券
                                    mItemLayoutPrice.setText("免单");
                                    mItemLayoutPrice.setTextSize(26f);

                                    mMoreCouponItemRelTimesZheKou.setVisibility(View.GONE);
                                } else {//不是免费券
                                    HomeUtils.setStartFeeZKMore(mItemBean.discount, mItemLayoutPrice);
                                    mMoreCouponItemRelTimesZheKou.setVisibility(View.VISIBLE);

                                }


                                mItemLayoutHowMany.setText(mCouponCanUsed);
                                mItemLayoutHowMany.setVisibility(View.VISIBLE);
                                mMoreCouponItemRelTimesYuan.setVisibility(View.GONE);
                                break;
                            case 3://折扣券
                                if (0f == mItemBean.discount) {//是免费券
                                    mItemLayoutPrice.setTextSize(26f);
                                    mItemLayoutPrice.setText("免单");

                                    mMoreCouponItemRelTimesZheKou.setVisibility(View.GONE);

                                } else {//不是免费券
                                    HomeUtils.setStartFeeZKMore(mItemBean.discount, mItemLayoutPrice);
                                    mMoreCouponItemRelTimesZheKou.setVisibility(View.VISIBLE);

                                }
                                mItemLayoutHowMany.setText("折扣券");
                                mMoreCouponItemRelTimesYuan.setVisibility(View.GONE);
                                break;
                        }

                        String mTakeStatus = mItemBean.statusForTake;
                        long mStartTime = mItemBean.takeStartTime;

                        // The tips strip is hidden by default and shown only for the not-started
                        // status or a take in progress.
                        mRelTips.setVisibility(View.GONE);
                        if (JkxStringUtils.isNotBlank(mTakeStatus)) {
                            switch (mTakeStatus) {
                                case "50102":
                                    mImageMoreStatus.setVisibility(View.VISIBLE);
                                    mImageMoreStatus.setImageResource(R.drawable.icon_home_coupon_more_get);
                                    break;
                                case "50103":
                                    mImageMoreStatus.setVisibility(View.VISIBLE);
                                    mImageMoreStatus.setImageResource(R.drawable.icon_home_coupon_more_finish);
                                    break;
                                case "50107":
                                    mImageMoreStatus.setVisibility(View.VISIBLE);
                                    mImageMoreStatus.setImageResource(R.drawable.icon_home_coupon_more_gone);
                                    break;
                                case "50108":
                                    mImageMoreStatus.setVisibility(View.GONE);

                                    break;
                                case "50109":
                                    mImageMoreStatus.setVisibility(View.GONE);

                                    break;
                                case "50100":
                                    mRelTips.setVisibility(View.VISIBLE);
                                    mTxtTips.setText("未开始");
                                    String mNowTime = (System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0L)) + "";
                                    if (mStartTime > Long.parseLong(mNowTime)) {
                                        long mSurplusTime = mStartTime / 1000 - Long.parseLong(mNowTime) / 1000;
                                        // As with the single coupon, a countdown starts only when
                                        // fewer than HomeCouponDownNum seconds remain. The inner
                                        // adapter itself is passed to openCountDownMore.
                                        if (mSurplusTime < UserPreference.HomeCouponDownNum)
                                            HomeUtils.openCountDownMore(mTxtTips, mRelTips, mSurplusTime, mItemBean, this);


                                    }

                                    break;
                            }
                        }


                        // Unlike the single card, this tap uses the status captured at bind time,
                        // so only the two takeable codes do anything.
                        mLlOnClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //立即领取=50108|继续领取 =50109

                                if (JkxStringUtils.isNotBlank(mTakeStatus))
                                    switch (mTakeStatus) {
                                        case "50108":
                                        case "50109":
                                            if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                                // The cell is disabled and "领取中..." shown before the
                                                // request, so repeat taps on that cell are ignored
                                                // while it runs.
                                                mLlOnClick.setEnabled(false);
                                                mRelTips.setVisibility(View.VISIBLE);
                                                mTxtTips.setText("领取中...");

                                                HomeUtils.getCouponTakeMore(HomeMultiNewAdapter.this.mContext, mTxtTips, mRelTips, mLlOnClick, mImageMoreStatus, mItemBean.tplKey, HomeMultiNewAdapter.this);
                                            } else
                                                ARouter.getInstance().build("/app/login").withString("couponTakenId", mItemBean.tplKey).navigation();
                                            break;
                                    }


                            }
                        });


                    }
                };


                LinearLayoutManager mManager = new LinearLayoutManager(mContext);
                mManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                //调回之前的位置信息
                mManager.scrollToPositionWithOffset(mCouponLastPositionNew, mCouponLastOffsetNew);
                // The saved position in mCouponLastPositionNew and mCouponLastOffsetNew was set on
                // the manager just above, before it is attached.
                mJkxMoreCouponCycleView.setLayoutManager(mManager);
                mJkxMoreCouponCycleView.setAdapter(mCycleCouponAdapter);
                mJkxMoreCouponCycleView.setHorizontalScrollBarEnabled(false);

                mJkxMoreCouponCycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);//防止过度滚动
                OverScrollDecoratorHelper.setUpOverScroll(mJkxMoreCouponCycleView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

                // The scroll position is saved only from API 23, where
                // View.setOnScrollChangeListener is available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mJkxMoreCouponCycleView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            try {
                                View itemView = mManager.getChildAt(0);
                                // Same save rule as the other lists: first attached child, left
                                // edge minus 20 px.
                                mCouponLastOffsetNew = itemView.getLeft() - 20;
                                mCouponLastPositionNew = mManager.getPosition(itemView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }


            }

            //设置图片
            if (mItemBean != null) {
                // The background image comes from the row item, whichever card layout is shown.
                ILoader loader = LoaderFactory.getLoader();
                loader.loadNet(mJkxCouponBg, mItemBean.backgroundImgUrl);//背景图片

                // The left click zone opens the row item's url: urlType 1 uses the web page route,
                // and any other value goes to HomeUtils.openARouter. With a blank url no listener
                // is attached.
                if (JkxStringUtils.isNotBlank(mItemBean.url))
                    mJkxOneCouponRelLeftClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mItemBean.urlType == 1)
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mItemBean.url)
                                        .navigation();
                            else
                                HomeUtils.openARouter(mContext, mItemBean.url);
                        }
                    });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        else
            mCouponRel.setVisibility(View.GONE);

    }

    /**
     * 逻辑 处理 店铺信息 部分
     */
    private void initHomeStoreInfoNew2(RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean data) {

        // Shows the first store in data.items with its hours, name, address and route, plus dial
        // and map buttons. The "more" link and the title are set even when there are no stores.
        TextView store_title = rbViewHolder.getViewById(R.id.store_title);
        LinearLayout store_more = rbViewHolder.getViewById(R.id.mHomeStoreMore);

        TextView tv_name = rbViewHolder.getViewById(R.id.storeName);
        TextView tv_tsService = rbViewHolder.getViewById(R.id.mStoreTsService);
        TextView tv_business = rbViewHolder.getViewById(R.id.mStoreYyTime);
        // Fixed rich text: five service names in one colour separated by bars in a lighter colour,
        // parsed from HTML.
        tv_tsService.setText(Html.fromHtml("<font color=\"#FF5B2C\">特色服务：维修 </font><font color=\"#FFD5C9\">|</font><font color=\"#FF5B2C\"> 保养 </font><font color=\"#FFD5C9\">|</font><font color=\"#FF5B2C\"> 充电 </font><font color=\"#FFD5C9\">|</font><font color=\"#FF5B2C\"> 打印 </font><font color=\"#FFD5C9\">|</font><font color=\"#FF5B2C\"> 喝水 </font>"));
        TextView tv_address = rbViewHolder.getViewById(R.id.mStoreAddress);

        TextView tv_road = rbViewHolder.getViewById(R.id.mStoreDh);
        LinearLayout ll_phone = rbViewHolder.getViewById(R.id.mStoreTel);
        LinearLayout ll_arrive = rbViewHolder.getViewById(R.id.mStoreMap);


        List<HomePageResponse.DataBean.ListBean.ItemsBean> item = data.items;

        if ((item != null) && (item.size() > 0)) {
            final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = item.get(0);


            // Hours are shown only when both start and end are non-blank; otherwise the text is
            // left as it was.
            if (JkxStringUtils.isNotBlank(itemsBean.officeStartHours) && JkxStringUtils.isNotBlank(itemsBean.officeEndHours)) {
                tv_business.setText("营业时间：" + itemsBean.officeStartHours + "-" + itemsBean.officeEndHours);
            }
            // Name, address and route are cleared before filling, so a rebind with missing fields
            // shows blanks instead of the previous store.
            tv_name.setText("");
            if (JkxStringUtils.isNotBlank(itemsBean.name)) {
                tv_name.setText(itemsBean.name);
            }
            tv_address.setText("");
            if (JkxStringUtils.isNotBlank(itemsBean.address)) {
                tv_address.setText("地址：" + itemsBean.address);
            }
            tv_road.setText("");
            if (JkxStringUtils.isNotBlank(itemsBean.busRoute)) {
                tv_road.setText("路线：" + itemsBean.busRoute);
            }

            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // A blank tel does nothing.
            ll_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (JkxStringUtils.isNotBlank(itemsBean.tel)) {
                        try {
                            Intent i1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemsBean.tel));
                            mContext.startActivity(i1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            ll_arrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LatLng latLng;
                    try {
                        // Both coordinates must parse as doubles. A null or non-numeric value
                        // returns without opening any map.
                        latLng = new LatLng(Double.parseDouble(itemsBean.latitude), Double.parseDouble(itemsBean.longtitude));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    String address = itemsBean.address;
                    // When a latitude is present, the address is cleared and only the coordinates
                    // are passed to OpenLocalMapUtil.isOpenOthers.
                    if (JkxStringUtils.isNotBlank(itemsBean.latitude)) {
                        address = "";
                    }
                    OpenLocalMapUtil.isOpenOthers(mContext, null, latLng, address, new CallMapBack() {
                        @Override
                        public void onSucc() {

                        }
                    }); // 调起列表  可视化
                }
            });
        }

        // The "more" link always opens /app/keep.
        store_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/keep").navigation();
            }
        });

        // A non-zero JkxClientApplication.lat shows "距离最近" (nearest), and 0 shows "推荐"
        // (recommended).
        store_title.setText(JkxClientApplication.lat != 0 ? "距离最近" : "推荐");
    }

    private void initHomeStoreInfoNew(RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean data) {

        TextView store_title = rbViewHolder.getViewById(R.id.store_title);
        //lat 为 0 表示定位不成功
        if (JkxClientApplication.lat != 0) {
            store_title.setText("最近");
        } else {
            store_title.setText("推荐");
        }

        // Simpler store card: only the first store is shown, with the same dial and map behaviour
        // as initHomeStoreInfoNew2.
        TextView tv_name = rbViewHolder.getViewById(R.id.store_name);
        TextView tv_address = rbViewHolder.getViewById(R.id.store_address);
        TextView tv_road = rbViewHolder.getViewById(R.id.store_path);
        LinearLayout ll_road = rbViewHolder.getViewById(R.id.store_ll_path);
        LinearLayout ll_phone = rbViewHolder.getViewById(R.id.store_phone);
        LinearLayout ll_arrive = rbViewHolder.getViewById(R.id.store_gotothe);

        List<HomePageResponse.DataBean.ListBean.ItemsBean> item = data.items;;

        if ((item != null) && (item.size() > 0)){
            final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = item.get(0);

            if (JkxStringUtils.isNotBlank(itemsBean.name)) {
                tv_name.setText(itemsBean.name);
            }
            if (JkxStringUtils.isNotBlank(itemsBean.address)) {
                tv_address.setText(itemsBean.address);
            }

            // The route row is shown only when busRoute is non-blank.
            if (JkxStringUtils.isNotBlank(itemsBean.busRoute)) {
                ll_road.setVisibility(View.VISIBLE);
                tv_road.setText(itemsBean.busRoute);

            } else {
                ll_road.setVisibility(View.GONE);
            }

            ll_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (JkxStringUtils.isNotBlank(itemsBean.tel)) {
                        try {
                            Intent i1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemsBean.tel));
                            mContext.startActivity(i1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            ll_arrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LatLng latLng;
                    try {
                        // Coordinates that fail to parse, or are null, stop the tap before any map
                        // opens.
                        latLng = new LatLng(Double.parseDouble(itemsBean.latitude), Double.parseDouble(itemsBean.longtitude));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    String address = itemsBean.address;
                    if (JkxStringUtils.isNotBlank(itemsBean.latitude)) {
                        address = "";
                    }
                    OpenLocalMapUtil.isOpenOthers(mContext, null, latLng, address, new CallMapBack() {
                        @Override
                        public void onSucc() {

                        }
                    }); // 调起列表  可视化
                }
            });
        }
    }

    /**
     * Sizes the store card from design values and shows the first store's name and address, with
     * dial and map actions.
     */
    private void initHomeStoreInfo(RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean data) {


        List<HomePageResponse.DataBean.ListBean.ItemsBean> item = data.items;
        RelativeLayout item_home_store_info_rel = rbViewHolder.getViewById(R.id.item_home_store_info_rel);
        RelativeLayout item_home_store_info_right_rel = rbViewHolder.getViewById(R.id.item_home_store_info_right_rel);
        ImageView item_home_store_info_right_where = rbViewHolder.getViewById(R.id.item_home_store_info_right_where);

        RelativeLayout item_home_store_info_center = rbViewHolder.getViewById(R.id.item_home_store_info_center);
        RelativeLayout item_home_store_info_left_rel = rbViewHolder.getViewById(R.id.item_home_store_info_left_rel);

        TextView name_text = rbViewHolder.getViewById(R.id.item_home_store_info_address);
        TextView address_text = rbViewHolder.getViewById(R.id.item_home_store_info_detail_address);
        TextView address_text1 = rbViewHolder.getViewById(R.id.item_home_store_info_detail_address2);
        TextView tv_lately = rbViewHolder.getViewById(R.id.item_home_store_info_text_lately);
        //lat 为 0 表示定位不成功
        if (JkxClientApplication.lat != 0) {
            tv_lately.setText("最近");
        } else {
            tv_lately.setText("推荐");
        }

        //按屏幕尺寸设置各部分布局大小
        double item_h = mHeightPixels * 60.0;
        // Design values: 60 units card height, 5 above and 10 below, an 82 unit right column, a 22
        // unit icon, a 230 unit centre with margins of 4 and 13, each scaled by mHeightPixels over
        // 375.
        float left_right_h = HomeUtils.divto(item_h, 375.0, 2);
        float top_h = HomeUtils.divto(mHeightPixels * 5.0, 375.0, 2);
        float right_w = HomeUtils.divto(mHeightPixels * 82.0, 375.0, 2);
        float where_w = HomeUtils.divto(mHeightPixels * 22.0, 375.0, 2);
        float center_w = HomeUtils.divto(mHeightPixels * 230.0, 375.0, 2);
        float ewm_w = HomeUtils.divto(mHeightPixels * 6.0, 375.0, 2);
        float chat_w = HomeUtils.divto(mHeightPixels * 26.0, 375.0, 2);
        float left_w = HomeUtils.divto(mHeightPixels * 13.0, 375.0, 2);


        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) left_right_h);
        p.setMargins(0, (int) top_h, 0, (int) HomeUtils.divto(mHeightPixels * 10.0, 375.0, 2));
        item_home_store_info_rel.setLayoutParams(p);

        ViewGroup.LayoutParams rel_right = item_home_store_info_right_rel.getLayoutParams();
        rel_right.width = (int) right_w;
        rel_right.height = ViewGroup.LayoutParams.MATCH_PARENT;
        item_home_store_info_right_rel.setLayoutParams(rel_right);

        ViewGroup.LayoutParams where = new LinearLayout.LayoutParams((int) where_w, (int) where_w);
        item_home_store_info_right_where.setLayoutParams(where);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) center_w, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins((int) HomeUtils.divto(mHeightPixels * 4.0, 375.0, 2), 0, (int) left_w, 0);
        // The centre sits between the left block and the right column through RIGHT_OF and LEFT_OF
        // rules.
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.item_home_store_info_right_rel);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_home_store_info_left_rel);
        item_home_store_info_center.setLayoutParams(layoutParams);

        if (item != null && item.size() > 0) {
            HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = item.get(0);
            //name
            if (JkxStringUtils.isNotBlank(itemsBean.name)) {
                name_text.setText(itemsBean.name);
            }

            //address

            if (JkxStringUtils.isNotBlank(itemsBean.address)) {

                String address = itemsBean.address;

                // Addresses shorter than 20 characters use the second text view and longer ones
                // the first, so an address of 25 characters lands in
                // item_home_store_info_detail_address.
                if (address.length() < 20) {
                    address_text1.setVisibility(View.VISIBLE);
                    address_text.setVisibility(View.GONE);
                    address_text1.setText(address);
                } else {
                    address_text1.setVisibility(View.GONE);
                    address_text.setVisibility(View.VISIBLE);
                    address_text.setText(address);
                }

            }

            ImageView tell = rbViewHolder.getViewById(R.id.item_home_store_info_text_phone);
            tell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (JkxStringUtils.isNotBlank(itemsBean.tel)) {
                        try {
                            Intent i1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemsBean.tel));
                            mContext.startActivity(i1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Tapping the right column opens a map with the store's coordinates, following the
            // same parse and address rules as the other store rows.
            item_home_store_info_right_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LatLng latLng;
                    try {
                        latLng = new LatLng(Double.parseDouble(itemsBean.latitude), Double.parseDouble(itemsBean.longtitude));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    String address = itemsBean.address;
                    if (JkxStringUtils.isNotBlank(itemsBean.latitude)) {
                        address = "";
                    }
                    OpenLocalMapUtil.isOpenOthers(mContext, null, latLng, address, new CallMapBack() {
                        @Override
                        public void onSucc() {

                        }
                    }); // 调起列表  可视化
                }
            });
        }

    }

    /**
     * Appraisal strip with a fixed 190 unit height and 8 and 2 unit margins, a horizontal card
     * list that shares its scroll position with the other appraisal rows, and an optional caption.
     */
    private void initHomeAppaiseOld(RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean data) {

        List<HomePageResponse.DataBean.ListBean.ItemsBean> item = data.items;
        HomePageResponse.DataBean.ListBean.Item item1 = data.item;

        double h = (mHeightPixels * 190.0);
        double top_h = (mHeightPixels * 10.0);

        float bg_h = HomeUtils.divto(h, 375.0, 2);

        float top_aaa = HomeUtils.divto(top_h, 375.0, 2);

        LinearLayout item_home_appraise_ll = rbViewHolder.getViewById(R.id.list_item_home_appraise_ll);
        TextView item_home_appraise_txt = rbViewHolder.getViewById(R.id.list_item_home_appraise_txt);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) bg_h);
        p.setMargins(0, (int) HomeUtils.divto(mHeightPixels * 8.0, 375.0, 2), 0, (int) HomeUtils.divto(mHeightPixels * 2.0, 375.0, 2));
        item_home_appraise_ll.setLayoutParams(p);


        if (item != null && item.size() > 0) {
            RecyclerView rev_five = rbViewHolder.getViewById(R.id.list_item_home_five);
            final AppraiseAdapter fiveAdapter = new AppraiseAdapter(mContext, data.items, mHeightPixels);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置从当前位置
            linearLayoutManager.scrollToPositionWithOffset(mAppraiseLastPosition, mAppraiseLastOffset);
            rev_five.setLayoutManager(linearLayoutManager);
            rev_five.setAdapter(fiveAdapter);
            rev_five.setHorizontalScrollBarEnabled(false);
            // Clearing the fling listener lets flings scroll the list freely.
            rev_five.setOnFlingListener(null);
            rev_five.setOverScrollMode(View.OVER_SCROLL_NEVER);
            OverScrollDecoratorHelper.setUpOverScroll(rev_five, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            //监听RecyclerView的滑动事件，保存当前位置
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                rev_five.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            //得到当前显示的第一个item的view
                            View topView = linearLayoutManager.getChildAt(0);
                            mAppraiseLastOffset = topView.getLeft() - 20;
                            //得到该View的数组位置
                            mAppraiseLastPosition = linearLayoutManager.getPosition(topView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }


        try {
            if (item1 != null && JkxStringUtils.isNotBlank(item1.text)) {
                item_home_appraise_txt.setVisibility(View.VISIBLE);
                item_home_appraise_txt.setText(JkxStringUtils.valueOf(item1.text));
            } else {
                item_home_appraise_txt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appraisal strip with a "more" link to a fixed appraisal list page. Tapping a card opens an
     * AppraiseDialog for that appraisal.
     */
    private void initHomeAppaise2(RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean data) {

        final List<HomePageResponse.DataBean.ListBean.ItemsBean> item = data.items;

        LinearLayout item_home_appraise_more = rbViewHolder.getViewById(R.id.mHomeAppraiseMore);

        item_home_appraise_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ARouter.getInstance().build("/app/web_js").withString("url","https://m.repairshop.example/appraise/list/all").navigation();

            }
        });

        if (item != null && item.size() > 0) {
            RecyclerView mAppraiseRecycle = rbViewHolder.getViewById(R.id.mAppraiseRecycle);
            final AppraiseAdapterNew fiveAdapter = new AppraiseAdapterNew(mContext, item);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置从当前位置
            linearLayoutManager.scrollToPositionWithOffset(mAppraiseLastPosition, mAppraiseLastOffset);
            // Restores the position shared with the other appraisal rows before the manager is
            // attached.
            mAppraiseRecycle.setLayoutManager(linearLayoutManager);

            mAppraiseRecycle.setAdapter(fiveAdapter);


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mAppraiseRecycle.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            //得到当前显示的第一个item的view
                            View topView = linearLayoutManager.getChildAt(0);
                            mAppraiseLastOffset = topView.getLeft() - 20;
                            //得到该View的数组位置
                            mAppraiseLastPosition = linearLayoutManager.getPosition(topView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            fiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The dialog gets the bean at the tapped position from the list captured at
                    // bind time.
                    HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = item.get(position);

                    AppraiseDialog appraiseDialog = new AppraiseDialog(mContext, true);
                    appraiseDialog.setDatax(itemsBean);
                    appraiseDialog.setDialogCancelable(true);
                    appraiseDialog.show();


                }
            });
        }
    }


    /**
     * Appraisal strip whose cards can open. Any scroll closes every open card. The list shares its
     * saved scroll position with the other appraisal rows, and a caption from the row item is
     * shown when non-blank.
     */
    private void initHomeAppaise(RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean data) {

        final List<HomePageResponse.DataBean.ListBean.ItemsBean> item = data.items;
        HomePageResponse.DataBean.ListBean.Item item1 = data.item;

        TextView item_home_appraise_txt = rbViewHolder.getViewById(R.id.list_item_home_appraise_txt);

        if (item != null && item.size() > 0) {
            RecyclerView rev_five = rbViewHolder.getViewById(R.id.list_item_home_five);

            final AppraiseAdapterT fiveAdapter = new AppraiseAdapterT(mContext, item);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置从当前位置
            linearLayoutManager.scrollToPositionWithOffset(mAppraiseLastPosition, mAppraiseLastOffset);
            rev_five.setLayoutManager(linearLayoutManager);
            rev_five.setAdapter(fiveAdapter);
            rev_five.setHorizontalScrollBarEnabled(false);
            // Clearing the fling listener lets flings scroll the list freely.
            rev_five.setOnFlingListener(null);
            rev_five.setOverScrollMode(View.OVER_SCROLL_NEVER);
            OverScrollDecoratorHelper.setUpOverScroll(rev_five, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            //监听RecyclerView的滑动事件，保存当前位置
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                rev_five.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            //得到当前显示的第一个item的view
                            View topView = linearLayoutManager.getChildAt(0);
                            mAppraiseLastOffset = topView.getLeft() - 20;
                            //得到该View的数组位置
                            mAppraiseLastPosition = linearLayoutManager.getPosition(topView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            // Runs on every scroll step, not only when scrolling stops.
            rev_five.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Logs the visible count, the total count and the first visible position on
                    // every scroll step.
                    LogUtils.e("当前屏幕 可见的 Item 个数:" + linearLayoutManager.getChildCount() + ",Item总共的个:" + linearLayoutManager.getItemCount() + ",当前屏幕 首个 可见的 Item 的position" + linearLayoutManager.findFirstVisibleItemPosition());

                    if ((data.items != null) && (data.items.size() > 0)) {
                        for (int i = 0; i < data.items.size(); i++) {
                            HomePageResponse.DataBean.ListBean.ItemsBean bb = data.items.get(i);

                            // Only cards that are open are closed, and each is redrawn with
                            // notifyItemChanged, so the rest of the list is not rebuilt.
                            if (bb.appraiseOpen) {
                                bb.appraiseOpen = false;
                                fiveAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
        }

        try {
            // The caption shows only for a non-blank text and is hidden otherwise.
            if (item1 != null && JkxStringUtils.isNotBlank(item1.text)) {
                item_home_appraise_txt.setVisibility(View.VISIBLE);
                item_home_appraise_txt.setText(JkxStringUtils.valueOf(item1.text));
            } else {
                item_home_appraise_txt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemType(HomePageResponse.DataBean.ListBean t, int position) {
        // The server's typeId is used directly as the view type, so it must be one of the values
        // registered in onInflateItemType.
        return t.typeId;
    }

    /**
     * 公告
     */
    private void initHomeNotice(RBViewHolder holder, HomePageResponse.DataBean.ListBean mListBean) {
        // Single notice bar: the outer area is 40 design units high and the inner one 30, and a
        // tap on the bar opens the notice link.
        final HomePageResponse.DataBean.ListBean.Item mItemBean = mListBean.item;
        if(mItemBean != null) {
            try {
                RelativeLayout mRelativeLayout = (RelativeLayout) holder.getViewById(R.id.item_home_notice_ll);
                ViewGroup.LayoutParams mLayoutParams = mRelativeLayout.getLayoutParams();
                HomeUtils.initSetParams(mRelativeLayout,40.0,mLayoutParams,mHeightPixels);

                RelativeLayout mRelativeLayout2 = (RelativeLayout) holder.getViewById(R.id.item_home_notice_ll2);
                ViewGroup.LayoutParams mLayoutParams2 = mRelativeLayout2.getLayoutParams();
                HomeUtils.initSetParams(mRelativeLayout2,30.0,mLayoutParams2,mHeightPixels);

                //小喇叭
                TextView mTvTxt = (TextView) holder.getViewById(R.id.item_home_notice_txt);
                mTvTxt.setText(JkxStringUtils.valueOf(mItemBean.text));

                //点击跳转
                mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mItemBean.url)) {
                            // urlType 1 opens the web page route; any other value goes to
                            // HomeUtils.openARouter. A blank url does nothing.
                            if (mItemBean.urlType == 1) {
                                ARouter.getInstance().build("/app/web_js").withString("url", mItemBean.url).navigation();
                            } else {
                                HomeUtils.openARouter(mContext, mItemBean.url);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跑马灯公告
     */
    private void initHomeNotice2(RBViewHolder mHolder, HomePageResponse.DataBean.ListBean mListBean) {
        // Vertical marquee of notices. A "details" link is shown only while the current notice has
        // a url, and the current index is tracked in mPositionNotify.
        HomePageResponse.DataBean.ListBean.Item mItemBean = mListBean.item;
        if(mItemBean != null) {
            try {
                //公告数据
                final ArrayList<NotifyV2> notifyV2s = mItemBean.items;
                //大喇叭
                List<CharSequence> data = new ArrayList<>();
                // Nothing is set up when there are no notices.
                if (notifyV2s != null && notifyV2s.size() > 0) {
                    for (NotifyV2 b : notifyV2s) {
                        data.add(b.text);
                    }
                    final ImageView mNoticeImg = (ImageView) mHolder.itemView.findViewById(R.id.mNoticeImg);
                    //跑马灯
                    final SimpleMarqueeView mNoticeView = (SimpleMarqueeView) mHolder.itemView.findViewById(R.id.mNoticeView);

                    //查看详情
                    final LinearLayout mNoticeMore = (LinearLayout) mHolder.itemView.findViewById(R.id.mNoticeMoreLl);
                    // The first check uses mPositionNotify as left by earlier binds, not 0. The
                    // animation callback then keeps it current.
                    if(JkxStringUtils.isNotBlank(notifyV2s.get(mPositionNotify).url)){
                        mNoticeMore.setVisibility(View.VISIBLE);
                    }else{
                        mNoticeMore.setVisibility(View.GONE);
                    }

                    // The marquee factory takes the notices directly and starts flipping at once.
                    SimpleMF marqueeFactory = new SimpleMF<>(mContext);
                    marqueeFactory.setData(notifyV2s);
                    mNoticeView.setMarqueeFactory(marqueeFactory);
                    mNoticeView.startFlipping();
                    mNoticeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (JkxStringUtils.isNotBlank(notifyV2s.get(mPositionNotify).url)) {
                                ARouter.getInstance().build("/app/web_js").withString("url", notifyV2s.get(mPositionNotify).url).navigation();
                            }
                        }
                    });

                    //切换动画
                    mNoticeView.setInAndOutAnim(AnimationUtils.loadAnimation(mContext, R.anim.in_bottom), AnimationUtils.loadAnimation(mContext, R.anim.out_top));
                    //点击监听
                    mNoticeView.setOnItemClickListener(new com.nordavia.android.App.ui.marqueen.util.OnItemClickListener<TextView, NotifyV2>() {
                        @Override
                        public void onItemClickListener(TextView target, NotifyV2 data, int position) {
                            // The click uses mPositionNotify, the notice last reported by the
                            // animation callback, and ignores the position argument.
                            if (JkxStringUtils.isNotBlank(notifyV2s.get(mPositionNotify).url)) {
                                ARouter.getInstance().build("/app/web_js").withString("url", notifyV2s.get(mPositionNotify).url).navigation();
                            }
                        }
                    });
                    /**************************跑马灯刷新回调*****************************/
                    mNoticeView.setOnItemAnimation(new OnItemAnimation() {
                        @Override
                        public void onAnimation(int position) {
                            // Each flip stores the new index and shows or hides the "details" link
                            // depending on whether that notice has a url.
                            mPositionNotify = position;
                            if(JkxStringUtils.isNotBlank(notifyV2s.get(mPositionNotify).url)){
                                mNoticeMore.setVisibility(View.VISIBLE);
                            }else{
                                mNoticeMore.setVisibility(View.GONE);
                            }
                        }
                    });

                    // This listener replaces the one set earlier on mNoticeMore, since a view
                    // holds one click listener. The link is visible only while the current notice
                    // has a url.
                    mNoticeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/app/web_js").withString("url", notifyV2s.get(mPositionNotify).url).navigation();
                        }
                    });
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initHomeService(RBViewHolder holder,HomePageResponse.DataBean.ListBean mListBean) {
    }

    /**
     * 评价统计，无数据时显示默认文案
     */
    private void initHomeLogo(RBViewHolder holder,HomePageResponse.DataBean.ListBean mListBean) {
        // Fills three statistics texts from HomeUtils.getApprais, with fixed defaults when there
        // is no data or reading fails.
        final TextView mTvLeft = (TextView) holder.getViewById(R.id.mTvLeft);
        final TextView mTvCenter = (TextView) holder.getViewById(R.id.mTvCenter);
        final TextView mTvRight = (TextView) holder.getViewById(R.id.mTvRight);

        final AppraiseCountResponse.DataBean.DetailBean mDetailBean = HomeUtils.getApprais();
        if(mDetailBean != null) {
            try {
                // A blank coverage or engineer count leaves that text as it was. A blank rating
                // falls back to the default rating text.
                if (JkxStringUtils.isNotBlank(mDetailBean.ondoor_city_coverage)) {
                    mTvLeft.setText(mDetailBean.ondoor_city_coverage);
                }
                if (JkxStringUtils.isNotBlank(mDetailBean.engineer_number)) {
                    mTvCenter.setText(mDetailBean.engineer_number);
                }
                if (JkxStringUtils.isNotBlank(mDetailBean.good_appraise_rate)) {
                    mTvRight.setText(mDetailBean.good_appraise_rate + "全网好评率");
                } else {
                    mTvRight.setText("99.99%全网好评率");
                }
            }catch (Exception e) {
                e.printStackTrace();
                // Any exception resets all three texts to their defaults.
                mTvLeft.setText("140余城免费上门");
                mTvCenter.setText("近千名维修工程师");
                mTvRight.setText("99.99%全网好评率");
            }
        }else{
            mTvLeft.setText("140余城免费上门");
            mTvCenter.setText("近千名维修工程师");
            mTvRight.setText("99.99%全网好评率");
        }
    }

    private void initHomeHoop(RBViewHolder mHolder, HomePageResponse.DataBean.ListBean mListBean) {
        final ImageView mHomeHzT = (ImageView) mHolder.getView(R.id.mHomeHzT);
        // The image is loaded only when the row has an item, with icon_btmx1 in Options; without
        // an item the view is left as inflated.
        if(mListBean.item != null) {
            Options mOptions = new Options(R.drawable.icon_btmx1, R.drawable.icon_btmx1);
            LoaderFactory.getLoader().loadNet(mHomeHzT, mListBean.item.imageUrl, mOptions);
        }
    }
}
