/*
 * Holds a boxed Boolean login flag, so unlike a primitive it may be null.
 */
package com.nordavia.android.App.event;

/**
 * @Description:消息事件
 */
public class MessageEvent {

    public Boolean isLogin;

    public MessageEvent(Boolean isLogin) {
        this.isLogin = isLogin;
    }
}
