package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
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
 * 首页不同类型数据适配器
 */
public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {
    /**
     * Zero means no size is known. The rows are then left at their layout heights instead of being
     * resized.
     */
    private int mHeightPixels = 0;
    private Context mContext;
    /**
     * Binds an image-grid row from data.items. Three or more items show a three-image row, and
     * exactly six also show a second three-image row. Exactly two items use a separate two-image
     * row. A null or empty list, one item, or any other count below three leaves every row hidden.
     * With four or five items, only the first three are shown.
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
        // Every row is hidden before binding, because the holder may be recycled and a row shown
        // for an earlier item must not stay visible.
        item_twoImgLl.setVisibility(View.GONE);
        item_twoImgLl2.setVisibility(View.GONE);
        item_twoImgL3.setVisibility(View.GONE);

        if (mListItemsBean != null && mListItemsBean.size() > 0) {
            try {
                if (mHeightPixels != 0) {
                    // This splits the measure into three equal row heights after 42dp of spacing.
                    // For example, at 1080px and density 3, dp2px(42) is 126, so (1080 - 126) / 3
                    // = 318px. Integer division drops any remainder.
                    int i = (mHeightPixels - SizeUtils.dp2px(42)) / 3;
                    // The cast requires the row's parent to be a LinearLayout. If it is not, the
                    // exception is caught below and the rows keep their current size.
                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) item_twoImgLl.getLayoutParams();
                    layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams3.height = i;
                    item_twoImgLl.setLayoutParams(layoutParams3);


                    // The two-image row uses a half-size height after 36dp of spacing. With the
                    // same example, (1080 - 108) / 2 = 486px. The second three-image row is never
                    // resized.
                    int ii = (mHeightPixels - SizeUtils.dp2px(36)) / 2;
                    LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) item_twoImgLl2.getLayoutParams();
                    layoutParams4.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams4.height = ii;
                    item_twoImgLl2.setLayoutParams(layoutParams4);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mListItemsBean.size() >= 3) {
                item_twoImgLl.setVisibility(View.VISIBLE);

                // All three loads share one try, so an exception on one item, such as a null
                // imageUrl, also skips the images after it in this group.
                try {
                    // Any URL containing ".gif" anywhere is loaded through Glide as an animated
                    // GIF. Every other URL goes through the shared loader.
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

                // The second three-image row appears only for exactly six items. Items 3 to 5 map
                // to itemTwoImg7 to itemTwoImg9.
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
                // The two-item case fills itemTwoImg4 and itemTwoImg5, not the three-image views,
                // so items 0 and 1 appear in a differently sized row.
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
}
