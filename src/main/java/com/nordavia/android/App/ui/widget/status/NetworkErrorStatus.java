package com.nordavia.android.App.ui.widget.status;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.company.common.ui.widget.StatusView;

/**
 * No-network overlay: "网络不给力，点击重试"; a tap calls the retry listener.
 */
public class NetworkErrorStatus extends StatusView {

    public NetworkErrorStatus(Context context, View.OnClickListener retry) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("网络不给力，点击重试");
        setOnClickListener(retry);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
