package com.company.common.ui.widget.window;

import android.content.Context;

/**
 * iOS-style alert with a custom centre view (setCenterView); unlike IosHomePhoneDialog it stays
 * open until a button or the caller closes it.
 */
public class IosPopupPhoneDialog extends IosImagePopupDialog {

    public IosPopupPhoneDialog(Context context) {
        super(context);
    }
}
