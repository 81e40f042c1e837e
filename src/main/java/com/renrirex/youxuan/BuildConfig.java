package com.renrirex.youxuan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renrirex.baihuo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "youxuan";
  public static final int VERSION_CODE = 155;
  public static final String VERSION_NAME = "1.5.5";
  public static final String APP_SCHEME = "baihuo";
}
