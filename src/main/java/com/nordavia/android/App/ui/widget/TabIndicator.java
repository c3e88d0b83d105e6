/*
 * Builds a vertical, centred tab with a 24 dp icon above an 11 sp title. setTabIcon stores the
 * selected and normal icons and shows the normal one, and setCurrentFocus switches between them.
 * The title color changes only through setTextColor, so changing a tab's whole look takes both
 * calls.
 */
package com.nordavia.android.App.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordavia.android.App.R;

/**
 * 底部导航的一个 tab：图标在上，标题在下，选中时换图标和文字颜色。
 */
public class TabIndicator extends LinearLayout {

    private ImageView mIcon;
    private TextView mTitle;
    private int mSelectedRes;
    private int mNormalRes;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24 dp is converted with the display metrics, giving 72 px at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextSize(11);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Both ids stay 0 until this is called, so call it before setCurrentFocus.
     */
    public void setTabIcon(int selectedRes, int normalRes) {
        mSelectedRes = selectedRes;
        mNormalRes = normalRes;
        mIcon.setImageResource(normalRes);
    }

    public void setTabTitle(String title) {
        mTitle.setText(title);
    }

    public void setCurrentFocus(boolean focus) {
        // A ViewGroup passes the selected state on to its children, so selector drawables on the
        // icon and title react as well.
        setSelected(focus);
        mIcon.setImageResource(focus ? mSelectedRes : mNormalRes);
    }

    public void setTextColor(boolean focus) {
        mTitle.setTextColor(ContextCompat.getColor(getContext(), focus ? R.color.ff5e2c : R.color.font_666666));
    }
}
