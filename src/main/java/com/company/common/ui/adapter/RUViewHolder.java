/*
 * RBViewHolder subtype that RUAdapter creates and binds its rows with.
 */
package com.company.common.ui.adapter;

import android.view.View;

public class RUViewHolder extends RBViewHolder {

    public RUViewHolder(View view) {
        super(view);
    }
}
