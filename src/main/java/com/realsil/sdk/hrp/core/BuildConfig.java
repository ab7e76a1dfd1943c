package com.realsil.sdk.hrp.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.realsil.sdk.hrp.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.0.5";
  // Fields from default config.
  public static final String GROUP_ID = "com.realsil.sdk";
  public static final String ARTIFACT_ID = "";
}
