package com.nordavia.android.App;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nordavia.android.App";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
}
