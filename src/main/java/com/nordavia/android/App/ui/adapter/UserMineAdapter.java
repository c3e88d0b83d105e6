/*
 * Shows the user menu entries, each with its name and an icon chosen from a fixed table keyed by
 * the entry's numeric id.
 */
package com.nordavia.android.App.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.UserItemBean;

public class UserMineAdapter extends BaseQuickAdapter<UserItemBean, BaseViewHolder> {

    public UserMineAdapter() {
        super(R.layout.item_mine_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemBean item) {
        helper.setText(R.id.tv, item.name);
        ImageView img = helper.getView(R.id.img);
        // icon chosen by menu item id
        int image = R.drawable.icon_mine_type_9;
        switch (item.id) {
            case 1:
                image = R.drawable.icon_mine_type_1;
                break;
            case 2:
            case 7:
            case 8:
                image = R.drawable.icon_mine_type_2;
                break;
            case 3:
            case 5:
                break;
            case 4:
                image = R.drawable.icon_mine_type_6;
                break;
            case 6:
                image = R.drawable.icon_mine_type_4;
                break;
            case 9:
                image = R.drawable.icon_mine_type_3;
                break;
            case 10:
                image = R.drawable.icon_mine_type_5;
                break;
            case 11:
                image = R.drawable.icon_mine_type_8;
                break;
            default:
                image = R.drawable.ic_rrr;
                break;
        }
        img.setImageResource(image);
    }
}
