/*
 * Fills the shared status layout with the network-error text, shows the image and the retry view,
 * and attaches the given listener to the retry view so a tap reaches the caller.
 */
package com.nordavia.android.App.ui.widget.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.company.common.ui.widget.StatusView;
import com.nordavia.android.App.R;

/**
 * 网络异常，点击“重新加载”时回调 listener
 */
public class NetworkErrorStatus extends StatusView {

    public NetworkErrorStatus(Context context, View.OnClickListener listener) {
        super(context);
        // attachToRoot true makes the inflated layout a child of this view, so the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(R.layout.view_jkx_status, this, true);
        ((TextView) findViewById(R.id.status_text)).setText(R.string.status_network_error);
        findViewById(R.id.status_image).setVisibility(VISIBLE);
        View retry = findViewById(R.id.status_retry);
        retry.setVisibility(VISIBLE);
        retry.setOnClickListener(listener);
    }
}
