/*
 * Pairs a coupon template key with the price reduction as a double.
 */
package com.nordavia.android.App.mvp.model.response;

public class CouponBean {

    public String tplKey;
    /**
     * 优惠的价格
     */
    public double discountPrice;
}
