/*
 * Builds one banner page view for a BannerData item: it inflates banner_item_new, writes the page
 * position into its text label, shows the image group with only the left image, and lets Glide
 * load the item's URL into that image.
 */
package com.nordavia.android.App.ui.adapter.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.BannerData;
import com.nordavia.android.App.ui.widget.banner.holder.BannerViewHolder;

public class CustomViewHolder implements BannerViewHolder<BannerData> {


    /**
     * The lint suppression covers inflating with a null parent; with no parent, the root's XML
     * layout params are not applied.
     */
    @SuppressLint("InflateParams")
    @Override
    public View createView(Context context, int position, BannerData item) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_new, null);
        TextView p = (TextView) view.findViewById(R.id.position);
        LinearLayout llGroup = (LinearLayout) view.findViewById(R.id.ll_group);
        ImageView ivLeft = (ImageView) view.findViewById(R.id.image1);
        ImageView ivRight = (ImageView) view.findViewById(R.id.image2);
        p.setText(String.valueOf(position));
        llGroup.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        // 数据绑定
        Glide.with(context).load(item.getUrl()).into(ivLeft);
        return view;
    }
}
