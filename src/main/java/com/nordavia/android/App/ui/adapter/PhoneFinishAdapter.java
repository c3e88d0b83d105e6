/*
 * Lists finished detection items in one layout, each with a name, an icon resource set as
 * background and a status label. Statuses 0, 1 and 3 get fixed texts and colors; any other value
 * leaves the label empty in divider_gray. The progress bar is looked up but never changed.
 */
package com.nordavia.android.App.ui.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;

public class PhoneFinishAdapter extends BaseQuickAdapter<PhoneSelfBean, BaseViewHolder> {
    public PhoneFinishAdapter() {
        super(R.layout.item_phone_finish_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneSelfBean item) {
        helper.setText(R.id.phone_adapter_name,item.name);
        // item.image is a drawable resource id applied as the view background.
        helper.setBackgroundRes(R.id.phone_adapter_head,item.image);
        TextView mDetectionStatus= (TextView) helper.getView(R.id.phone_adapter_status);
        ProgressBar mDetectionProgressBar= (ProgressBar) helper.getView(R.id.phone_adapter_progress);
        String detectionString="";
        int detectionColor=R.color.divider_gray;
        // Same mapping as the detection list's setStatus; status 2 or any unlisted value falls
        // through with the defaults above.
        switch(item.status){
            case 0:
                detectionString="\u6b63\u5e38";
                detectionColor=R.color.detetion_normal;
                break;
            case 1:
                detectionString="\u5f02\u5e38";
                detectionColor=R.color.detetion_normal_no;
                break;
            case 3:
                detectionColor=R.color.detetion_no;
                detectionString="\u672a\u68c0\u6d4b";
                break;
        }
        mDetectionStatus.setText(detectionString);
        mDetectionStatus.setTextColor(mContext.getResources().getColor(detectionColor));
    }
}
