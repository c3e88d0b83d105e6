/*
 * Lists appraisal strings, putting each string directly into the row's text view through the
 * shared RB adapter base.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;

import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;

import java.util.List;

/**
 * 描述：评价
 */
public class ShareAppraiseAdapter extends RBAdapter<String> {
    public ShareAppraiseAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.adapter_share_appraise);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, String item, int position) {
        holder.setText(R.id.adapter_share_appraise_txt, item);
    }
}
