package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.LogUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.dialog.AppraiseDialog;
import com.nordavia.android.App.utils.homeUtils.CallMapBack;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import com.nordavia.android.App.utils.homeUtils.OpenLocalMapUtil;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Binds the home page sections from ListBean entries. The store sections show only items.get(0);
 * the appraise sections hand the whole items list to a horizontal child adapter.
 */
public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {

    /**
     * Used to start the dialer, the map chooser and the appraise dialog. It must be set before any
     * of these clicks.
     */
    private Context mContext;

    /**
     * Scale basis for every computed size. While it is 0, every size is derived as 0.
     */
    private int mHeightPixels = 0;

    /**
     * These two fields are shared by all three appraise sections. Whichever horizontal list
     * scrolled last sets where the next bound list starts, and the state survives rebinds of the
     * holder.
     */
    private int mAppraiseLastPosition = 0;
    private int mAppraiseLastOffset = 0;


    /**
     * 逻辑 处理 店铺信息 部分
     */
    private void initHomeStoreInfoNew2(RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean data) {

        TextView store_title = rbViewHolder.getViewById(R.id.store_title);
        LinearLayout store_more = rbViewHolder.getViewById(R.id.mHomeStoreMore);

        TextView tv_name = rbViewHolder.getViewById(R.id.storeName);
        TextView tv_tsService = rbViewHolder.getViewById(R.id.mStoreTsService);
        TextView tv_business = rbViewHolder.getViewById(R.id.mStoreYyTime);
        // Fixed markup, not taken from the data; each segment has its own color and the separators
        // use a lighter one.
        tv_tsService.setText(Html.fromHtml("<font color=\"#FF5B2C\">特色服务：维修 </font><font color=\"#FFD5C9\">|</font><font color=\"#FF5B2C\"> 保养 </font><font color=\"#FFD5C9\">|</font><font color=\"#FF5B2C\"> 充电 </font><font color=\"#FFD5C9\">|</font><font color=\"#FF5B2C\"> 打印 </font><font color=\"#FFD5C9\">|</font><font color=\"#FF5B2C\"> 喝水 </font>"));
        TextView tv_address = rbViewHolder.getViewById(R.id.mStoreAddress);

        TextView tv_road = rbViewHolder.getViewById(R.id.mStoreDh);
        LinearLayout ll_phone = rbViewHolder.getViewById(R.id.mStoreTel);
        LinearLayout ll_arrive = rbViewHolder.getViewById(R.id.mStoreMap);


        List<HomePageResponse.DataBean.ListBean.ItemsBean> item = data.items;

        if ((item != null) && (item.size() > 0)) {
            final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = item.get(0);


            // Hours are shown only when both start and end are present. A single value would print
            // a dangling dash.
            if (JkxStringUtils.isNotBlank(itemsBean.officeStartHours) && JkxStringUtils.isNotBlank(itemsBean.officeEndHours)) {
                tv_business.setText("营业时间：" + itemsBean.officeStartHours + "-" + itemsBean.officeEndHours);
            }
            // Cleared before the conditional set, because the holder is reused. Without it, a
            // blank name would keep the text of the previous store.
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

            // The listener is set on every bind and replaces the previous one, so it always reads
            // the current itemsBean.
            ll_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens when tel is blank. ACTION_DIAL only opens the dialer with
                    // the number filled in and needs no call permission. The catch covers devices
                    // where no activity handles the intent.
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

                    LatLng latLng = new LatLng(Double.parseDouble(itemsBean.latitude), Double.parseDouble(itemsBean.longtitude));
                    String address = itemsBean.address;
                    if (JkxStringUtils.isNotBlank(itemsBean.latitude)) {
                        address = "";
                    }
                    // The CallMapBack success hook is intentionally empty; the chooser is only
                    // opened.
                    OpenLocalMapUtil.isOpenOthers(mContext, null, latLng, address, new CallMapBack() {
                        @Override
                        public void onSucc() {

                        }
                    }); // 调起列表  可视化
                }
            });
        }

        // Opens the route whether or not items is empty, so it is bound outside the items check.
        store_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/keep").navigation();
            }
        });

        // lat of 0 means location did not succeed, so the title falls back to the recommended
        // wording.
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

            // With no bus route the whole route row is hidden, not just its text.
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

                    LatLng latLng = new LatLng(Double.parseDouble(itemsBean.latitude), Double.parseDouble(itemsBean.longtitude));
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

        // Only the width is scaled. The height matches the parent row so the whole right block
        // stays tappable.
        ViewGroup.LayoutParams rel_right = item_home_store_info_right_rel.getLayoutParams();
        rel_right.width = (int) right_w;
        rel_right.height = ViewGroup.LayoutParams.MATCH_PARENT;
        item_home_store_info_right_rel.setLayoutParams(rel_right);

        ViewGroup.LayoutParams where = new LinearLayout.LayoutParams((int) where_w, (int) where_w);
        item_home_store_info_right_where.setLayoutParams(where);


        // The center block has a fixed width and sits between the left and right blocks through
        // the LEFT_OF and RIGHT_OF rules. Those ids must exist in the same RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) center_w, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins((int) HomeUtils.divto(mHeightPixels * 4.0, 375.0, 2), 0, (int) left_w, 0);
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

                // Addresses under 20 characters go to address_text1, longer ones to address_text.
                // Exactly one of the two is visible after this.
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

            item_home_store_info_right_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LatLng latLng = new LatLng(Double.parseDouble(itemsBean.latitude), Double.parseDouble(itemsBean.longtitude));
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

    private void initHomeAppaiseOld(RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean data) {

        List<HomePageResponse.DataBean.ListBean.ItemsBean> item = data.items;
        HomePageResponse.DataBean.ListBean.Item item1 = data.item;

        // Heights follow the same n-over-375 scaling as the store section: 190 for the block, with
        // 8 above and 2 below.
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
            // This adapter also receives mHeightPixels, so its item sizes follow the same scale as
            // this block.
            final AppraiseAdapter fiveAdapter = new AppraiseAdapter(mContext, data.items, mHeightPixels);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置从当前位置
            linearLayoutManager.scrollToPositionWithOffset(mAppraiseLastPosition, mAppraiseLastOffset);
            rev_five.setLayoutManager(linearLayoutManager);
            rev_five.setAdapter(fiveAdapter);
            rev_five.setHorizontalScrollBarEnabled(false);
            // Clears any fling listener left on this RecyclerView, so flings fall back to its
            // default handling.
            rev_five.setOnFlingListener(null);
            rev_five.setOverScrollMode(View.OVER_SCROLL_NEVER);
            OverScrollDecoratorHelper.setUpOverScroll(rev_five, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            //监听RecyclerView的滑动事件，保存当前位置
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // setOnScrollChangeListener exists only from API 23. Below that, the saved
                // position and offset stay at their last values (initially 0, 0).
                rev_five.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            //得到当前显示的第一个item的view
                            View topView = linearLayoutManager.getChildAt(0);
                            // The saved offset is the first visible child's left edge minus 20 px.
                            // With a left edge at 35, the list is later restored at offset 15.
                            // getChildAt(0) is null while nothing is laid out, and the catch
                            // absorbs that.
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


        // The caption shows only when item1 and its text are present. Otherwise it is hidden so no
        // empty row takes space.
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

    private void initHomeAppaise2(RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean data) {

        final List<HomePageResponse.DataBean.ListBean.ItemsBean> item = data.items;

        LinearLayout item_home_appraise_more = rbViewHolder.getViewById(R.id.mHomeAppraiseMore);

        item_home_appraise_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The more button opens the web route with a fixed list url, independent of items.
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

            // Only the shown section opens a dialog on tap; cancelable lets back or an outside
            // touch close it.
            fiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // position indexes the same list given to AppraiseAdapterNew, so the dialog
                    // shows the tapped entry.
                    HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = item.get(position);

                    AppraiseDialog appraiseDialog = new AppraiseDialog(mContext, true);
                    appraiseDialog.setDatax(itemsBean);
                    appraiseDialog.setDialogCancelable(true);
                    appraiseDialog.show();


                }
            });
        }
    }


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

            // The state callback only forwards to super; all work is in onScrolled.
            rev_five.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Logs visible count, total count and first visible position on every scroll
                    // event.
                    LogUtils.e("当前屏幕 可见的 Item 个数:" + linearLayoutManager.getChildCount() + ",Item总共的个:" + linearLayoutManager.getItemCount() + ",当前屏幕 首个 可见的 Item 的position" + linearLayoutManager.findFirstVisibleItemPosition());

                    // Every scroll callback walks the whole list and collapses any expanded
                    // appraisal. Only positions that were open are notified, so closed items are
                    // not rebound.
                    if ((data.items != null) && (data.items.size() > 0)) {
                        for (int i = 0; i < data.items.size(); i++) {
                            HomePageResponse.DataBean.ListBean.ItemsBean bb = data.items.get(i);

                            // appraiseOpen is written back into the shared data item, so the
                            // collapsed state persists when the list is rebound.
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

}
