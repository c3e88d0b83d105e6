/*
 * Static null checks: two throw NullPointerException, one substitutes a default, and one reports
 * null as a boolean.
 */
package com.nordavia.android.App.utils;

/**
 * 尝试处理空指针问题的类
 */
public class NullUtil {

  public static <T> T requireNonNull(T obj) {
    if (obj == null) {
      throw new NullPointerException();
    }
    return obj;
  }

  public static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      // The message is joined without a space, so "name" yields "nameis null!".
      throw new NullPointerException(message + "is null!");
    }
    return obj;
  }

  public static <T> T ifNull(T obj, T defaultObj) {
    if (obj != null) {
      return obj;
    }
    return defaultObj;
  }

  /**
   * Returns true when obj is null, so callers stop on true.
   */
  public static boolean warningNonNull(Object obj, String message) {
    if (obj == null) {
      return true;
    }
    return false;
  }
}
