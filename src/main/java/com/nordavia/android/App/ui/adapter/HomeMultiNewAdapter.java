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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页 - 菜单
 */
public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {

    /**
     * The values must stay distinct, because each one keys both a layout in onInflateItemType and
     * a binder in onInflateData.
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

    private FragmentActivity activity;
    private BaseActivity baseActivity;
    public Disposable disposable;
    private String mCouponName;//优惠卷
    private int mHeightPixels = 0;//手机的高度
    private int mCouponLastPosition = 0;//优惠卷前面滑动的
    private int mCouponLastOffset = 0;//优惠卷前面滑动的
    private int mAppraiseLastPosition = 0;//评论前面滑动的
    private int mAppraiseLastOffset = 0;//评论前面滑动的
    private int mCouponLastPositionNew = 0;//新的优惠卷前面滑动的
    private int mCouponLastOffsetNew = 0;//新的优惠卷前面滑动的
    private int mHotRepairLastPosition = 0;//钜惠换新前面滑动的
    private int mHotRepairLastOffset = 0;//钜惠换新前面滑动的
    private int mHotRepairLastPosition2 = 0;//热卖前面滑动的
    private int mHotRepairLastOffset2 = 0;//热卖前面滑动的
    private LinearLayout mLlHotrepari;//钜惠换新循环添加的
    private boolean mIsOnclickCate = false;//是否点击过分类
    private boolean mCATEANIMATION = false;//动画
    private boolean mCateRotate = true;
    private int mHot3ItemType = 0;
    private Map<Integer, Boolean> hots = new HashMap<>();

    public void setmHeightPixels(int mHeightPixels) {
        this.mHeightPixels = mHeightPixels;
    }

    public void setmCateRotate() {
        this.mCateRotate = true;
    }

    public int mPositionNotify = 0;

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    private Context mContext;

    /**
     * The same activity serves as the Context for layout managers and loaders and supplies the
     * support FragmentManager for the paged grid.
     */
    public HomeMultiNewAdapter(FragmentActivity activity, List<HomePageResponse.DataBean.ListBean> data) {
        super(activity, data);
        this.activity = activity;
        mContext = activity;
    }

    @Override
    protected void onInflateItemType() {
        // Each type constant must be paired with a layout here before it can appear in the list.
        // ITEM_HOME_COUPON_NEW, ITEM_HOME_COUPON_NEW_TWO and ITEM_HOME_COUPON_MAX share one layout
        // but are bound by different methods.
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

    @Override
    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean data, int position) {
        // Any exception thrown while binding one row is printed and swallowed here, so one
        // malformed entry leaves that row partly bound instead of crashing the whole home list.
        try {
            // The view type picks the binder. A type that is registered in onInflateItemType but
            // has no case here shows its layout as inflated, with nothing bound.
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


    private void initNataveReal(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        // Returns without touching any view, so a recycled holder keeps whatever its previous
        // binding set when this entry has no items.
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
        if (itemInfos.size() % 10 > 0) {
            tabSize += 1;
        }

        String[] title = new String[tabSize];
        // The dot indicator shows only when there is more than one page; a single page hides it.
        viewById.setVisibility(View.GONE);
        if (tabSize > 1) {
            viewById.setVisibility(View.VISIBLE);
        }

        for (int j = 0; j < tabSize; j++) {
            // The titles are placeholders, but the array must hold exactly one entry per fragment
            // because both are handed to ViewpagerAdapter together.
            title[j] = "title" + j;
            List<HomePageResponse.DataBean.ListBean.ItemsBean> itemstmp = new ArrayList<>();
            // Every page takes 10 items except the last, which takes what is left. For 23 items
            // the last page gets 23 - 2 * 10 = 3. For exactly 20 items there are 2 pages and the
            // last still gets 10, so the inner loop never reads past the list.
            int sizeleng = (j == tabSize - 1) ? itemInfos.size() - j * 10 : 10;
            for (int m = 0; m < sizeleng; m++) {
                itemstmp.add(itemInfos.get(j * 10 + m));
            }

            CommonEntity commonEntity = new CommonEntity();
            commonEntity.isCheck = false;
            // Only the first dot starts checked, matching the pager's initial page 0.
            if (j == 0) {
                commonEntity.isCheck = true;
            }
            indicaList.add(commonEntity);

            viewPagers.add(NatveFragment.getInstance(itemstmp));
        }

        final BannerIndicatorAadapter indAdapter = new BannerIndicatorAadapter();
        viewpager.setAdapter(new ViewpagerAdapter(activity.getSupportFragmentManager(), viewPagers, title));

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewById.setLayoutManager(mLayoutManager1);
        indAdapter.setNewData(indicaList);
        viewById.setAdapter(indAdapter);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Exactly one entity stays checked, the one whose index equals the selected page.
                // The entities are changed in place and the same list is passed back, so
                // notifyDataSetChanged is what redraws the dots.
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


    private void initHomeImg4(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        final HomePageResponse.DataBean.ListBean.Item item = data.item;

        final ImageView mImg = holder.getViewById(R.id.img);
        TextView mName = holder.getViewById(R.id.name);
        mName.setText(item.title);

        // contains matches ".gif" anywhere in the address, query included. Such images go through
        // Glide as animated GIFs; everything else goes through the shared loader.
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

        if (data.items != null && data.items.size() > 0) {
            // Only the first entry's subItems feed the horizontal list; any further entries in
            // data.items are not shown.
            HotrepairTtAdapter hotrepairTtAdapter = new HotrepairTtAdapter(mContext, data.items.get(0).subItems);
            mRecyclerHotRepair.setAdapter(hotrepairTtAdapter);
            hotrepairTtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Hot3Entity entity = (Hot3Entity) adapter.getData().get(position);

                    if (entity != null) {
                        Integer valueId = null;
                        ArrayList<Hot3Entity.AttributeValues> attributeValues = entity.attributeValues;
                        if (attributeValues != null && attributeValues.size() > 0) {
                            // valueId comes from the attribute whose attributeId is 1. If several
                            // match, the last one wins; if none match, the valueId parameter is
                            // left off the link.
                            for (Hot3Entity.AttributeValues values : attributeValues) {
                                if (values != null && values.attributeId == 1) {
                                    valueId = values.valueId;
                                }
                            }
                        }

                        // The getIsRealOs flag picks the base address: true takes the first
                        // string, false the second.
                        String analyzeUrl = JkxSP.getInstance().getIsRealOs() ?
                                "https://m.shop.example/repair/trouble/detail?ids=" :
                                "http://test.shop.example/repair/trouble/detail?ids=";
                        // The link is the base address followed by the entity id, plus "&valueId="
                        // and the value when one was found. For example, id 42 and valueId 7 end
                        // in "ids=42&valueId=7".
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

    private void initHomeImg3(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        final HomePageResponse.DataBean.ListBean.Item item = data.item;

        final ImageView mImg = holder.getViewById(R.id.img);
        TextView mName = holder.getViewById(R.id.name);
        mName.setText(item.title);

        // Same GIF rule as initHomeImg4: any address containing ".gif" loads through Glide as an
        // animation.
        if (item.icon.contains(".gif")) {
            Glide.with(mContext)
                    .asGif()
                    .load(item.icon)
                    .into(mImg);
        } else {
            LoaderFactory.getLoader().loadNet(mImg, item.icon);
        }


        RecyclerView mImgRe = holder.getView(R.id.hqrecy);
        // Three columns, so the items fill rows of three in list order.
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(mContext, 3);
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
        // An entry with no banner items leaves the holder's views exactly as they were.
        if (data.items == null || data.items.size() <= 0) {
            return;
        }


        final List<HomePageResponse.DataBean.ListBean.ItemsBean> banner = data.items;
        List<String> urls = new ArrayList<>();
        List<BannerData> bannerData = new ArrayList<>();
        ArrayList<CommonEntity> indicaList = new ArrayList<>();

        // The bottom image has its own try block, so a failure there is printed and the banner
        // pages are still built below.
        try {
            RelativeLayout mHomeBannerRel = (RelativeLayout) holder.getViewById(R.id.mHomeBannerRel);
            ImageView mBtmImag = (ImageView) holder.getViewById(R.id.item_home_banner_btm_image);

            // Stays empty unless the entry's item carries a non-blank jawImageUrl;
            // ic_banner_bottom is passed to Options for both of its slots.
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
        // Pages advance by themselves every 5000 ms, which is 5 seconds, using the ScaleRight
        // transition.
        mItemBanenr.setAutoPlay(true)//自动播放
                .setDelayTime(5000)//间隔
                .setBannerAnimation(Transformer.ScaleRight)
                .setPages(bannerData, new CustomViewHolder())
                .start();

        //设置图片点击监听
        mItemBanenr.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                // bannerData and indicaList are built one per entry of data.items and in the same
                // order, so a page position indexes all three. A blank url makes the click do
                // nothing.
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
                // Same rule as the paged grid: only the dot at the selected page index stays
                // checked, and the shared list is redrawn in place.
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
                // The popup is built from baseActivity, which only setBaseActivity assigns, and is
                // anchored to the bottom of the tapped row.
                new HomeCustPopWindow(baseActivity).showAtBottom(mGotoAll);
            }
        });
    }

    /**
     * 首页 - 消息动画
     *
     */
    private void initHomeTvNav(RBViewHolder holder, HomePageResponse.DataBean.ListBean data) {
        RecyclerView mNotify = holder.getViewById(R.id.hqrecy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNotify.setLayoutManager(linearLayoutManager);

        TextNavAdapter textNavAdapter = new TextNavAdapter();

        // When the entry has no item or no notices, the adapter is still attached but stays empty.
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
                // The adapter's data is the NotifyV2 list set above, so the cast matches the
                // clicked position.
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

}
