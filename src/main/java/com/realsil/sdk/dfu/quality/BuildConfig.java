package com.realsil.sdk.dfu.quality;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.realsil.sdk.dfu.quality";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 56;
  public static final String VERSION_NAME = "1.1.4";
  // Field from default config.
  public static final String GROUP_ID = "com.realsil.sdk";

  // Field from default config.
  public static final String ARTIFACT_ID = "rtk-dfu-quality";

  // Field from the project(s).
  @Deprecated
  public static final String APPLICATION_ID = "com.realsil.sdk.dfu.quality";
}
