package com.realsil.sdk.dfu.support;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.realsil.sdk.dfu.support";
  /**
   * @deprecated
   * APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.realsil.sdk.dfu.support";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 85;
  public static final String VERSION_NAME = "1.1.9";
  public static final String GROUP_ID = "com.realsil.sdk";
  public static final String ARTIFACT_ID = "rtk-dfu-support";
}
