package com.fyber.fairbid.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The ids events and requests are tracked by: an install id kept in the SDK's preferences and a
 * session id new in each process.
 */
public class TrackingIdsUtils {

    public final String trackingId;
    private final String sessionId = UUID.randomUUID().toString();

    public TrackingIdsUtils(Context context, String preferencesName) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        String installId = preferences.getString("install_id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            preferences.edit().putString("install_id", installId).apply();
        }
        this.trackingId = installId;
    }

    public String getInstallId() {
        return trackingId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
