package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.nordavia.android.App.R;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.mvp.model.response.Hot3Entity;
import com.nordavia.android.App.ui.adapter.hot.TxViewPager;
import com.nordavia.android.App.ui.adapter.hot.ViewpagerAdapter;
import com.nordavia.android.App.ui.fragment.HotFragment;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Multi-type adapter for home page list beans. Scroll positions and the selected tab are kept in
 * fields so that rebinding a row restores them.
 */
public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {
    /**
     * hotrepair Recycle Position
     */
    private int mHotRepairLastPosition2 = 0;
    /**
     * hotrepair Recycle Offset
     */
    private int mHotRepairLastOffset2 = 0;

    /**
     * Context
     */
    private Context mContext;


    /**
     * Coupon Recycle Position
     */
    private int mCouponLastPosition = 0;
    /**
     * Coupon Recycle Offset
     */
    private int mCouponLastOffset = 0;

    /**
     * HOT 3
     */
    private FragmentActivity activity;
    /**
     * Index of the last selected hot tab. It is restored on every rebind of the tabbed block.
     */
    private int mHot3ItemType = 0;

    /**
     * Builds the tabbed hot-repair block with one HotFragment per item that has sub-items. Items
     * with no sub-items get no page.
     */
    private void initHomeHotrepair33333(RBViewHolder holder, final HomePageResponse.DataBean.ListBean listBean) {

        final SlidingTabLayout tabLayout = (SlidingTabLayout) holder.getViewById(R.id.hotTab);
        final TxViewPager viewPager = (TxViewPager) holder.getViewById(R.id.hotViewpage);

        if (null != listBean && null != listBean.items && listBean.items.size() > 0) {
            String[] titles = new String[listBean.items.size()];
            String[] iconUrls = new String[listBean.items.size()];
            int[] txHieght0 = new int[listBean.items.size()];
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < listBean.items.size(); i++) {
                HomePageResponse.DataBean.ListBean.ItemsBean item = listBean.items.get(i);
                List<Hot3Entity> subItems = item.subItems;//商品
                //Ignore empty tabs
                if (null != subItems && subItems.size() > 0) {
                    //Set name: classification
                    titles[i] = item.title;
                    //Set icon
                    String _icon = item.icon;
                    // A blank icon is replaced by the text "null", so the tab layout always
                    // receives a non-blank string.
                    if (JkxStringUtils.isBlank(_icon)) _icon = "null";
                    iconUrls[i] = _icon;
                    item.isShow = false;
                    //Get whether the tab is expanded
                    Boolean txIsView = JkxClientApplication.mHomeMap.get(i);
                    if (null == txIsView)
                        txIsView = false;
                    int txViewHeight0 = 0;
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
                        txViewHeight0 = txViewHeight0 + 41;
                        item.isShow = true;
                    }
                    // Set ViewPage Height
                    txHieght0[i] = txViewHeight0;
                    //Set to ViewPager
                    viewPager.addHeight(i, SizeUtils.dp2px(txHieght0[i]));
                    /*
                     * Set Fragment Callback
                     */
                    HotFragment curF = HotFragment.getInstance(item, i, subItems, this);
                    curF.OnTxListener(new HotFragment.OnTxListener() {
                        @Override
                        public void onViewTxt() {
                            // Rebinding the whole list runs this method again, so heights are
                            // recomputed from mHomeMap after a fragment changes its fold state.
                            notifyDataSetChanged();
                        }
                    });

                    fragments.add(curF);
                }
            }
            ViewpagerAdapter adapter = new ViewpagerAdapter(activity.getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager, titles, iconUrls);
            try {
                tabLayout.setVisibility(View.VISIBLE);
                // A single tab with an empty title hides the strip. INVISIBLE still keeps its
                // space in the layout.
                if (null != titles && titles.length == 1 && StringUtils.isEmpty(titles[0]))
                    tabLayout.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            /*
             * Set the height of ViewPager
             */
            try {
                // The first layout uses tab 0's height even when mHot3ItemType restores a
                // different tab. The height only follows the current page once onPageSelected
                // calls resetHeight.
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
            viewPager.setCurrentItem(mHot3ItemType);

            /**
             * Tab selection
             */
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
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
     * listBean must not be null, because its items are read before any null check.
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
            // The "more" entry is appended to the bean's own items list, and only when that list
            // already has items. An empty list therefore never shows just a "more" card.
            HomePageResponse.DataBean.ListBean.ItemsBean more = new HomePageResponse.DataBean.ListBean.ItemsBean();
            more.isShowMore = true;
            more.moreUrlHot = listBean.item.moreUrl;
            if (null != homeHotList && homeHotList.size() > 0) {
                homeHotList.add(more);
            }
        }
        if (null != homeHotList && homeHotList.size() > 0) {
            LinearLayout linearLayout = (LinearLayout) holder.getViewById(R.id.item_home_hotrepair_ll_new);
            RecyclerView hotRecyclerView = (RecyclerView) holder.getViewById(R.id.item_home_hotrepair_recycle_new);
            // Use the promotion layout if any item has promotion info
            boolean txIsSMT = false;
            for (HomePageResponse.DataBean.ListBean.ItemsBean homeHot : homeHotList) {
                // A single item with either kind of promotion info switches the whole row to the
                // promotion layout.
                if (null != homeHot && (null != homeHot.smPromotionAdvanceInfoDTO || null!= homeHot.smPromotionInfoDTO)) {
                    txIsSMT = true;
                    break;
                }
            }
            int hotRe = txIsSMT ? R.layout.item_home_self_hotrepairnew_adapter : R.layout.item_home_self_hotrepairnew_adapter2;

            final HotrepairNewAdapter adapter = new HotrepairNewAdapter(mContext, homeHotList, hotRe);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            // The saved position and offset come from the scroll listener below. Below SDK 23 that
            // listener is never set, so they stay at their initial 0, 0.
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
                            // getChildAt(0) returns null when nothing is laid out. The catch then
                            // keeps the previously saved values.
                            View topView = linearLayoutManager.getChildAt(0);
                            // The stored offset is the first visible child's left edge minus 20
                            // px. initHomeCouponMax stores the raw left edge instead.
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
     * Coupons come from HomeUtils.getHomeCouponList, not from listBean; listBean only selects the
     * style and the "more" link. An empty list hides the RecyclerView.
     */
    private void initHomeCouponMax(RBViewHolder holder, HomePageResponse.DataBean.ListBean listBean) {
        List<HomePageResponse.DataBean.ListBean.ItemsBean> couponHome = HomeUtils.getHomeCouponList();
        RecyclerView hotRecyclerView = (RecyclerView) holder.getViewById(R.id.coupon_recycle);
        if (null != couponHome && couponHome.size() > 0) {
            hotRecyclerView.setVisibility(View.VISIBLE);
            //Style
            boolean isNew = true;
            if (null != listBean && null != listBean.item && JkxStringUtils.isNotBlank(listBean.item.remark)) {
                // Only the exact remark "style2" selects the older style; any other remark keeps
                // the new one.
                if (listBean.item.remark.equals("style2"))
                    isNew = false;
            }
            final HomeCpAdapter adapter = new HomeCpAdapter(mContext, couponHome, isNew);
            // The "more" entry is enabled only when the item has a non-empty url.
            if (null != listBean.item && !StringUtils.isEmpty(listBean.item.url)) {
                adapter.setMore(true, listBean.item.url);
            }
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // All three coupon layouts share mCouponLastPosition and mCouponLastOffset, so a
            // scroll saved in one is restored in whichever coupon layout binds next.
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
                            // Unlike the other two coupon layouts, this one stores the left edge
                            // without the 20 px shift.
                            mCouponLastOffset = topView.getLeft();
                            mCouponLastPosition = linearLayoutManager.getPosition(topView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            hotRecyclerView.setVisibility(View.GONE);
        }
    }



    /**
     * When the coupon list is empty, the RecyclerView is left as it was and is not hidden.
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
     * Same as initHomeCouponNew. It shares the coupon scroll fields and leaves the view untouched
     * when the list is empty.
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



}
