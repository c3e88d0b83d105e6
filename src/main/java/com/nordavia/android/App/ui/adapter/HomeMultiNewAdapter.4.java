package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import java.util.List;

/**
 * Binds home-page list entries that hold either a picture group of one, two or three images or a
 * single configured picture. Sizes are scaled from mHeightPixels in 375ths.
 */
public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {
    private Context mContext;
    /**
     * This is the base for every scaled size in this class. While it stays 0, every size
     * multiplied from it is 0.
     */
    private int mHeightPixels = 0;

    //更多
    private void initHomeMorePic(RBViewHolder holder, HomePageResponse.DataBean.ListBean itemsBean) {
        // Lays the group out by the number of entries. A null or empty list leaves every view
        // untouched. One and two entries each get their own row. Three or more use only the first
        // three, in one of two three-picture layouts.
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
            // The row height is 189/375 of mHeightPixels. With 1080 that is 544.32, which the int
            // cast below cuts to 544.
            double hight = HomeUtils.divto(mHeightPixels * 189, 375, 2);
            LinearLayout.LayoutParams params_all = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) hight);//这里LayoutParams需要的参数为View的宽和高。两个都是int型。
            // The bottom margin is 17/375 and the side margins 15/375 of mHeightPixels. With 1080
            // these are 48.96 and 43.2, truncated to 48 and 43.
            double sum = HomeUtils.divto(mHeightPixels * 17, 375, 2);
            double leftRight = HomeUtils.divto(mHeightPixels * 15, 375, 2);
            int left_right = (int) leftRight;
            params_all.setMargins(left_right, 0, left_right, (int) sum);
            itemHomeMoreLlAll.setLayoutParams(params_all);
            HomeUtils.initSetParamsTwo(itemHomeMorePicTwoCenter, 5, itemHomeMorePicTwoCenter.getLayoutParams(), mHeightPixels);
            //一图片
            if (mListItemsBean.size() == 1) {
                // Every branch sets the visibility of all four groups, so only one layout shows
                // whatever an earlier bind of this holder left visible.
                itemHomeMorePicOne.setVisibility(View.VISIBLE);
                itemHomeMoreLlTwo.setVisibility(View.GONE);
                itemHomeMoreLlThere.setVisibility(View.GONE);
                itemHomeMoreLlThere2.setVisibility(View.GONE);
                // The GIF test is a substring match anywhere in the URL, so ".gif" in a path or
                // query also takes the Glide GIF path. All other images go through the shared
                // loader.
                if (mListItemsBean.get(0).imageUrl.contains(".gif")) {
                    Glide.with(mContext).asGif().load(mListItemsBean.get(0).imageUrl).into(itemHomeMorePicOne);
                } else {
                    LoaderFactory.getLoader().loadNet(itemHomeMorePicOne, mListItemsBean.get(0).imageUrl);
                }
                // The listener reads entry 0 from the captured list when tapped, not when bound.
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
                // Entries past the third are never shown.
                itemHomeMorePicOne.setVisibility(View.GONE);
                itemHomeMoreLlTwo.setVisibility(View.GONE);
                // With no item config, the 1:2 layout is used. A style containing "1:2" also picks
                // it, and any other style, blank included, picks 2:1.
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
        // Entry 0 goes to the left image, entry 1 to the top image and entry 2 to the bottom
        // image. The list must hold at least three entries, since get(2) is read unconditionally.
        View itemHomeMorePicThere = holder.getViewById(R.id.item_home_more_pic_there);
        View itemHomeMorePicThereRight = holder.getViewById(R.id.item_home_more_pic_there_right);
        ImageView itemHomeMorePicThereLeftImage = holder.getViewById(R.id.item_home_more_pic_there_left_image);
        ImageView itemHomeMorePicThereTopimage = holder.getViewById(R.id.item_home_more_pic_there_topimage);
        ImageView itemHomeMorePicThereBtmimage = holder.getViewById(R.id.item_home_more_pic_there_btmimage);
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
        // Same three entries as the 1:2 layout, placed differently: entry 0 on the top image, 1 on
        // the bottom image, 2 on the left image. Changing a get() index changes both the picture
        // and the url that its tap opens.
        View itemHomeMorePicThere2 = holder.getViewById(R.id.item_home_more_pic_there2);
        View itemHomeMorePicThereRight2 = holder.getViewById(R.id.item_home_more_pic_there_right2);
        ImageView itemHomeMorePicThereTopimage2 = holder.getViewById(R.id.item_home_more_pic_there_topimage2);
        ImageView itemHomeMorePicThereBtmimage2 = holder.getViewById(R.id.item_home_more_pic_there_btmimage2);
        ImageView itemHomeMorePicThereLeftImage2 = holder.getViewById(R.id.item_home_more_pic_there_left_image2);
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
     * Binds a single configured picture. With no item config, only the reset below runs, and the
     * row stays visible with no sizing, image or click handling.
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

        // Reset first: the text is hidden and the row shown, so the state left by an earlier bind,
        // including one that returned early, is not carried over.
        TextView itemHomeBtm = holder.getViewById(R.id.b_txt);
        itemHomeBtm.setVisibility(View.GONE);

        itemSinglePicll.setVisibility(View.VISIBLE);


        if (mItemBean != null) {

            String imageUrl_bt = mItemBean.imageUrl;
            // Order matters. A url containing "bt_hot.png" hides the whole row and stops before
            // the "db.png" check, so a url containing both is hidden rather than shown as text.
            if (JkxStringUtils.isNotBlank(imageUrl_bt) && imageUrl_bt.contains("bt_hot.png")) {
                itemSinglePicll.setVisibility(View.GONE);
                return;
            }

            String imageUrl_db = mItemBean.imageUrl;
            // "db.png" shows only the text and returns, so no sizing, margin, image load or click
            // listener is applied for it.
            if (JkxStringUtils.isNotBlank(imageUrl_db) && imageUrl_db.contains("db.png")) {
                itemHomeBtm.setVisibility(View.VISIBLE);
                return;
            }

            int imageHeight = mItemBean.imageHeight;
            int imageWidth = mItemBean.imageWidth;
            int marginTop = mItemBean.marginTop;

            // The height-to-width ratio, multiplied by mHeightPixels, gives the row height. A 750
            // x 375 image has ratio 0.5, which at 1080 gives 540.
            float img=HomeUtils.divto(imageHeight,imageWidth,2);
            ViewGroup.LayoutParams params = itemHomeSingleLl.getLayoutParams();
            params.height = (int)(img*mHeightPixels);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            itemHomeSingleLl.setLayoutParams(params);

            // A zero or negative marginTop hides the spacer instead of sizing it.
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
            // Both clickArea and url must be non-blank. Only the zone named by clickArea then gets
            // a listener, and any other value adds none. The switch matches exactly, so case and
            // spacing count.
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


}
