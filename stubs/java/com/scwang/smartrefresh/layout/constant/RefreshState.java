// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout): constant.RefreshState.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading
}
