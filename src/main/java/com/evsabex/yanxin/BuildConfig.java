package com.evsabex.yanxin;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
