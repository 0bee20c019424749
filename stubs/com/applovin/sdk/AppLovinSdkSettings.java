// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): the SDK's settings.
package com.applovin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The context is ignored here, whereas the AppLovin SDK reads its default settings from the app's
 * manifest.
 */
public class AppLovinSdkSettings {
    private boolean muted;
    private boolean verboseLogging;
    private boolean creativeDebuggerEnabled = true;
    private List<String> initializationAdUnitIds = new ArrayList<>();

    public AppLovinSdkSettings(Context context) {
    }

    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public boolean isVerboseLogging() { return verboseLogging; }
    public void setVerboseLogging(boolean verbose) { verboseLogging = verbose; }
    public boolean isCreativeDebuggerEnabled() { return creativeDebuggerEnabled; }
    public void setCreativeDebuggerEnabled(boolean enabled) { creativeDebuggerEnabled = enabled; }
    public List<String> getInitializationAdUnitIds() { return initializationAdUnitIds; }
    public void setInitializationAdUnitIds(List<String> ids) { initializationAdUnitIds = new ArrayList<>(ids); }
}
