package com.vallelix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.datemyage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dmaGoogle";
  public static final int VERSION_CODE = 49766;
  public static final String VERSION_NAME = "7.19.0";
  public static final String FLAVOR_product = "dma";
  public static final String FLAVOR_market = "google";
}
