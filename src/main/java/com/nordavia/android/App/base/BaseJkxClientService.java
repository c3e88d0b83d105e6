package com.nordavia.android.App.base;

import com.company.common.base.BaseService;

/**
 * Service基类
 */

public abstract class BaseJkxClientService extends BaseService {


}
