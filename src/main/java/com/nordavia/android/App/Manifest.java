/*
 * Exposes the app's custom push-message permission name as a constant.
 */
package com.nordavia.android.App;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.nordavia.android.App.permission.JPUSH_MESSAGE";
  }
}
