package com.nordavia.android.App.ui.marqueen.util;

/**
 * Callback for an extra animation on the item at the given position.
 */
public interface OnItemAnimation {

    /**
     * 其他动画
     *
     * @param position 当前item的位置
     */
    void onAnimation(int position);

}
