/*
 * Callback receiving an activity result's request code, result code and intent.
 */
package com.nordavia.android.App.ui.widget.phone;

import android.content.Intent;

public interface OnActivityResult {

    public void OnActivityResult(int requestCode, int resultCode, Intent data);
}
