package com.company.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the result code of the broadcast to subclasses along with the intent.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onReceive(context, intent, getResultCode());
    }

    public abstract void onReceive(Context context, Intent intent, int resultCode);
}
