/*
 * Plain data holder for a push message: id code, text, title, sound and url.
 */
package com.nordavia.android.App.ui.receiver;

/**
 * 用来接收极光返回来的实体类
 */
public class JkxJgEntity {
    public int code;

    public String content;

    /**
     * 显示的讯息
     */
    public String title;

    public String sound;

    public String url;

}
