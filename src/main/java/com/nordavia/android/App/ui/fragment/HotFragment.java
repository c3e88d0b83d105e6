/*
 * Shows one home-page section as a vertical list of Hot3Entity items, with a "more" row that
 * toggles between expanded and collapsed. The expanded state lives in the application-wide
 * JkxClientApplication.mHomeMap under the key poit, so it outlives this fragment instance.
 * getInstance stores the section data on the new fragment. onCreateView binds the views, and
 * onActivityCreated builds the adapter, sets the more row from that map and wires the click
 * handlers. A toggle click updates the map and itemsBean, redraws the label and tells the
 * registered OnTxListener; an item click routes the item's urlToOrder.
 */
package com.nordavia.android.App.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.base.BaseFragment;
import com.nordavia.android.App.R;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.mvp.model.response.Hot3Entity;
import com.nordavia.android.App.ui.adapter.HomeMultiNewAdapter;
import com.nordavia.android.App.ui.adapter.hot.Hot3XAdapter;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.util.List;
import java.util.Map;

/**
 * @description 首页热门
 */
public class HotFragment extends BaseFragment {

    /**
     * Item list shown in the vertical RecyclerView; it is passed in by getInstance and handed
     * as-is to Hot3XAdapter.
     */
    private RecyclerView mRecycleview;
    private List<Hot3Entity> list;
    private Hot3XAdapter xAdapter;
    private RelativeLayout mLlMore;
    private TextView mTvHot;
    private ImageView mImgHot;
    /**
     * Section data: isShow decides whether the more row is visible, and isCheck receives each
     * toggled state.
     */
    private HomePageResponse.DataBean.ListBean.ItemsBean itemsBean;
    private Map<Integer, Boolean> hots;
    /**
     * Only tested for null in the toggle handler; when it is null, clicking the more row does
     * nothing.
     */
    private HomeMultiNewAdapter multiNewAdapter;
    /**
     * Key into JkxClientApplication.mHomeMap, so each section position keeps its own expanded
     * flag.
     */
    private int poit = 0;

    /**
     * Assigns the fields directly on the new instance, so it must run before the fragment reaches
     * onActivityCreated, which reads all four of them.
     */
    public static HotFragment getInstance(HomePageResponse.DataBean.ListBean.ItemsBean bean, int poit, List<Hot3Entity> list, HomeMultiNewAdapter multiNewAdapter) {
        HotFragment sf = new HotFragment();
        sf.multiNewAdapter = multiNewAdapter;
        sf.list = list;
        sf.itemsBean = bean;
        sf.poit = poit;
        return sf;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        mRecycleview = view.findViewById(R.id.horRecycle);
        mLlMore = view.findViewById(R.id.hotMore);
        mTvHot = view.findViewById(R.id.hotTv);
        mImgHot = view.findViewById(R.id.hotImg);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wraps the exact list passed to getInstance, so later changes to that list show after a
        // notify on this adapter.
        xAdapter = new Hot3XAdapter(getActivity(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setAdapter(xAdapter);
        xAdapter.notifyDataSetChanged();
        // A null bean hides the more row, just as isShow == false does.
        if (itemsBean != null && itemsBean.isShow) {
            mLlMore.setVisibility(View.VISIBLE);
        } else {
            mLlMore.setVisibility(View.GONE);
        }

        if (itemsBean != null) {
            // A missing entry counts as collapsed; e.g. the first time position 3 is shown, get(3)
            // is null, so the row reads "查看更多" with ic_dxd.
            Boolean aBoolean = JkxClientApplication.mHomeMap.get(poit);
            if (aBoolean == null) {
                aBoolean = false;
            }
            if (aBoolean) {
                mTvHot.setText("收起");
                mImgHot.setBackgroundResource(R.drawable.ic_dxd2);
            } else {
                mTvHot.setText("查看更多");
                mImgHot.setBackgroundResource(R.drawable.ic_dxd);
            }
        }
        mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiNewAdapter != null) {
                    // The mHomeMap entry is toggled and itemsBean.isCheck is set from it, so the
                    // label below and onActivityCreated (which reads the map) agree.
                    Boolean aBoolean = JkxClientApplication.mHomeMap.get(poit);
                    if (aBoolean == null) {
                        aBoolean = false;
                    }
                    // Example: a stored false becomes isCheck = true and map true, so the row
                    // switches to "收起" with ic_dxd2.
                    itemsBean.isCheck = !aBoolean;
                    JkxClientApplication.mHomeMap.put(poit, !aBoolean);

                    if (itemsBean.isCheck) {
                        mTvHot.setText("收起");
                        mImgHot.setBackgroundResource(R.drawable.ic_dxd2);
                    } else {
                        mTvHot.setText("查看更多");
                        mImgHot.setBackgroundResource(R.drawable.ic_dxd);
                    }
                    // Called after the map and label are updated, so the host sees the new state
                    // when it reacts.
                    if (onPopListener != null) {
                        onPopListener.onViewTxt();
                    }
                }
            }
        });
        xAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Hot3Entity hot3Entity = (Hot3Entity) adapter.getData().get(position);
                if (hot3Entity != null && JkxStringUtils.isNotBlank(hot3Entity.urlToOrder)) {
                    if (hot3Entity.urlToOrder.startsWith("jkx://")) {
                        HomeUtils.openARouter(getActivity(), hot3Entity.urlToOrder);
                    } else {
                        ARouter.getInstance()
                                .build("/app/web_js")
                                .withString("url", hot3Entity.urlToOrder)
                                .navigation();
                    }
                }
            }
        });
    }

    private OnTxListener onPopListener;

    /**
     * Registers the single callback; a later call replaces the earlier one, and null turns
     * notifications off.
     */
    public void OnTxListener(OnTxListener onPopListener) {
        this.onPopListener = onPopListener;
    }

    public interface OnTxListener {
        void onViewTxt();
    }
}
