/*
 * Writes the SDK's log lines under one fixed tag: debug and format lines pass only while
 * setDebugLogging has switched debug logging on, while info, warn and error lines are written
 * whatever the switch says.
 */
package com.fyber.fairbid.internal;

import android.util.Log;

import java.util.Locale;

/**
 * The SDK's log; debug lines only while debug logging is on.
 */
public final class Logger {

    private static final String TAG = "FairBid";
    /**
     * Volatile, so a switch made on one thread is seen by logging calls on other threads without
     * locking.
     */
    private static volatile boolean debugLogging;

    private Logger() {
    }

    public static void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }

    public static boolean isEnabled() {
        return debugLogging;
    }

    public static void debug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }

    public static void format(String format, Object... args) {
        debug(String.format(Locale.ENGLISH, format, args));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
