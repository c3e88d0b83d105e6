/*
 * Carries one string payload, kept as raw text rather than a parsed object.
 */
package com.nordavia.android.App.event;

/**
 * @Description:站内信点击跳
 */
public class JkxReceiverEvent {
    public String jkxJgEntity;

    public JkxReceiverEvent(String jkxJgEntity) {
        this.jkxJgEntity = jkxJgEntity;
    }
}
