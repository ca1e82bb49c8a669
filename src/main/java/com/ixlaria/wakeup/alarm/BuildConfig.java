package com.ixlaria.wakeup.alarm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
