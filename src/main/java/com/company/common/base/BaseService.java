/*
 * Empty abstract base that the module's services can extend.
 */
package com.company.common.base;

import android.app.Service;

public abstract class BaseService extends Service {
}
