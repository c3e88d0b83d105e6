package com.nordavia.android.App.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The currency label in front of a coupon amount.
 */
public class CouTextView extends AppCompatTextView {

    public CouTextView(Context context) {
        super(context);
    }

    public CouTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
