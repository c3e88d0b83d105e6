package com.company.common.ui.widget.window;

import android.content.Context;

/**
 * iOS-style alert (title, message, up to two buttons); the big-image alert without its image.
 */
public class IosPopupDialog extends IosImagePopupDialog {

    public IosPopupDialog(Context context) {
        super(context);
    }
}
