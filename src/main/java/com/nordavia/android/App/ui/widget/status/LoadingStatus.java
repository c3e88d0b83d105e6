/*
 * Uses the same layout as the other status views, but next to the loading text it shows the
 * progress view instead of the image; other children keep the layout's visibility.
 */
package com.nordavia.android.App.ui.widget.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.company.common.ui.widget.StatusView;
import com.nordavia.android.App.R;

/**
 * 加载中
 */
public class LoadingStatus extends StatusView {

    public LoadingStatus(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_jkx_status, this, true);
        ((TextView) findViewById(R.id.status_text)).setText(R.string.status_loading);
        findViewById(R.id.status_progress).setVisibility(VISIBLE);
    }
}
