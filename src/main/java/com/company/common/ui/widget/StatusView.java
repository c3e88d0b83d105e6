package com.company.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the status overlays (loading, empty, failed, no network) that BaseActivity and
 * BaseFragment lay over a container. A container shows at most one status at a time.
 */
public class StatusView extends FrameLayout {

    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any status already in the target with this one, filling the target.
     */
    public static void show(ViewGroup target, StatusView status) {
        if (target == null || status == null) {
            return;
        }
        hide(target);
        if (status.getParent() instanceof ViewGroup) {
            ((ViewGroup) status.getParent()).removeView(status);
        }
        status.setClickable(true);
        target.addView(status, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void hide(ViewGroup target) {
        if (target == null) {
            return;
        }
        for (int i = target.getChildCount() - 1; i >= 0; i--) {
            View child = target.getChildAt(i);
            if (child instanceof StatusView) {
                target.removeViewAt(i);
            }
        }
    }
}
