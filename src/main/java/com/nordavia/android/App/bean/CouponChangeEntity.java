/*
 * Selectable coupon-exchange option holding an id, a type name, a points number and a checked
 * flag. The three-argument constructor leaves number at its default of 0.
 */
package com.nordavia.android.App.bean;

/**
 * 优惠券兑换实体类
 */

public class CouponChangeEntity  {

    public int id;//id
    public String name;//类型
    public int number;//积分
    public boolean isCheck = false;//是否选中

    public CouponChangeEntity(int id, String name, boolean isCheck) {
        this.id = id;
        this.name = name;
        this.isCheck = isCheck;
    }

    public CouponChangeEntity(int id, String name, int number,boolean isCheck) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.isCheck = isCheck;
    }
}
