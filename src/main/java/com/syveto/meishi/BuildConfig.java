package com.syveto.meishi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  /** Android version code: 1 for "initial", etc. */
  public static final int VERSION_CODE = 10;
  public static final String APPLICATION_ID = "com.syveto.meishi";
  /** Android version name: used as a user-friendly version label. */
  public static final String VERSION_NAME = "1.0.10";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "anzhi";
  public static final boolean LOG_DEBUG = false;
}
