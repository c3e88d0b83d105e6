/*
 * Single-method callback that hands a key code and its KeyEvent to an implementer, which answers
 * with a boolean.
 */
package com.nordavia.android.App.ui.web;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);

}
