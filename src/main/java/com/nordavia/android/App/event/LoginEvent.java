/*
 * Reports a login state, optionally with a coupon string.
 */
package com.nordavia.android.App.event;

/**
 * @Description:登录事件
 */
public class LoginEvent {
    public boolean isLogin;
    public String couponTaken;

    /**
     * Leaves couponTaken null, so readers must handle its absence.
     */
    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public LoginEvent(boolean isLogin,String couponTaken) {
        this.isLogin = isLogin;
        this.couponTaken = couponTaken;
    }
}
