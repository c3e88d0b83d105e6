/*
 * Wraps a single string payload, stored unchanged by the constructor.
 */
package com.nordavia.android.App.event;

public class CouponUserEvent {

    public String data;

    public CouponUserEvent(String data) {
        this.data = data;
    }
}
