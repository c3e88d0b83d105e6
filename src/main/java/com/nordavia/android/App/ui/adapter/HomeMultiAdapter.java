/*
 * Binds the home screen's list of sections, one row per HomeBean, choosing each row's layout from
 * the bean's typeId and filling it in a matching init method. getItemType supplies the type,
 * onInflateItemType registers a layout for each of the seven type ids, and onInflateData sends
 * each holder to the initializer for its view type. Most sections read JSON cached in JkxSP shared
 * preferences (ad banners, appraisal counts and reviews), parse it with JsonUtil and bind images,
 * text and tap handlers. The other sections show fixed drawables, strings and UserPreference
 * links. Taps open the "/app/web_js" ARouter route with the target address in its "url" extra.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.JsonUtil;
import com.company.common.utils.ResUtils;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.HomeBean;
import com.nordavia.android.App.bean.HomeOneBean;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse;
import com.nordavia.android.App.mvp.model.response.AppraiseCountResponse;
import com.nordavia.android.App.mvp.model.response.AppraiseGoodResponse;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.activity.LoginActivity;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.utils.BannerImageLoad;
import com.nordavia.android.App.utils.HomeBannerImageLoad;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-row state; each bind re-reads the preferences and creates its listeners, banners
 * and inner adapters anew.
 */
public class HomeMultiAdapter extends RBMultiAdapter<HomeBean> {

    public static final int ITEM_TYPE_ONE = 1; //一级  顶部轮播图 底部选项

    public static final int ITEM_TYPE_TWO = 2;//一级 三张图片

    public static final int ITEM_TYPE_THREE = 3;//一级  轮播图

    public static final int ITEM_TYPE_FOUR = 4;//一级 其他服务

    public static final int ITEM_TYPE_FIVE = 5;//一级 用户评价

    public static final int ITEM_TYPE_SIX = 6;

    /**
     * Value 15 sits outside the run 1 to 6; type ids only need to be distinct and equal to the
     * typeId values carried by the beans.
     */
    public static final int ITEM_TYPE_ONE_HALF = 15;//一级 订单查询

    /**
     * Kept for layout managers, inflation and intents, and cast to MainActivity when the login
     * screen is opened, so that path needs the adapter to be built with a MainActivity.
     */
    private Context mContext;

    public HomeMultiAdapter(Context context, List<HomeBean> dataList) {
        super(context, dataList);
        mContext = context;
    }

    @Override
    protected void onInflateItemType() {
        // Every type id a bean can carry needs an entry here; a typeId with no entry has no layout
        // registered by this method.
        addItemType(ITEM_TYPE_ONE, R.layout.item_home_one);
        addItemType(ITEM_TYPE_ONE_HALF, R.layout.item_home_one_half);
        addItemType(ITEM_TYPE_TWO, R.layout.item_home_two_new);
        addItemType(ITEM_TYPE_THREE, R.layout.item_home_three);
        addItemType(ITEM_TYPE_FOUR, R.layout.item_home_four_new);
        addItemType(ITEM_TYPE_FIVE, R.layout.item_home_five);
        addItemType(ITEM_TYPE_SIX, R.layout.item_home_six_new);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, HomeBean bean, int position) {
        // The holder's view type comes from getItemType for this bean; an id matching no case
        // leaves the row unbound.
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_ONE:
                initOne(holder, bean);
                break;
            case ITEM_TYPE_ONE_HALF:
                initOneHalf(holder, bean);
                break;
            case ITEM_TYPE_TWO:
                initTwo(holder, bean);
                break;
            case ITEM_TYPE_THREE:
                initThree(holder, bean);
                break;
            case ITEM_TYPE_FOUR:
                initFour(holder, bean);
                break;
            case ITEM_TYPE_FIVE:
                initFive(holder, bean);
                break;
            case ITEM_TYPE_SIX:
                initSix(holder, bean);
                break;
        }

    }

    private void initOneHalf(RBViewHolder helper, HomeBean homeBean) {
        TextView tvHomeOrderQuery = (TextView) helper.getViewById(R.id.tv_home_order_query);
        TextView tvHomeMarkOrder = (TextView) helper.getViewById(R.id.tv_home_mark_order);
        tvHomeOrderQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read from stored preferences and counts as not logged in when
                // absent.
                boolean isLogin = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
                if (isLogin) {
                    ARouter.getInstance().build("/app/web_js")
                            .withString("url", UserPreference.WEB_URL_ORDER_DETAIL).navigation();
                } else {
                    // Not logged in: open LoginActivity with the order-detail address in the same
                    // "url" extra, then apply the bottom-in transition on the MainActivity.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("url", UserPreference.WEB_URL_ORDER_DETAIL);
                    ((MainActivity) mContext).startActivity(intent);
                    ((MainActivity) mContext).overridePendingTransition(R.anim.activity_bottom_in, R.anim.bottom_slient);
                }
            }
        });
        // Placing an order opens its page without the login check the query uses.
        tvHomeMarkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", UserPreference.WEB_URL_ORDER).navigation();
            }
        });
    }

    /**
     * Binds the top section: an auto-scrolling banner built from cached ad JSON, then a fixed row
     * of five device-category shortcuts.
     */
    private void initOne(RBViewHolder helper, HomeBean homeBean) {
        //顶部轮播图
        Banner mBanner = (Banner) helper.getViewById(R.id.mHomeBanner);
        // An empty value means no banner data is cached; the banner is then left without images
        // and only the shortcut row is bound.
        String bannerJson =
                JkxSP.getInstance().getSP().getString(UserPreference.ADS_BANNER_ANDROID_KEY_VALUE, "");
        List<String> list = new ArrayList();
        if (!TextUtils.isEmpty(bannerJson)) {
            final AdsBannerResponse response =
                    JsonUtil.stringToObject(bannerJson, AdsBannerResponse.class);
            if (response != null) {
                // Picture addresses are gathered in bannerList order, so the banner's click
                // position indexes the same list to find its link.
                for (AdsBannerResponse.DataBean.BannerListBean bean : response.data.bannerList) {
                    list.add(bean.pic);
                }

                // Delay is 5 * 1000 ms, so each slide shows for five seconds.
                mBanner.setImageLoader(new HomeBannerImageLoad()).setImages(list)
                        .setIndicatorGravity(6).setDelayTime(5 * 1000).start();
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        //点击跳转
                        if (response.data != null && response.data.bannerList != null
                                && response.data.bannerList.size() > 0) {
                            // Only slides whose url is not blank navigate; a tap on any other
                            // slide does nothing.
                            if (JkxStringUtils
                                    .isNotBlank(response.data.bannerList.get(position).url)) {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", response.data.bannerList.get(position).url)
                                        .navigation();
                            }
                        }

                    }
                });
            }
        }

        //底部选项
        List<HomeOneBean> dataList = new ArrayList<>();
        // The order of these entries is the display order; each carries its icon, label and web
        // address.
        dataList.add(new HomeOneBean(R.drawable.ic_home_phone,
                ResUtils.getString(R.string.home_one_bottom_name_one),
                UserPreference.HOME_ONE_LIST_URL_ONE));
        dataList.add(new HomeOneBean(R.drawable.ic_home_ipad,
                ResUtils.getString(R.string.home_one_bottom_name_two),
                UserPreference.HOME_ONE_LIST_URL_TWO));
        dataList.add(new HomeOneBean(R.drawable.ic_home_imax,
                ResUtils.getString(R.string.home_one_bottom_name_four),
                UserPreference.HOME_ONE_LIST_URL_FOUR));
        dataList.add(new HomeOneBean(R.drawable.ic_home_watch,
                ResUtils.getString(R.string.home_one_bottom_name_five),
                UserPreference.HOME_ONE_LIST_URL_FIVE));
        dataList.add(new HomeOneBean(R.drawable.ic_home_hs,
                ResUtils.getString(R.string.home_one_bottom_name_six),
                UserPreference.HOME_ONE_LIST_URL_SIX));
        RecyclerView listItemView = (RecyclerView) helper.getViewById(R.id.list_item_home_one);
        // The inner adapter draws each HomeOneBean as its icon plus label, using the
        // item_home_one_bottom layout.
        final RBAdapter<HomeOneBean> adapter =
                new RBAdapter<HomeOneBean>(mContext, dataList, R.layout.item_home_one_bottom) {
                    @Override
                    protected void onInflateData(RBViewHolder holder, HomeOneBean bean,
                            int position) {
                        ImageView ivHomeOneBottomImg =
                                (ImageView) holder.getViewById(R.id.iv_home_one_bottom);
                        TextView tvHomeOneBottomName =
                                (TextView) holder.getViewById(R.id.tv_home_one_bottom);
                        ivHomeOneBottomImg.setImageResource(bean.imgId);
                        tvHomeOneBottomName.setText(bean.name);
                    }
                };
        // The tapped item is read back from the adapter's own data at the given position, and its
        // url is opened.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeOneBean bean = (HomeOneBean) adapter.getData().get(position);
                ARouter.getInstance().build("/app/web_js").withString("url",
                        bean.url).navigation();
            }
        });


        // Span count equals the entry count, five here, so all shortcuts sit side by side in a
        // single grid row.
        listItemView.setLayoutManager(new GridLayoutManager(mContext, dataList.size()));
        listItemView.setAdapter(adapter);
        listItemView.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Binds up to three promotion images from the cached ADS_ZT JSON; list entries after the third
     * are ignored.
     */
    private void initTwo(RBViewHolder helper, HomeBean homeBean) {
        ImageView ivOne = (ImageView) helper.getViewById(R.id.iv_tz_one);
        ImageView ivTwo = (ImageView) helper.getViewById(R.id.iv_tz_two);
        ImageView ivThree = (ImageView) helper.getViewById(R.id.iv_tz_three);
        String bannerJson =
                JkxSP.getInstance().getSP().getString(UserPreference.ADS_ZT_ANDROID_KEY_VALUE, "");
        if (!TextUtils.isEmpty(bannerJson)) {
            final AdsBannerResponse bannerResponse =
                    JsonUtil.stringToObject(bannerJson, AdsBannerResponse.class);
            // Missing or unparsable data returns before any image is loaded or any tap listener is
            // set.
            if (bannerResponse == null || bannerResponse.data == null
                    || bannerResponse.data.bannerList == null) {
                return;
            }
            List<AdsBannerResponse.DataBean.BannerListBean> bannerList =
                    bannerResponse.data.bannerList;
            // Index i picks the target view: 0, 1 and 2 map to ivOne, ivTwo and ivThree. With two
            // entries, ivOne and ivTwo load pictures and ivThree gets none.
            for (int i = 0; i < bannerList.size(); i++) {
                if (i == 0 && bannerList.size() >= 1) {
                    LoaderFactory.getLoader().loadNet(ivOne, bannerList.get(i).pic);
                } else if (i == 1 && bannerList.size() >= 2) {
                    LoaderFactory.getLoader().loadNet(ivTwo, bannerList.get(i).pic);
                } else if (i == 2 && bannerList.size() >= 3) {
                    LoaderFactory.getLoader().loadNet(ivThree, bannerList.get(i).pic);
                }
            }
            // Size checks keep each tap inside the list: with two entries, a tap on the third
            // image does nothing.
            ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerResponse.data.bannerList.size() >= 1) {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", bannerResponse.data.bannerList.get(0).url)
                                .navigation();
                    }
                }
            });
            ivTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerResponse.data.bannerList.size() >= 2) {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", bannerResponse.data.bannerList.get(1).url)
                                .navigation();
                    }
                }
            });
            ivThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerResponse.data.bannerList.size() >= 3) {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", bannerResponse.data.bannerList.get(2).url)
                                .navigation();
                    }
                }
            });
        }
    }

    /**
     * Binds a second banner from the ADS_TG JSON, loading its images through BannerImageLoad
     * instead of the top banner's loader.
     */
    private void initThree(RBViewHolder helper, HomeBean homeBean) {
        //轮播图
        String bannerJson =
                JkxSP.getInstance().getSP().getString(UserPreference.ADS_TG_ANDROID_KEY_VALUE, "");
        List<String> list = new ArrayList();
        if (!TextUtils.isEmpty(bannerJson)) {
            final AdsBannerResponse bannerResponse =
                    JsonUtil.stringToObject(bannerJson, AdsBannerResponse.class);
            if (bannerResponse == null || bannerResponse.data == null
                    || bannerResponse.data.bannerList == null) {
                return;
            }
            for (AdsBannerResponse.DataBean.BannerListBean bean : bannerResponse.data.bannerList) {
                list.add(bean.pic);
            }
            Banner line3Template = (Banner) helper.getViewById(R.id.mZtBanner);
            line3Template.setImageLoader(new BannerImageLoad()).setImages(list)
                    .setIndicatorGravity(6).setDelayTime(5 * 1000).start();
            // Unlike the top banner, every tap navigates with no blank-url check; the position
            // indexes bannerList in the same order as the images.
            line3Template.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //点击跳转
                    ARouter.getInstance().build("/app/web_js")
                            .withString("url", bannerResponse.data.bannerList.get(position).url)
                            .navigation();
                }
            });
        }

    }

    /**
     * Fills three fixed service entries from drawables and string resources; the whole
     * LinearLayout of each entry, not just its icon, opens its HOME_FOUR_LIST_URL page.
     */
    private void initFour(RBViewHolder helper, HomeBean homeBean) {
        LinearLayout llOneLayout = (LinearLayout) helper.getViewById(R.id.ll_other_service1);
        LinearLayout llTwoLayout = (LinearLayout) helper.getViewById(R.id.ll_other_service2);
        LinearLayout llThreeLayout = (LinearLayout) helper.getViewById(R.id.ll_other_service3);
        ImageView ivItemOneServicer = (ImageView) helper.getViewById(R.id.iv_other_servicer1);
        ImageView ivItemTwoServicer = (ImageView) helper.getViewById(R.id.iv_other_servicer2);
        ImageView ivItemThreeServicer = (ImageView) helper.getViewById(R.id.iv_other_servicer3);
        TextView tvOtherServicer1 = (TextView) helper.getViewById(R.id.tv_other_servicer1);
        TextView tvOtherServicer2 = (TextView) helper.getViewById(R.id.tv_other_servicer2);
        TextView tvOtherServicer3 = (TextView) helper.getViewById(R.id.tv_other_servicer3);
        ivItemOneServicer.setImageResource(R.drawable.ic_home_other_servicer_one);
        ivItemTwoServicer.setImageResource(R.drawable.ic_home_other_servicer_two);
        ivItemThreeServicer.setImageResource(R.drawable.ic_home_other_servicer_three);
        tvOtherServicer1.setText(ResUtils.getString(R.string.home_four_bottom_name_one));
        tvOtherServicer2.setText(ResUtils.getString(R.string.home_four_bottom_name_two));
        tvOtherServicer3.setText(ResUtils.getString(R.string.home_four_bottom_name_three));
        llOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", UserPreference.HOME_FOUR_LIST_URL_ONE).navigation();
            }
        });
        llTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", UserPreference.HOME_FOUR_LIST_URL_TWO).navigation();
            }
        });
        llThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", UserPreference.HOME_FOUR_LIST_URL_THREE).navigation();
            }
        });
    }

    /**
     * Binds the reviews section: a summary line from cached appraisal counts, then a horizontal
     * list of cached reviews that snaps one page at a time.
     */
    private void initFive(RBViewHolder helper, HomeBean homeBean) {
        TextView tvFive = (TextView) helper.getViewById(R.id.tv_five);
        //用户评价
        String detailCountJson =
                JkxSP.getInstance().getSP().getString(UserPreference.APPRAISE_COUNT, "");
        if (!TextUtils.isEmpty(detailCountJson)) {
            AppraiseCountResponse response =
                    JsonUtil.stringToObject(detailCountJson, AppraiseCountResponse.class);
            if (response != null && response.data != null && response.data.detail != null) {
                String peopleStr;
                try {
                    int people = Integer.parseInt(response.data.detail.total_appointment);
                    // Counts above 10000 are shown in whole ten-thousands by integer division with
                    // a "w" suffix: 25300 gives "2w", while exactly 10000 stays "10000".
                    peopleStr = people > 10000 ? people / 10000 + "w" : people + "";
                } catch (NumberFormatException e) {
                    // A null or non-numeric count leaves the number blank before the label instead
                    // of failing the bind.
                    peopleStr = "";
                }
                String goodRate = response.data.detail.good_appraise_rate;
                StringBuilder show = new StringBuilder();
                // With a count of 25300 and a stored rate of "99", the line reads "2w服务人次  好评率99";
                // the rate string is appended just as stored.
                show = show.append(peopleStr).append("服务人次").append("  ").append("好评率").append(goodRate);
                tvFive.setText(show);
            }
        }

        // The review list is bound separately from the summary above, so either can appear without
        // the other.
        String appraiseGoodJson =
                JkxSP.getInstance().getSP().getString(UserPreference.APPRAISE_GOOD_MY, "");
        if (!TextUtils.isEmpty(appraiseGoodJson)) {
            AppraiseGoodResponse response =
                    JsonUtil.stringToObject(appraiseGoodJson, AppraiseGoodResponse.class);
            RecyclerView listView = (RecyclerView) helper.getViewById(R.id.list_item_home_five);
            TestAdapter testAdapter = new TestAdapter(response.data.detail);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(testAdapter);
            listView.setHorizontalScrollBarEnabled(false);
            // The header is inflated with no parent and added to the inner adapter as its header
            // view.
            View headView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_home_five_head, null);
            testAdapter.addHeaderView(headView);
            // Clears any existing fling listener first, because SnapHelper.attachToRecyclerView
            // throws IllegalStateException when one is already set, as happens when this row is
            // bound again on the same RecyclerView.
            listView.setOnFlingListener(null);
            // PagerSnapHelper settles scrolling on one item at a time, so the reviews page like
            // cards.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(listView);
        }
    }

    private void initSix(RBViewHolder helper, HomeBean homeBean) {

    }


    /**
     * The row type is the bean's typeId as given; it must be one of the ids registered in
     * onInflateItemType for the row to get a layout.
     */
    @Override
    public int getItemType(HomeBean homeBean, int position) {
        return homeBean.typeId;
    }
}
