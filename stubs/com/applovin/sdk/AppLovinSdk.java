// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): the SDK instance of one SDK key: start, settings, ad service and user data.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.sdk.CoreSdk;

import java.util.HashMap;
import java.util.Map;

import adstandin.AdScreen;

public final class AppLovinSdk {
    public static final String VERSION = "11.11.3";

    private static final Map<String, AppLovinSdk> INSTANCES = new HashMap<>();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private final AppLovinSdkSettings settings;
    private final AppLovinAdService adService = new AppLovinAdService();
    private final AppLovinTargetingData targetingData = new AppLovinTargetingData();
    private final CoreSdk core = new CoreSdk();
    private String mediationProvider;
    private String pluginVersion;
    private String userIdentifier;
    private boolean initialized;

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AdScreen.trackActivities(context);
        AppLovinSdk sdk = INSTANCES.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(settings);
            INSTANCES.put(sdkKey, sdk);
        }
        return sdk;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        AdScreen.post(() -> {
            initialized = true;
            // Starting here never fails or waits, and the configuration is empty, while the SDK's
            // carries values such as the country code.
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public boolean isInitialized() { return initialized; }
    public AppLovinSdkSettings getSettings() { return settings; }
    public AppLovinAdService getAdService() { return adService; }
    public AppLovinTargetingData getTargetingData() { return targetingData; }
    public String getMediationProvider() { return mediationProvider; }
    public void setMediationProvider(String provider) { mediationProvider = provider; }
    public void setPluginVersion(String version) { pluginVersion = version; }
    public String getUserIdentifier() { return userIdentifier; }
    public void setUserIdentifier(String id) { userIdentifier = id; }

    /** The SDK's internal core. */
    public CoreSdk a() {
        return core;
    }
}
