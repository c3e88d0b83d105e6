/*
 * Binds a phone-check result screen as one multi-type list, where each AbNormalBean picks its row
 * layout through its typeId. onInflateData sends each row to a binder by view type: a status
 * header with retest and share buttons, a recommendation card holding a horizontal paged list of
 * AbNormalRecommendAdapter items, and a vertical list of PhoneAbnormalAdapter rows. The setters
 * supply shared state that the binders read at bind or click time. That state is whether the
 * problem name shows, a pixel size for the nested cards, the Activity for sharing and the
 * successful-item list, so they should be called before the rows are bound or clicked.
 */
package com.nordavia.android.App.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.LogUtils;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.AbNormalBean;
import com.nordavia.android.App.bean.PhoneSelfBean;
import com.nordavia.android.App.ui.widget.share.ShareUtils;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.AbnormalUtils;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Multi-type adapter whose five type constants must match the typeId values carried by the beans.
 */
public class AbNormalAllAdapter extends RBMultiAdapter<AbNormalBean> {
    public static final int AB_ITEM_TYPE_ONE = 1;
    public static final int AB_ITEM_TYPE_TWO = 2;
    public static final int AB_ITEM_TYPE_THREE = 3;
    public static final int AB_ITEM_TYPE_FOUR = 4;
    public static final int AB_ITEM_TYPE_FIVE = 5;
    private Context mContext;
    /**
     * Defaults to true, so the header shows the abnormal name unless setShowAbNormal(false) is
     * called.
     */
    private boolean isShowAbNormal = true;
    /**
     * Stays 0 until setmHeightPixels is called; every nested card size is derived from it, so
     * cards built earlier get zero-based sizes.
     */
    private int mHeightPixels=0;
    private Activity activity;
    /**
     * Read only when the share button is clicked, so it may be set after binding but must be set
     * before that click.
     */
    private List<PhoneSelfBean> successList;

    public void setShowAbNormal(boolean isShowAbNormal) {
        this.isShowAbNormal = isShowAbNormal;
    }

    public void setmHeightPixels(int mHeightPixels) {
        this.mHeightPixels = mHeightPixels;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSuccessList(List<PhoneSelfBean> successList) {
        this.successList = successList;
    }

    public AbNormalAllAdapter(Context context, List<AbNormalBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected void onInflateItemType() {
        // Each typeId is tied to its row layout here; a bean whose typeId is not one of these five
        // has no layout to inflate.
        addItemType(AB_ITEM_TYPE_ONE, R.layout.item_phone_abnormal_top);
        addItemType(AB_ITEM_TYPE_TWO, R.layout.item_phone_abnormal_recommend);
        addItemType(AB_ITEM_TYPE_THREE, R.layout.item_phone_abnormal_detection);
        addItemType(AB_ITEM_TYPE_FOUR, R.layout.item_phone_abnormal_four);
        addItemType(AB_ITEM_TYPE_FIVE, R.layout.item_phone_detection_footview);
    }

    @Override
    public int getItemType(AbNormalBean data, int position) {
        // The bean decides its own row type, so callers build the list with typeId already set to
        // one of the constants above.
        return data.typeId;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, AbNormalBean data, int position) {
        // The switch uses the holder's view type rather than recomputing it from data; type five,
        // the footer layout, has no case and is shown without binding.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case AB_ITEM_TYPE_ONE:
                initTop(holder, data);
                break;
            case AB_ITEM_TYPE_TWO:
                initRecommend(holder, data);
                break;
            case AB_ITEM_TYPE_THREE:
                initAllDete(holder, data);
                break;
            case AB_ITEM_TYPE_FOUR:
                initItem(holder, data);
                break;
        }
    }

    private void initItem(RBViewHolder holder, AbNormalBean data) {
    }

    private void initTop(RBViewHolder holder, AbNormalBean data) {
        if (data != null) {
            LinearLayout ll_top = (LinearLayout) holder.getViewById(R.id.item_phone_abnormal_top_ll);
            TextView status_view = (TextView) holder.getViewById(R.id.view_status);
            ImageView ll_top_image = (ImageView) holder.getViewById(R.id.item_phone_abnormal_top_image);
            TextView ll_top_problem = (TextView) holder.getViewById(R.id.item_phone_abnormal_top_problem);
            LinearLayout ll_top_detection = (LinearLayout) holder.getViewById(R.id.item_phone_abnormal_top_detection);
            LinearLayout ll_share = (LinearLayout) holder.getViewById(R.id.item_phone_abnormal_top_share);
            // The share button is hidden first on every bind so a recycled holder that earlier
            // showed a normal result does not keep it visible on an abnormal one.
            ll_share.setVisibility(View.GONE);
            //正常和故障显示
            if (data.isAbNormal) {
                //显示异常
                LoaderFactory.getLoader().loadResource(ll_top_image, R.drawable.icon_annormal_white);
                ll_top.setBackgroundColor(mContext.getResources().getColor(R.color.abnormal_red));
            } else {
                //显示正常
                LoaderFactory.getLoader().loadResource(ll_top_image, R.drawable.icon_annormal_health);
                ll_top.setBackgroundColor(mContext.getResources().getColor(R.color.abnormal_green));
                ll_share.setVisibility(View.VISIBLE);
            }
            // The status view is shown only on API 23 (M) and above and is otherwise left in its
            // layout state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                status_view.setVisibility(View.VISIBLE);
            }
            // With the flag on, a blank abNormalName leaves whatever text is already in the view;
            // with the flag off, the text is always cleared.
            if (isShowAbNormal) {
                if (JkxStringUtils.isNotBlank(data.abNormalName)) {
                    ll_top_problem.setText(data.abNormalName);
                }
            } else {
                ll_top_problem.setText("");
            }
            //重新检测
            ll_top_detection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retest goes through ARouter to the "/app/phonedetetion" route, using the
                    // adapter's Context for navigation.
                    ARouter.getInstance().build("/app/phonedetetion").navigation(mContext);
                }
            });
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the activity and successList fields as they are at click time, not at
                    // bind time.
                    ShareUtils.openPhoneDetectionShareImg(activity,successList);
                }
            });
        }
    }

    private void initRecommend(RBViewHolder holder, AbNormalBean data) {
        if (data != null) {
            LinearLayout mLlAC = (LinearLayout) holder.getViewById(R.id.item_phonerecommll);
            TextView title = (TextView) holder.getViewById(R.id.item_phone_abnormal_recommend_title);
            TextView content = (TextView) holder.getViewById(R.id.item_phone_abnormal_recommend_content);
            ImageView mImgClose = (ImageView) holder.getViewById(R.id.item_phone_abnormal_recommend_close);
            RecyclerView mReycleView = (RecyclerView) holder.getViewById(R.id.item_phone_abnormal_recommend_reycle);
            title.setText(data.title);
            content.setText(data.content);
            mImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The height is measured on click, after layout, because getHeight would still
                    // be 0 while the row is being bound.
                    int height = mLlAC.getHeight();
                    LogUtils.e(height);
                    AbnormalUtils.startAbnormalDownAnimation(mLlAC,mHeightPixels,height);
                }
            });
            // The nested list is set up only when there are recommendations; an empty or null list
            // leaves the RecyclerView untouched.
            if (data.list!=null&&data.list.size()>0){
                // A new adapter is built on every bind, passing the shared pixel size so each card
                // sizes itself from it.
                AbNormalRecommendAdapter mAdapter = new AbNormalRecommendAdapter(data.list,mHeightPixels);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mReycleView.setLayoutManager(layoutManager);
                mReycleView.setAdapter(mAdapter);
                mReycleView.setHorizontalScrollBarEnabled(false);
                // Clearing the fling listener is required before attaching PagerSnapHelper,
                // because attachToRecyclerView throws if a fling listener is already set, which
                // happens when this row is rebound.
                mReycleView.setOnFlingListener(null);
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                pagerSnapHelper.attachToRecyclerView(mReycleView);
                // The platform over-scroll glow is turned off so that the horizontal bounce effect
                // added on the next line replaces it.
                mReycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                OverScrollDecoratorHelper.setUpOverScroll(mReycleView,  OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
                //点击
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try{
                            // This local list is the nested adapter's data and shadows the outer
                            // bean; the position indexes into it directly.
                            List<PhoneSelfBean> data = adapter.getData();
                            PhoneSelfBean recommBeans = data.get(position);
                            if (recommBeans!=null){
                                // A web page route is opened with the item's urlToOrder only when
                                // that URL is not blank; otherwise the click does nothing.
                                if (JkxStringUtils.isNotBlank(recommBeans.urlToOrder)){
                                    ARouter.getInstance()
                                            .build("/app/web_js")
                                            .withString("url", recommBeans.urlToOrder)
                                            .navigation();
                                }
                            }
                        }catch (Exception e){
                            // Any failure while reading the clicked item, for example a position
                            // past the list end, is only printed and the click is dropped.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void initAllDete(RBViewHolder holder, AbNormalBean data) {
        if (data != null) {
            // Like the recommendation row, the vertical list is bound only when the bean's list
            // has entries.
            if (data.list!=null&&data.list.size()>0){
                RecyclerView mDetetion = (RecyclerView)holder.getViewById(R.id.item_phone_abnormal_detection_reycle);
                PhoneAbnormalAdapter phoneAbnormalAdapter = new PhoneAbnormalAdapter(mContext,data.list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mDetetion.setHorizontalScrollBarEnabled(false);
                // Clears any fling listener on the nested list; unlike the horizontal list, no
                // snap helper is attached here.
                mDetetion.setOnFlingListener(null);
                mDetetion.setLayoutManager(layoutManager);
                mDetetion.setAdapter(phoneAbnormalAdapter);
            }

        }
    }
}
