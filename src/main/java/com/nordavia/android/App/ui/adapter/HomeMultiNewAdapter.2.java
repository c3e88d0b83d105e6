package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter for home page list items. The category state fields are adapter-wide, so
 * every category row shares one expand state and one animation flag.
 */
public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {


    private Context mContext;
    /**
     * 首页更多导航栏
     */
    private boolean mIsOnclickCate = false;            //首页分类标签是否展开
    /**
     * The scaling basis passed to every HomeUtils.initSetParams call in this class.
     */
    private int mHeightPixels = 0;
    /**
     * Set on a toggle click, consumed by the next bind of the toggle cell.
     */
    private boolean mCATEANIMATION = false;            //分类标签是否需要播放动画
	/**
	 * Gates clicks on the top grid of the expandable category row.
	 */
	private boolean mCateRotate = true;

	/**
	 * 首页新版分类导航栏
	 */
	private void initHomeCategorynavNew(RBViewHolder holder, HomePageResponse.DataBean.ListBean itemBean) {
		// A null itemBean leaves the row untouched.
		if (itemBean != null) {
			HomePageResponse.DataBean.ListBean.Item img_item = itemBean.item;
			ImageView categorynavnew_img = holder.getViewById(R.id.categorynavnew_img);
			// The background image is shown only for a non-blank URL, otherwise it is hidden.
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
						// The position comes from the clicked adapter, so it indexes that
						// adapter's own list.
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
		// Same binding as initHomeCategorynavNew, plus an optional title. It uses a 4-column grid
		// and does not resize the item images.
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
			// The title is shown only when the item exists and its title is non-blank.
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
		// Any exception while binding is printed and dropped. The views keep whatever was set
		// before the failure.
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
					// -1 is MATCH_PARENT, so the top grid fills its RelativeLayout.
					recycleViewTop.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
					// The container height follows the shared expand state: 121 when collapsed,
					// 206 when expanded, in the same units as the 121 used for each row.
					if (!mIsOnclickCate) {
						HomeUtils.initSetParams(item_home_categorynav_all_ll, 121, item_home_categorynav_all_ll.getLayoutParams(),
								mHeightPixels);
					} else {
						HomeUtils.initSetParams(item_home_categorynav_all_ll, 206, item_home_categorynav_all_ll.getLayoutParams(),
								mHeightPixels);
					}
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
					// Exactly 5 items fit one row of the 5-column grid, so no toggle is needed.
					// With 6 items the top shows 4 + toggle and the bottom holds 2.
					if (size > 5) {
						//超过5个时带更多/收起
						initHomeCategorynavGreaterThan5(recycleViewTop, recycleViewBtm, item_home_categorynav_all_ll, itemBean);
					} else {
						initHomeCategorynavLessThan5(recycleViewTop, items);//分类标签列表
						recycleViewBtm.setVisibility(View.GONE);
						// With 5 or fewer items there is no bottom row. This forces the container
						// to the collapsed size whatever mIsOnclickCate says, overriding the size
						// chosen above.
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

		// Only reached with more than 5 items, so the top list always receives the toggle cell.
		List<HomePageResponse.DataBean.ListBean.ItemsBean> dataList = itemBean.items;
		//分类导航
		List<HomePageResponse.DataBean.ListBean.ItemsBean> allList_top = new ArrayList<>();    //上边集合
		List<HomePageResponse.DataBean.ListBean.ItemsBean> allList_btm = new ArrayList<>();
		final HomePageResponse.DataBean.ListBean.Item img_item = itemBean.item;
		if (dataList != null && dataList.size() > 0) {
			for (int i = 0; i < dataList.size(); i++) {
				HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = dataList.get(i);
				// Items 0 to 3 fill the top row and the toggle cell is appended right after index
				// 3, giving 5 cells for the 5-column grid. Every item from index 4 goes to the
				// bottom list. With 9 items the top gets 4 + toggle = 5 and the bottom gets 5.
				if (i < 4) {
					allList_top.add(itemsBean);
					if (i == 3) {
						// The toggle entry has no url, so it never navigates. Its text alone marks
						// it as the toggle, and the click handler switches on that text.
						HomePageResponse.DataBean.ListBean.ItemsBean itemsBeanNew = new HomePageResponse.DataBean.ListBean.ItemsBean();
						// The label and icon follow mIsOnclickCate, so a rebind keeps the expanded
						// or collapsed state the user chose.
						if (mIsOnclickCate) {
							itemsBeanNew.text = "收起";
							// img_item is dereferenced without a null check. A null item throws
							// here, and the catch in initHomeCategorynav swallows the exception.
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

				// mCATEANIMATION is set by the click handler and consumed by the first bind of the
				// toggle cell after notifyDataSetChanged. Clearing it here makes the animation run
				// once per click. mCateRotate becomes false at the same time.
				if(JkxStringUtils.isNotBlank(data.text) && mCATEANIMATION && (data.text.contains("更多") || data.text.contains("收起"))){
					mCATEANIMATION = false;//重置动画标志
					mCateRotate = false;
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
				final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
				if (itemsBean != null) {
					String text = itemsBean.text;
					if (JkxStringUtils.isNotBlank(text)) {

						//点击频率控制
						if(!mCateRotate){ return;}

						switch (text) {
							case "更多":
								//展开
								mIsOnclickCate = true;
								// This flag must be set before notifyDataSetChanged so the rebind
								// of the toggle cell sees it and starts the animation.
								mCATEANIMATION = true;
								// This mutates the synthesized entry inside allList_top, so the
								// rebind shows the new icon and label.
								itemsBean.imageUrl = img_item.upImageUrl;
								itemsBean.text = "收起";
								// The bottom grid is made visible before the expand animation
								// starts. The collapse branch does not hide it here.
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


		// The bottom grid always receives regular items only. Its clicks navigate and never touch
		// the toggle state.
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



}
