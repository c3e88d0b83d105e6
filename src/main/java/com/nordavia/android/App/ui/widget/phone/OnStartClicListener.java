/*
 * Declares a single no-argument callback method named onClicListener.
 */
package com.nordavia.android.App.ui.widget.phone;

public interface OnStartClicListener {

    void onClicListener();


}
