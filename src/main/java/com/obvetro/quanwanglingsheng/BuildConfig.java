package com.obvetro.quanwanglingsheng;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.hbly.lingkulingsheng";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "H5.0";
  public static final String adSparkChannel = "huawei";
  public static final Long expireTime = 1777028631646L;
}
