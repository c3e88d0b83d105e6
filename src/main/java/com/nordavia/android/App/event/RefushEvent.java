package com.nordavia.android.App.event;

/**
 * @Description:刷新事件
 */
public class RefushEvent {
}
