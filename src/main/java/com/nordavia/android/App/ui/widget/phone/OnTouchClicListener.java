/*
 * Callback BorderTouchViewTwo invokes on its first touch-down while this listener is set.
 */
package com.nordavia.android.App.ui.widget.phone;

public interface OnTouchClicListener {

    void onClicListener();

}
