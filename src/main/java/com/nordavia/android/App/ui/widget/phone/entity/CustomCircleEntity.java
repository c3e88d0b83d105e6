/*
 * Plain mutable holder with public fields and no behavior; callers write and read them directly.
 */
package com.nordavia.android.App.ui.widget.phone.entity;

/**
 * 触摸检测画布上的一个圆点或一段线：起点、终点、半径和颜色资源
 */
public class CustomCircleEntity {
    public float x;
    public float y;
    public float endX;
    public float endY;
    public float radius;
    public int color;
}
