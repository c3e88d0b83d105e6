/*
 * Empty abstract base that the module's content providers can extend.
 */
package com.company.common.base;

import android.content.ContentProvider;

public abstract class BaseContentProvider extends ContentProvider {
}
