package com.nordavia.android.App.ui.widget.status;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.company.common.ui.widget.StatusView;
import com.nordavia.android.App.R;

/**
 * Status overlay for a failed network request; tapping it retries.
 */
public class NetworkErrorStatus extends StatusView {

    public NetworkErrorStatus(Context context, View.OnClickListener retry) {
        super(context);
        setBackgroundResource(R.color.white);
        TextView text = new TextView(context);
        text.setText(R.string.status_network_error);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(retry);
    }
}
