package com.fyber.fairbid.internal;

/**
 * The framework the app is built with, as a plugin sets it: "native" for a plain Android app.
 */
public final class Framework {

    public static volatile String framework = "native";
    public static volatile String frameworkVersion;
    public static volatile String pluginVersion;

    private Framework() {
    }
}
