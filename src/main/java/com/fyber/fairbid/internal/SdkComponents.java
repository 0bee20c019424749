package com.fyber.fairbid.internal;

import com.fyber.fairbid.sdk.session.UserSessionTracker;

import kotlin.Lazy;

import app.ads.CrashReporter;
import app.ads.InstallMetricsManager;
import app.ads.MediationEventReporter;
import app.ads.PrivacySettings;

/**
 * The SDK's shared services once it has started (e_2.b): c() the activity provider, g() the
 * privacy settings, d the crash reporter, E the user session tracker, A the app's install metrics.
 */
public class SdkComponents {

    public static SdkComponents instance;

    private final ActivityProvider activityProvider;
    private final PrivacySettings privacySettings;
    private final CrashReporter crashReporter;
    public final Lazy<UserSessionTracker> E;
    public final Lazy<InstallMetricsManager> A;
    private final PublisherListeners publisherListeners = new PublisherListeners();

    public SdkComponents(ActivityProvider activityProvider, PrivacySettings privacySettings, CrashReporter crashReporter,
                         Lazy<UserSessionTracker> userSessionTracker, Lazy<InstallMetricsManager> installMetrics) {
        this.activityProvider = activityProvider;
        this.privacySettings = privacySettings;
        this.crashReporter = crashReporter;
        this.E = userSessionTracker;
        this.A = installMetrics;
    }

    public ActivityProvider c() {
        return activityProvider;
    }

    public CrashReporter d() {
        return crashReporter;
    }

    public PrivacySettings g() {
        return privacySettings;
    }

    /** The SDK's event reporter, which the test suite's screens report through. */
    public MediationEventReporter eventReporter() {
        return e_2.a.c();
    }

    /** The config the SDK fetched (its loaded future, its sdk_configuration). */
    public com.fyber.fairbid.mediation.config.MediationConfig k() {
        return com.fyber.fairbid.FairBid.getInstance().mediationConfig;
    }

    /** The test suite's event reporter: the SDK's own. */
    public MediationEventReporter a() {
        return eventReporter();
    }

    /** The SDK's own listeners of interstitial and rewarded placements. */
    public PublisherListeners publisherListeners() {
        return publisherListeners;
    }

    public PrivacySettings getPrivacySettings() {
        return privacySettings;
    }
}
