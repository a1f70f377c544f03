package com.lornevan.fmhprovider;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "22.2";
  public static final int VERSION_CODE = 47;
  public static final String APPLICATION_ID = "com.lornevan.fmhprovider";
}
