package com.fyber.fairbid.internal;

import com.fyber.fairbid.sdk.session.UserSessionTracker;

import kotlin.Lazy;

import app.ads.PrivacySettings;

/**
 * The SDK's shared services once it has started (e_2.b): c() the activity provider, g() the
 * privacy settings, E the user session tracker.
 */
public class SdkComponents {

    public static SdkComponents instance;

    private final ActivityProvider activityProvider;
    private final PrivacySettings privacySettings;
    public final Lazy<UserSessionTracker> E;

    public SdkComponents(ActivityProvider activityProvider, PrivacySettings privacySettings,
                         Lazy<UserSessionTracker> userSessionTracker) {
        this.activityProvider = activityProvider;
        this.privacySettings = privacySettings;
        this.E = userSessionTracker;
    }

    public ActivityProvider c() {
        return activityProvider;
    }

    public PrivacySettings g() {
        return privacySettings;
    }

    public PrivacySettings getPrivacySettings() {
        return privacySettings;
    }
}
