package com.nordavia.android.App.ui.widget.status;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.company.common.ui.widget.StatusView;

/**
 * Failure overlay: "加载失败" in the middle of the container.
 */
public class LoadFailStatus extends StatusView {

    public LoadFailStatus(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("加载失败");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
