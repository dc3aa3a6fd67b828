package com.solravio.sssss.tianyu;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
