/*
 * Callback BorderTouchViewTwo calls once, passing itself, when every slot is marked.
 */
package com.nordavia.android.App.ui.widget.phone;

import android.view.View;

public interface OnTouchChangedListener {

    void onTouchFinish(View view);

}
