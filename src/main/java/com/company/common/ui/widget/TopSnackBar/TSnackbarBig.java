/*
 * Same slide-in bar as TSnackbar, but inflated from a bigger layout; make() finds the parent
 * through the same findParent walk.
 */
package com.company.common.ui.widget.TopSnackBar;

import android.view.View;

import com.company.common.R;

/**
 * TSnackbar with a taller bar and larger text.
 */
public class TSnackbarBig extends TSnackbar {

    private TSnackbarBig(View view, CharSequence text, int duration) {
        super(findParent(view), text, duration, R.layout.common_tsnackbar_big);
    }

    public static TSnackbarBig make(View view, CharSequence text, int duration, int appearDirection) {
        return new TSnackbarBig(view, text, duration);
    }
}
