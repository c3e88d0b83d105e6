/*
 * The constructor is private, so getCustomRotateAnim is the only way to get one; each call builds
 * a new instance with the fixed angles and pivot.
 */
package com.nordavia.android.App.ui.widget.phone.animation;

import android.view.animation.Animation;

/**
 * 指纹图标的左右摆动：绕自身中心在 -15° 到 15° 之间转动
 */
public class RotateAnimation extends android.view.animation.RotateAnimation {

    private RotateAnimation() {
        super(-15f, 15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    public static RotateAnimation getCustomRotateAnim() {
        return new RotateAnimation();
    }
}
