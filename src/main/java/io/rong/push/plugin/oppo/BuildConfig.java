package io.rong.push.plugin.oppo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.rong.push.plugin.oppo";
  public static final String BUILD_TYPE = "release";
}
