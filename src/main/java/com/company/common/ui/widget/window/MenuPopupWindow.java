/*
 * Builds a focusable, outside-touchable popup whose content is a vertical LinearLayout holding a
 * head and a foot placeholder view. It places the popup by hand from the anchor's screen position.
 */
package com.company.common.ui.widget.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Drop-down menu: a vertical list between an optional head and foot view, shown with its top
 * right corner under the anchor's bottom centre.
 */
public class MenuPopupWindow extends PopupWindow {
    private final View mHeadView;
    private final View mFootView;

    public MenuPopupWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mHeadView = new View(context);
        mFootView = new View(context);
        root.addView(mHeadView);
        root.addView(mFootView);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set so that outside touches and back can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public View getHeadView() {
        return mHeadView;
    }

    public View getFootView() {
        return mFootView;
    }

    public void showTopRightCornerToBottomCenter(View anchor, int xOff, int yOff) {
        View content = getContentView();
        // Measured without constraints so the content width is known before the popup is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor at x 500 and 200 wide, content 300 wide and xOff 0 give x = 500 + 100
        // - 300 = 300, so the right edge lands at the anchor's centre, 600.
        int x = location[0] + anchor.getWidth() / 2 - content.getMeasuredWidth() + xOff;
        int y = location[1] + anchor.getHeight() + yOff;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
