package com.nordavia.android.App.base;

import com.company.common.base.BaseContentProvider;

/**
 * ContentProvider基类
 */

public abstract class BaseJkxClientContentProvider extends BaseContentProvider {


}
