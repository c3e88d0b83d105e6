/*
 * Shows a list of home-page items as a five-column grid, each cell with an image and a caption,
 * and opens the item's link when tapped. getInstance keeps the list in a field and also stores it
 * as JSON in the arguments. onActivityCreated rebuilds the list from that JSON when the field is
 * empty. onCreateView must run first, because it finds the RecyclerView that onActivityCreated
 * then fills.
 */
package com.nordavia.android.App.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.base.BaseFragment;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.util.List;

public class NatveFragment extends BaseFragment {
    private List<HomePageResponse.DataBean.ListBean.ItemsBean> list;

    RecyclerView recyclerView;

    public static NatveFragment getInstance(List<HomePageResponse.DataBean.ListBean.ItemsBean> item ){
        NatveFragment natveFragment = new NatveFragment();
        // Setting the field directly lets a fresh instance skip JSON parsing in onActivityCreated.
        natveFragment.list = item;
        Bundle bundle = new Bundle();//系统重建片段时从参数取回列表
        bundle.putString("items", new Gson().toJson(item));
        natveFragment.setArguments(bundle);
        return natveFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_nateve, container, false);

        recyclerView = v.findViewById(R.id.recycle_grid_nateve);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field is null only when Android re-created the fragment through its no-argument
        // constructor, so the list has to be parsed back from the "items" JSON.
        if (list == null) {
            list = new Gson().fromJson(getArguments().getString("items"), new TypeToken<List<HomePageResponse.DataBean.ListBean.ItemsBean>>() {
            }.getType());
        }

        RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> rBAdapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(getContext(), list, R.layout.item_home_categorynav_adapter_new) {
            @Override
            protected void onInflateData(RBViewHolder holder, final HomePageResponse.DataBean.ListBean.ItemsBean item, int position) {
                ImageView imageView = holder.getViewById(R.id.item_home_categorynav_adapter_image);
                // Any URL containing ".gif" anywhere, such as "a.gif?w=1", is played as an
                // animation through Glide; every other URL goes through the shared loader.
                if (item.imageUrl.contains(".gif")){
                    Glide.with(NatveFragment.this.getContext()).asGif().load(item.imageUrl).into(imageView);
                }else{
                    LoaderFactory.getLoader().loadNet(imageView, String.valueOf(item.imageUrl));
                }
                holder.setText(R.id.item_home_categorynav_adapter_text, item.text);/*文字*/

            }

        };
        rBAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item back from the adapter's own data at the clicked position.
                HomePageResponse.DataBean.ListBean.ItemsBean data = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                // A null item or a blank URL makes the tap do nothing.
                if(data != null && JkxStringUtils.isNotBlank(data.url)) {
                    if (data.url.contains("jkx://")) {
                        HomeUtils.openARouter(getContext(), data.url);
                    } else {
                        ARouter.getInstance().build("/app/web_js").withString("url", data.url).navigation();
                    }
                }
            }
        });
        // Five columns, so eight items lay out as one row of five and one row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),5);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rBAdapter);
    }
}
