// Stand-in for Umeng U-Share's share-board options (not served here).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    boolean mIndicatorVisible = true;

    public void setIndicatorVisibility(boolean visible) {
        mIndicatorVisible = visible;
    }
}
