/*
 * Static helpers without shared state: a swappable clock, presence checks for classes and
 * activities, a reflective field read, JSON helpers, a hex digest and the device's country. Most
 * turn their expected failure into a return value (false, a default, the input or null) instead of
 * throwing.
 */
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Small SDK helpers: the clock, class and activity checks, JSON and digest helpers.
 */
public final class Utils {

    private Utils() {
    }

    /** Tells the time; tests and the SDK share one source. */
    public interface ClockHelper {
        long currentTimeMillis();

        /**
         * Implementers write only currentTimeMillis, and both method names then read the same
         * clock.
         */
        default long getCurrentTimeMillis() {
            return currentTimeMillis();
        }
    }

    /** The system clock. */
    public static class Clock implements ClockHelper {
        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static boolean activityExistsInPackage(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // A null resolution means no installed activity matches that component, such as one not
        // declared in the manifest.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /** A static field's value read by reflection, or the default when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T getValueWithoutInlining(String className, String fieldName, T defaultValue) {
        try {
            Field field = Class.forName(className).getField(fieldName);
            Object value = field.get(null);
            return value != null ? (T) value : defaultValue;
        } catch (ReflectiveOperationException | LinkageError e) {
            return defaultValue;
        }
    }

    public static JSONObject getJSONEntryOrEmpty(JSONObject json, String key) {
        JSONObject entry = json == null ? null : json.optJSONObject(key);
        // A missing key, a non-object value or null json all give a new empty object, so callers
        // can chain opt calls without null checks.
        return entry != null ? entry : new JSONObject();
    }

    public static String safeJsonPrettyPrint(JSONObject json) {
        return json == null ? "null" : safeJsonPrettyPrint(json.toString());
    }

    public static String safeJsonPrettyPrint(String json) {
        try {
            // Two-space indent; text that is not a JSON object, an array included, comes back as
            // given, and null comes back as null.
            return new JSONObject(json).toString(2);
        } catch (JSONException | NullPointerException e) {
            return json;
        }
    }

    /** The hex digest of a string with the given algorithm, or null when the algorithm is missing. */
    public static String generateDigestForString(String value, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero and prints a negative byte unsigned: 10 prints 0a
                // and -1 prints ff, so a 32-byte digest gives 64 characters.
                builder.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The SIM or network country, lower case, or null. */
    public static String getCountryIso(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return null;
        }
        String iso = manager.getSimCountryIso();
        // An empty SIM country, as with no SIM, falls back to the network's country; the result
        // can still be empty.
        if (iso == null || iso.isEmpty()) {
            iso = manager.getNetworkCountryIso();
        }
        return iso;
    }
}
