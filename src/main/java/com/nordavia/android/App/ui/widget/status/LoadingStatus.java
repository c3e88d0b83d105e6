package com.nordavia.android.App.ui.widget.status;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.company.common.ui.widget.StatusView;

/**
 * Loading overlay: a spinner and "加载中..." in the middle of the container.
 */
public class LoadingStatus extends StatusView {

    public LoadingStatus(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        box.addView(text);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
