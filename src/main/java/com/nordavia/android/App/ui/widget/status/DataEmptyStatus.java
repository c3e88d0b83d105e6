package com.nordavia.android.App.ui.widget.status;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.company.common.ui.widget.StatusView;

/**
 * Empty overlay: "暂无数据" in the middle of the container.
 */
public class DataEmptyStatus extends StatusView {

    public DataEmptyStatus(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("暂无数据");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
