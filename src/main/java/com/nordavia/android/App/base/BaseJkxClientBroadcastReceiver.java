package com.nordavia.android.App.base;

import com.company.common.base.BaseBroadcastReceiver;

/**
 * BroadcastReceiver基类
 */

public abstract class BaseJkxClientBroadcastReceiver extends BaseBroadcastReceiver {


}
