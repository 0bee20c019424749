package com.dalnolor.haby.android;

/**
 * The build's constants that the app's code reads (the Android build would generate this class).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalnolor.haby.android";
    /** The address that shared deep links start with. */
    public static final String APPS_FLYER_ADDRESS = "https://haby.app.link/";
}
