/*
 * Binds phone check items into rows of a quick adapter: each row shows the item's name and icon
 * plus a status slot. The numeric status picks a label and color, and status 2 replaces the label
 * with a progress bar. A flag set from outside can hide the label in every state, and the progress
 * bar still follows the status.
 */
package com.nordavia.android.App.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;

public class PhoneSelfAdapter extends BaseQuickAdapter<PhoneSelfBean, BaseViewHolder> {

    /**
     * When false, the status label stays hidden in every state. Changing it only affects rows
     * bound afterwards, because the setter does not notify the adapter.
     */
    private boolean isShowStatus = true;

    public PhoneSelfAdapter() {
        super(R.layout.item_phone_self_adapter);
    }

    /**
     * 是否显示状态------检测项的时候不用显示状态
     */
    public void setShowStatus(boolean showStatus) {
        isShowStatus = showStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneSelfBean item) {
        helper.setText(R.id.phone_adapter_name, item.name);
        helper.setBackgroundRes(R.id.phone_adapter_head, item.image);
        TextView tv_status = helper.getView(R.id.phone_adapter_status);
        ProgressBar progressBar = helper.getView(R.id.phone_adapter_progress);
        String status = "";
        int color = -1;
        // Status codes 0 to 4 each map to a fixed label and color resource. Any other value leaves
        // the label empty and uses the divider gray color, so the row still binds without failing.
        switch (item.status) {
            case 0:
                status = "正常";
                color = R.color.green;
                break;
            case 1:
                status = "异常";
                color = R.color.red;
                break;
            case 2:
                status = "检测中...";
                color = R.color.black;
                break;
            case 3:
                status = "未检测";
                color = R.color.yellow;
                break;
            case 4:
                status = "待检测";
                color = R.color.text_gray;
                break;
            default:
                color = R.color.divider_gray;
                break;
        }
        // Status 2 is the only in-progress state: the spinner shows and the label hides. Every
        // other status shows the label and hides the spinner, which also resets recycled rows.
        if (item.status == 2) {
            setTvProgress(tv_status, progressBar, View.GONE, View.VISIBLE);
        } else {
            setTvProgress(tv_status, progressBar, View.VISIBLE, View.GONE);
        }
        tv_status.setText(status);
        tv_status.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 是否显示状态------检测项的时候不用显示状态
     */
    private void setTvProgress(TextView view, ProgressBar pro, int type, int proType) {
        // The text follows the caller's visibility only while the status display is on. The
        // progress bar's visibility is applied either way.
        if (isShowStatus) {
            view.setVisibility(type);
        } else {
            view.setVisibility(View.GONE);
        }
        pro.setVisibility(proType);
    }
}
