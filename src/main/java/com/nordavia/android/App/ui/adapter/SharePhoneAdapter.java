/*
 * Shows each phone check item with its gray image variant as background and its name, for the
 * share screen list.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;

import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;

import java.util.List;

public class SharePhoneAdapter extends RBAdapter<PhoneSelfBean> {

    public SharePhoneAdapter(Context context, List<PhoneSelfBean> datas) {
        super(context, datas, R.layout.adapter_share_phone);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, PhoneSelfBean item, int position) {
        holder.setBackgroundRes(R.id.adapter_share_img, item.imageGray);
        holder.setText(R.id.adapter_share_txt, item.name);
    }
}
