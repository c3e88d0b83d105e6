package com.nordavia.android.App.event;

/**
 * @Description:登录事件
 */
public class LoginRefushEvent {
}
