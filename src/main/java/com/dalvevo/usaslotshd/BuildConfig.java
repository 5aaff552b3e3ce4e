package com.dalvevo.usaslotshd;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
