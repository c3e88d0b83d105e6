/*
 * Shows short toasts: the one-argument show uses the application instance as context and swallows
 * any exception, while the other methods use the caller's context and let exceptions through.
 */
package com.nordavia.android.App.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.nordavia.android.App.app.JkxClientApplication;

/**
 * 吐司
 */
public class ToastUtil {
  public static void show(String text) {
    try {
      Toast toast =
          Toast.makeText(JkxClientApplication.getInstance(), null, Toast.LENGTH_SHORT);
      toast.setText(text);
      toast.show();
    } catch (Exception ignore) {
    }
  }

  public static void show(Context context, String text) {
    Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
    toast.setText(text);
    toast.show();
  }

  public static void showS(Context context, String text) {
    Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
    toast.setText(text);
    toast.show();
  }


  public static void showToast(Context context, String content, int gravity) {
    Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
    // Gravity comes from the caller, with a 50-pixel vertical offset; newer Android releases can
    // ignore gravity for text toasts.
    toast.setGravity(gravity, 0, 50);
    toast.show();
  }


  public static void showToastTopShort(Context context, String content) {
    Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
    // Centres the toast and shifts it 50 pixels vertically.
    toast.setGravity(Gravity.CENTER, 0, 50);
    toast.show();
  }
}
