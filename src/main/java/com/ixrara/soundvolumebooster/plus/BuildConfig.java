package com.ixrara.soundvolumebooster.plus;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
