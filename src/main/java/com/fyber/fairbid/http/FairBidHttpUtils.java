package com.fyber.fairbid.http;

import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP helpers: response headers and the app's cleartext policy.
 */
public final class FairBidHttpUtils {

    private FairBidHttpUtils() {
    }

    /** Each header with its values joined by commas into one. */
    public static Map<String, String> concatenateListIntoString(Map<String, List<String>> headers) {
        // Header names are not case sensitive, as in HTTP.
        Map<String, String> joined = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() != null) {
                joined.put(header.getKey(), TextUtils.join(",", header.getValue()));
            }
        }
        return joined;
    }

    /** Whether the app may use plain http. */
    public static boolean isCleartextPermitted() {
        return Build.VERSION.SDK_INT < 23 || NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
    }
}
