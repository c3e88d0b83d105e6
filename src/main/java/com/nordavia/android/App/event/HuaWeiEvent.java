/*
 * Holds one url string, stored by the constructor without validation.
 */
package com.nordavia.android.App.event;

public class HuaWeiEvent {
    public String url;

    public HuaWeiEvent(String url) {
        this.url = url;
    }
}
