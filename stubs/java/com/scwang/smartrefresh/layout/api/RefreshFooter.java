// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout): api.RefreshFooter.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
