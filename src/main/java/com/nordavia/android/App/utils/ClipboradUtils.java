/*
 * Reads the system clipboard through the application context and returns early at each missing
 * piece.
 */
package com.nordavia.android.App.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 剪贴板工具
 */
public class ClipboradUtils {

    /**
     * 剪贴板第一条内容的文字，没有时为""
     */
    public static String getClipContent() {
        ClipboardManager manager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns non-text items such as URIs or intents into text, so the first
        // item is never skipped because of its type.
        CharSequence text = clip.getItemAt(0).coerceToText(Utils.getApp());
        return text == null ? "" : text.toString();
    }
}
