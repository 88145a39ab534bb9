package com.dalsazo.skaterwallpapers;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
