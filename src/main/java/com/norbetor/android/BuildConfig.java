package com.norbetor.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norbetor.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1026;
  public static final String VERSION_NAME = "2.1.3";
  public static final boolean CHECK_MAP = true;
  public static final boolean WATER_MARKER = true;
  public static final String PKN = "";
  public static final String SDKKEY = "";
  public static final String SHA1 = "";
}
