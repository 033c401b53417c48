package com.example.administrator.newyoum7;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.newsportal.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 76;
  public static final String VERSION_NAME = "19.9";
}
