/*
 * Draws one tile of RepairAdapter's brand grid from a BrandEntity: its name, a selected or plain
 * look, an authorization badge, and for the expand and collapse tiles a direction arrow.
 */
package com.nordavia.android.App.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.BrandEntity;
import com.nordavia.android.App.utils.JkxStringUtils;

public class RepairItemAdapter extends BaseQuickAdapter<BrandEntity, BaseViewHolder> {
        public RepairItemAdapter() {
        super(R.layout.item_repair_item);
    }

@Override
protected void convert(BaseViewHolder helper, BrandEntity item) {
        LinearLayout items = helper.getView(R.id.repair_ll);
        ImageView imgs = helper.getView(R.id.repair_imgs);
        TextView tv = helper.getView(R.id.repair_tv);
        TextView img = helper.getView(R.id.repair_img);
        tv.setText(item.name);
        // Selected tiles get the highlight text colour and the bg_12_select background; each
        // branch sets both, so a tile never keeps the look of an earlier state.
        if (item.isSelect) {
            tv.setTextColor(mContext.getResources().getColor(R.color.colorRoundBg));
            items.setBackgroundResource(R.drawable.bg_12_select);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.tv_gary_normal));
            items.setBackgroundResource(R.drawable.bg_12);
        }
        // The badge is hidden first and shown only when isAuthorization equals 1.
        img.setVisibility(View.GONE);
        if(item.isAuthorization==1){
            img.setVisibility(View.VISIBLE);
        }

        // Only the tiles named 更多 (expand, down arrow) and 收起 (collapse, up arrow) show an arrow,
        // in its selected variant when the tile is selected; all other entries hide it.
        if (item.name.equals("更多") || item.name.equals("收起")) {
            imgs.setVisibility(View.VISIBLE);
            if (item.name.equals("更多")) {
                if (item.isSelect) {
                    imgs.setBackground(mContext.getResources().getDrawable(R.drawable.ic_o_down_select));
                } else {
                    imgs.setBackground(mContext.getResources().getDrawable(R.drawable.ic_o_down));
                }
                // A non-blank showName replaces the label, so a collapsed grid can show the name
                // of a selected entry hidden behind the expand tile.
                if(JkxStringUtils.isNotBlank(item.showName)){
                    tv.setText(item.showName);
                }
            } else {
                if (item.isSelect) {
                    imgs.setBackground(mContext.getResources().getDrawable(R.drawable.ic_o_up_select));
                } else {
                    imgs.setBackground(mContext.getResources().getDrawable(R.drawable.ic_o_up));
                }
            }
        } else {
            imgs.setVisibility(View.GONE);
        }
    }
}
