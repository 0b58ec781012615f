package io.rong.push.plugin.xiaomi_global;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.rong.push.plugin.xiaomi_global";
  public static final String BUILD_TYPE = "release";
}
