package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.company.common.utils.loader.Options;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.CouponBean;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.mvp.model.response.Hot3Entity;
import com.nordavia.android.App.mvp.model.response.SelfBean;
import com.nordavia.android.App.mvp.model.response.TabEntity;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.adapter.hot.DeviceAdapter;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.dialog.CouponDialog;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {

    private Context mContext;

    private int mHeightPixels = 0;

    //横向列表的起始位置
    private int mHotRepairLastPosition = 0;
    private int mHotRepairLastOffset = 0;
    /**
     * 新版 首页，设备列表
     * @param holder
     * @param mItemBean1
     */
    private void initHomeSelfPhone2(RBViewHolder holder, final HomePageResponse.DataBean.ListBean mItemBean1) {
        ImageView mHphoneImge = holder.getViewById(R.id.mPhoneImge);
        TextView mPhoneName = holder.getViewById(R.id.mPhoneName);
        TextView mPhoneTips = holder.getViewById(R.id.mPhoneTips);
        ImageView mPhoneNow = holder.getViewById(R.id.mPhoneNow);
        HomePageResponse.DataBean.ListBean.Item _itemBean = mItemBean1.item;

        // The stored device is cleared before each bind, so a row with a null item leaves an empty
        // string here, not the previous device.
        SPUtils.getInstance().put("SELF_PHONE_NEWS","");

        //优惠券开始
        LinearLayout mCouponLl = holder.getViewById(R.id.mHomeDeviceMoreCoupon);
        TextView mHomeCouponPrice = holder.getViewById(R.id.mHomeCouponPrice);
        // The coupon strip is hidden first because holder views are recycled. Without this, a
        // previous row's coupon would stay visible.
        mCouponLl.setVisibility(View.GONE);
        final ArrayList<CouponBean> couponList = _itemBean != null ? _itemBean.couponList : null;
        if (couponList != null && couponList.size() > 0){
            //数据
            CouponBean couponBean = couponList.get(0);
            // Only the first coupon's discountPrice is shown, but tapping opens the dialog with
            // the whole list.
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
            try {
                SelfBean mSelfBean = new SelfBean();
                mSelfBean.model = _itemBean.model;
                mSelfBean.pic = _itemBean.pic;
                mSelfBean.tips = _itemBean.tips;
                mSelfBean.id = _itemBean.id;
                mSelfBean.categoryId = _itemBean.categoryId;
                mSelfBean.brandId = _itemBean.brandId;
                // Stores a SelfBean copy of the current item as JSON under "SELF_PHONE_NEWS".
                // Serialization failures are only logged and leave the empty value.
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
                // The ".gif" test is a substring match on pic, so any pic containing it takes the
                // Glide GIF path.
                if (JkxStringUtils.isNotBlank(_itemBean.pic) && _itemBean.pic.contains(".gif")){
                    Glide.with(mContext).asGif().load(_itemBean.imageUrl).into(mHphoneImge);
                } else {
                    LoaderFactory.getLoader().loadNet(mHphoneImge, _itemBean.pic, options);
                }
                mPhoneNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "";
                        // With a brandId the trouble page gets category, device and brand ids.
                        // Without one it falls back to the brands page for categoryId 12. A null
                        // categoryId or id is concatenated as the text "null".
                        if (_itemBean.brandId != null) {
                            url = "https://m.repair.example/repair/trouble?categoryId=" + _itemBean.categoryId + "&deviceId=" + _itemBean.id + "&brandId=" + _itemBean.brandId;
                        } else {
                            url = "https://m.repair.example/repair/brands?categoryId=12";
                        }
                        ARouter.getInstance().build("/app/web_js").withString("url", url).navigation();
                    }
                });
            } else {
                // Without an item, the button opens the one-key order page instead.
                mPhoneNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/web_js").withString("url", UserPreference.URL_A_KEY_ORDER).navigation();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the device row. A fresh horizontal DeviceAdapter is attached on every bind, and its
     * data is filled only when the item is non-null.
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
                    // The ids are appended straight after URL_DEVICE_MORE, so that constant must
                    // already end with a query separator. A null item makes the tap do nothing.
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
                    // valueId stays null unless some attribute has attributeId 1. The loop does
                    // not stop early, so the last such attribute wins.
                    Integer valueId = null;
                    if (list != null && list.size() > 0){
                        for (Hot3Entity.AttributeValues av : list) {
                            if (av != null && av.attributeId == 1){
                                valueId = av.valueId;
                            }
                        }
                    }

                    // The host depends on getIsRealOs. valueId is added only when one was found.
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
                // Same reset-then-store as the self-phone row. Here it runs only when the item is
                // non-null, so a null item keeps the older stored value.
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
                LoaderFactory.getLoader().loadNet(mHImge, mItemBean.pic, options);

                // The loader has already started a load into mHImge. For GIF pics Glide then loads
                // into the same view.
                if (JkxStringUtils.isNotBlank(mItemBean.pic) && mItemBean.pic.contains(".gif")){
                    Glide.with(mContext).asGif().load(mItemBean.pic).into(mHImge);
                }

                final List<HomePageResponse.DataBean.ListBean.ItemsBean> itemsBeanList = mItemBean1.items;
                if (itemsBeanList != null && itemsBeanList.size() > 0){
                    ArrayList<CustomTabEntity> myTabEntity = new ArrayList<>();
                    for (int i = 0; i < itemsBeanList.size(); i++) {
                        HomePageResponse.DataBean.ListBean.ItemsBean tBean = itemsBeanList.get(i);
                        if (tBean != null){
                            if (tBean.subItems != null && tBean.subItems.size() > 0){
                                // Only groups with a non-empty subItems list get a tab. Both icons
                                // use the launcher mipmap.
                                myTabEntity.add(new TabEntity(tBean.groupName, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                            }
                        }
                    }
                    mDeviceTab.setTabData(myTabEntity);


                    // The initial content is always the first group's subItems, whatever tab the
                    // tab layout shows as selected.
                    List<Hot3Entity> hotList = itemsBeanList.get(0).subItems;
                    boolean isCuxiao = false;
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
                            // This is a partition, not a sort. Items with either promotion DTO go
                            // first and the rest follow, and each group keeps its original
                            // relative order.
                            List<Hot3Entity> mShouXianList = new ArrayList<>();
                            List<Hot3Entity> mAllList = new ArrayList<>();
                            for (Hot3Entity hotItem : hotList) {
                                if (hotItem.smPromotionInfoDTO != null || hotItem.smPromotionAdvanceInfoDTO != null){
                                    mShouXianList.add(hotItem);
                                } else {
                                    mAllList.add(hotItem);
                                }
                            }

                            // This reorders the response's own subItems list in place, so later
                            // binds of this row see it already partitioned. The tab listener
                            // builds a new list instead.
                            hotList.clear();
                            hotList.addAll(mShouXianList);
                            hotList.addAll(mAllList);
                        }
                    }

                    // The "see all" entry is marked by itemTypeT 1 and is appended only when there
                    // is at least one real item. An empty group shows an empty row.
                    final Hot3Entity lookAllBean = new Hot3Entity();
                    lookAllBean.itemTypeT = 1;
                    hhhEntity.addAll(hotList);
                    if (hotList.size() > 0){
                        hhhEntity.add(lookAllBean);
                    }
                    mDeviceAdapter.setNewData(hhhEntity);
                    mDeviceAdapter.notifyDataSetChanged();


                    mDeviceTab.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            // The position indexes itemsBeanList directly, while the tabs were
                            // built only from groups whose subItems are non-empty.
                            List<Hot3Entity> mList = itemsBeanList.get(position).subItems;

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

                                    mList = new ArrayList<>();
                                    mList.addAll(mShouXianList);
                                    mList.addAll(mAllList);
                                }
                            } else {
                                // A group with no subItems shows nothing, not even the "see all"
                                // entry.
                                mList = new ArrayList<>();
                            }

                            Hot3Entity lookAllBean = new Hot3Entity();
                            lookAllBean.itemTypeT = 1;
                            // hhhEntity is the same list captured by mDeviceAdapter at
                            // construction. It is cleared and refilled here rather than replaced,
                            // so the adapter and this listener keep sharing one list.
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


            // This coupon block runs only for a non-null item and sits outside the try, so a
            // failure above does not skip it.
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
        // With a null item nothing is touched, so recycled views keep their previous text, image
        // and layout.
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
                RelativeLayout.LayoutParams oooIds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) mPhoneRelHeightT);
                float mSelfPhoneRelLeftRightT = HomeUtils.divto(mSelfPhoneRelLeftRight,375,2);
                float mSelfPhoneRelTopBottomT = HomeUtils.divto(mSelfPhoneRelTopBottom,375,2);
                int mSelfPhoneRelTopBottom2T = (int) HomeUtils.divto(mSelfPhoneRelTopBottom2,375,2);
                // Side margins use the 15 value and top and bottom use the 5 value. All sizes are
                // scaled by mHeightPixels against 375, so with mHeightPixels 0 every size and
                // margin is 0.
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
                oooIds5.setMargins((int) mUpAndImgSelfPhoneRelLeftRightT,(int) mZhongjianImagTwoZhogjianSelfPhoneRelTopBottomT,(int) mUpAndImgSelfPhoneRelLeftRightT, (int) mZhongjianImagTwoZhogjianSelfPhoneRelTopBottomT);
                // The centre block sits between the image column and the right text, so both ids
                // must be siblings in the same RelativeLayout.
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


                // Setting a listener makes the text clickable, so its taps stop here and do not
                // reach the card.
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
        List<HomePageResponse.DataBean.ListBean.ItemsBean> mHotrepairList = mItemBean.items;

        if (mHotrepairList != null && mHotrepairList.size() > 0) {
            RecyclerView mHhhhRecy = (RecyclerView) holder.getViewById(R.id.item_home_hotrepair_recycle);
            HotrepairXAdapter mHomeRolesAdapter = new HotrepairXAdapter(mContext, mHotrepairList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置当前的横向列表的滚动位置
            linearLayoutManager.scrollToPositionWithOffset(mHotRepairLastPosition, mHotRepairLastOffset);

            mHhhhRecy.setLayoutManager(linearLayoutManager);
            mHhhhRecy.setAdapter(mHomeRolesAdapter);
            mHhhhRecy.setHorizontalScrollBarEnabled(false);

            //去除效果
            mHhhhRecy.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

            //加一个滑动到末尾处的回弹效果
            OverScrollDecoratorHelper.setUpOverScroll(mHhhhRecy, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            //记住当前滑动到的位置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mHhhhRecy.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            // Child 0 is the first attached view, not adapter item 0. If no child
                            // is attached, the exception is caught and the last saved values stay.
                            View item = linearLayoutManager.getChildAt(0);
                            // The stored offset is the first visible child's left edge minus 20
                            // px. For example, a child at left -35 stores -55 and the matching
                            // adapter position.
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
                            if (mItemsBean.url.contains("jkx://")) {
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


}
