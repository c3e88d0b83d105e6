/*
 * Places a popup dialog at the bottom edge, centred horizontally, full width and as tall as its
 * content, with the bottom dialog animation. The boolean constructor chooses FullScreenDialog when
 * true and FullScreenDialogTrans when false.
 */
package com.company.common.ui.widget.window;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;

import com.company.common.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class BottomPopupDialog extends PopupDialog {

    public BottomPopupDialog(Context context, @LayoutRes int resId, boolean fullScreen) {
        super(context, resId, fullScreen ? R.style.FullScreenDialog : R.style.FullScreenDialogTrans);
        initView();
    }

    public BottomPopupDialog(Context context, @LayoutRes int resId, @StyleRes int themeResId) {
        super(context, resId, themeResId);
        initView();
    }

    private void initView() {
        // Runs after the superclass constructor, so mWindow inherited from PopupDialog is already
        // set here.
        mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mWindow.setLayout(MATCH_PARENT, WRAP_CONTENT);
        setWindowAnimations(R.style.BottomDialogAnimation);
    }

}
